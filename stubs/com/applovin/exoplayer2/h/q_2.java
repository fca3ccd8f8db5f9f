// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name q_2 that the app's merged dispatchers name. No AppLovin player is ever
// created in this build, so no media source event listener is ever added and the dispatcher a_2
// tells no one.
package com.applovin.exoplayer2.h;

import java.io.IOException;

public interface q_2 {

    /** Hands media source events to the listeners of a_2. */
    class a_2 {

        /** Tells listener that the upstream format changed. */
        public static void d(a_2 dispatcher, q_2 listener, m_2 mediaLoadData) {
        }

        /** Tells listener that a load failed with error. */
        public static void a(a_2 dispatcher, q_2 listener, j_2 loadEventInfo, m_2 mediaLoadData, IOException error, boolean wasCanceled) {
        }
    }
}
