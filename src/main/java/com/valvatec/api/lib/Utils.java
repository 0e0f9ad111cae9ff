package com.valvatec.api.lib;

import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

/**
 * Redraws a list or grid: its adapter is told that the data changed.
 */
public class Utils {
    public static void refreshView(AbsListView view) {
        ((BaseAdapter) view.getAdapter()).notifyDataSetChanged();
    }

    public static void refreshGrid(GridView grid) {
        refreshView(grid);
    }

    public static void refreshList(ListView list) {
        refreshView(list);
    }
}
