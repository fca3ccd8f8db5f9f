/*
 * Shows a web page in a WebView with pull-to-refresh, picking its URL from the launching Intent.
 * onCreate inflates the layout, verifies each required child view, builds the binding, configures
 * the WebView and refresh spinner, then calls reloadPage, which onRefresh also calls on every
 * swipe. reloadPage prefers the wvLoadUrl extra, then a detail URL built from the mobAnMttMngNo
 * extra, and otherwise builds a list URL from saved card, carrier, token and session values on top
 * of PlateApplication.serverUrl. onResume logs an analytics event whose name depends on
 * PlateApplication.simState.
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

import androidx.appcompat.app.AppCompatDelegate;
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

public class ActivityNotiList extends HceBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Built once with this activity and the argument 7, and installed as the WebView's client in
     * onCreate.
     */
    public final ActivityWebViewClient webViewClientCallback;

    /**
     * Comes from the wvLoadUrl extra or is built by reloadPage's last branch; once it is
     * non-empty, every later reload loads it directly through the first branch.
     */
    public String loadUrl;

    /**
     * From the mobAnMttMngNo extra; only used when loadUrl is empty, appended to
     * CommonConstant.urlNoticeDetail.
     */
    public String mttMngNo;

    /**
     * Filled from the wvRwdMngNo extra in onCreate, and only when that extra is present;
     * rewardAmount is filled in the same step.
     */
    public String rewardMngNo;

    public String extraNotice;

    public String rewardAmount;

    /**
     * Assigned in onCreate; reloadPage and onBackPressed dereference it, so they must not run
     * before the layout is bound.
     */
    public ActivityBinding binding;
    public FirebaseAnalytics mFirebaseAnalytics;

    public ActivityNotiList() {
        Handler delayHandler = new Handler(
                new BannerMessageHandler(this, 16)
        );
        this.webViewClientCallback = new ActivityWebViewClient(this, 7);
    }

    /**
     * Turns the spinner on, loads one URL, and turns the spinner off in every branch. Example:
     * with loadUrl empty and mttMngNo "12", it loads CommonConstant.urlNoticeDetail followed by
     * "12".
     */
    public final void reloadPage() {
        this.binding.refreshLayout.setRefreshing(true);
        if (!TextUtils.isEmpty(this.loadUrl)) {
            this.binding.webView.loadUrl(this.loadUrl);
            this.binding.refreshLayout.setRefreshing(false);
        } else if (!TextUtils.isEmpty(this.mttMngNo)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(CommonConstant.urlNoticeDetail);
            stringBuilder.append(this.mttMngNo);
            this.binding.webView.loadUrl(stringBuilder.toString());
            this.binding.refreshLayout.setRefreshing(false);
        } else {
            String userCardNo = Utility.getSavedCardNumber(getApplicationContext());
            int i = Utility.getCarrierCode(this);
            String phoneNo = Utility.getSavedToken(getContext());

            String userSessionNo = Utility.getSavedSessionId(getApplicationContext());

            // When simState is "Y", the application-wide serverUrl is replaced by urlNoticeList2
            // before use, so the change stays in place for anything else that reads it.
            if ("Y".equals(PlateApplication.simState)) PlateApplication.serverUrl = CommonConstant.urlNoticeList2;
            // Each parameter is joined with '&', so serverUrl must already contain a query string;
            // the values are appended as they are.
            StringBuilder sb = new StringBuilder();
            sb.append(PlateApplication.serverUrl);
            sb.append("&cshbCrdnoEnc=");
            sb.append(userCardNo);
            sb.append("&tccMobDvCd=");
            sb.append(i);
            sb.append("&celno=");
            sb.append(phoneNo);
            sb.append("&mobUsrUiccNo=");
            sb.append(userSessionNo);

            this.loadUrl = sb.toString();
            Utility.logError("test : mUrl : " + PlateApplication.serverUrl);
            // The load is posted to the WebView's queue, so it runs after this method returns and
            // after the spinner is cleared below.
            this.binding.webView.post(new DispatchRunnable(this, 5));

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
        // History is checked first, so Back steps through pages inside the WebView before it
        // closes the screen.
        if (this.binding.webView.canGoBack()) {
            if (this.loadUrl == null) {
                finish();
            }
            // goes back to the previous history entry
            this.binding.webView.goBack();
            return;
        }
        finish();
    }

    /**
     * Inherited callback left empty, so any response is ignored on this screen.
     */
    @Override
    public final void onResponse(int actionId, int type, String result) {
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onCreate(Bundle savedInstanceState) {
        // Before each lookup i is set to that view's ID; a null lookup skips every nested block
        // and reaches the throw at the end, which names the missing view.
        View inflate = getLayoutInflater().inflate(2131558438, null, false);
        int i = R.id.fcmClick;
        ImageView logo = (ImageView) ViewFinder.findChild(R.id.fcmClick, inflate);
        if (logo != null) {
            i = R.id.fcmMsg;
            TextView title = (TextView) ViewFinder.findChild(R.id.fcmMsg, inflate);
            if (title != null) {
                i = R.id.fcmNew;
                WebView wv = (WebView) ViewFinder.findChild(R.id.fcmNew, inflate);
                if (wv != null) {
                    i = R.id.fcmTitle;
                    SwipeRefreshLayout contents_layout = (SwipeRefreshLayout) ViewFinder.findChild(R.id.fcmTitle, inflate);
                    if (contents_layout != null) {
                        RelativeLayout relativeLayout = (RelativeLayout) inflate;
                        this.binding = new ActivityBinding(relativeLayout, logo, title, wv, contents_layout);
                        setContentView(relativeLayout);
                        // The base onCreate runs after the content view is set and before the
                        // Intent is read.
                        super.onCreate(savedInstanceState);
                        overridePendingTransition(2130771981, 2130771980);
                        if (getIntent() != null) {
                            this.loadUrl = getIntent().getStringExtra("wvLoadUrl");
                            this.mttMngNo = getIntent().getStringExtra("mobAnMttMngNo");
                        }
                        // A saved state means the activity is being recreated; restartApp is
                        // called with a string resource instead, and none of the WebView setup
                        // below runs.
                        if (savedInstanceState != null) {
                            restartApp(getString(2132017243));
                        } else {
                            Utility.logError("test : mUrl : " + this.loadUrl);
                            Intent mIntent = getIntent();
                            //noinspection HardCodedStringLiteral
                            if (mIntent != null && mIntent.hasExtra("wvRwdMngNo")) {
                                this.rewardMngNo = mIntent.getStringExtra("wvRwdMngNo");
                                this.rewardAmount = mIntent.getStringExtra("wvRwdAmt");
                                //noinspection HardCodedStringLiteral,HardCodedStringLiteral
                                String stringExtra = mIntent.getStringExtra("wvRwdChargeType");
                                try {
                                    // valueOf is called only as a check; its result is not kept.
                                    Linker$LinkerType.valueOf(stringExtra);
                                } catch (IllegalArgumentException e) {
                                    // an unknown charge type is ignored
                                }
                            }
                            initProgressBar(this, "", "");
                            if (!Objects.equals(PlateApplication.simState, "Y")) {
                                this.binding.titleText.setText(getString(2132017895));
                            } else {
                                this.binding.titleText.setText(getString(2132017778));
                            }
                            // JavaScript and DOM storage are enabled for the page, file access
                            // from file URLs is disabled, and text zoom is fixed at 100 percent.
                            this.binding.webView.getSettings().setJavaScriptEnabled(true);
                            this.binding.webView.getSettings().setTextZoom(100);
                            this.binding.webView.getSettings().setAllowFileAccess(false);
                            this.binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
                            this.binding.webView.setWebViewClient(this.webViewClientCallback);
                            this.binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                            this.binding.webView.getSettings().setDomStorageEnabled(true);
                            this.binding.refreshLayout.setOnRefreshListener(this);
                            this.binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, 2131099744), ContextCompat.getColor(this, 2131099745), ContextCompat.getColor(this, 2131099747), ContextCompat.getColor(this, 2131099748));
                            this.binding.backButton.setOnClickListener(new ClickActionListener(this, 7));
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
        String screenName;
        Bundle bundle;
        // Under simState "Y" the name also carries the app's locale tags in parentheses, for
        // example "en-US,ko-KR" for a two-locale list.
        if (Objects.equals(PlateApplication.simState, "Y")) {
            bundle = new Bundle();
            screenName = "공지사항(" + AppCompatDelegate.getApplicationLocales().toLanguageTags() + ")";

        } else {
            bundle = new Bundle();
            //noinspection HardCodedStringLiteral
            screenName = "공지사항";
        }
        // The screen name serves as both the event name and the bundle value.
        bundle.putString("NfcMainMenuFragment", screenName);
        mFirebaseAnalytics.logEvent(screenName, bundle);

        StringBuilder sb = new StringBuilder();
        sb.append("Firebase Analytics - ");
        sb.append(screenName);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Applies the same transition pair as onCreate when the screen is paused.
        overridePendingTransition(2130771981, 2130771980);
    }
}
