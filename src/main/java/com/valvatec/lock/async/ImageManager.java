package com.valvatec.lock.async;

import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valvatec.api.MediaCore;
import com.valvatec.api.lib.BaseApp;

import java.io.File;

/**
 * Image paths and loading: theme previews and plugin icons live in folders of the app's storage,
 * and thumbnails are loaded from their files.
 */
public class ImageManager {
    /**
     * Both prefixes are computed at class load, so BaseApp must already have its instance. The
     * trailing slash lets names be appended directly.
     */
    public static final String previewPrefix = BaseApp.getInstance().getFilesDir() + "/preview/";
    public static final String iconPathPrefix = BaseApp.getInstance().getFilesDir() + "/icon/";
    public static LruCache<String, Bitmap> tileCache;

    public static final MediaCore.ImageProvider imageProvider = new MediaCore.ImageProvider() {
        @Override
        public void load(String path, ImageView into) {
            // Glide ties the load to the view's context, so the load ends with that screen.
            Glide.with(into.getContext()).load(new File(path)).into(into);
        }
    };

    /** A theme from the online list is shown once its preview file is there. */
    public static boolean isThemeAvailable(String theme) {
        // Only the file's existence counts, not its content.
        return new File(previewPrefix + theme).exists();
    }
}
