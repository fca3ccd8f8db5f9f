// Stand-in for ad.helper.openbidding.adview.BidmadBannerAd of the Bidmad SDK (not available here).
// No Bidmad banner is ever loaded in this build, so there is no banner view.
package ad.helper.openbidding.adview;

import android.view.View;

public class BidmadBannerAd {

    /** The loaded banner's view; null, since no banner is loaded. */
    public View getView() {
        return null;
    }
}
