// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name g_2 that the app's merged dispatchers name. No AppLovin player is ever
// created in this build, so no DRM session event listener is ever added and the dispatcher a_2
// tells no one.
package com.applovin.exoplayer2.d;

public interface g_2 {

    /** Hands DRM session events to the listeners. */
    class a_2 {

        /** The DRM session was acquired with state. */
        public static void c(a_2 dispatcher, g_2 listener, int state) {
        }

        /** The DRM session manager failed with error. */
        public static void e(a_2 dispatcher, g_2 listener, Exception error) {
        }
    }
}
