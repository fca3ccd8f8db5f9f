// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name j_2 that the app's merged dispatchers name. No AppLovin player is ever
// created in this build, so no load event info is ever made.
package com.applovin.exoplayer2.h;

public class j_2 {
}
