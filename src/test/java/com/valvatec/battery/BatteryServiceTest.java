/*
 * Robolectric tests of BatteryService and the BatteryView overlay it adds as a window. start()
 * posts a sticky plugged-in battery broadcast at 15% before creating the service; each later
 * broadcast is delivered by idling the main looper. The shadow window manager's view list tells
 * when the overlay is shown or removed. Checks cover the charging stage colours by level, the
 * unplugged tip, the clock text, paging to the news page and unlocking through the settings
 * button.
 */
package com.valvatec.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import com.valvatec.data.Preference;
import com.valvatec.lock.PatternActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class BatteryServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private static final int RED = R.drawable.shape_red, YELLOW = R.drawable.shape_yellow,
            GREEN = R.drawable.shape_green;

    /**
     * The scale is 100, so level is a percent; plugged sends AC or 0.
     */
    private static Intent battery(int level, boolean plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged ? BatteryManager.BATTERY_PLUGGED_AC : 0);
    }

    private void send(String action) {
        send(new Intent(action));
    }

    /**
     * sendBroadcast only queues the intent; idling the main looper runs the receivers before the
     * assertions.
     */
    private void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view's background is the drawable res, or none for 0. */
    private boolean shows(View view, int res) {
        Drawable d = view.getBackground();
        // Compares constant states because getDrawable returns a new Drawable on each call; res 0
        // expects no background at all.
        return res == 0 ? d == null : d != null && d.getConstantState() == app.getDrawable(res).getConstantState();
    }

    private BatteryService start() {
        new Instrumentation().setInTouchMode(true); // a touch device: arrows page, nothing takes focus
        // Sticky, so a battery receiver the service registers gets this state as soon as it
        // registers.
        app.sendStickyBroadcast(battery(15, true));
        return Robolectric.buildService(BatteryService.class).create().startCommand(0, 1).get();
    }

    private List<View> windows(BatteryService s) {
        // Lists the views added through the service's window manager, which is how the overlay's
        // presence is read.
        return ((ShadowWindowManagerImpl) Shadow.extract(s.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void chargingScreenShowsLevelAndUnlocks() {
        BatteryService s = start();
        // The sticky battery broadcast alone adds no window; power connected adds exactly the
        // pager root.
        assertTrue(windows(s).isEmpty());
        send(Intent.ACTION_POWER_CONNECTED);
        BatteryView v = s.batteryView;
        assertEquals(Collections.singletonList(v.getPagerRoot()), windows(s));
        assertTrue(v.timeText.getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(v.dateText.getText().toString().matches(".+ \\d{1,2}/\\d{1,2}"));
        assertTrue(shows(v.speedIcon, RED) && shows(v.continueButton, 0) && shows(v.trickleIcon, 0));
        // The battery drawable reaches 15 only after two seconds of main looper time have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(15, v.batteryDrawable.percent);
        assertEquals(View.INVISIBLE, v.adContainer.getVisibility());
        // Clearing the text first shows that a time tick writes the clock again.
        v.timeText.setText("");
        send(Intent.ACTION_TIME_TICK);
        assertTrue(v.timeText.getText().toString().matches("\\d\\d:\\d\\d"));

        send(battery(60, true));
        // At 60% charging, speed and continue show yellow and trickle has no background.
        assertTrue(shows(v.speedIcon, YELLOW) && shows(v.continueButton, YELLOW) && shows(v.trickleIcon, 0));
        assertEquals(60, v.batteryDrawable.percent);

        // The arrow goes to the news page, which without a news service offers its retry panel.
        v.sliderBar.performClick();
        // The pager is a static field of BatteryView; the arrow moves it to page 2.
        assertEquals(2, BatteryView.pager.getCurrentItem());
        View retry = v.getPagerRoot().findViewById(com.valvatec.data.R$id.ivynews_retry);
        assertTrue(retry.isShown());
        assertEquals(View.GONE, v.getPagerRoot().findViewById(com.valvatec.data.R$id.ivynews_progressBar).getVisibility());

        send(Intent.ACTION_POWER_DISCONNECTED);
        assertEquals(View.VISIBLE, v.noPlugTip.getVisibility());
        assertEquals(View.GONE, v.batteryStatus.getVisibility());
        assertTrue(shows(v.noPlugTip, R.drawable.bv_text_bg_yellow));
        assertEquals(1, windows(s).size());

        // Scrolling to page 0 removes the overlay window and clears the service's batteryView.
        BatteryView.pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(windows(s).isEmpty());
        assertNull(s.batteryView);
    }

    @Test
    public void levelColoursAndUnplugSwitch() {
        BatteryService s = start();
        // A charging battery alone does not show the screen; turning the screen on does.
        send(battery(100, true));
        assertTrue(windows(s).isEmpty());
        send(Intent.ACTION_SCREEN_ON);
        BatteryView v = s.batteryView;
        assertEquals(1, windows(s).size());
        // Each row is level, then speed, continue and trickle backgrounds: 100 is all green, 21 to
        // 99 turn the first two yellow, and 20 leaves only speed, in red.
        int[][] charging = {{100, GREEN, GREEN, GREEN}, {99, YELLOW, YELLOW, 0}, {21, YELLOW, YELLOW, 0}, {20, RED, 0, 0}};
        for (int[] c : charging) {
            send(battery(c[0], true));
            assertTrue("level " + c[0], shows(v.speedIcon, c[1]) && shows(v.continueButton, c[2]) && shows(v.trickleIcon, c[3]));
        }
        // Unplugged by the battery broadcast alone: the tip replaces the stages, coloured by level.
        int[][] unplugged = {{20, R.drawable.bv_text_bg_red}, {21, R.drawable.bv_text_bg_yellow},
                {99, R.drawable.bv_text_bg_yellow}, {100, R.drawable.bv_text_bg}};
        // Unplugged, the tip is red at 20, yellow from 21 to 99 and the plain background at 100.
        for (int[] c : unplugged) {
            send(battery(c[0], false));
            assertTrue("level " + c[0], shows(v.noPlugTip, c[1]));
            assertEquals(View.VISIBLE, v.noPlugTip.getVisibility());
            assertEquals(View.GONE, v.batteryStatus.getVisibility());
        }
        // Plugged in again, the stages come back and the tip goes.
        send(battery(100, true));
        assertEquals(View.VISIBLE, v.batteryStatus.getVisibility());
        assertEquals(View.INVISIBLE, v.noPlugTip.getVisibility());
        assertTrue(shows(v.trickleIcon, GREEN));

        // Settings unlocks (twice: release, then the scroll to page 0) and opens the lock screen.
        v.settingButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Settings removes the window, starts the lock screen's action, which resolves to
        // PatternActivity, and stores from_battery as true.
        assertTrue(windows(s).isEmpty());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.settings.start.patten", started.getAction());
        assertEquals(PatternActivity.class.getName(),
                app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        assertTrue(Preference.getPrefs().getBoolean("from_battery", false));
    }
}
