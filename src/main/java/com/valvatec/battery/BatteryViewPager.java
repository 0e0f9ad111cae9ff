package com.valvatec.battery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The charging screen's pager (layout view_mor_pager): unlock page, battery page, news page. */
public class BatteryViewPager extends ViewPager {
    public BatteryViewPager(Context context) {
        super(context);
    }

    /**
     * The constructor the layout inflater calls.
     */
    public BatteryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
