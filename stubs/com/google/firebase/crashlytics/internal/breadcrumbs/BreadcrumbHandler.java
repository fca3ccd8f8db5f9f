package com.google.firebase.crashlytics.internal.breadcrumbs;

/**
 * Stand-in for the Firebase Crashlytics interface of that name (the SDK is served by no registry
 * here): takes one breadcrumb, a JSON text.
 */
public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
