package com.valvatec.battery;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final BatteryView owner;

    NextClickListener(BatteryView object) {
        this.owner = object;
    }

    @Override
    public void onClick(View view) {
        // 66 is View.FOCUS_RIGHT, which moves one page forward.
        BatteryView.pager.arrowScroll(66);
    }
}
