// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name o_2 that the app's merged dispatchers name. No AppLovin player is ever
// created in this build, so no video size is ever made.
package com.applovin.exoplayer2.m;

public class o_2 {
}
