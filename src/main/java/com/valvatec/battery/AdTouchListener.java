/*
 * This touch listener for the ad container returns false, leaving every touch unconsumed for
 * normal handling.
 */
package com.valvatec.battery;

import android.view.MotionEvent;
import android.view.View;

class AdTouchListener implements View.OnTouchListener {
    final BatteryView owner;

    AdTouchListener(BatteryView batteryView) {
        owner = batteryView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
