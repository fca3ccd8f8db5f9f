// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name h_2 that the app's merged dispatchers name. No AppLovin player is ever
// created in this build, so no media is ever extracted.
package com.applovin.exoplayer2.e;

public interface h_2 {
}
