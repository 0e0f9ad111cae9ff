package com.valvatec.api.lib.io;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Holds the bitmap cache the app shares; App sets it at start.
 */
public class ImageMaster {
    /**
     * Shared by key; null until set at start.
     */
    public static LruCache<String, Bitmap> tileCache;
}
