// Stand-in for com.mobwith.sdk.api.callbacks.MobWithApiResponseCallback of the Mobwith ad SDK
// (not available here): parsed answer of an ad request. T is the response model the caller
// parses the body into.
package com.mobwith.sdk.api.callbacks;

public interface MobWithApiResponseCallback<T> {

    /** The parsed response, or null when the body could not be parsed. */
    void onSuccess(T response);

    void onFailure(Exception exception);
}
