// Stand-in for com.kakao.adfit.ads.na.AdFitAdInfoIconPosition of the Kakao AdFit SDK (not
// available here): where the native ad's info icon sits.
package com.kakao.adfit.ads.na;

public enum AdFitAdInfoIconPosition {
    RIGHT_TOP
}
