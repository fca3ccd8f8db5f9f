package com.google.firebase.crashlytics.internal.common;

/**
 * Stand-in for Crashlytics' CrashlyticsReportWithSessionId (the SDK is served by no registry
 * here): a report queued for sending, known by the session it belongs to.
 */
public abstract class CrashlyticsReportWithSessionId {
    public abstract String getSessionId();
}
