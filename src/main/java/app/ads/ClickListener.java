/*
 * Handles a tap on an ad view. It opens the landing page, notifies the owning loader's listener,
 * and then requests the ad item's click-tracking url if one is present.
 */
package app.ads;

import android.view.View;

import app.api.GetApiRequest;
import app.ad.model.AdItem;
import app.util.ViewFinder;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final AdLoader owner;
    /** The ad's landing page. */
    public final String url;
    /**
     * Ad item whose extraNote is used as the click-tracking url.
     */
    public final AdItem clickInfo;

    public ClickListener(AdLoader mobWithAd, String url, AdItem clickInfo, int kind) {
        this.kind = kind;
        this.owner = mobWithAd;
        this.url = url;
        this.clickInfo = clickInfo;
    }

    @Override
    public final void onClick(View view) {
        AdLoader mobAdView = this.owner;
        // The landing page is opened first, then the listener is told, then the tracking url is
        // requested.
        ViewFinder.openUrl(mobAdView.context, this.url);
        com.google.firebase.iid.AdEventListener adListener = this.owner.callback2;
        if (adListener != null) {
            adListener.onAdClicked();
        }
        String clickUrl = this.clickInfo.extraNote;
        // A note that AdItem.isBlank judges blank becomes an empty string, so the check below
        // skips the request.
        if (AdItem.isBlank(clickUrl)) {
            clickUrl = "";
        }
        if (clickUrl != null && !clickUrl.isEmpty()) {
            GetApiRequest apiRequest = new GetApiRequest(clickUrl);
            apiRequest.context = this.owner.context;
            apiRequest.execute(null);
        }
    }
}
