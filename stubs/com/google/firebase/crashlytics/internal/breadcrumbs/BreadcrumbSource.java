package com.google.firebase.crashlytics.internal.breadcrumbs;

/**
 * Stand-in for the Firebase Crashlytics interface of that name (the SDK is served by no registry
 * here): a source that hands its breadcrumbs to the registered handler.
 */
public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler handler);
}
