/*
 * Robolectric tests of the profile editor. Before each test two launcher apps are registered with
 * the shadow package manager and MApps.init() reloads the app list, so the list fragment has rows
 * for them. The helpers tap a row by the index of its package in MApps.getApps() and press save,
 * filling the name dialog when one appears. Tests then read the saved string set from
 * App.getPrefs() under the profile name: one test creates and then edits a profile, the other
 * checks that empty and taken names leave the preferences unchanged.
 */
package com.valvatec.lock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.applock.app.lock.R;
import com.valvatec.lock.meta.MApps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddProfileTest {
    /**
     * Each string is used as the package name, the activity prefix and the row label.
     */
    static final String MAIL = "com.example.mail", PHOTOS = "com.example.photos";

    @Before
    public void installApps() {
        for (String pkg : new String[]{MAIL, PHOTOS}) {
            ResolveInfo ri = new ResolveInfo();
            ri.activityInfo = new ActivityInfo();
            ri.activityInfo.packageName = pkg;
            ri.activityInfo.name = pkg + ".Main";
            ri.nonLocalizedLabel = pkg;
            // Each ResolveInfo is registered for the launcher intent, so a query for launchable
            // apps returns both packages.
            shadowOf(App.appContext.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
        }
        // Must run after the registration above, or the reloaded list would lack both packages.
        MApps.init();
    }

    /** Whether the row of pkg shows the mark, after a tap on it when tap is set. */
    static boolean marked(AddProfile a, String pkg, boolean tap) {
        // The fragment's root view is taken to be the list itself.
        ListView list = (ListView) a.appsFragment.getView();
        int i = 0;
        // Linear search for the package's index; an absent package ends in
        // IndexOutOfBoundsException from get rather than an endless loop.
        while (!MApps.getApps().get(i).activityInfo.packageName.equals(pkg))
            i++;
        if (tap)
            list.performItemClick(null, i, i);
        // Asks the adapter for row i with no view to reuse and reads its checkbox, so the answer
        // reflects the adapter's state after any click.
        return ((CheckBox) list.getAdapter().getView(i, null, list).findViewById(R.id.mark)).isChecked();
    }

    /** Clicks save and, when a name dialog comes up, enters name and presses OK. */
    static void save(AddProfile a, String name) {
        a.findViewById(R.id.save).performClick();
        if (name != null) {
            // The name dialog is taken to be the latest AlertDialog, and its content view an
            // EditText.
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(d).getView()).setText(name);
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // Runs the debounced click's re-enabling, which a later test's clicks need.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savesMarkedAppsThenEditsProfile() {
        AddProfile a = Robolectric.buildActivity(AddProfile.class).setup().get();
        // MAIL is tapped once and ends marked; PHOTOS is tapped twice and ends unmarked, so only
        // MAIL is saved under "Work".
        assertTrue(marked(a, MAIL, true));
        assertTrue(marked(a, PHOTOS, true));
        assertFalse(marked(a, PHOTOS, true));
        save(a, "Work");
        assertEquals(new HashSet<>(Arrays.asList(MAIL)), App.getPrefs().getStringSet("Work", null));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        Intent edit = new Intent(App.appContext, AddProfile.class).putExtra("profile_name", "Work");
        // The profile_name extra opens the editor on the stored set, so MAIL is marked without a
        // tap.
        AddProfile b = Robolectric.buildActivity(AddProfile.class, edit).setup().get();
        assertTrue(marked(b, MAIL, false));
        marked(b, PHOTOS, true);
        // When editing, save shows no name dialog: the latest dialog must still be this same
        // object afterwards.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        save(b, null);
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(new HashSet<>(Arrays.asList(MAIL, PHOTOS)), App.getPrefs().getStringSet("Work", null));
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
    }

    @Test
    public void refusesEmptyAndTakenNames() {
        // A stored boolean under "Taken" is enough for the name to count as taken; the snapshot
        // below proves no save writes anything.
        App.getPrefs().edit().putBoolean("Taken", true).commit();
        Map<String, ?> stored = App.getPrefs().getAll();
        AddProfile a = Robolectric.buildActivity(AddProfile.class).setup().get();
        marked(a, MAIL, true);
        // An empty name is refused by message text, a taken name by dialog title, and the activity
        // stays open.
        save(a, "");
        assertEquals(a.getString(R.string.profile_name_is_empty),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        save(a, "Taken");
        assertEquals(a.getString(R.string.profile_title_exists),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(stored, App.getPrefs().getAll());
        assertFalse(a.isFinishing());
    }
}
