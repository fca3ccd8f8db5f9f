// Stand-in for an AppLovin SDK internal full-screen ad presenter (not available here), under the
// obfuscated name a_2 that the app's merged dispatcher (app.ads.DispatchRunnable) names; its static
// g hands it a message posted to the main thread. The SDK never starts in this build, so no such
// presenter ever exists and nothing is handed on.
package com.applovin.impl.adview.activity.b;

public class a_2 {

    public static void g(a_2 presenter, String message) {
    }
}
