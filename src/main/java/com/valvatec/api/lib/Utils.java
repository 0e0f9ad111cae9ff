package com.valvatec.api.lib;

import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Redraws a list or grid: its adapter is told that the data changed.
 */
public class Utils {
    /**
     * The adapter must be a BaseAdapter, or the cast throws.
     */
    public static void refreshView(AbsListView view) {
        ((BaseAdapter) view.getAdapter()).notifyDataSetChanged();
    }
}
