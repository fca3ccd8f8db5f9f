package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.google.firebase.iid.AdEventListener;
import com.kakao.adfit.ads.ba.BannerAdView;
import com.kakao.adfit.ads.na.AdFitBizBoardAdTemplateLayout;
import com.kakao.adfit.ads.na.AdFitNativeAdLoader;

import app.api.GetRequest;
import handlers.MainHandler;
import app.util.ViewFinder;

import java.util.HashMap;

/**
 * The SDK always receives unitId2; the unitId passed to the base class is not used by either load
 * path.
 */
public final class AdFitAdapter extends AdBase {

    public final String unitId2;
    public final Context context;
    public final String zone;
    public AdFitNativeAdLoader nativeLoader;
    public AdEventListener listener;
    public AdFitBizBoardAdTemplateLayout bizBoardLayout;
    public Object view;
    public BannerAdView bannerAdView;

    public AdFitAdapter(Activity context, String unitId, String unitId2, String adtype, String zone) {
        super(unitId);
        this.unitId2 = unitId2;
        this.context = context;
        this.zone = zone;
        // adType is not set on this branch, so it remains 0 unless the posted task changes it.
        if (adtype.equals("BANNER_BIZ_BOARD")) {
            MainHandler.handler
                    .post(
                            new DispatchRunnable(0, this, adtype));
        } else {
            // Any unrecognized adtype leaves adType at 0, which BannerLoadTask treats as a plain
            // banner.
            if (adtype.equals("INTERSTITIAL")) {
                adType = 300;
            } else if (adtype.equals("BANNER_ADFIT")) {
                adType = 204;
            }
        }
    }

    public static AdFitNativeAdLoader getNativeLoader(AdFitAdapter adapter) {
        return adapter.nativeLoader;
    }

    public static AdEventListener getListener(AdFitAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Returns unitId2, not the base unitId.
     */
    public static String getUnitId(AdFitAdapter adapter) {
        return adapter.unitId2;
    }

    public static Context getContext(AdFitAdapter adapter) {
        return adapter.context;
    }

    public static BannerAdView getBannerAdView(AdFitAdapter adapter) {
        return adapter.bannerAdView;
    }

    public static void setBannerAdView(AdFitAdapter adapter, BannerAdView bannerAdView) {
        adapter.bannerAdView = bannerAdView;
    }

    public static void setView(AdFitAdapter adapter, Object view) {
        adapter.view = view;
    }

    @Override
    public final Object getView2() {
        // Biz board ads render into their template layout; all other types return the banner view,
        // which is null until BannerLoadTask runs.
        if (adType == 203) return bizBoardLayout;
        else return view;
    }

    @Override
    public final void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void requestAd(String adUnitId) {
        // The load waits 100 ms while the report below is sent at once, so the report always
        // precedes any load result.
        new Handler(Looper.getMainLooper()).postDelayed(new BannerLoadTask(this), 100);
        // Report the request to the aggregation server.
        String target = (adType == 204) ? "KAKAO_ADFIT" : "KAKAO_BIZ";
        GetRequest getRequest = new GetRequest("https://aggr.adnetwork.example/imp/sdk");
        getRequest.context = context;
        getRequest.params = new HashMap<>();
        getRequest.params.put("zone", zone);
        getRequest.params.put("target", target);
        getRequest.execute(null);
    }

    @Override
    public final void destroy() {
        try {
            // Exceptions are swallowed so teardown still reaches the loader reset.
            if (bannerAdView != null) bannerAdView.destroy();
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        // bizBoardLayout and view are left in place, so getView2 can still return them after
        // destroy.
        nativeLoader = null;
    }

    public final void initBizBoard(String name) {
        Context context = this.context;
        try {
            // Set before loader creation, so even if creation throws, the biz board path runs and
            // reports the null loader.
            adType = 203;
            nativeLoader = AdFitNativeAdLoader.create(context, unitId2);
            ViewFinder.dpToPx(context, TextUtils.equals(name, "BANNER_300x250") ? 250 : TextUtils.equals(name, "BANNER_320x100") ? 100 : 50);
            bizBoardLayout = new AdFitBizBoardAdTemplateLayout(context);
            // -1 for both dimensions fills the parent.
            bizBoardLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            bizBoardLayout.setBackgroundColor(ViewUtils.getBackgroundColor(context));
        } catch (Exception e) {
            // Failures are printed, not rethrown; fields after the failing step stay null.
            e.printStackTrace();
        }
    }


}
