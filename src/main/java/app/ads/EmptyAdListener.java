package app.ads;

import com.kakao.adfit.ads.AdListener;

/**
 * Overrides nothing, so banner load events are never passed on.
 */
public final class EmptyAdListener implements AdListener {
}
