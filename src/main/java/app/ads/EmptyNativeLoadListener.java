package app.ads;

import com.kakao.adfit.ads.na.AdFitNativeAdLoader;

/**
 * Overrides nothing, so native load results are never passed on.
 */
public final class EmptyNativeLoadListener implements AdFitNativeAdLoader.AdLoadListener {
}
