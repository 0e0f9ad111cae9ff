/*
 * Runs as a sticky service with one receiver for power, battery, screen-on and minute-tick
 * broadcasts, keeping the last level and charging state in fields. Plugging in, or the screen
 * turning on while charging, calls show, which adds a full-screen BatteryView overlay to the
 * WindowManager. The view's unlock listener and onDestroy call hide to remove it. A null
 * batteryView means no overlay is shown, so readings and time updates are forwarded only while one
 * exists.
 */
package com.valvatec.battery;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Watches power, battery level, screen-on and the minute tick, and shows the charging screen over
 * everything while the device charges.
 */
public class BatteryService extends Service {
    BatteryView batteryView;
    private WindowManager windowManager;
    private int level;
    private boolean charging;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // readBattery overwrites both level and charging, so the plugged extra in this
                // broadcast can correct the flag set by the power events.
                readBattery(intent);
                if (batteryView != null) {
                    batteryView.updateBattery(new BatteryEntry(level, charging));
                }
            } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                // Set before show, so the first reading that show hands the view already says
                // charging.
                charging = true;
                show();
            } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                // The screen stays; BatteryView switches it to its unplugged tip.
                charging = false;
                if (batteryView != null) {
                    batteryView.updateBattery(new BatteryEntry(level, false));
                }
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                // A screen unlocked earlier comes back when the screen turns on while charging.
                if (charging) {
                    show();
                }
                if (batteryView != null) {
                    batteryView.updateTime();
                }
            } else if (Intent.ACTION_TIME_TICK.equals(action)) {
                if (batteryView != null) {
                    batteryView.updateTime();
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_TIME_TICK);
        // The battery broadcast is sticky: its last value gives the level before any change.
        Intent battery = registerReceiver(receiver, filter);
        if (battery != null) {
            readBattery(battery);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed; onCreate then registers
        // again and rereads the sticky battery state.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        hide();
        super.onDestroy();
    }

    void readBattery(Intent intent) {
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Integer percent of the scale: level 150 on scale 200 gives 150 * 100 / 200 = 75; with no
        // scale extra, 100 is used and the level passes through unchanged.
        level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale;
        // EXTRA_PLUGGED is 0 on battery and nonzero for any charger type, so every plug source
        // counts as charging.
        charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    /** Adds the charging screen to the window manager unless it is already there. */
    void show() {
        if (batteryView != null) {
            return;
        }
        batteryView = new BatteryView(this, R.layout.battery_view, level);
        batteryView.setUnlockListener(new UnlockListener() {
            @Override
            public void onUnlock() {
                hide();
            }
        });
        // From Android O on, app overlays must use TYPE_APPLICATION_OVERLAY; TYPE_PHONE is used
        // only below it.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // A full-screen window that is shown over the lock screen, laid out across the whole
        // screen, with translucent pixels.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, type,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        // The pager root is the view added here, and hide removes that same view.
        windowManager.addView(batteryView.getPagerRoot(), params);
        batteryView.updateBattery(new BatteryEntry(level, charging));
    }

    /** Removes the charging screen; unlocking may report more than once (settings, then page 0). */
    void hide() {
        if (batteryView != null) {
            windowManager.removeView(batteryView.getPagerRoot());
            // Clearing the field lets show add a new overlay later and makes a repeated hide do
            // nothing.
            batteryView = null;
        }
    }
}
