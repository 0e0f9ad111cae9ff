package com.norvomex.module.cropview.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the crop module's pictures to its folders.
 */
public class FileHelper {
    /**
     * Saves bitmap as a PNG named name in dir (a path ending with '/'), creating the folder first.
     */
    public static void saveBitmap(Bitmap bitmap, String name, String dir) {
        File folder = new File(dir);
        if (!folder.exists())
        {
            // The mkdirs result is not checked; a failure then surfaces as the IOException below.
            folder.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Errors are only logged; callers cannot tell that nothing was written.
            Log.e("FileHelper", "cannot save " + dir + name, e);
        }
    }
}
