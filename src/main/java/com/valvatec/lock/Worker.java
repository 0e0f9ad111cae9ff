package com.valvatec.lock;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The background service App starts; nothing hands it work, so it only keeps running.
 */
public class Worker extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system recreates the service after killing it. The intent may then be null, and it
        // is never read.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
