package com.google.firebase.crashlytics.internal.metadata;

/**
 * Stand-in for Crashlytics' RolloutAssignment (the SDK is served by no registry here): one
 * Remote Config rollout a report carries, as plain values.
 */
public final class RolloutAssignment {
    public final String rolloutId;
    public final String parameterKey;
    public final String parameterValue;
    public final String variantId;
    public final long templateVersion;

    private RolloutAssignment(String rolloutId, String parameterKey, String parameterValue, String variantId, long templateVersion) {
        this.rolloutId = rolloutId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.variantId = variantId;
        this.templateVersion = templateVersion;
    }

    public static RolloutAssignment create(String rolloutId, String parameterKey, String parameterValue, String variantId, long templateVersion) {
        return new RolloutAssignment(rolloutId, parameterKey, parameterValue, variantId, templateVersion);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RolloutAssignment)) {
            return false;
        }
        RolloutAssignment o = (RolloutAssignment) other;
        return rolloutId.equals(o.rolloutId) && parameterKey.equals(o.parameterKey) && parameterValue.equals(o.parameterValue)
                && variantId.equals(o.variantId) && templateVersion == o.templateVersion;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(rolloutId, parameterKey, parameterValue, variantId, templateVersion);
    }
}
