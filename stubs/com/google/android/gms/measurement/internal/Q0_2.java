package com.google.android.gms.measurement.internal;

import android.util.Log;

/**
 * Stand-in, under its obfuscated name, for the client side of the Google Analytics measurement
 * service (play-services-measurement is served by no registry here). There is no measurement
 * service to bind to, so d stays null; zzj() logs through android.util.Log, zzq() gives the
 * utilities and i() restarts the idle timer, which the stand-in does not have.
 */
public final class Q0_2 {

    /** One log level of the measurement log. */
    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void d(Object first, String message, Object second) {
            Log.println(priority, "FA", message + ": " + first + ", " + second);
        }

        public void e(Object first, String message, Object second, Object third) {
            Log.println(priority, "FA", message + ": " + first + ", " + second + ", " + third);
        }
    }

    /** The measurement log; f is its error level. */
    public static final class Logger {
        public final Level f = new Level(Log.ERROR);
    }

    public zzfq d;
    private final Logger logger = new Logger();
    private final v1_2 utils = new v1_2();

    public Logger zzj() {
        return logger;
    }

    public v1_2 zzq() {
        return utils;
    }

    public void i() {
    }
}
