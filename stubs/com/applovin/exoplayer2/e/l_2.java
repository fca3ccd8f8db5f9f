// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name l_2 that the app's merged dispatchers name. No AppLovin player is ever
// created in this build, so no media is ever extracted.
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public interface l_2 {

    /** The extractors to try for the media at uri with the response headers. */
    h_2[] a(Uri uri, Map map);

    /** The extractors to try. */
    h_2[] createExtractors();
}
