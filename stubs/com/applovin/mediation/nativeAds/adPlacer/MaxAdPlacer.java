// Stand-in for com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer of the AppLovin MAX SDK (not
// available here). It places no ads in this build, so the SDK's deferred listener steps that the
// app's dispatchers run (a, b, c) have no placed ad to report.
package com.applovin.mediation.nativeAds.adPlacer;

import java.util.Collection;

public class MaxAdPlacer {

    /** Deferred report for the ad positions in positions; none are ever placed. */
    public static void a(MaxAdPlacer placer, int position, Collection<?> positions) {
    }

    /** Deferred report for the ad at position; none is ever placed. */
    public static void b(MaxAdPlacer placer, int position) {
    }

    /** Deferred report after the placed ads change; they never do. */
    public static void c(MaxAdPlacer placer) {
    }
}
