// Stand-in for com.kakao.adfit.ads.na.AdFitNativeAdRequest of the Kakao AdFit SDK (not available
// here): the options of one native ad request, made with its Builder.
package com.kakao.adfit.ads.na;

public final class AdFitNativeAdRequest {

    private final AdFitAdInfoIconPosition adInfoIconPosition;

    private AdFitNativeAdRequest(Builder builder) {
        this.adInfoIconPosition = builder.adInfoIconPosition;
    }

    public static final class Builder {
        private AdFitAdInfoIconPosition adInfoIconPosition = AdFitAdInfoIconPosition.RIGHT_TOP;

        public Builder setAdInfoIconPosition(AdFitAdInfoIconPosition position) {
            this.adInfoIconPosition = position;
            return this;
        }

        public AdFitNativeAdRequest build() {
            return new AdFitNativeAdRequest(this);
        }
    }
}
