package com.valvatec.api.lib;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * Application base: keeps the instance and a main-thread Handler for the rest of the app.
 */
public class BaseApp extends Application {
	private static BaseApp instance;
	private static Handler handler;

	@Override
	public void onCreate() {
		super.onCreate();
		// null before onCreate, so callers must run after the application starts.
		instance = this;
		// Bound to the main looper, so worker threads can post UI work through it.
		handler = new Handler(Looper.getMainLooper());
	}

	public static BaseApp getInstance() {
		return instance;
	}

	public static Handler getHandler() {
		return handler;
	}

	/**
	 * True only in a process other than the app's main one, which is named after the package.
	 */
	protected boolean shouldSkipInit() {
		String process = getProcessName();
		return process != null && !process.equals(getPackageName());
	}
}
