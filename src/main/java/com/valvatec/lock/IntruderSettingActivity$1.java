package com.valvatec.lock;

import android.view.View;

/**
 * The title's click listener: closes the intruder settings screen.
 */
class IntruderSettingActivity$1 implements View.OnClickListener {
    final IntruderSettingActivity activity;

    IntruderSettingActivity$1(IntruderSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
