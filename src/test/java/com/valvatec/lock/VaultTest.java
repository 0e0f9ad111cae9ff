/*
 * End-to-end tests of the vault screens over the shadow external storage. setUp points
 * MCommonFile.rootDir there and invalidates the NormalApi instance, and file() creates empty files
 * below it. Hiding removes files from their folder and adds SafeDB rows; restoring brings them
 * back and the rows go, so tests check both file existence and rows(). Results arrive through the
 * main looper, so waitFor polls it until a condition holds. Screens are chained by building each
 * next activity from the intent the previous one started, and results are fed back with
 * receiveResult.
 */
package com.valvatec.lock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.applock.app.lock.R;
import com.valvatec.api.NormalApi;
import com.valvatec.common.SafeDB;
import com.valvatec.lock.meta.MCommonFile;
import com.valvatec.lock.view.sharedpreferences;
import com.valvatec.model.FolderEntry;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VaultTest {
    File ext;

    @Before
    public void setUp() {
        ext = Environment.getExternalStorageDirectory();
        MCommonFile.rootDir = ext;
        NormalApi.getInstance(RuntimeEnvironment.getApplication()).invalidate();
    }

    File file(String path) throws Exception {
        File f = new File(ext, path);
        f.getParentFile().mkdirs();
        f.createNewFile();
        return f;
    }

    /** Runs the main looper (at least once, so debounced clicks are enabled again) until done. */
    public static void waitFor(BooleanSupplier done) throws Exception {
        // Up to 500 rounds 10 ms apart, about five seconds, then fails; the looper is always idled
        // before the first check.
        for (int i = 0; i < 500; i++, Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean())
                return;
        }
        fail();
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Enters edit mode, selects one entry and presses encrypt; the same steps hide on a browsing
     * screen and restore on a hidden one.
     */
    static void act(Activity a, AbsListView list, int position) {
        a.findViewById(R.id.edit).performClick();
        list.performItemClick(null, position, position);
        a.findViewById(R.id.encrypt).performClick();
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.title)).getText().toString();
    }

    static int rows() {
        return SafeDB.getInstance().query(0).getCount();
    }

    @Test
    public void hidesAndRestoresPhotosThroughTheScreens() throws Exception {
        File a1 = file("A/1.jpg"), a2 = file("A/2.jpg"), b = file("B/3.png");
        // Start.screen(app, 0) gives the same intent the launcher uses for its first row, the
        // hidden photos view.
        ExploreFolder hidden = start(ExploreFolder.class, Start.screen(RuntimeEnvironment.getApplication(), 0));
        hidden.findViewById(R.id.add).performClick();
        Intent add = next(hidden);
        ExploreFolder normal = start(ExploreFolder.class, add);
        // Folders A and B each hold a picture, so the add view lists two items.
        waitFor(() -> normal.itemCount == 2);
        // Folder A is item 0; hiding it removes both its files, adds two rows and leaves B.
        act(normal, normal.gridView, 0);
        waitFor(() -> normal.itemCount == 1 && !a1.exists() && !a2.exists());
        assertTrue(b.exists());
        assertEquals(2, rows());
        normal.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(normal).getResultCode());

        // Feeding the OK result back makes the hidden view reload, now listing folder A.
        shadowOf(hidden).receiveResult(add, Activity.RESULT_OK, null);
        waitFor(() -> hidden.itemCount == 1);
        assertEquals("A", ((FolderEntry) hidden.files.get(0)).name);
        hidden.gridView.performItemClick(null, 0, 0);
        ExploreSingleFolder single = start(ExploreSingleFolder.class, next(hidden));
        waitFor(() -> single.itemCount == 2);
        assertEquals("A", title(single));
        // Item 1 is 2.jpg, whose name becomes the viewer's title.
        single.gridView.performItemClick(null, 1, 1);
        Intent view = next(single);
        assertEquals(PictureViewer.class.getName(), view.getComponent().getClassName());
        assertEquals("2.jpg", title(start(PictureViewer.class, view)));

        // Selecting all and pressing encrypt restores both files, empties the database and
        // finishes the screen.
        single.findViewById(R.id.edit).performClick();
        single.findViewById(R.id.select_all).performClick();
        single.findViewById(R.id.encrypt).performClick();
        waitFor(() -> a1.exists() && a2.exists() && single.isFinishing());
        assertEquals(0, rows());
    }

    @Test
    public void hidesAndRestoresFilesThroughTheScreens() throws Exception {
        File a = file("docs/a.txt");
        // Launcher row 2 opens the hidden files view.
        ExploreCommonFolder folders = start(ExploreCommonFolder.class, Start.screen(RuntimeEnvironment.getApplication(), 2));
        // With nothing hidden yet, the tips become visible.
        waitFor(() -> folders.tips.getVisibility() == View.VISIBLE);
        folders.findViewById(R.id.add).performClick();
        Intent add = next(folders);
        ExploreCommonFile browser = start(ExploreCommonFile.class, add);
        // Row 0 is the docs directory; opening it sets the title.
        browser.listView.performItemClick(null, 0, 0);
        assertEquals("docs", browser.title.getText().toString());
        act(browser, browser.listView, 0);
        waitFor(() -> !a.exists() && browser.itemCount == 0);
        // The first back goes up to the root, the second finishes with RESULT_OK.
        browser.onBackPressed();
        browser.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());

        shadowOf(folders).receiveResult(add, Activity.RESULT_OK, null);
        waitFor(() -> folders.entryCount == 1);
        assertEquals("docs", ((FolderEntry) folders.entries.get(0)).name);
        folders.listView.performItemClick(null, 0, 0);
        ExploreCommonSingleFolder single = start(ExploreCommonSingleFolder.class, next(folders));
        waitFor(() -> single.entryCount == 1);
        assertEquals("docs", title(single));
        View cell = single.listView.getAdapter().getView(0, null, single.listView);
        assertEquals("a.txt", ((TextView) cell.findViewById(R.id.appName)).getText().toString());

        // Restoring from the folder list puts the file back and empties the list.
        act(folders, folders.listView, 0);
        waitFor(() -> a.exists() && folders.entryCount == 0);
    }

    @Test
    public void browserListsDirectoriesFirstAndStopsAtRoot() throws Exception {
        file("a.txt");
        file("m/b.txt");
        file("z/c.txt");
        ExploreCommonFile browser = start(ExploreCommonFile.class, new Intent().putExtra("normal", true));
        assertEquals(3, browser.itemCount);
        // Directories m and z come before the file a.txt.
        assertTrue(((File) browser.items.get(0)).isDirectory() && ((File) browser.items.get(1)).isDirectory());
        assertEquals("a.txt", ((File) browser.items.get(2)).getName());
        // Opening m lists only b.txt.
        browser.listView.performItemClick(null, 0, 0);
        assertEquals(1, browser.itemCount);
        // Back from a subdirectory returns to the root without finishing; back at the root
        // finishes and leaves the current directory at the root.
        browser.onBackPressed();
        assertFalse(browser.isFinishing());
        assertEquals(ext, browser.getCurrentDir());
        assertEquals(3, browser.itemCount);
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
        assertEquals(ext, browser.getCurrentDir());
    }

    @Test
    public void promptShowsOnFirstFourthAndSeventhVisit() {
        for (int visit = 1; visit <= 7; visit++) {
            start(ExploreFolder.class, Start.screen(RuntimeEnvironment.getApplication(), 0));
            // ShadowDialog keeps every dialog shown so far in the test, so the count accumulates
            // over visits.
            assertEquals("visit " + visit, visit < 4 ? 1 : 2, ShadowDialog.getShownDialogs().size());
            if (visit == 4) {
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertEquals(4, new sharedpreferences(RuntimeEnvironment.getApplication()).getPictureCount());
    }

    @Test
    public void emptyScreensShowTipsAndHelp() throws Exception {
        ExploreFolder hidden = start(ExploreFolder.class, Start.screen(RuntimeEnvironment.getApplication(), 0));
        waitFor(() -> hidden.tips_ll.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, hidden.gridView.getVisibility());
        assertEquals(View.VISIBLE, hidden.tips_im.getVisibility());
        // The normal video browser shows the tips block without the tips image.
        ExploreFolder normal = start(ExploreFolder.class, new Intent().putExtra("normal", true).putExtra("video", true));
        waitFor(() -> normal.tips_ll.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, normal.tips_im.getVisibility());

        hidden.findViewById(R.id.help).performClick();
        // The help view's first child holds four rows; clicking that group hides the help view.
        ViewGroup rows = (ViewGroup) hidden.helpScrollView.getChildAt(0);
        assertEquals(4, rows.getChildCount());
        rows.performClick();
        assertEquals(View.GONE, hidden.helpScrollView.getVisibility());
    }
}
