// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name d_2 that the app's merged dispatchers name. No AppLovin player is ever
// created in this build, so there is never such an object and the step the dispatchers run on it
// does nothing.
package com.applovin.exoplayer2.ui;

public class d_2 {

    /** Deferred step of the player view part. */
    public static void b(d_2 view) {
    }
}
