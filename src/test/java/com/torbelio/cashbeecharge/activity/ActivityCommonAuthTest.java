/*
 * Drives the verification choice screen under Robolectric. The test presses the phone verification
 * button before and after ticking the agreement row, then checks the web view intent that was
 * started and its URL. It then starts that web view activity from the same intent and checks the
 * URL it loaded, the dialog from its back button and a popup link. findWebView walks the window's
 * views depth first to reach the WebView.
 */
package com.torbelio.cashbeecharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.torbelio.cashbeecharge.MainStart;
import com.torbelio.cashbeecharge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The verification choice screen, started by intent (nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
public class ActivityCommonAuthTest {

    @Test
    public void phoneVerificationOpensTheVerificationPageOnceAgreed() {
        Application app = RuntimeEnvironment.getApplication();
        // setup() takes the activity to the resumed state, so its buttons can be clicked straight
        // away.
        ActivityCommonAuth auth = Robolectric.buildActivity(ActivityCommonAuth.class,
                new Intent(app, ActivityCommonAuth.class).putExtra("authCallPageType", 0)).setup().get();

        // not agreed yet: the agreement notice, no page
        auth.findViewById(R.id.phoneAuthButton).performClick();
        // getNextStartedActivity removes entries from the queue of started intents, so null here
        // shows that the click before agreeing started nothing.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        auth.findViewById(R.id.agreeCheckLayout).performClick();
        auth.findViewById(R.id.phoneAuthButton).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityCommonWebView.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("wvLoadUrl");
        // Only the fixed prefix and suffix are checked; the part after celno= is not pinned.
        assertTrue(url, url.startsWith(auth.baseUrl + "01/0/01/1/1/2/1/initialComSefCtfctRqst.do?ctfctDv=2&celno="));
        assertTrue(url, url.endsWith("&celnoCmprTgt=1"));

        ActivityCommonWebView web = Robolectric.buildActivity(ActivityCommonWebView.class, page).setup().get();
        WebView view = findWebView(web.getWindow().getDecorView());
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // The page's back button asks whether to leave it.
        web.findViewById(R.id.iv_finish_banner).performClick();
        // The dialog's visible texts are joined one per line by MainStart.texts and must include
        // the string resource the page's back button is expected to show.
        assertTrue(MainStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(web.getString(2132017431)));
        // A popup link shows its message whole.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "afpopup://hello"));
        assertTrue(MainStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("hello"));
    }

    /**
     * Returns the first WebView found depth first, in child order, or null when none is under v;
     * the caller uses the result without a null check.
     */
    static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
