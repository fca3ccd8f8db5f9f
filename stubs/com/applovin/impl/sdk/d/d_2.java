// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name d_2
// that the app's merged dispatchers name. The SDK never starts in this build, so there is never
// such an object and the step the dispatchers run on it does nothing.
package com.applovin.impl.sdk.d;

public class d_2 {

    /** Deferred step of the SDK's task. */
    public static void a(d_2 task) {
    }
}
