// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name g_2
// that the app's merged dispatchers name. The SDK never starts in this build, so no statistic is
// ever kept.
package com.applovin.impl.sdk.d;

public final class g_2 {

    private g_2() {
    }

    /** The stored count plus one. */
    public static Object a(Long count) {
        return count + 1;
    }
}
