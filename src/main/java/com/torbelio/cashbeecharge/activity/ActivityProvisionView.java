/*
 * Displays a server web page in a WebView and, when opened with a check state, returns the user's
 * toggled choice to the caller. onCreate reads the intent extras "isChecked", "datas" and
 * "directUrl" and the stored preferences, builds one URL, loads it, and then logs a screen event.
 * onClick sends the inverted "isChecked" back through setResult and closes the screen.
 * onBackPressed walks the WebView history, but reloads certain list and guide pages instead of
 * restoring them.
 */
package com.torbelio.cashbeecharge.activity;

import app.ads.ActivityWebViewClient;
import app.zalbenix.config.Utility;


import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.base.HceBaseActivity;

import java.util.Objects;

public class ActivityProvisionView extends HceBaseActivity implements View.OnClickListener {

    /**
     * Filled from the "datas" extra. Index 0 becomes usStplDvMobCd, either as is or mapped to a
     * number; index 2 becomes usStplVerVl; and index 3 equal to "Y" hides btn_layout.
     */
    public String[] dataArray;
    /**
     * Check state received in "isChecked", false when the extra is absent; onClick reports its
     * opposite.
     */
    public boolean checked;
    public WebView webView;
    public TextView textView;

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final String getActivityNameKr() {
        return "약관상세화면";
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResponse(int mainCode, int subCode, String msg) {
    }

    @Override
    public final void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    public final void onBackPressed() {
        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
        if (webView.canGoBack()) {
            // canGoBack guarantees the current index is at least 1, so the entry at index minus
            // one exists.
            String historyUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
            // A matching previous URL is loaded as a new navigation rather than restored, so the
            // page is fetched again. The list URL only matches without a pdpmDvCd parameter: a URL
            // containing initialCustcntrUsStplBasList alone is reloaded, while one that also
            // contains pdpmDvCd falls through to goBack.
            if ((historyUrl.contains("initialCustcntrUsStplBasList") && !historyUrl.contains("pdpmDvCd"))
                    || historyUrl.contains("initialCustcntrUsGudBasCusVer")
                    || historyUrl.contains("initialCustcntrUsGudBasCuslosVer")
                    || historyUrl.contains("psnMngrLow")
                    || historyUrl.contains("initialCustcntrUsStplDtl")) {
                webView.loadUrl(historyUrl);
            } else {
                webView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_btn_close) {
            finish();
        } else if (id == R.id.textView) {
            // The launching intent is reused as the result, so its original extras, "datas"
            // included, go back together with the new "isChecked".
            Intent intent = getIntent();
            // Example: opened with isChecked true, a tap shows bg_chk_off and returns false;
            // opened with false, a tap returns true.
            if (checked) {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_chk_off, 0, 0, 0);
                intent.putExtra("isChecked", false);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_chk_on, 0, 0, 0);
                intent.putExtra("isChecked", true);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Ends with "?", so onCreate appends the first parameter without a separator.
     */
    public static final String stplBaseUrl = "https://app.service.example:60010/0001/0/01/1/1/2/1/initialCustcntrUsStplDtlLoad.do?";

    public final String mchtUrlPrefix = "https://app.service.example:60010/01/0/01/1/1/2/1/initialTorbeLioForginCustcntrUsStplDtl.do?etrChnlMchtNo=";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On a restored instance the app is restarted and onCreate returns before any view is set,
        // so webView and textView stay unassigned.
        if (savedInstanceState != null) {
            restartApp(getString(R.string.lib_hce_restart_app));
            return;
        }
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

        setContentView(R.layout.layout_provision_view);

        TextView txtTitle = findViewById(R.id.textViewTitle);

        webView = (WebView) findViewById(R.id.webView);
        // webClient is a field initializer, which runs at construction, so it is already set here.
        webView.setWebViewClient(webClient);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        textView = (TextView) findViewById(R.id.textView);
        textView.setOnClickListener(this);
        findViewById(R.id.img_btn_close).setOnClickListener(this);
        checked = getIntent().getBooleanExtra("isChecked", false);
        if (checked) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_chk_on, 0, 0, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_chk_off, 0, 0, 0);
        }
        dataArray = getIntent().getStringArrayExtra("datas");

        // Only the array reference is null-checked; index 3 is read whenever the extra exists.
        if (dataArray != null && dataArray[3].equals("Y")) {
            findViewById(R.id.btn_layout).setVisibility(View.GONE);
        }

        // Re-reads the same extras, giving the same values as above.
        dataArray = getIntent().getStringArrayExtra("datas");
        checked = getIntent().getBooleanExtra("isChecked", false);

        String url = "";
        String screenName = "약관상세";
        String directUrl = getIntent().getStringExtra("directUrl");
        // A non-empty directUrl is a path appended to the host. It hides the buttons, ignores
        // "datas" and renames the logged screen.
        if (!TextUtils.isEmpty(directUrl)) {
            findViewById(R.id.btn_layout).setVisibility(View.GONE);
            url = "https://app.service.example:60010/" + directUrl;
            webView.loadUrl(url);
            screenName = "개인정보처리방침";
        } else {
            String[] dataArray = this.dataArray;
            String prefPayType = Utility.getPreference(getBaseContext(), "prefPayType", "");
            // Example: a prefPayType of "" or "N" keeps "2"; any other stored value, such as "Y",
            // gives "3".
            String pdpmDvCd = "2";
            if (!"".equals(prefPayType) && !prefPayType.equals("N")) {
                pdpmDvCd = "3";
            }
            // Both terminal comparisons require simState "Y"; Objects.equals tolerates a null
            // simState.
            if (Objects.equals(PlateApplication.simState, "Y")
                    && (Utility.terminalId.equals("1022665371")
                    || Utility.terminalId.equals("1022665372"))) {

                int pdpmDvCdInt = 2;
                // Maps the first data code to usStplDvMobCd: "19" gives 1, "17" gives 0, "03" and
                // "18" keep 2, and "12" or any other code gives 3. For example, "18" yields
                // ...&usStplDvMobCd=2.
                switch (dataArray[0]) {
                    case "19":
                        pdpmDvCdInt = 1;
                        break;
                    case "17":
                        pdpmDvCdInt = 0;
                        break;
                    case "03":
                    case "18":
                        break;
                    case "12":
                    default:
                        pdpmDvCdInt = 3;
                }
                url = mchtUrlPrefix + Utility.terminalId + "&usStplDvMobCd=" + pdpmDvCdInt;
            } else {
                // Here the code is passed through unchanged, and the same pdpmDvCd is sent as both
                // pdpmDvCd and srchPdpmDvCd. For example, code "03", version "1" and pdpmDvCd "2"
                // give ...usStplDvMobCd=03&pdpmDvCd=2&srchPdpmDvCd=2&...&usStplVerVl=1.
                url = stplBaseUrl + "usStplDvMobCd=" + dataArray[0] +
                        "&pdpmDvCd=" + pdpmDvCd +
                        "&srchPdpmDvCd=" + pdpmDvCd +
                        "&etrChnlMchtNo=" + Utility.terminalId +
                        "&cshbDvMobCd=03" +
                        "&usStplVerVl=" + dataArray[2];
            }

            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }

        // With simState "Y" the stored languageCode is appended in parentheses; an empty code
        // leaves "()".
        if ("Y".equals(PlateApplication.simState)) {
            screenName += "(" + Utility.getPreference(getContext(), "languageCode", "") + ")";
        }
        // Replaces the shared static analytics instance, then logs an event named after the
        // screen.
        PlateApplication.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = androidx.privacysandbox.ads.adservices.java.internal.a_2.b("ActivityProvisionView", screenName);
        PlateApplication.firebaseAnalytics.logEvent(screenName, params);
    }

    /**
     * Created with this activity and the argument 2, and attached to the WebView in onCreate.
     */
    public final ActivityWebViewClient webClient = new ActivityWebViewClient(this, 2);
}
