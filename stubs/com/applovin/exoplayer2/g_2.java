// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name g_2 that the app's merged dispatchers name. No AppLovin player is ever
// created in this build, so nothing is ever written to or read from a Bundle through it.
package com.applovin.exoplayer2;

import android.os.Bundle;

public interface g_2 {

    /** Rebuilds a g_2 from the Bundle it was saved to. */
    interface a_2 {
        g_2 fromBundle(Bundle bundle);
    }
}
