package com.mobwith.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.ads.AdBase;
import app.ads.AdFitAdapter;
import app.ads.AdLoader;
import app.ads.BidmadAdapter;
import app.ads.WebBannerAd;

import com.applovin.impl.sdk.callbacks.A_2;
import com.google.firebase.iid.AdListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The mediation waterfall of one ad placement. The sort list answer (the "data" object) names the
 * networks to ask, in order, under "list"; each entry gives the network ("adapter": MOBWITH, WEB,
 * ADFIT or BIDMAD), its unit ids ("unitId", "subUnitId"), the exchange id ("exId"), the zone
 * ("zone"), the network's own ad type ("adType") and, for the web banner, the script number and
 * size ("sspNo", "width", "height"). The placement's ad type is "adType" of the data object
 * (INTERSTITIAL when absent).
 * <p>
 * a(callback) asks the first network. When a network has no ad (its listener hears onAdFailed) or
 * does not answer within NETWORK_TIMEOUT_MS, the next one is asked, until one has an ad or the
 * list is used up. The network that has an ad is handed to the callback.
 */
public final class MediationManager implements iMobonMediationCallback<AdBase> {

    /** How long a network may take to answer before the next one is asked. */
    public static final long NETWORK_TIMEOUT_MS = 5000L;

    public final Context context;
    public final JSONObject data;

    /** The ad type every network is asked for (AdBase.requestAd). */
    public final String adType;

    /** The network being asked, or that has the ad; null before a(...) and once the list is used up. */
    public AdBase currentAd;

    /** The app's callback, told which adapter has an ad. */
    public iMobonMediationCallback<AdBase> mediationCallback;

    private final JSONArray networks;
    private int nextIndex;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable timeout;

    public MediationManager(JSONObject data, Context context) {
        this.data = data;
        this.context = context;
        String type = data.optString("adType", "");
        this.adType = TextUtils.isEmpty(type) ? "INTERSTITIAL" : type;
        JSONArray list = data.optJSONArray("list");
        this.networks = list != null ? list : new JSONArray();
    }

    /** Starts the waterfall with the first network; callback hears of the one that has an ad. */
    public void a(iMobonMediationCallback<AdBase> callback) {
        this.mediationCallback = callback;
        this.nextIndex = 0;
        handleCallback(callback);
    }

    /**
     * Drops the current network and asks the next one. Returns false, with currentAd null, when no
     * network is left to ask.
     */
    public synchronized boolean handleCallback(iMobonMediationCallback<AdBase> callback) {
        this.mediationCallback = callback;
        cancelTimeout();
        AdBase previous = this.currentAd;
        this.currentAd = null;
        if (previous != null) {
            // Without a listener, a late answer of the dropped network reaches nobody.
            previous.setListener(null);
            previous.destroy();
        }
        while (this.nextIndex < this.networks.length()) {
            JSONObject entry = this.networks.optJSONObject(this.nextIndex++);
            AdBase adapter = entry != null ? createAdapter(entry) : null;
            if (adapter == null) {
                continue;
            }
            this.currentAd = adapter;
            adapter.setListener(new AdListener(this, adapter));
            // The request builds views, so it runs on the main thread (A_2 kind 11).
            this.handler.post(new A_2(this, 11));
            final AdBase asked = adapter;
            this.timeout = new Runnable() {
                @Override
                public void run() {
                    onAdFailed(asked, "TIMEOUT");
                }
            };
            this.handler.postDelayed(this.timeout, NETWORK_TIMEOUT_MS);
            return true;
        }
        return false;
    }

    /** Asks the current network for its ad; posted by handleCallback. */
    public synchronized void requestCurrentAd() {
        if (this.currentAd != null) {
            this.currentAd.requestAd(this.adType);
        }
    }

    /** The network's adapter has no ad or failed; the next network is asked. */
    public synchronized void onAdFailed(AdBase adapter, String message) {
        if (adapter != this.currentAd) {
            return;
        }
        handleCallback(this.mediationCallback);
    }

    /** The current network has an ad: the waiting stops and the app's callback is told. */
    @Override
    public void onAdAdapter(AdBase adapter) {
        iMobonMediationCallback<AdBase> callback;
        synchronized (this) {
            if (adapter == null || adapter != this.currentAd) {
                return;
            }
            cancelTimeout();
            callback = this.mediationCallback;
        }
        if (callback != null) {
            callback.onAdAdapter(adapter);
        }
    }

    private void cancelTimeout() {
        if (this.timeout != null) {
            this.handler.removeCallbacks(this.timeout);
            this.timeout = null;
        }
    }

    /** The adapter for one list entry, or null for a network that cannot be asked here. */
    private AdBase createAdapter(JSONObject entry) {
        String network = entry.optString("adapter", "").toUpperCase();
        String unitId = entry.optString("unitId", "");
        String subUnitId = entry.optString("subUnitId", unitId);
        String zone = entry.optString("zone", "");
        String type = entry.optString("adType", this.adType);
        try {
            switch (network) {
                case "MOBWITH":
                    return new AdLoader(this.context, entry.optString("exId", ""), unitId, zone);
                case "WEB": {
                    WebBannerAd webBannerAd = new WebBannerAd(unitId);
                    webBannerAd.context = this.context;
                    webBannerAd.adUnitId = unitId;
                    webBannerAd.sizeParams = new String[]{entry.optString("sspNo", ""),
                            entry.optString("width", "320"), entry.optString("height", "50")};
                    return webBannerAd;
                }
                case "ADFIT":
                    // The AdFit views need an activity.
                    if (!(this.context instanceof Activity)) {
                        return null;
                    }
                    return new AdFitAdapter((Activity) this.context, unitId, subUnitId, type, zone);
                case "BIDMAD":
                    return new BidmadAdapter(this.context, unitId, subUnitId, type, zone);
                default:
                    return null;
            }
        } catch (Exception e) {
            // A network whose adapter cannot be made is skipped.
            e.printStackTrace();
            return null;
        }
    }
}
