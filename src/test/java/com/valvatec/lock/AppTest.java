/*
 * Checks what App's startup did under Robolectric: the two services it started and their order,
 * the open database, and the single tile cache shared by ImageMaster, ImageManager and
 * TileBitmapDrawable.a. It then opens the launcher Start, clicks each list row, checks the
 * activity class each started intent names and that only the second intent carries the video
 * extra, and builds each screen from its intent to see that it starts.
 */
package com.valvatec.lock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.diegocarloslima.byakugallery.lib.TileBitmapDrawable;
import com.valvatec.api.lib.io.ImageMaster;
import com.valvatec.battery.BatteryService;
import com.valvatec.common.SafeDB;
import com.valvatec.lock.async.ImageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App's init chain and the launcher, as Android starts them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void initChainRanAndLauncherReachesEveryScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Started services are read back in start order, so Worker must come before
        // BatteryService.
        assertEquals(Worker.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(BatteryService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(SafeDB.getInstance().getReadableDatabase().isOpen());
        assertNotNull(ImageMaster.tileCache);
        // assertSame requires one shared instance, not merely equal caches.
        assertSame(TileBitmapDrawable.a(app), ImageManager.tileCache);
        assertSame(ImageMaster.tileCache, ImageManager.tileCache);

        Start start = Robolectric.buildActivity(Start.class).setup().get();
        // The launcher's list is taken to be the first child of the content view.
        ListView list = (ListView) ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
        // Index i of this array must match launcher row i; ExploreFolder appears twice, and row 1
        // is the one expected to set the video extra.
        Class[] screens = {ExploreFolder.class, ExploreFolder.class, ExploreCommonFolder.class, AddProfile.class,
                Themes.class, IntruderSettingActivity.class, PluginList.class, About.class};
        assertEquals(screens.length, list.getCount());
        for (int i = 0; i < screens.length; i++) {
            list.performItemClick(null, i, i);
            Intent next = shadowOf(start).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(i == 1, next.getBooleanExtra("video", false));
            // Each screen is built from the launcher's own intent, so the extras it carries are
            // the ones exercised.
            Robolectric.buildActivity(screens[i], next).setup();
        }
    }
}
