package com.norvomex.module.cropview.util;

import android.os.Environment;

/**
 * Folders of the crop module on external storage; each path ends with '/', so a file name is
 * appended directly.
 */
public class CropViewConstant {
    /**
     * Read once when the class loads. The File turns into a path without a trailing '/', hence the
     * leading one.
     */
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory() + "/.android/.cropview/";
    /**
     * Alias: temporary pictures share the cache folder itself.
     */
    public static final String TEMP_PICTURE_DIR = CACHE_DIR;
    public static final String EDIT_PICTURE_DIR = CACHE_DIR + "edit/";
    public static final String EDIT_PICTURE_SAVE_DIR = EDIT_PICTURE_DIR;
    public static final String CROP_RESOURCE_DIR = CACHE_DIR + "resource/";
    public static final String FINAL_PICTURE_DIR = CACHE_DIR + "final/";
}
