package net.melvivio.droidx3.common;

import android.util.Log;

/**
 * Log lines of the DroidX notification and receiver code.
 */
public final class JoinRequest {
    private JoinRequest() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
