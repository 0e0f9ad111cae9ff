package com.valvatec.lock;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.applock.app.lock.R;

/**
 * Disguise screen 1: shows a plain message instead of the lock screen.
 */
public class Fake1Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The message view is the whole content. There is no layout file.
        TextView text = new TextView(this);
        text.setText(getMessage());
        setContentView(text);
    }

    /**
     * Subclasses override this to change the text. It is the only difference between them.
     */
    int getMessage() {
        return R.string.fake1_message;
    }
}
