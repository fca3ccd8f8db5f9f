// Stand-in for the response type of the Mobwith ad SDK's bundled HTTP module (not available here),
// under the name L_2 that the app's callback code uses: status code c and body p.
package com.mobwith.httpmodule;

public final class L_2 {

    /** HTTP status code. */
    public final int c;

    /** Response body, null when the response has none. */
    public final ResponseBody p;

    public L_2(int code, ResponseBody body) {
        this.c = code;
        this.p = body;
    }
}
