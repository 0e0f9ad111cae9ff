package com.valvatec.lock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.applock.app.lock.R;
import com.norvomex.module.cropview.main.CropBuilder;
import com.valvatec.lock.meta.CustomTheme;
import com.valvatec.lock.meta.ThemeBridge;

/**
 * The lock screen, drawn in the current theme: the theme's name and its picture (the custom image,
 * or the crop's final picture for the theme).
 */
public class PatternActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a theme switch drops the theme context; prepare it for the new theme
        if (ThemeBridge.themeChanged || ThemeBridge.themeContext == null) {
            // The flag is cleared only after the new context is prepared. Any later change sets it
            // again.
            Themes.initThemeContext(this);
            ThemeBridge.themeChanged = false;
        }
        // Past the check above, this is never null.
        Context themeContext = ThemeBridge.themeContext;
        setContentView(R.layout.pattern_lock);
        ((TextView) findViewById(R.id.lock_theme_name)).setText(
                themeContext.getApplicationInfo().loadLabel(themeContext.getPackageManager()));

        // The tag falls back to "default" when no theme was chosen.
        String tag = App.getPrefs().getString("theme", "default");
        Bitmap picture = null;
        // The custom theme reads the user's picked image. Every other tag uses the crop's final
        // picture for that tag.
        if ("custom".equals(tag)) {
            picture = CustomTheme.getBitmap();
        } else {
            String path = CropBuilder.getInstance().getFinalPicturePath(tag);
            if (path != null)
                picture = BitmapFactory.decodeFile(path);
        }
        // With no picture, the layout's own image stays.
        if (picture != null)
            ((ImageView) findViewById(R.id.lock_picture)).setImageBitmap(picture);
    }
}
