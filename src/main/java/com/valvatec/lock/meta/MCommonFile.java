package com.valvatec.lock.meta;

import android.os.Environment;

import java.io.File;

/**
 * Where the file browser starts and above which it never climbs: external storage.
 */
public class MCommonFile {
    /**
     * Set once at class load. It is not updated if storage changes later.
     */
    public static File rootDir = Environment.getExternalStorageDirectory();
}
