// Stand-in for com.mobwith.sdk.callback.iInterstitialCallback of the Mobwith ad SDK (not available
// here): the listener the app hands to the interstitial dialog.
package com.mobwith.sdk.callback;

import com.mobwith.sdk.Key;

public interface iInterstitialCallback {

    /**
     * Load result: true with "" when an ad is ready, false with a reason ("No fill",
     * "noConnectNetwork", a server message or an exception message) when there is none.
     */
    void onLoadedAdInfo(boolean result, String message);

    void onOpened();

    void onClosed();

    void onClickEvent(Key.INTERSTITIAL_KEYCODE keyCode);
}
