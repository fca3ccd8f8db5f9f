package com.google.firebase.crashlytics.internal.metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in, under the obfuscated name the app's dispatcher uses, for Crashlytics'
 * RolloutAssignmentList (the SDK is served by no registry here): the rollouts reports carry, at
 * most maxEntries of them.
 */
public final class l_2 {
    private final int maxEntries;
    private final List<RolloutAssignment> rollouts = new ArrayList<>();

    public l_2(int maxEntries) {
        this.maxEntries = maxEntries;
    }

    /** getRolloutAssignmentList: a copy of the current list. */
    public synchronized List<RolloutAssignment> a() {
        return new ArrayList<>(rollouts);
    }

    /** updateRolloutAssignmentList: true when the list changed. */
    public synchronized boolean b(List<RolloutAssignment> newRollouts) {
        List<RolloutAssignment> kept = newRollouts.size() > maxEntries ? newRollouts.subList(0, maxEntries) : newRollouts;
        if (rollouts.equals(kept)) {
            return false;
        }
        rollouts.clear();
        rollouts.addAll(kept);
        return true;
    }
}
