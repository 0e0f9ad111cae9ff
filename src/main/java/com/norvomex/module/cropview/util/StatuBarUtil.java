package com.norvomex.module.cropview.util;

import android.content.Context;

/**
 * Height of the system status bar.
 */
public class StatuBarUtil {
    /**
     * Returns the status bar height in pixels, or 0 when the system does not define one.
     */
    public static int getStatusBarHeight(Context context) {
        // The platform's own dimension is looked up by name; id 0 means it does not exist.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
