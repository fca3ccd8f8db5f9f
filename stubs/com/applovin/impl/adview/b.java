// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name b
// that the app's merged dispatcher (NfcMainDispatchTask kind 1) names: an ad view controller, whose
// static r hands it a value posted to the main thread. The SDK never starts in this build, so no
// such controller ever exists and nothing is handed on.
package com.applovin.impl.adview;

public class b {

    public static void r(b controller, int value) {
    }
}
