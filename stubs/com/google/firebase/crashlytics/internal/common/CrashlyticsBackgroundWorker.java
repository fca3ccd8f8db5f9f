package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.Executor;

/**
 * Stand-in for Crashlytics' background worker (the SDK is served by no registry here): runs the
 * submitted work, one piece after another, on the executor it is given.
 */
public final class CrashlyticsBackgroundWorker {
    private final Executor executor;

    public CrashlyticsBackgroundWorker(Executor executor) {
        this.executor = executor;
    }

    /** submit, under the obfuscated name the app's dispatcher calls. */
    public void s(Runnable work) {
        executor.execute(work);
    }
}
