// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name d_2 that the app's merged dispatchers name. No AppLovin player is ever
// created in this build, so this build has no extractor of its own and the factory hands out none.
package com.applovin.exoplayer2.e.f;

import com.applovin.exoplayer2.e.h_2;

public final class d_2 {

    private d_2() {
    }

    /** The extractors of this format. */
    public static h_2[] a() {
        return new h_2[0];
    }

    /**
     * Whether an ID3 frame is one the MP3 reader needs: a COMM or MLLT frame (COM or MLL in
     * version 2 tags). The ids are the frame id's four characters.
     */
    public static boolean b(int majorVersion, int id0, int id1, int id2, int id3) {
        return (id0 == 'C' && id1 == 'O' && id2 == 'M' && (id3 == 'M' || majorVersion == 2))
                || (id0 == 'M' && id1 == 'L' && id2 == 'L' && (id3 == 'T' || majorVersion == 2));
    }
}
