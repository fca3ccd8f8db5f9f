// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name a_2 that the app's merged dispatchers name. No AppLovin player is ever
// created in this build, so the analytics collector never has listeners and its event steps hand
// nothing on.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.j.h_2;
import com.applovin.exoplayer2.m.o_2;

public class a_2 {

    /** Deferred release step of the collector. */
    public static void E(a_2 collector) {
    }

    /** Hands the available commands to listener. */
    public static void u(b.a_2 eventTime, an.a_2 commands, b listener) {
    }

    /** Hands the new video size to listener. */
    public static void L(b.a_2 eventTime, o_2 videoSize, b listener) {
    }

    /** Hands the player error to listener. */
    public static void g(b.a_2 eventTime, ak error, b listener) {
    }

    /** Hands the playback parameters to listener. */
    public static void W(b.a_2 eventTime, am parameters, b listener) {
    }

    /** Hands the media load data to listener. */
    public static void V(b.a_2 eventTime, m_2 mediaLoadData, b listener) {
    }

    /** Hands the stream metadata to listener. */
    public static void S(b.a_2 eventTime, com.applovin.exoplayer2.g.a_2 metadata, b listener) {
    }

    /** Hands the media metadata to listener. */
    public static void A(b.a_2 eventTime, ac mediaMetadata, b listener) {
    }

    /** Hands the events of a round to listener. */
    public static void q(a_2 collector, an player, b listener, com.applovin.exoplayer2.l.m_2 flags) {
    }

    /** Tells listener that the player was released. */
    public static void s(b listener, com.applovin.exoplayer2.l.m_2 flags) {
    }

    /** Hands the selected tracks to listener. */
    public static void h0(b.a_2 eventTime, ad_2 trackGroups, h_2 trackSelections, b listener) {
    }
}
