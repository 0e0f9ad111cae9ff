/*
 * Reads and writes the app's force-English and intruder switches in App.getPrefs(); both are off
 * when never set.
 */
package com.valvatec.lock.meta;

import com.valvatec.lock.App;

/**
 * The app's own switches, kept in App.getPrefs().
 */
public class Pref {
    public static boolean isEnglishForced() {
        return App.getPrefs().getBoolean("force_english", false);
    }

    public static boolean isIntruderEnabled() {
        return App.getPrefs().getBoolean("intruder", false);
    }

    public static void setIntruderEnabled(boolean enabled) {
        App.getPrefs().edit().putBoolean("intruder", enabled).apply();
    }
}
