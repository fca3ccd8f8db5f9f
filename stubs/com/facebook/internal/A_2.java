package com.facebook.internal;

import com.google.firebase.crashlytics.internal.metadata.RolloutAssignment;
import com.google.firebase.crashlytics.internal.metadata.m_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for an obfuscated Crashlytics task that the decompiler filed under this package (no
 * registry serves Crashlytics here). Kind 1 stores a rollout list in the user metadata it was given.
 */
public final class A_2 implements Runnable {
    private final int kind;
    private final m_2 metadata;
    private final List<RolloutAssignment> rollouts;

    public A_2(int kind, m_2 metadata, List<RolloutAssignment> rollouts) {
        this.kind = kind;
        this.metadata = metadata;
        this.rollouts = rollouts;
    }

    @Override
    public void run() {
        metadata.savedRollouts = new ArrayList<>(rollouts);
    }
}
