package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

/**
 * Stand-in for the Firebase Crashlytics interface of that name (the SDK is served by no registry
 * here): logs an analytics event on Crashlytics' behalf.
 */
public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
