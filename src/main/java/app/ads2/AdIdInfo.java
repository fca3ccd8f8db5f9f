/*
 * Holds an advertising id and its limit-ad-tracking flag as an immutable value. equals, hashCode
 * and toString all use both fields, so two instances with the same id and flag behave as the same
 * map key.
 */
package app.ads2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdIdInfo {
    public final boolean limitAdTrackingEnabled;
    @NotNull
    public final String adId;

    public AdIdInfo(@NotNull String adId, boolean limitAdTrackingEnabled) {
        super();
        this.adId = adId;
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    @Override
    public boolean equals(@Nullable Object value) {
        if (this == value) {
            return true;
        }
        if (!(value instanceof AdIdInfo)) {
            return false;
        }

        AdIdInfo other = (AdIdInfo) value;

        return (Intrinsics.areEqual(this.adId, other.adId)
                && this.limitAdTrackingEnabled == other.limitAdTrackingEnabled);

    }

    public int hashCode() {
        // Mixes the id hash with Boolean's standard 1231/1237 flag values. For adId "a" (hash 97)
        // with the flag set, this gives 97*31+1231 = 4238; long id hashes wrap on overflow.
        int base = this.adId.hashCode() * 31;
        short flagHash;
        if (this.limitAdTrackingEnabled) {
            flagHash = 1231;
        } else {
            flagHash = 1237;
        }
        return base + flagHash;
    }

    @NotNull
    public String toString() {
        return "AdId: adId=" + this.adId + ", isLimitAdTrackingEnabled=" + this.limitAdTrackingEnabled;
    }

}
