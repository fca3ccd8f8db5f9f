/*
 * Shows a web page in a WebView, choosing the start address, termsUrl, from the mainInfo flag,
 * simState, the terminal id and a stored notice number. The system back key finishes on termsUrl,
 * reloads termsUrl from certain detail pages, and otherwise goes back in history. The toolbar
 * button finishes on termsUrl or goes back. Views are inflated and checked by hand before
 * super.onCreate, and each resume logs a screen event whose name carries the language code when
 * simState is "Y".
 */
package com.torbelio.cashbeecharge.activity;

import app.ads.ActivityWebViewClient;
import app.ads.MultiChromeClient;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.p_2;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.util.CommonConstant;

import views.ViewFinder;

import app.zalbenix.config.Utility;

public class ActivityUseTerms extends HceBaseActivity {

    @Override
    public final void onResponse(int mainCode, int subCode, String msg) {
    }

    @Override
    public final void onBackPressed() {
        ((WebView) binding.n).copyBackForwardList();
        // With no history the screen closes even when the current page is not termsUrl.
        if (!((WebView) binding.n).canGoBack()) {
            finish();
            return;
        }
        
        // Decides on the current URL rather than the previous history entry, so back closes the
        // screen on termsUrl even if history remains.
        String historyUrl = ((WebView) binding.n).getUrl();
        new StringBuilder("getUrl is ").append(historyUrl);
        if(historyUrl.equals(termsUrl)) {
            finish();

        } else if (historyUrl.contains("initialCustcntrUsGudBasCus") ||
                historyUrl.contains("psnMngrLow") ||
                historyUrl.contains("initialCustcntrUsStplDtl") ||
                historyUrl.contains("initialLocaMForginCustcntrUsGudBasCusVer1")) {
            ((WebView) binding.n).loadUrl(termsUrl);

        } else {
            ((WebView) binding.n).goBack();
        }
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void webInterface(String command, String arg, String value, String extra) {
        Toast.makeText(this, "ActivityUseTerms::" + command + ", " + arg + ", " + value + ", " + extra, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = getLayoutInflater();
        // Stays null when getPdpmDvCd is neither "Y" nor "N"; string concatenation then writes
        // "pdpmDvCd=null" into the URL.
        String pdpmDvCd = null;
        View root = layoutInflater.inflate(2131558443, null, false);
        // missingId tracks the view being checked, so the thrown message names the first one
        // missing.
        int missingId = 2131364303;
        ImageView backButton = (ImageView) ViewFinder.findChildViewById(2131364303, root);
        if (backButton != null) {
            missingId = 2131364304;
            TextView titleView = (TextView) ViewFinder.findChildViewById(2131364304, root);
            if (titleView != null) {
                missingId = 2131364334;
                WebView webView = (WebView) ViewFinder.findChildViewById(2131364334, root);
                if (webView != null) {
                    ConstraintLayout layout = (ConstraintLayout) root;
                    binding = new p_2(layout, backButton, titleView, webView, 5);
                    setContentView(layout);

                    // super.onCreate follows setContentView and runs only once all views were
                    // found.
                    super.onCreate(savedInstanceState);
                    if (savedInstanceState != null) {
                        restartApp(getString(R.string.lib_hce_restart_app));
                        return;
                    }
                    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                    ((WebView) binding.n).getSettings().setJavaScriptEnabled(true);
                    ((WebView) binding.n).getSettings().setTextZoom(100);
                    ((WebView) binding.n).getSettings().setAllowFileAccessFromFileURLs(false);
                    ((WebView) binding.n).getSettings().setAllowFileAccess(false);
                    ((WebView) binding.n).getSettings().setAllowUniversalAccessFromFileURLs(false);
                    ((WebView) binding.n).setWebViewClient(webClient);
                    ((WebView) binding.n).getSettings().setDomStorageEnabled(true);
                    ((WebView) binding.n).setWebChromeClient(new MultiChromeClient(this, 2));

                    // Example: "Y" sends pdpmDvCd=3, and "N" sends 2.
                    if (PlateApplication.mainInfo.getPdpmDvCd().equals("Y")) {
                        pdpmDvCd = "3";
                    } else if (PlateApplication.mainInfo.getPdpmDvCd().equals("N")) {
                        pdpmDvCd = "2";
                    }

                    // Defaults to "", which is not the literal "null", so the notice parameter
                    // below is then appended with an empty value.
                    String notification = Utility.getPreference(this, "prefNotiMngNo", "");
                    if("Y".equals(PlateApplication.simState)) {
                        // Only this terminal id gets the urlUsStplBasList form with pdpmDvCd and
                        // cshbDvMobCd=00; other terminals get urlTorbeLioUsStplBasList with the
                        // terminal id alone.
                        if(Utility.terminalId.equals("1022471071")) {
                            termsUrl = CommonConstant.urlUsStplBasList + "pdpmDvCd=" + pdpmDvCd + "&etrChnlMchtNo=" + Utility.terminalId + "&cshbDvMobCd=00";
                        } else {
                            termsUrl = CommonConstant.urlTorbeLioUsStplBasList + "&etrChnlMchtNo=" + Utility.terminalId;
                        }
                    } else {
                        // Outside simState "Y" the merchant number is fixed rather than taken from
                        // Utility.terminalId. For example, pdpmDvCd "2" and notice "" give
                        // ...pdpmDvCd=2&etrChnlMchtNo=1022300602&cshbDvMobCd=00&mobAnMttMngNo=.
                        termsUrl = CommonConstant.urlUsStplBasList + "pdpmDvCd=" + pdpmDvCd
                                + "&etrChnlMchtNo=1022300602&cshbDvMobCd=00";
                        // Only the stored text "null" suppresses the parameter.
                        if(!notification.equals("null")) {
                            termsUrl += "&mobAnMttMngNo=" + notification;
                        }
                    }
                    ((WebView) binding.n).loadUrl(termsUrl);

                    ((ImageView) binding.c).setOnClickListener(view -> {
                        ((WebView) binding.n).copyBackForwardList();
                        // Unlike the back key, the toolbar button never reloads termsUrl. It
                        // finishes on termsUrl or when there is no history, and otherwise goes
                        // back one entry.
                        if (((WebView) binding.n).canGoBack()) {
                            String historyUrl = ((WebView) binding.n).getUrl();
                            if(historyUrl.equals(termsUrl)) {
                                finish();
                            } else {
                                ((WebView) binding.n).goBack();
                            }
                        } else {
                            finish();
                        }
                    });
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onResume() {
        super.onResume();
        PlateApplication.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Example: with simState "Y" and languageCode "en", the event is named "이용약관(en)".
        String strScreen = "이용약관";
        if ("Y".equals(PlateApplication.simState)) {
            strScreen += "(" + Utility.getPreference(getContext(), "languageCode", "") + ")";
        }
        Bundle params = androidx.privacysandbox.ads.adservices.java.internal.a_2.b("ActivityUseTerms", strScreen);
        PlateApplication.firebaseAnalytics.logEvent(strScreen, params);
        new StringBuilder("Firebase Analytics - ").append(strScreen);
    }

    @Override
    public final void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    /**
     * Set once in onCreate. Both back handlers compare the current URL against it with equals, so
     * only an exact textual match counts.
     */
    public String termsUrl;

    /**
     * Created with this activity and the argument 3, and attached to the WebView in onCreate.
     */
    public final ActivityWebViewClient webClient = new ActivityWebViewClient(this, 3);

    /**
     * binding.n is used as the WebView and binding.c as the back button.
     */
    public p_2 binding;
}
