/*
 * Handles the settings button. When the screen was built with showAd true, it releases the battery
 * view, scrolls toward the unlock page and launches the settings activity by action string. It
 * then records in Preference that the launch came from the battery screen.
 */
package com.valvatec.battery;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valvatec.data.Preference;

class SettingClickListener implements View.OnClickListener {
    final BatteryView owner;
    /**
     * Receives BatteryView's showAd flag; when false, clicks do nothing.
     */
    final boolean enabled;
    final Context context;

    SettingClickListener(BatteryView owner,boolean enabled,Context context) {
        this.owner = owner;
        this.enabled = enabled;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (this.enabled) {
            this.owner.release();
            // Scrolls toward the unlock page.
            BatteryView.pager.arrowScroll(View.FOCUS_LEFT);
            Intent intent = new Intent("com.settings.start.patten");
            // A new task is needed to start an activity from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
            Preference.setFromBattery(true);
        }

    }
}
