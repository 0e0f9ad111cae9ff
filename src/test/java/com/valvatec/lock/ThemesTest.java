/*
 * Tests the theme screen and the static lists in Themes that hold local themes, seen packages and
 * online themes. setUp clears those lists and registers an activity for PKG so it counts as an
 * installed theme. preview() creates an empty file under ImageManager.previewPrefix, whose
 * presence decides whether an online theme is offered. Themes.runInBackground works on threads
 * declared inside Themes and posts results to the main looper, so join and settle wait for both
 * before assertions. Tests cover applying a theme, building the lists, and a custom picture that
 * the lock screen then shows.
 */
package com.valvatec.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.applock.app.lock.R;
import com.norvomex.module.cropview.main.CropPictureActivity;
import com.norvomex.module.cropview.util.CropViewConstant;
import com.valvatec.lock.async.ImageManager;
import com.valvatec.lock.meta.CustomTheme;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ThemesTest {
    static final String PKG = "com.theme.blue";
    Context app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = App.getPrefs();
        // the lists are static and outlive a test
        Themes.themeItems.clear();
        Themes.seenPackages.clear();
        Themes.onlineThemes.clear();
        // Registering PKG.Explore makes the package resolvable, so it is listed as an installed
        // theme.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(PKG, PKG + ".Explore"));
    }

    /** Waits for Themes.runInBackground's threads. */
    static void join() throws InterruptedException {
        // Picks threads by the enclosing class of their class, so only thread classes declared
        // inside Themes are waited for; a thread that has already ended returns from join at once.
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getClass().getEnclosingClass() == Themes.class)
                t.join();
    }

    /** Waits for Themes.runInBackground's threads, then runs what they posted. */
    static void settle() throws InterruptedException {
        join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void preview(String theme) throws Exception {
        // The file stays empty; only its existence matters.
        File file = new File(ImageManager.previewPrefix + theme);
        file.getParentFile().mkdirs();
        file.createNewFile();
    }

    static String started(ShadowActivity shadow) {
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void applyTheme() throws Exception {
        preview("com.theme.online");
        // "themes-new" holds a ";"-separated list of online theme packages; this one has a
        // preview, so it is offered.
        prefs.edit().putString("themes-new", "com.theme.online").commit();
        Themes themes = Robolectric.buildActivity(Themes.class).setup().get();
        settle();
        ShadowActivity shadow = shadowOf(themes);
        // Opening the screen writes the default theme's background and frame pictures into the
        // crop directory.
        for (String name : new String[] {"_picturebackground.PNG", "_pictureframe.PNG"})
            assertTrue(new File(CropViewConstant.CROP_RESOURCE_DIR + "default" + name).length() > 0);
        assertEquals(Arrays.asList("default", PKG), Themes.themeItems);
        // The local grid has one more cell than themeItems; index 2 is the custom-picture cell
        // used in customPick.
        assertEquals(3, themes.localThemeGrid.getAdapter().getCount());
        GridView online = themes.onlineView.findViewById(R.id.theme_grid);
        assertEquals(1, online.getAdapter().getCount());
        online.performItemClick(null, 0, 0);
        // An online theme opens its store page.
        assertEquals(Uri.parse("market://details?id=com.theme.online"), shadow.getNextStartedActivity().getData());

        // Applying PKG stores it with the switched flag, shows a toast and starts the crop screen
        // and then the lock screen.
        themes.localThemeGrid.performItemClick(null, 1, 1);
        assertEquals(PKG, prefs.getString("theme", null));
        assertTrue(prefs.getBoolean("theme-switched", false));
        assertEquals(app.getString(R.string.use_theme_success), ShadowToast.getTextOfLatestToast());
        assertEquals(PatternActivity.class.getName(), started(shadow)); // latest first
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropPictureActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen is told which theme the pictures belong to.
        assertEquals(PKG, crop.getStringExtra("CropTag"));

        // A second click on the theme already in use only toasts and starts nothing.
        themes.localThemeGrid.performItemClick(null, 1, 1);
        assertEquals(app.getString(R.string.theme_in_using), ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void themeLists() throws Exception {
        preview("a");
        preview(PKG);
        Handler handler = new Handler(Looper.getMainLooper());
        Themes.runInBackground(app, handler, null);
        join();
        assertTrue(Themes.themeItems.isEmpty()); // the grids' lists change on the main thread only
        settle();
        // A second pass must not add duplicates; "a" has a preview but no installed activity, so
        // it never enters the local list.
        Themes.runInBackground(app, handler, null);
        settle();
        assertEquals(Arrays.asList("default", PKG), Themes.themeItems);

        // b has no preview; an installed theme is not offered again
        prefs.edit().putString("themes-new", "b;" + PKG + ";a").commit();
        // b is skipped for lacking a preview and PKG for being installed, leaving only a.
        Themes.loadThemes();
        assertEquals(Arrays.asList("a"), Themes.onlineThemes);
        // Without "themes-new" the older "themes" set is read, with the same filtering.
        prefs.edit().remove("themes-new").putStringSet("themes", new HashSet<>(Arrays.asList("a", "b", PKG))).commit();
        Themes.loadThemes();
        assertEquals(Arrays.asList("a"), Themes.onlineThemes);
        prefs.edit().remove("themes").commit();
        // With neither key stored, nothing is offered online.
        Themes.loadThemes();
        assertTrue(Themes.onlineThemes.isEmpty());
    }

    @Test
    public void customPick() throws Exception {
        Themes themes = Robolectric.buildActivity(Themes.class).setup().get();
        settle();
        ShadowActivity shadow = shadowOf(themes);
        // Cell 2 starts a picture picker for a result.
        themes.localThemeGrid.performItemClick(null, 2, 2);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // A cancelled pick stores no bitmap and no theme.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(CustomTheme.getBitmap());
        assertNull(prefs.getString("theme", null));

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 30 by 20 PNG served by the shadow content resolver at this uri, so the decoded
        // picture's width of 30 identifies it.
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/1");
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // An OK result with that uri stores "custom" and the grid's custom cell shows the decoded
        // picture.
        assertEquals("custom", prefs.getString("theme", null));
        GridView grid = themes.localThemeGrid;
        ImageView slot = grid.getAdapter().getView(2, null, grid).findViewById(R.id.preview);
        assertEquals(30, ((BitmapDrawable) slot.getDrawable()).getBitmap().getWidth());

        // the lock screen shows it
        PatternActivity lock = Robolectric.buildActivity(PatternActivity.class).setup().get();
        ImageView picture = lock.findViewById(R.id.lock_picture);
        assertEquals(30, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
    }
}
