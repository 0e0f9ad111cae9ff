package com.norvomex.module.cropview.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns a file: or content: Uri into the path of the file it names.
 */
public class FileRealPath {
    /**
     * Returns the file path of uri, or null when the content resolver finds no row for it.
     */
    public static String getRealPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
        {
            // A file: Uri already carries the path, so no query is needed.
            return uri.getPath();
        }
        String path = null;
        String[] projection = {MediaStore.MediaColumns.DATA};
        // Any other scheme is asked for its DATA column; a null cursor or an empty one leaves
        // null.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null)
        {
            if (cursor.moveToFirst())
            {
                // Only the first row is read; a provider without the column makes this throw.
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
