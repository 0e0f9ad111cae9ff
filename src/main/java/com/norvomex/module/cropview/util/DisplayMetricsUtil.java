/*
 * Each method reads a fresh DisplayMetrics from the given WindowManager's default display and
 * returns one of its pixel sizes, so every call reflects the current orientation.
 */
package com.norvomex.module.cropview.util;

import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen size in pixels from a WindowManager's default display.
 */
public class DisplayMetricsUtil {
    public static int getScreenHeight(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills metrics in place, and the result is in pixels, not dp.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getScreenWidth(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
