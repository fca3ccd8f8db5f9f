// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name g_2 that the app's merged dispatchers name. No AppLovin player is ever
// created in this build, so no frame header is ever checked with the predicate a_2.
package com.applovin.exoplayer2.g.e;

public class g_2 {

    /** Predicate over the five header fields of a frame. */
    public interface a_2 {
        boolean evaluate(int first, int second, int third, int fourth, int fifth);
    }
}
