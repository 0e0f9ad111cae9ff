package com.valvatec.lock.meta;

import android.content.Context;

/**
 * What the themes screen hands the lock screen: whether the theme changed, and the context whose
 * resources draw the current theme (null until prepared again).
 */
public class ThemeBridge {
    /**
     * Static and shared process-wide, so a change made on one screen is seen by the next
     * PatternActivity.
     */
    public static boolean themeChanged;
    public static Context themeContext;
}
