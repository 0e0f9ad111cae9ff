package com.valvatec.lock;

import com.applock.app.lock.R;

/**
 * Disguise screen 2: shows a plain message instead of the lock screen.
 */
public class Fake2Activity extends Fake1Activity {
    @Override
    int getMessage() {
        // Everything except the message comes from Fake1Activity.
        return R.string.fake2_message;
    }
}
