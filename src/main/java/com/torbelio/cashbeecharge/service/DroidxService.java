/*
 * Started-only Android service that exists to shut down the DroidxManager singleton when the
 * service is destroyed or the app's task is removed. Binding is refused by returning null.
 * START_STICKY asks the system to recreate the service after it kills it. Exceptions from stop are
 * logged and swallowed, so teardown always finishes.
 */
package com.torbelio.cashbeecharge.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.zalbenix.config.Utility;

import droidx.DroidxManager;

public class DroidxService extends Service {
    @Override
    public final IBinder onBind(Intent intent) {
        Utility.logError("test : DroidxService onBind");
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Utility.logError("test : DroidxService onCreate");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            DroidxManager.getInstance(getApplicationContext()).stop();
        } catch (Exception e) {
            Utility.logError("test : DroidxService onTaskRemoved e : " + e.getMessage());
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Utility.logError("test : DroidxService onStartCommand");
        return START_STICKY;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Utility.logError("test : DroidxService onTaskRemoved");
        try {
            DroidxManager.getInstance(getApplicationContext()).stop();
        } catch (Exception e) {
            Utility.logError("test : DroidxService onTaskRemoved e : " + e.getMessage());
        }
        // Ends the service after its task is removed; onDestroy then calls stop again.
        stopSelf();
    }
}
