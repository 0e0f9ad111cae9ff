/*
 * Caches the launchable installed apps. init queries the package manager for MAIN/LAUNCHER
 * activities and replaces the list's contents. getApps hands out that same list, which is empty
 * until init runs.
 */
package com.valvatec.lock.meta;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.valvatec.lock.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The launchable installed apps, as the package manager lists them for MAIN/LAUNCHER.
 */
public class MApps {
    static final List<ResolveInfo> apps = new ArrayList<ResolveInfo>();

    public static void init() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> found = App.appContext.getPackageManager().queryIntentActivities(launcher, 0);
        apps.clear();
        apps.addAll(found);
    }

    public static List<ResolveInfo> getApps() {
        return apps;
    }
}
