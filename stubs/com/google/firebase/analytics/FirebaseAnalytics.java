package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the Firebase Analytics SDK, which no registry here serves. It keeps one instance
 * per process and records nothing: logEvent is where the real SDK would upload the event.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    /** The event parameter names the app puts into its bundles. */
    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // recorded nowhere: there is no analytics service to send it to
    }
}
