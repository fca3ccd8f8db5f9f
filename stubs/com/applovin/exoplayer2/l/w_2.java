// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under the
// obfuscated name w_2 that the app's merged dispatcher (app.ads.DispatchRunnable kind 18) names: a
// message sender whose static a hands it one message b. No AppLovin player is ever created in this
// build, so no message is ever sent.
package com.applovin.exoplayer2.l;

public class w_2 {

    /** A message handed to the sender. */
    public static class b {
    }

    public static void a(w_2 sender, b message) {
    }
}
