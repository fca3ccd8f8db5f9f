/*
 * Value form of a Firebase RolloutsState wrapping one set of rollout assignments. Its equality,
 * hash and string form are delegated to that set.
 */
package app.rollout;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;

import java.util.Set;

public final class RolloutsStateValue extends RolloutsState {

    public final Set<RolloutAssignment> rolloutAssignments;

    public RolloutsStateValue(Set<RolloutAssignment> rolloutAssignments) {
        // A null set is rejected here, so the later equals, hashCode and toString calls never see
        // null.
        if (rolloutAssignments == null) {
            throw new NullPointerException("Null rolloutAssignments");
        }
        this.rolloutAssignments = rolloutAssignments;
    }

    @Override
    public final Set<RolloutAssignment> getRolloutAssignments() {
        return rolloutAssignments;
    }

    @Override
    public final String toString() {
        return "RolloutsState{"
                + "rolloutAssignments="
                + rolloutAssignments
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any RolloutsState matches when its assignment set equals this one, which by the Set
        // contract ignores order and implementation class.
        if (o instanceof RolloutsState) {
            RolloutsState that = (RolloutsState) o;
            return this.rolloutAssignments.equals(that.getRolloutAssignments());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= rolloutAssignments.hashCode();
        return h$;
    }
}
