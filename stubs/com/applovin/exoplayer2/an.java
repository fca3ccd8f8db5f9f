// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name an that the app's merged dispatchers name. No AppLovin player is ever created
// in this build, so no such value is ever made.
package com.applovin.exoplayer2;

public class an {

    /** The player's set of available commands. */
    public static class a_2 {
    }
}
