package com.valvatec.lock.view;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The rating prompt's stored state: whether it is disabled, the visit counts of the hidden picture
 * and video screens and the date it was last shown. The store is opened on first use, so the
 * wrapper can be built before its context is ready.
 */
public class sharedpreferences {
    private final Context context;
    private SharedPreferences prefs;

    public sharedpreferences(Context context) {
        this.context = context;
    }

    /**
     * Opened on first use, so building the wrapper does no storage work.
     */
    private SharedPreferences prefs() {
        if (prefs == null)
            prefs = context.getSharedPreferences("rate_prompt", Context.MODE_PRIVATE);
        return prefs;
    }

    public boolean isPromptDisabled() {
        // false until setPromptDisabled stores true.
        return prefs().getBoolean("disabled", false);
    }

    public void setPromptDisabled(boolean disabled) {
        // apply writes in the background; reads through this store see the new value at once.
        prefs().edit().putBoolean("disabled", disabled).apply();
    }

    public int getPictureCount() {
        // Counts read 0 until first stored.
        return prefs().getInt("picture_count", 0);
    }

    public void setPictureCount(int count) {
        prefs().edit().putInt("picture_count", count).apply();
    }

    public int getVideoCount() {
        return prefs().getInt("video_count", 0);
    }

    public void setVideoCount(int count) {
        prefs().edit().putInt("video_count", count).apply();
    }

    public String getLastShownDate() {
        // null when no date has ever been stored.
        return prefs().getString("last_shown", null);
    }

    public void setLastShownDate(String date) {
        prefs().edit().putString("last_shown", date).apply();
    }
}
