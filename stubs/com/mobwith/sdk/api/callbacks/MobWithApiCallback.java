// Stand-in for com.mobwith.sdk.api.callbacks.MobWithApiCallback of the Mobwith ad SDK (not
// available here): raw answer of one Mobwith API request.
package com.mobwith.sdk.api.callbacks;

import java.io.IOException;

public interface MobWithApiCallback {

    /** The response body as text. */
    void onSuccess(String response);

    /** The request did not get an answer. */
    void onFailure(IOException exception);
}
