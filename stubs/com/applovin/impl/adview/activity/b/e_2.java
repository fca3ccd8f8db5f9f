// Stand-in for an AppLovin SDK internal full-screen ad presenter (not available here), under the
// obfuscated name e_2 that the app's merged dispatcher (app.ads.DispatchRunnable) names; its static
// r hands it a message posted to the main thread. The SDK never starts in this build, so no such
// presenter ever exists and nothing is handed on.
package com.applovin.impl.adview.activity.b;

public class e_2 {

    public static void r(e_2 presenter, String message) {
    }
}
