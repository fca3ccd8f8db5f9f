// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name m_2 that the app's merged dispatchers name. No AppLovin player is ever
// created in this build, so no set of event flags is ever made.
package com.applovin.exoplayer2.l;

public class m_2 {
}
