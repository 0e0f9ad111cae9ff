/*
 * Serves the given list of page views to a ViewPager. Each page View is its own key:
 * instantiateItem adds it to the container and returns it, and destroyItem removes it. Pages are
 * never inflated here, and the list order is the page order.
 */
package com.valvatec.battery;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Pager adapter over the charging screen's page views. */
public class ScreenViewAdapter extends PagerAdapter {
    final BatteryView owner;
    private final List pageViews;

    public ScreenViewAdapter(BatteryView owner, List pageViews) {
        this.owner = owner;
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches only because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = (View) pageViews.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
