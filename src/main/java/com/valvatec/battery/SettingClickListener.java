package com.valvatec.battery;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valvatec.data.Preference;

class SettingClickListener implements View.OnClickListener {
    final BatteryView owner;
    final boolean enabled;
    final Context context;

    SettingClickListener(BatteryView owner,boolean enabled,Context context) {
        this.owner = owner;
        this.enabled = enabled;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // When ads are off, the click does nothing.
        if (this.enabled) {
            this.owner.release();
            // 17 is View.FOCUS_LEFT, which scrolls toward the unlock page.
            BatteryView.pager.arrowScroll(17);
            Intent intent = new Intent("com.settings.start.patten");
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed to start an activity from a
            // non-activity context.
            intent.setFlags(268435456);
            this.context.startActivity(intent);
            Preference.a(true);
        }

    }
}
