// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name b that the app's merged dispatchers name. No AppLovin player is ever created
// in this build, so this build has no extractor of its own and the factory hands out none.
package com.applovin.exoplayer2.e.b;

import com.applovin.exoplayer2.e.h_2;

public final class b {

    private b() {
    }

    /** The extractors of this format. */
    public static h_2[] a() {
        return new h_2[0];
    }
}
