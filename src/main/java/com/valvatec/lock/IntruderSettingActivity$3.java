package com.valvatec.lock;

import android.app.AlertDialog;
import android.media.SoundPool;
import android.view.View;

/**
 * The tutorial's "got it" listener: releases the shutter sound pool and closes the dialog.
 */
class IntruderSettingActivity$3 implements View.OnClickListener {
    final IntruderSettingActivity activity;
    final SoundPool pool;
    final AlertDialog dialog;

    IntruderSettingActivity$3(IntruderSettingActivity activity, SoundPool pool, AlertDialog dialog) {
        this.activity = activity;
        this.pool = pool;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        pool.release();
        dialog.dismiss();
    }
}
