package com.google.firebase.crashlytics.internal.model;

/**
 * Stand-in for Crashlytics' CrashlyticsReport (the SDK is served by no registry here): the report
 * of one session that is queued for sending. Nothing in this build writes one.
 */
public abstract class CrashlyticsReport {
}
