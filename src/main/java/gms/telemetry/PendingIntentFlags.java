package gms.telemetry;

import android.os.Build;

/**
 * mutableFlag is 1 << 25 (33554432) or 0. Because it can be 0, callers can OR it into their flags
 * unconditionally.
 */
public abstract class PendingIntentFlags {

    // Mutable flag on API 31+, and on API 30 preview builds with codename S..Z
    public static final int mutableFlag = Build.VERSION.SDK_INT >= 31 ? 1 << 25
            : Build.VERSION.SDK_INT >= 30
                    && Build.VERSION.CODENAME.length() == 1
                    && Build.VERSION.CODENAME.charAt(0) >= 'S'
                    && Build.VERSION.CODENAME.charAt(0) <= 'Z' ? 1 << 25 : 0;
}
