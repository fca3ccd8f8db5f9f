package log;

import android.util.Log;

/**
 * Tagged logcat output for the keypad and the malware-scan code. Nothing is written until
 * enabled is set to true (the keypad screens switch it on when they create the keypad).
 */
public final class Logger2 {
    public static boolean enabled = false;

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg), tr);
        }
    }

    /** Same as debug. */
    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    /** Same as debug. */
    public static void print(String tag, String msg) {
        debug(tag, msg);
    }
}
