/*
 * Tests the plugin list. open() stores a "plugins" set of tags plus per-tag JSON metas in
 * App.getPrefs(), installs LENS with the shadow package manager, then builds PluginList. Tests
 * read rows from the list adapter and check which buttons each row shows, the intents its launch,
 * download and uninstall buttons start, the ordering of installed plugins first, and how malformed
 * or missing metas are handled. A nested shadow makes component changes for LENS throw, to check
 * the list when the device refuses them.
 */
package com.valvatec.lock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.applock.app.lock.R;
import com.valvatec.lock.meta.PluginMeta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class PluginListTest {
    static final String LENS = "com.example.lens", CLEAN = "com.example.clean";

    /**
     * Builds a meta whose icon path and download address both derive from name; pluginIntent sets
     * usesPluginIntent, which decides how launch builds its intent.
     */
    static String meta(String pkg, String name, boolean pluginIntent) {
        return "{\"packageName\":\"" + pkg + "\",\"name\":\"" + name + "\",\"description\":\"d\","
                + "\"iconPath\":\"" + name + ".png\",\"downloadUrl\":\"https://example.com/" + name
                + "\",\"usesPluginIntent\":" + pluginIntent + "}";
    }

    /** Tags a..d: a and d hold metas (d installed), b a malformed one, c none. */
    static PluginList open(String... tags) {
        // Tag "c" is left without a stored value and "b" holds text that is not valid JSON; commit
        // writes synchronously, so the activity built next reads all of it.
        App.getPrefs().edit().putStringSet("plugins", new HashSet<>(Arrays.asList(tags)))
                .putString("a", meta(CLEAN, "Clean", false)).putString("b", "{not json")
                .putString("d", meta(LENS, "Lens", true)).commit();
        // Only LENS is installed here, so meta d counts as installed and meta a does not.
        install(LENS);
        return Robolectric.buildActivity(PluginList.class).setup().get();
    }

    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(App.appContext.getPackageManager()).installPackage(info);
    }

    static View row(PluginList a, int i) {
        // Each call asks the adapter for a new row view, so it reflects the current list contents.
        ListView list = (ListView) a.findViewById(R.id.abs_list);
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void listsStartsDownloadsAndUninstalls() {
        PluginList a = open("a", "d");
        // Row 0 is Lens even though its tag is listed after "a", since installed plugins come
        // first.
        View lens = row(a, 0), clean = row(a, 1);
        assertEquals("Lens", ((TextView) lens.findViewById(R.id.name)).getText().toString());
        // An installed row hides download and shows uninstall; an uninstalled row hides launch.
        assertEquals(View.GONE, lens.findViewById(R.id.download).getVisibility());
        assertEquals(View.VISIBLE, lens.findViewById(R.id.uninstall).getVisibility());
        assertEquals(View.GONE, clean.findViewById(R.id.launch).getVisibility());
        // Opening the list disabled the installed plugin's MainActivity component.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, a.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(LENS, LENS + ".MainActivity")));

        lens.findViewById(R.id.launch).performClick();
        Intent start = shadowOf(a).getNextStartedActivity();
        // With usesPluginIntent true, launch sends the plugin action aimed at the plugin's
        // package.
        assertEquals("com.valvatec.intent.pluginStart", start.getAction());
        assertEquals(LENS, start.getPackage());
        clean.findViewById(R.id.download).performClick();
        assertEquals("https://example.com/Clean", shadowOf(a).getNextStartedActivity().getDataString());

        lens.findViewById(R.id.uninstall).performClick();
        // Uninstall is started for a result with request code 2 and EXTRA_RETURN_RESULT set, so
        // the list learns the outcome.
        ShadowActivity.IntentForResult del = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, del.intent.getAction());
        assertEquals("package:" + LENS, del.intent.getDataString());
        assertEquals(2, del.requestCode);
        assertTrue(del.intent.getBooleanExtra(Intent.EXTRA_RETURN_RESULT, false));
        // The package is removed before the result arrives, as after a real uninstall; the list
        // then reloads, CLEAN moves to the front and Lens's row at index 1 shows download again.
        shadowOf(App.appContext.getPackageManager()).removePackage(LENS);
        shadowOf(a).receiveResult(del.intent, Activity.RESULT_OK, null);
        assertEquals(CLEAN, ((PluginMeta) a.pluginMetas.get(0)).packageName);
        assertEquals(View.VISIBLE, row(a, 1).findViewById(R.id.download).getVisibility());
    }

    @Test
    public void installedFirstMalformedListedMissingSkipped() {
        PluginList a = open("a", "b", "c", "d");
        // Three entries: a, the malformed b, and d; c has no stored meta and is skipped. Lens is
        // first because it is installed.
        assertEquals(3, a.pluginMetas.size());
        assertEquals(LENS, ((PluginMeta) a.pluginMetas.get(0)).packageName);
        // Both the malformed meta and the uninstalled Clean meta are listed as not installed.
        assertFalse(((PluginMeta) a.pluginMetas.get(1)).installed);
        assertFalse(((PluginMeta) a.pluginMetas.get(2)).installed);
    }

    /** A device that refuses to change the plugin's components, as Android refuses another app's. */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class RefusingPackageManager extends ShadowApplicationPackageManager {
        @Implementation
        protected void setComponentEnabledSetting(ComponentName name, int state, int flags) {
            // Only LENS is refused; every other component change goes through to the normal
            // shadow.
            if (name.getPackageName().equals(LENS))
                throw new SecurityException("component state");
            super.setComponentEnabledSetting(name, state, flags);
        }
    }

    @Test
    @Config(shadows = RefusingPackageManager.class)
    public void refusedComponentListedOnceAndMissingLauncherStartsNothing() {
        // Both plugins are installed in this test, leaving the refused component as the only
        // difference.
        install(CLEAN);
        PluginList a = open("a", "d");
        // Lens appears once, after CLEAN and marked not installed, despite the SecurityException
        // while the list was built.
        assertEquals(2, a.pluginMetas.size());
        assertEquals(CLEAN, ((PluginMeta) a.pluginMetas.get(0)).packageName);
        assertFalse(((PluginMeta) a.pluginMetas.get(1)).installed);

        // CLEAN's meta does not use the plugin intent, and its package has no launchable activity
        // registered, so the click starts nothing.
        row(a, 0).findViewById(R.id.launch).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
