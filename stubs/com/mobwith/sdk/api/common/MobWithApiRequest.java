// Stand-in for com.mobwith.sdk.api.common.MobWithApiRequest of the Mobwith ad SDK (not available
// here): a request that can be started with a callback.
package com.mobwith.sdk.api.common;

import com.mobwith.sdk.api.callbacks.MobWithApiCallback;

public interface MobWithApiRequest {

    /** Starts the request; the callback may be null when nobody waits for the answer. */
    void execute(MobWithApiCallback callback);
}
