package com.valvatec.lock;

import android.media.SoundPool;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.applock.app.lock.R;

/**
 * Delayed step of the tutorial: plays the shutter once at full volume and fades in the tutorial
 * image.
 */
class IntruderSettingActivity$2 implements Runnable {
    final IntruderSettingActivity activity;
    final SoundPool pool;
    final int soundId;

    final View view;

    IntruderSettingActivity$2(IntruderSettingActivity activity, SoundPool pool, int soundId, View view) {
        this.activity = activity;
        this.pool = pool;
        this.soundId = soundId;
        this.view = view;
    }


    @Override
    public void run() {
        // Any failure here is only logged so a missing sound or a detached view cannot crash the
        // UI thread.
        try {
            pool.play(soundId, 1f, 1f, 1, 0, 1f);
            view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fadein));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
