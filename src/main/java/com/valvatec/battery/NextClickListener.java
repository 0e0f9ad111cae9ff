/*
 * When the slider bar is tapped, scrolls the shared static pager one page right, from the battery
 * page toward the next page.
 */
package com.valvatec.battery;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final BatteryView owner;

    NextClickListener(BatteryView batteryView) {
        this.owner = batteryView;
    }

    @Override
    public void onClick(View view) {
        // Moves one page forward.
        BatteryView.pager.arrowScroll(View.FOCUS_RIGHT);
    }
}
