package com.google.firebase.crashlytics.internal.metadata;

import com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in, under the obfuscated name the app's dispatcher uses, for Crashlytics' UserMetadata
 * (the SDK is served by no registry here), reduced to its rollout state: f holds the current
 * rollouts, b is the worker that stores them, and savedRollouts is what was stored last (the
 * stand-in keeps it in memory; there is no session file).
 */
public final class m_2 {
    public final CrashlyticsBackgroundWorker b;
    public final l_2 f;
    public volatile List<RolloutAssignment> savedRollouts = new ArrayList<>();

    public m_2(CrashlyticsBackgroundWorker worker, int maxRollouts) {
        this.b = worker;
        this.f = new l_2(maxRollouts);
    }
}
