package com.valvatec.api.lib.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter over a cell layout: each new cell gets a holder from createHolder, kept as its tag, and
 * every cell shown is bound through bindHolder.
 */
public abstract class CListViewAdaptor extends BaseAdapter {
    private final CListViewScroller scroller;
    private final int layout;

    public CListViewAdaptor(CListViewScroller scroller, int layout) {
        this.scroller = scroller;
        this.layout = layout;
    }

    protected abstract Object createHolder(View view);

    protected abstract void bindHolder(int position, Object holder, boolean isScrolling);

    @Override
    public Object getItem(int position) {
        // Items are reached by position in bindHolder, never through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Position serves as id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is made once per inflated cell; recycled cells reuse the one in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            convertView.setTag(createHolder(convertView));
        }
        // isScrolling lets bindHolder put off heavy work, such as image loads, during a fling.
        bindHolder(position, convertView.getTag(), scroller.isScrolling());
        return convertView;
    }
}
