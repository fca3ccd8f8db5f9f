package app.ads;

import static app.ads.AdFitAdapter.getBannerAdView;
import static app.ads.AdFitAdapter.getContext;
import static app.ads.AdFitAdapter.getListener;
import static app.ads.AdFitAdapter.getNativeLoader;
import static app.ads.AdFitAdapter.getUnitId;
import static app.ads.AdFitAdapter.setBannerAdView;
import static app.ads.AdFitAdapter.setView;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.kakao.adfit.ads.ba.BannerAdView;
import com.kakao.adfit.ads.na.AdFitAdInfoIconPosition;
import com.kakao.adfit.ads.na.AdFitNativeAdRequest;

/**
 * Posted to the main looper by requestAd; it picks the load path from the owner's adType at the
 * moment it runs, not when requested.
 */
public final class BannerLoadTask implements Runnable {

    public final AdFitAdapter owner;

    public BannerLoadTask(AdFitAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdFitAdapter adapter = owner;
        // If loader creation failed after adType became 203, the loader is null and the failure is
        // reported instead of loaded.
        if (adapter.adType == 203) {
            if (getNativeLoader(adapter) == null) {
                if (getListener(this.owner) != null) {
                    getListener(this.owner).onAdFailed("bizBoardAdLoader null");
                }
                return;
            }
            // A null or empty unit id fails before any request is built.
            if (TextUtils.isEmpty(getUnitId(this.owner))) {
                if (getListener(this.owner) != null)
                    getListener(this.owner).onAdFailed("bizBoardAd unitID null");
                return;
            }
            AdFitNativeAdRequest req = new AdFitNativeAdRequest.Builder()
                    .setAdInfoIconPosition(AdFitAdInfoIconPosition.RIGHT_TOP)
                    .build();
            // The result goes to a no-op listener, so the owner's listener never hears of success
            // on this path.
            getNativeLoader(this.owner).loadAd(req, new EmptyNativeLoadListener());
        } else if (adapter.adType == 300 || adapter.adType == 301) {
            // Interstitial types are not supported by this adapter.
            if (getListener(adapter) != null)
                getListener(this.owner).onAdFailed("현재 지원하지 않는 유형입니다.");
        } else {
            // Every other value, including an unset 0 and 204, builds a new banner view on each
            // run.
            if (getBannerAdView(adapter) != null) {
                getBannerAdView(adapter).destroy();
            }
            setBannerAdView(adapter, new BannerAdView(getContext(owner)));
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            getBannerAdView(this.owner).setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            getBannerAdView(this.owner).setClientId(getUnitId(this.owner));
            // The view is published before loading, so getView2 returns it while the ad loads.
            setView(this.owner, getBannerAdView(this.owner));
            getUnitId(this.owner);

            getBannerAdView(this.owner).setAdListener(new EmptyAdListener());
            getBannerAdView(this.owner).loadAd();
        }

    }
}
