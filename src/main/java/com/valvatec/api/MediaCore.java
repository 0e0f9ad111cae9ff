package com.valvatec.api;

import android.content.Context;
import android.widget.ImageView;

/**
 * Keeps the image provider that the media grids load their thumbnails with.
 */
public class MediaCore {
    public interface ImageProvider {
        void load(String path, ImageView into);
    }

    static Context context;
    static ImageProvider imageProvider;

    public static void init(Context context, ImageProvider provider) {
        // The application context is kept so this static field never holds an Activity.
        MediaCore.context = context.getApplicationContext();
        imageProvider = provider;
    }

    /**
     * null until init has run.
     */
    public static ImageProvider getImageProvider() {
        return imageProvider;
    }
}
