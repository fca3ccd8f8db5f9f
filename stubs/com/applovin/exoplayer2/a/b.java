// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name b that the app's merged dispatchers name. No AppLovin player is ever created
// in this build, so no analytics listener is ever registered and no event time is ever made.
package com.applovin.exoplayer2.a;

public interface b {

    /** The time and place in the playback at which an event happened. */
    class a_2 {
    }
}
