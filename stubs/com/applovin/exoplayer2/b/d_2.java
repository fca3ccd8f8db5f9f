// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name d_2 that the app's merged dispatchers name. No AppLovin player is ever
// created in this build, so nothing is ever saved to a Bundle; reading one back gives a value with
// the defaults.
package com.applovin.exoplayer2.b;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public class d_2 implements g_2 {

    /** Reads audio attributes back from bundle. */
    public static g_2 a(Bundle bundle) {
        return new d_2();
    }
}
