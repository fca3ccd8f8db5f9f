package app.ads;

import ad.helper.openbidding.BidmadCommon;

import android.content.Context;

import com.google.firebase.iid.AdEventListener;

/**
 * Request, listener and state methods do nothing, so callers always see this adapter as neither
 * ready nor loaded.
 */
public final class BidmadAdapter extends AdBase {


    public BidmadAdapter(Context context, String unitId, String unitId1, String type, String zone) {
        super(unitId);

        // INTERSTITIAL maps to 300, both 320-wide banners to 200 and 300x250 to 202; any other
        // type keeps 0.
        if (type.equals("INTERSTITIAL")) {

                adType = 300;
        } else if (type.equals("BANNER_320x50") || type.equals("BANNER_320x100")

        ) {
            adType = 200;

        } else if (type.equals("BANNER_300x250")

        ) {
            adType = 202;

        }
        // Initialization runs on every construction.
        BidmadCommon.initializeSdk(context, new EmptyBidmadInitListener());
    }

    @Override
    public final boolean isReady() {
        return false;
    }


    @Override
    public final boolean isLoaded() {
        return false;
    }

    @Override
    public final void requestAd(String adUnitId) {
    }

    @Override
    public final void setListener(AdEventListener listener) {

    }

    @Override
    public final void destroy() {
    }

    @Override
    public final Object getView2() {
        // No banner is ever created here, so there is no view.
        return null;
    }
}
