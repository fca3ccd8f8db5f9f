// Stand-in for com.mobwith.httpmodule.Call, the call type of the Mobwith ad SDK's bundled HTTP
// module (not available here).
package com.mobwith.httpmodule;

public interface Call {

    /** Runs the call and reports the result to responseCallback. */
    void enqueue(Callback responseCallback);
}
