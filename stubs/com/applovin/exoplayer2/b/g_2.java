// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name g_2 that the app's merged dispatchers name. No AppLovin player is ever
// created in this build, so no audio renderer event listener is ever added and the dispatcher a_2
// tells no one.
package com.applovin.exoplayer2.b;

import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.v_2;

public interface g_2 {

    /** Hands audio renderer events to the listener. */
    class a_2 {

        /** The input format changed. */
        public static void g(a_2 dispatcher, v_2 format, h_2 decoderReuseEvaluation) {
        }

        /** The decoder was released. */
        public static void d(a_2 dispatcher, String decoderName) {
        }
    }
}
