// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name c_2
// that the app's merged dispatchers name. The SDK never starts in this build, so there is never
// such an object and the step the dispatchers run on it does nothing.
package com.applovin.impl.mediation.nativeAds.a;

public class c_2 {

    /** Deferred step of the native ad on its main thread. */
    public static void b(c_2 nativeAd) {
    }
}
