// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name B_2 that the app's merged dispatchers name. No AppLovin player is ever
// created in this build, so no media is ever extracted.
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public final class B_2 {

    private B_2() {
    }

    /** The extractors of factory for uri: the same whatever the uri and headers. */
    public static h_2[] a(l_2 factory, Uri uri, Map map) {
        return factory.createExtractors();
    }
}
