/*
 * Loads one ad from a remote endpoint and exposes it through the AdBase contract. requestAd stores
 * the requested format and sends a GET request with the exchange id, zone, unit id and the stored
 * advertising id. The response goes to a CallbackHandler built around this loader. isReady then
 * depends on adType2 and on the inherited callback's data. The static schedule methods post
 * DispatchRunnable tasks to the main looper, and openUrl sends a request with no callback
 * attached.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.api.GetApiRequest;
import app.api.GetCallRequest;
import app.dispatch.CallbackAdapter;
import com.google.firebase.platforminfo.CallbackHandler;
import com.bumptech.glide.RequestManager;
import app.wrapper.AppPrefs;

import java.util.HashMap;

public final class AdLoader extends AdBase {
    /**
     * Listener for ad events. ClickListener calls its onAdClicked, and DispatchRunnable2 kind 0
     * casts it to AdListener. It stays null until setListener is called.
     */
    public com.google.firebase.iid.AdEventListener callback2;
    public RequestManager imageLoader;
    public RelativeLayout container;
    /**
     * Ad format string set by requestAd. isReady accepts only NATIVE_AD, INTERSTITIAL and ENDING.
     */
    public String adType2;
    public final String unitId3;
    public final Context context;
    public final String zone;
    /**
     * Kept alongside the value passed to super so that requestAd can send it as the exId
     * parameter.
     */
    public final String exId;

    public AdLoader(Context context, String exId, String unitId, String zoneCode) {
        super(exId);
        this.unitId3 = unitId;
        this.context = context;
        this.zone = zoneCode;
        // adType is inherited from AdBase, and this loader always sets it to 200.
        this.adType = 200;
        this.exId = exId;
    }

    public static void scheduleCleanup(final AdLoader mobWithAd) {
        // Posting to a handler on the main looper runs the task on the UI thread, even when this
        // is called from another thread.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(mobWithAd));
    }

    public static void scheduleCallback(final AdLoader mobWithAd) {
        // DispatchRunnable2 kind 0 passes the mediation manager's current ad to the mediation
        // callback, but only when a listener is set.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable2(mobWithAd, 0));
    }

    @Override
    public final void destroy() {
        try {
            ViewGroup viewGroup = this.container;
            // The container is cleared and released only when it holds children; an empty
            // container stays referenced. Any Exception is swallowed here.
            if (viewGroup != null && viewGroup.getChildCount() > 0) {
                this.container.removeAllViews();
                this.container = null;
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    @Override
    public final Object getView2() {
        // Returns null before a container is assigned, or after destroy has released a non-empty
        // one.
        return this.container;
    }

    @Override
    public final boolean isReady() {
        // equals is called on adType2 directly, so requestAd must have set it first. Example: a
        // type of "BANNER" gives false even when data is present.
        if (this.adType2.equals("NATIVE_AD")
                || this.adType2.equals("INTERSTITIAL")
                || this.adType2.equals("ENDING")) {
            // Ready means the callback holds non-empty response data. TextUtils.isEmpty treats
            // null and "" the same way.
            if (this.callback != null && !TextUtils.isEmpty(this.callback.data)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void requestAd(String type) {
        // Stored before the request is sent, so isReady and the response handling see the
        // requested format.
        this.adType2 = type;
        CallbackHandler apiCallback = new CallbackHandler(this, 3);
        String endpoint = "https://exgw.mobwithad.com/v2/dsp/advert";

        // The result reaches CallbackHandler kind 3 through CallbackAdapter kind 18.
        GetCallRequest networkResponse = new GetCallRequest(endpoint);
        Context context = this.context;
        networkResponse.context = context;
        networkResponse.params = new HashMap<>();
        networkResponse.params.put("exId", this.exId);
        networkResponse.params.put("zone", this.zone);
        networkResponse.params.put("unitId", this.unitId3);
        // The advertising id is read from the app's preferences under Key.ADID and sent as adid.
        networkResponse.params.put("adid", AppPrefs.getString(context, "Key.ADID"));
        networkResponse.execute(new CallbackAdapter(apiCallback, 18));
    }

    @Override
    public final void setListener(com.google.firebase.iid.AdEventListener adListener) {
        this.callback2 = adListener;
    }

    /** Requests the given url, or the fallback url when the first one is empty. */
    public final void openUrl(String url, String fallbackUrl) {
        // Example: openUrl("", "b") requests b, while openUrl(null, null) returns without sending
        // any request.
        if (url == null || url.isEmpty()) {
            if (fallbackUrl == null || fallbackUrl.isEmpty()) {
                return;
            }
            url = fallbackUrl;
        }
        GetApiRequest redirectApiRequest = new GetApiRequest(url);
        redirectApiRequest.context = this.context;
        // No callback object is passed to execute.
        redirectApiRequest.execute(null);
    }
}
