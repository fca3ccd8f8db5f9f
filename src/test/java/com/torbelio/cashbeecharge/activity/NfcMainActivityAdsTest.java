/*
 * Checks the main screen's interstitial ad in two SIM states. With a four-network waterfall placed
 * for the ad script, the domestic start waits out every network's timeout and expects no ad loaded
 * and the activity still running. With simState "Y" no ad dialog is created at all. The @After
 * puts the static simState back to "N", because its value outlives a single test.
 */
package com.torbelio.cashbeecharge.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ads.popup.InterstitialAdDialog;

import com.mobwith.manager.ApiRequestFactory;
import com.mobwith.manager.MediationManager;
import com.torbelio.cashbeecharge.PlateApplication;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NfcMainActivityAdsTest {

    @After
    public void domestic() {
        PlateApplication.simState = "N";
    }

    @Test
    public void domesticMainScreenWalksTheWaterfallOnNoFill() throws Exception {
        JSONArray networks = new JSONArray()
                .put(new JSONObject().put("adapter", "MOBWITH").put("unitId", "m1"))
                .put(new JSONObject().put("adapter", "ADFIT").put("unitId", "a1"))
                .put(new JSONObject().put("adapter", "BIDMAD").put("unitId", "b1"))
                .put(new JSONObject().put("adapter", "WEB").put("unitId", "w1"));
        // The waterfall order MOBWITH, ADFIT, BIDMAD, WEB is registered under the script key
        // before the activity starts and asks for it.
        ApiRequestFactory.placeSortList("YOUR_AD_SCRIPT_NO", new JSONObject().put("list", networks));

        NfcMainActivity main = Robolectric.buildActivity(NfcMainActivity.class).setup().get();
        // The Bidmad adapter and the web banner (no page here) never answer: their turns end by timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MediationManager.NETWORK_TIMEOUT_MS * networks.length()));

        InterstitialAdDialog ad = main.adInitializer;
        assertNotNull(ad.mediation);
        // A mediation was set up but ended with no current ad, so isLoaded stays false.
        assertNull(ad.mediation.currentAd);
        assertFalse(ad.isLoaded);
        assertFalse(main.isFinishing());
    }

    @Test
    public void foreignModeAsksForNoAd() {
        PlateApplication.simState = "Y";
        NfcMainActivity main = Robolectric.buildActivity(NfcMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.adInitializer);
        assertFalse(main.isFinishing());
    }
}
