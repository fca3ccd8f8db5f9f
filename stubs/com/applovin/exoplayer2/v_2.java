// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name v_2 that the app's merged dispatchers name. No AppLovin player is ever
// created in this build, so no media format is ever made.
package com.applovin.exoplayer2;

public class v_2 {
}
