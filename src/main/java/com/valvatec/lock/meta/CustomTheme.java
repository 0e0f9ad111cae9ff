package com.valvatec.lock.meta;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.applock.app.lock.R;
import com.valvatec.lock.App;
import com.valvatec.lock.FileHelper;
import com.valvatec.lock.Themes;

import java.io.File;
import java.io.IOException;

/**
 * The custom theme: an image the user picks, kept in the app's storage as the lock screen picture.
 */
public class CustomTheme {
    /**
     * onActivityResult must match this code to recognise the pick result.
     */
    public static final int REQUEST_PICK = 7;

    static File file() {
        return new File(App.appContext.getFilesDir(), "custom_theme");
    }

    /** Opens an image chooser; its result comes back to the activity's onActivityResult. */
    public static void pick(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent,
                activity.getString(R.string.custom_theme_pick)), REQUEST_PICK);
    }

    /** Keeps the picked image and makes the custom theme the current one; no image, no change. */
    public static void onPicked(Intent data) {
        // A cancelled or empty pick gives no uri, and nothing changes.
        Uri uri = data.getData();
        if (uri == null)
            return;
        try {
            // If copying fails, the method returns before the theme switches, so the old theme
            // stays in use.
            FileHelper.copy(App.appContext.getContentResolver().openInputStream(uri), file());
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // These steps run only after the image is stored. Clearing themeContext and setting
        // themeChanged makes PatternActivity prepare the context again.
        Themes.currentTheme = "custom";
        App.getPrefs().edit().putString("theme", "custom").putBoolean("theme-switched", true).apply();
        ThemeBridge.themeChanged = true;
        ThemeBridge.themeContext = null;
    }

    /** The picked image, or null when none was picked. */
    public static Bitmap getBitmap() {
        File file = file();
        // When there is no file, the result is null, not an exception.
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
