// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name i_2
// that the app's merged dispatcher (NfcMainDispatchTask kind 3) names, with its listener a_2; its
// static b hands the listener a value posted to the main thread. The SDK never starts in this
// build, so no such listener ever exists and nothing is handed on.
package com.applovin.impl.sdk;

public class i_2 {

    public interface a_2 {
    }

    public static void b(a_2 listener, int value) {
    }
}
