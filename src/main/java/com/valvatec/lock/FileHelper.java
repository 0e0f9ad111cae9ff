/*
 * Copies the default theme's two crop images from the assets' cropview folder into
 * CropViewConstant.CROP_RESOURCE_DIR. needsSetup reports whether either file is missing there.
 * setup creates the folder and copies both files, overwriting any already present. copy is also a
 * general helper for writing a stream to a file.
 */
package com.valvatec.lock;

import android.content.Context;

import com.norvomex.module.cropview.util.CropViewConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts the default theme's crop background and frame, shipped in the assets, where the crop screen
 * reads them.
 */
public class FileHelper {
    static final String DEFAULT_THEME = "default";
    static final String[] NAMES = {DEFAULT_THEME + "_picturebackground.PNG", DEFAULT_THEME + "_pictureframe.PNG"};
    private final Context context;

    public FileHelper(Context context) {
        this.context = context;
    }

    public boolean needsSetup() {
        for (String name : NAMES) {
            if (!new File(CropViewConstant.CROP_RESOURCE_DIR + name).exists())
                return true;
        }
        return false;
    }

    public void setup() throws IOException {
        File dir = new File(CropViewConstant.CROP_RESOURCE_DIR);
        // A false from mkdirs is an error only when the folder is not already a directory; an
        // existing folder skips mkdirs entirely.
        if (!dir.isDirectory() && !dir.mkdirs())
            throw new IOException("cannot create " + dir);
        for (String name : NAMES)
            copy(context.getAssets().open("cropview/" + name), new File(dir, name));
    }

    /** Writes what in holds to the file to, then closes in. */
    public static void copy(InputStream in, File to) throws IOException {
        // Try-with-resources closes both the caller's stream and the output, even when a read or
        // write throws; read returns -1 at the end of the stream, which ends the loop.
        try (InputStream from = in; OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = from.read(buffer)) > 0)
                out.write(buffer, 0, n);
        }
    }
}
