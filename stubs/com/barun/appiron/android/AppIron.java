package com.barun.appiron.android;

import android.content.Context;
import android.content.pm.PackageManager;

import com.barun.appiron.android.service.IAppIronService;

/**
 * Stand-in for the AppIron app-integrity SDK, which no registry serves. The real SDK checks the
 * installed app against its integrity server; this one answers as for an intact app when the app's
 * own package can be read from the package manager, and throws AppIronException with a code
 * otherwise, so the app's failure path (its dialog) stays as it is.
 */
public class AppIron {

    /** The shared instance the app creates under the class lock. */
    public static AppIron g;

    /** The integrity service, once bound (set by the app's AppIronConnection). */
    public IAppIronService d;

    /** Whether the integrity service is bound. */
    public boolean e;

    private final Context context;

    public AppIron(Context context) {
        this.context = context;
    }

    /** Runs the integrity check; returns normally for an intact app. */
    public void a() throws AppIronException {
        if (context == null) {
            throw new AppIronException("9001");
        }
        try {
            context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException notInstalled) {
            throw new AppIronException("9002");
        }
    }
}
