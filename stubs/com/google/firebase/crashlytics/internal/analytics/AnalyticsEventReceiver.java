package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

/**
 * Stand-in for the Firebase Crashlytics interface of that name (the SDK is served by no registry
 * here): receives the analytics events that Crashlytics turns into breadcrumbs.
 */
public interface AnalyticsEventReceiver {
    void onEvent(String name, Bundle params);
}
