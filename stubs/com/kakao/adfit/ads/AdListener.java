// Stand-in for com.kakao.adfit.ads.AdListener of the Kakao AdFit SDK (not available here): the
// banner load listener. The stand-in banner never has an ad, so the only event it delivers is
// onAdFailed; the default does nothing, for listeners that ignore it.
package com.kakao.adfit.ads;

public interface AdListener {

    default void onAdFailed(int errorCode) {
    }
}
