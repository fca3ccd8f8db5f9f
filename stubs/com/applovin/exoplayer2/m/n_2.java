// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name n_2 that the app's merged dispatchers name. No AppLovin player is ever
// created in this build, so no video renderer event listener is ever added and the dispatcher a_2
// tells no one.
package com.applovin.exoplayer2.m;

import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.v_2;

public interface n_2 {

    /** Hands video renderer events to the listener. */
    class a_2 {

        /** The input format changed. */
        public static void d(a_2 dispatcher, v_2 format, h_2 decoderReuseEvaluation) {
        }

        /** The video codec failed with error. */
        public static void i(a_2 dispatcher, Exception error) {
        }

        /** The video size changed. */
        public static void a(a_2 dispatcher, o_2 videoSize) {
        }

        /** The decoder was released. */
        public static void f(a_2 dispatcher, String decoderName) {
        }
    }
}
