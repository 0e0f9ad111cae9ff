package com.valvatec.api.lib.controller;

import android.widget.AbsListView;

/**
 * Tracks whether its list is being scrolled, so adapters can tell a fling from a settled list.
 */
public class CListViewScroller implements AbsListView.OnScrollListener {
    private boolean scrolling;

    public CListViewScroller(AbsListView view) {
        // Registers itself, replacing any scroll listener the view had before.
        view.setOnScrollListener(this);
    }

    public boolean isScrolling() {
        return scrolling;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // True for both touch scrolling and flinging; false once the list is idle.
        scrolling = scrollState != SCROLL_STATE_IDLE;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
