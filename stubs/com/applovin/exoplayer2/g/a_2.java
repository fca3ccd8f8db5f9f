// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name a_2 that the app's merged dispatchers name. No AppLovin player is ever
// created in this build, so no stream metadata is ever read.
package com.applovin.exoplayer2.g;

public class a_2 {
}
