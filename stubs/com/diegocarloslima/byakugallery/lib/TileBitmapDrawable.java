// Stand-in for byakugallery's TileBitmapDrawable (its obfuscated call is not served): a(Context)
// gives the one bitmap cache the app shares.
package com.diegocarloslima.byakugallery.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

public class TileBitmapDrawable {
    private static LruCache<String, Bitmap> cache;

    public static synchronized LruCache<String, Bitmap> a(Context context) {
        if (cache == null) {
            cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
        }
        return cache;
    }
}
