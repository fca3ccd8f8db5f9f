// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name i_2 that the app's merged dispatchers name. No AppLovin player is ever
// created in this build, so there is never such an object and the step the dispatchers run on it
// does nothing.
package com.applovin.exoplayer2.m.a;

public class i_2 {

    /** Deferred step of the video renderer part. */
    public static void a(i_2 renderer) {
    }
}
