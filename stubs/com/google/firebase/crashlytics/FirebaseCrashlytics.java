package com.google.firebase.crashlytics;

/**
 * Stand-in for the Firebase Crashlytics SDK, which no registry here serves. It keeps one instance
 * per process and the two settings the app makes (whether collection is on, and the user id that
 * reports would carry); there is no crash service to send anything to.
 */
public final class FirebaseCrashlytics {

    private static FirebaseCrashlytics instance;

    private boolean collectionEnabled;
    private String userId = "";

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setUserId(String identifier) {
        userId = identifier == null ? "" : identifier;
    }
}
