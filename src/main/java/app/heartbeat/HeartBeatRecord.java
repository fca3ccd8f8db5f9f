/*
 * Immutable value holding one SDK name and a millisecond timestamp. A null name is rejected at
 * construction, so equals, hashCode and toString can use sdkName without null checks.
 */
package app.heartbeat;

import com.google.firebase.heartbeatinfo.SdkHeartBeatResult;

public final class HeartBeatRecord extends SdkHeartBeatResult {
	public final long millis;
	public final String sdkName;

	public HeartBeatRecord(final long millis, final String sdkName) {
		if(sdkName != null) {
			this.sdkName = sdkName;
			this.millis = millis;
		} else {
			throw new NullPointerException("Null sdkName");
		}
	}

	@Override public final boolean equals(final Object other) {
		if(other == this) {
			return true;
		} else {
			boolean result;
			// Equality is by content against any SdkHeartBeatResult, not just this class,
			// comparing the name and millis through the other object's getters.
			if(other instanceof SdkHeartBeatResult) {
				final SdkHeartBeatResult sdkHeartBeatResult = (SdkHeartBeatResult) other;
				final String otherSdkName = sdkHeartBeatResult.getSdkName();
				result =
						this.sdkName.equals(otherSdkName) && this.millis == sdkHeartBeatResult.getMillis();
			} else {
				result = false;
			}

			return result;
		}
	}

	@Override public final long getMillis() {
		return this.millis;
	}

	@Override public final String getSdkName() {
		return this.sdkName;
	}

	@Override public final int hashCode() {
		final int hashCodeSdkName = this.sdkName.hashCode();
		final long millis = this.millis;
		// Folds the 64-bit millis into an int by XORing its high and low halves, then XORs that
		// with the scaled name hash; for example, millis 1 gives 1 ^ ((h ^ 1000003) * 1000003).
		return (int) (millis ^ millis >>> 32) ^ (hashCodeSdkName ^ 1000003) * 1000003;
	}

	@Override public final String toString() {
		final StringBuilder sb = new StringBuilder("SdkHeartBeatResult{sdkName=");
		final StringBuilder sb2 = sb.append(this.sdkName);
		sb2.append(", millis=");
		sb2.append(this.millis);
		sb2.append("}");
		return sb2.toString();
	}
}
