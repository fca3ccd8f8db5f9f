// Stand-in for com.mobwith.imgmodule.util.Preconditions of the Mobwith ad SDK's bundled image
// loader (not available here).
package com.mobwith.imgmodule.util;

public final class Preconditions {

    /** Returns arg, or throws NullPointerException with message when it is null. */
    public static <T> T checkNotNull(T arg, String message) {
        if (arg == null) {
            throw new NullPointerException(message);
        }
        return arg;
    }
}
