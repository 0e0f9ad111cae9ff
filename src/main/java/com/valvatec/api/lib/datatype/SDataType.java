package com.valvatec.api.lib.datatype;

import android.content.Context;

/**
 * Keeps the application context for the data types set up at start.
 */
public class SDataType {
    static Context context;

    public static void init(Context context) {
        // The application context, so the static field never holds an Activity.
        SDataType.context = context.getApplicationContext();
    }
}
