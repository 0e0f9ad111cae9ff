package com.valvatec.lock;

import android.util.Log;

/**
 * Analytics stand-in: the tracker service is not part of this project, so events are logged.
 */
public class MyTracker {
    public static void sendEvent(String category, String action, String label, long value) {
        // Fields are joined with slashes, for example "lock/open/app/1".
        Log.i("MyTracker", category + "/" + action + "/" + label + "/" + value);
    }
}
