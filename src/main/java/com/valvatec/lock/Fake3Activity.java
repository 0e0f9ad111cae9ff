package com.valvatec.lock;

import com.applock.app.lock.R;

/**
 * Disguise screen 3: shows a plain message instead of the lock screen.
 */
public class Fake3Activity extends Fake1Activity {
    @Override
    int getMessage() {
        // Everything except the message comes from Fake1Activity.
        return R.string.fake3_message;
    }
}
