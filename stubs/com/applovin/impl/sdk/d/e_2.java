// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name e_2
// that the app's merged dispatchers name. The SDK never starts in this build, so no statistic is
// ever kept; a_2 says how a stored value is updated.
package com.applovin.impl.sdk.d;

public class e_2 {

    /** Computes the new value of a statistic from its stored value. */
    public interface a_2 {
        Object getUpdatedValue(Object value);
    }
}
