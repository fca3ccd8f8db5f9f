/*
 * Immutable value form of a Firebase RolloutAssignment. Its getters return the five constructor
 * arguments, and toString, equals and hashCode cover all of them. equals accepts any
 * RolloutAssignment and compares through the other object's getters.
 */
package app.rollout;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment;

public final class RolloutAssignmentValue extends RolloutAssignment {

    public final String rolloutId;

    public final String variantId;

    public final String parameterKey;

    public final String parameterValue;

    public final long templateVersion;

    /**
     * The four strings must be non-null for equals and hashCode, which call methods on them.
     */
    public RolloutAssignmentValue(
            String rolloutId,
            String variantId,
            String parameterKey,
            String parameterValue,
            long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public final String getRolloutId() {
        return rolloutId;
    }

    @Override
    public final String getVariantId() {
        return variantId;
    }

    @Override
    public final String getParameterKey() {
        return parameterKey;
    }

    @Override
    public final String getParameterValue() {
        return parameterValue;
    }

    @Override
    public final long getTemplateVersion() {
        return templateVersion;
    }

    @Override
    public final String toString() {
        return a_2.k(new StringBuilder("RolloutAssignment{rolloutId=")
                .append(rolloutId).append(", variantId=").append(variantId).append(", parameterKey=").append(parameterKey)
                .append(", parameterValue=").append(parameterValue).append(", templateVersion="), templateVersion, "}");
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RolloutAssignment) {
            RolloutAssignment that = (RolloutAssignment) o;
            // Strings compare by content and the version by value, so two separate objects with
            // the same five values are equal.
            return this.rolloutId.equals(that.getRolloutId())
                    && this.variantId.equals(that.getVariantId())
                    && this.parameterKey.equals(that.getParameterKey())
                    && this.parameterValue.equals(that.getParameterValue())
                    && this.templateVersion == that.getTemplateVersion();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A multiply-by-1000003-then-xor mix over the same five fields that equals uses keeps
        // equal objects' hashes equal.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= rolloutId.hashCode();
        h$ *= 1000003;
        h$ ^= variantId.hashCode();
        h$ *= 1000003;
        h$ ^= parameterKey.hashCode();
        h$ *= 1000003;
        h$ ^= parameterValue.hashCode();
        h$ *= 1000003;
        // Folds the 64-bit version into an int by xoring its high and low halves. For example,
        // version 1 gives 1, and 2^32 also gives 1.
        h$ ^= (int) ((templateVersion >>> 32) ^ templateVersion);
        return h$;
    }
}
