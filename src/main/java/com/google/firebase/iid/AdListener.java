package com.google.firebase.iid;

import app.ads.AdBase;

import com.mobwith.manager.MediationManager;
import com.mobwith.manager.iMobonMediationCallback;

/**
 * The listener MediationManager gives each network's adapter. A failure moves the waterfall on to
 * the next network; an adapter that has an ad reports it through callback with
 * mediationManager.currentAd.
 */
public final class AdListener implements AdEventListener {

    public final MediationManager mediationManager;

    /** Told which adapter has an ad; the manager, which passes it on to the app's callback. */
    public final iMobonMediationCallback<AdBase> callback;

    /** The adapter this listener was given to. */
    private final AdBase adapter;

    public AdListener(MediationManager mediationManager, AdBase adapter) {
        this.mediationManager = mediationManager;
        this.callback = mediationManager;
        this.adapter = adapter;
    }

    /** A click does not change the waterfall; the adapter opens the ad's page itself. */
    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdFailed(String message) {
        this.mediationManager.onAdFailed(this.adapter, message);
    }
}
