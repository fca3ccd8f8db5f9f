/*
 * Shows a web page in a WebView with pull-to-refresh, picking its URL from the launching Intent.
 * onCreate inflates the layout, verifies each required child view, builds the binding, configures
 * the WebView including wide viewport and overview mode, then calls reloadPage, which onRefresh
 * repeats on every swipe. reloadPage loads the wvLoadUrl extra if present, else a detail URL built
 * from the mobAnNewMngNo extra, else PlateApplication.serverPath. onResume logs an analytics event
 * with a fixed name.
 */
package com.torbelio.cashbeecharge.notice;

import app.ads.ActivityWebViewClient;

import app.ui.listener.ClickActionListener;

import app.banner.handler.BannerMessageHandler;

import app.binding.ActivityBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.util.CommonConstant;
import com.torbelio.cashbeecharge.util.Linker$LinkerType;

import app.appset.DispatchRunnable;

import java.util.Objects;

import app.zalbenix.config.Utility;


import views.ViewFinder;

public class ActivityTimeLine extends HceBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Built once with this activity and the argument 8, and installed as the WebView's client in
     * onCreate.
     */
    public final ActivityWebViewClient webViewClientCallback;

    /**
     * From the wvLoadUrl extra, or set to PlateApplication.serverPath by reloadPage's last branch;
     * once it is non-empty, later reloads load it directly.
     */
    public String loadUrl;

    /**
     * Re-read from the Intent on each reload that reaches the second branch, not in onCreate.
     */
    public String newMngNo;

    public String extraTimeline;

    /**
     * Assigned in onCreate; the other methods dereference it, so they must run after the layout is
     * bound.
     */
    public ActivityBinding binding;

    public FirebaseAnalytics mFirebaseAnalytics;

    public ActivityTimeLine() {
        Handler delayHandler = new Handler(
                new BannerMessageHandler(this, 17)
        );
        this.webViewClientCallback = new ActivityWebViewClient(this, 8);
    }

    /**
     * Turns the spinner on, picks one URL, and clears the spinner on every path, including the
     * early return. Example: with loadUrl empty and the mobAnNewMngNo extra "7", it loads
     * CommonConstant.urlNewDetail followed by "7".
     */
    public final void reloadPage() {
        this.binding.refreshLayout.setRefreshing(true);
        if (!TextUtils.isEmpty(this.loadUrl)) {
            this.binding.webView.loadUrl(this.loadUrl);
            this.binding.refreshLayout.setRefreshing(false);
        } else {
            this.newMngNo = getIntent().getStringExtra("mobAnNewMngNo");
            if (!TextUtils.isEmpty(this.newMngNo)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(CommonConstant.urlNewDetail);
                stringBuilder.append(this.newMngNo);
                this.binding.webView.loadUrl(stringBuilder.toString());
                this.binding.refreshLayout.setRefreshing(false);
                return;
            }

            @SuppressLint("HardwareIds") String userCardNo = Utility.getSavedCardNumber(getApplicationContext());
            int i = Utility.getCarrierCode(this);
            @SuppressLint("HardwareIds") String phoneNo = Utility.getSavedToken(getContext());
            @SuppressLint("HardwareIds") String userSessionNo = Utility.getSavedSessionId(getApplicationContext());

            // Storing the path makes the next refresh take the first branch and load it directly
            // instead of posting.
            this.loadUrl = PlateApplication.serverPath;
            Utility.logError("test : mUrl : " + this.loadUrl);
            // Posted to the WebView's queue, so the load runs after this method returns and after
            // the spinner is cleared.
            this.binding.webView.post(new DispatchRunnable(this, 6));
            this.binding.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public final void onRefresh() {
        reloadPage();
    }

    @Override
    public final void onBackPressed() {
        this.binding.webView.copyBackForwardList();
        // Back steps through the WebView's history first and closes the screen only when there is
        // none.
        if (this.binding.webView.canGoBack()) {
            if (this.loadUrl == null) {
                finish();
            }
            this.binding.webView.goBack();
            return;
        }
        finish();
    }

    @Override
    public final void onResponse(int actionId, int type, String result) {
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onCreate(Bundle savedInstanceState) {
        // Before each lookup i is set to that view's ID, so a null result skips every nested block
        // and the final throw names the missing view; this layout checks the refresh layout first.
        View inflate = getLayoutInflater().inflate(2131558441, null, false);
        int i = R.id.fcmTitle;
        SwipeRefreshLayout contents_layout = (SwipeRefreshLayout) ViewFinder.findChild(R.id.fcmTitle, inflate);
        if (contents_layout != null) {
            i = R.id.wv_back_button_webview_type;
            ImageView logo = (ImageView) ViewFinder.findChild(R.id.wv_back_button_webview_type, inflate);
            if (logo != null) {
                i = R.id.wv_title_webview_type;
                TextView title = (TextView) ViewFinder.findChild(R.id.wv_title_webview_type, inflate);
                if (title != null) {
                    i = R.id.wv_webview_webview_type;
                    WebView wv = (WebView) ViewFinder.findChild(R.id.wv_webview_webview_type, inflate);
                    if (wv != null) {
                        RelativeLayout relativeLayout = (RelativeLayout) inflate;
                        // The refresh layout is passed second here, ahead of the back button,
                        // title and WebView.
                        this.binding = new ActivityBinding(relativeLayout, contents_layout, logo, title, wv);
                        setContentView(relativeLayout);
                        super.onCreate(savedInstanceState);
                        overridePendingTransition(2130771981, 2130771980);
                        if (getIntent() != null) {
                            this.loadUrl = getIntent().getStringExtra("wvLoadUrl");
                        }
                        // A saved state means recreation by the system; restartApp is called with
                        // a string resource and the WebView setup below is skipped.
                        if (savedInstanceState != null) {
                            restartApp(getString(2132017243));
                        } else {
                            Utility.logError("test : mUrl : " + this.loadUrl);
                            Intent mIntent = getIntent();
                            //noinspection HardCodedStringLiteral
                            if (mIntent != null && mIntent.hasExtra("wvRwdMngNo")) {
                                //noinspection HardCodedStringLiteral
                                String rewardMngNo = mIntent.getStringExtra("wvRwdMngNo");
                                //noinspection HardCodedStringLiteral
                                String rewardAmount = mIntent.getStringExtra("wvRwdAmt");
                                //noinspection HardCodedStringLiteral,HardCodedStringLiteral
                                String stringExtra = mIntent.getStringExtra("wvRwdChargeType");
                                // The reward number, amount and charge type are read into locals
                                // only; valueOf serves as a check and its result is discarded.
                                try {
                                    Linker$LinkerType.valueOf(stringExtra);
                                } catch (IllegalArgumentException e) {
                                    // an unknown charge type is ignored
                                }
                            }
                            initProgressBar(this, "", "");
                            // The title string depends on simState.
                            if (!Objects.equals(PlateApplication.simState, "Y")) {
                                this.binding.titleText.setText(getString(2132017896));
                            } else {
                                this.binding.titleText.setText(getString(2132017776));
                            }
                            // JavaScript and DOM storage are on, file access from file URLs is
                            // off, and text zoom is fixed at 100 percent.
                            this.binding.webView.getSettings().setJavaScriptEnabled(true);
                            this.binding.webView.getSettings().setTextZoom(100);
                            this.binding.webView.getSettings().setAllowFileAccess(false);
                            this.binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
                            this.binding.webView.setWebViewClient(this.webViewClientCallback);
                            this.binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                            this.binding.webView.getSettings().setDomStorageEnabled(true);
                            // Overview mode together with a wide viewport lets the page use its
                            // own viewport width and start zoomed out to fit the screen.
                            this.binding.webView.getSettings().setLoadWithOverviewMode(true);
                            this.binding.webView.getSettings().setUseWideViewPort(true);
                            this.binding.refreshLayout.setOnRefreshListener(this);
                            this.binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, 2131099744), ContextCompat.getColor(this, 2131099745), ContextCompat.getColor(this, 2131099747), ContextCompat.getColor(this, 2131099748));
                            this.binding.backButton.setOnClickListener(new ClickActionListener(this, 8));
                            // Initial load; onRefresh repeats it on every swipe.
                            reloadPage();
                        }
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // FirebaseAnalytics 인스턴스 초기화
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // 현재 화면 이름 전송
        //noinspection HardCodedStringLiteral
        String screenName = "뉴스레터";
        Bundle bundle = new Bundle();
        // The screen name is both the event name and the bundle value, under a fixed key.
        bundle.putString("ActivityTimeLine", screenName);
        mFirebaseAnalytics.logEvent(screenName, bundle);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Same transition pair as in onCreate, applied on pause.
        overridePendingTransition(2130771981, 2130771980);
    }
}
