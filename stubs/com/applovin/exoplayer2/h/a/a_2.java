// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name a_2 that the app's merged dispatchers name. No AppLovin player is ever
// created in this build, so nothing is ever saved to a Bundle; reading one back gives a value with
// the defaults.
package com.applovin.exoplayer2.h.a;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public class a_2 implements g_2 {

    /** Reads an ad playback state back from bundle. */
    public static g_2 a(Bundle bundle) {
        return new com.applovin.exoplayer2.h.a.a_2();
    }

    /** One group of ads. */
    public static class a_3 implements g_2 {

        /** Reads an ad group back from bundle. */
        public static g_2 a(Bundle bundle) {
            return new a_3();
        }
    }
}
