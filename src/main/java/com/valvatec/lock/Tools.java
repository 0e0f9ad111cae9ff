package com.valvatec.lock;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Tools {
    /** Opens url in the app that takes VIEW intents for it; without one nothing happens. */
    public static void openUrl(Context context, String url) {
        // Catching covers the case where no app takes the intent, so the call never throws.
        try {
            // NEW_TASK lets a context that is not an activity start the viewer.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the full stack trace, including causes, as one string.
     */
    public static String errorToString(Throwable e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
