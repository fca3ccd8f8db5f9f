// Stand-in for a class of the ExoPlayer copy inside the AppLovin SDK (not available here), under
// the obfuscated name p_2 that the app's merged dispatchers name. No AppLovin player is ever
// created in this build, so no listener set ever exists and the events are handed to no listener.
package com.applovin.exoplayer2.l;

import java.util.concurrent.CopyOnWriteArraySet;

public class p_2 {

    /** An event handed to one listener of the set. */
    public interface a_2<T> {
        void invoke(T listener);
    }

    /** Called for each listener once an event round is over, with the flags of its events. */
    public interface b<T> {
        void invoke(T listener, m_2 flags);
    }

    /** Hands event to each listener of listeners, for the event kind eventFlag. */
    public static void b(CopyOnWriteArraySet listeners, int eventFlag, a_2 event) {
    }
}
