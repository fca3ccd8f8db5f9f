// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name ad_2 that the app's merged dispatchers name. No AppLovin player is ever
// created in this build, so no track groups are ever made.
package com.applovin.exoplayer2.h;

public class ad_2 {
}
