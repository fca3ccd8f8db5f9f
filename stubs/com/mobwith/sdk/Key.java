// Stand-in for com.mobwith.sdk.Key of the Mobwith ad SDK (not available here): only the
// interstitial key codes that the app's interstitial callbacks receive.
package com.mobwith.sdk;

public final class Key {

    /**
     * What the user pressed on the interstitial dialog, passed to
     * {@link com.mobwith.sdk.callback.iInterstitialCallback#onClickEvent}.
     */
    public enum INTERSTITIAL_KEYCODE {
        CLOSE_AD,
        CLOSE_APP,
        ADCLICK
    }
}
