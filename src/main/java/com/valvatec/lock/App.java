/*
 * Sets up the application process. It stores the app context, then stops early if shouldSkipInit
 * says so. Otherwise it installs leak watching, forces English if the preference asks for it, and
 * initializes the crop, preference, media, database and image-cache libraries in turn. It then
 * starts the Worker and BatteryService services and loads app and profile metadata last. getPrefs
 * exposes the shared "cf" preferences, which AddProfile uses to check for name clashes.
 */
package com.valvatec.lock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.diegocarloslima.byakugallery.lib.TileBitmapDrawable;
import com.norvomex.module.cropview.main.CropBuilder;
import com.valvatec.api.MediaCore;
import com.valvatec.api.lib.BaseApp;
import com.valvatec.api.lib.datatype.SDataType;
import com.valvatec.api.lib.io.ImageMaster;
import com.valvatec.battery.BatteryService;
import com.valvatec.common.SafeDB;
import com.valvatec.data.Preference;
import com.valvatec.lock.async.ImageManager;
import com.valvatec.lock.meta.MApps;
import com.valvatec.lock.meta.MProfiles;
import com.valvatec.lock.meta.Pref;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import java.util.Locale;

public class App extends BaseApp {
	public static Context appContext;
	static RefWatcher refWatcher;

	@Override
	public void onCreate() {
		super.onCreate();
		// The context is set before the skip check, so it is available even in runs that skip the
		// rest of the setup.
		appContext = getApplicationContext();
		if (shouldSkipInit())
			return;
		refWatcher = LeakCanary.install(this);
		SDataType.init(this);
		// Force the English locale when the preference asks for it
		if (Pref.isEnglishForced() && getResources().getConfiguration().locale != Locale.ENGLISH) {
			Configuration configuration = getResources().getConfiguration();
			configuration.locale = Locale.ENGLISH;
			getResources().updateConfiguration(configuration,
					getResources().getDisplayMetrics());
		}
		CropBuilder.getInstance().setContext(this);
		Preference.init(this);
		MediaCore.init(this, ImageManager.imageProvider);
		SafeDB.init(this, getHandler());
		// ImageMaster and ImageManager share one tile cache object.
		ImageMaster.tileCache = TileBitmapDrawable.a(this);
		ImageManager.tileCache = ImageMaster.tileCache;
		Start.init(this);
		startService(new Intent(this, Worker.class));
		startService(new Intent(this, BatteryService.class));
		// App and profile metadata load after the preferences and the database have been
		// initialized.
		MApps.init();
		MProfiles.init();
	}

	public static RefWatcher getRefWatcher() {
		return refWatcher;
	}

	public static SharedPreferences getPrefs() {
		// MODE_MULTI_PROCESS asks Android to reload the file when it is fetched, so changes
		// written by other processes are picked up.
		return getInstance().getSharedPreferences("cf",
				Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
	}
}
