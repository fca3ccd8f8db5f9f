package com.google.firebase.iid;

/**
 * Listener an ad adapter (app.ads.AdBase) is given through setListener: it hears that the user
 * clicked the ad, or that the adapter has no ad to show ("NO FILL") or failed to load one.
 */
public interface AdEventListener {

    void onAdClicked();

    void onAdFailed(String message);
}
