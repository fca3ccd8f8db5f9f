// Stand-in for com.mobwith.httpmodule.DelayedTaskQueue, the idle-connection pool of the Mobwith ad
// SDK's bundled HTTP module (not available here). The stand-in HTTP module never opens a
// connection, so the pool is always empty.
package com.mobwith.httpmodule;

public final class DelayedTaskQueue {

    /**
     * One eviction pass at time now (System.nanoTime()): returns the nanoseconds until the next
     * pass is due, or -1 when no connection is pooled and the cleaner can stop.
     */
    public long cleanup(long now) {
        return -1L;
    }
}
