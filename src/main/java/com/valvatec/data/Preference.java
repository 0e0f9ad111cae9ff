package com.valvatec.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the intruder and charging screens, in their own preferences file.
 */
public class Preference {
    /**
     * Null until init runs. Every getter and setter below needs init first.
     */
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("preference", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs() {
        return prefs;
    }

    /** Set once the charging screen has sent the user to the lock screen's settings. */
    public static void setFromBattery(boolean fromBattery) {
        prefs.edit().putBoolean("from_battery", fromBattery).apply();
    }

    public static int getIntruderSlot() {
        // Slot 0 when nothing was stored yet.
        return prefs.getInt("intruder_slot", 0);
    }

    public static void setIntruderSlot(int slot) {
        prefs.edit().putInt("intruder_slot", slot).apply();
    }

    public static boolean isShutterEnabled() {
        // The shutter is on until it is explicitly turned off.
        return prefs.getBoolean("shutter", true);
    }

    public static void setShutterEnabled(boolean enabled) {
        prefs.edit().putBoolean("shutter", enabled).apply();
    }
}
