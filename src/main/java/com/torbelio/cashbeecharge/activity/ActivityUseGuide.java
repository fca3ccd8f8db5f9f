/*
 * Opens a web page in a WebView whose address comes from the launching intent, with a close button
 * and a fixed back behaviour. onCreate inflates the layout, checks each required view and
 * configures the WebView. It then loads "wvLoadUrl", else a notice detail page for
 * "mobAnMttMngNo", else falls back to the server host through a posted task. Reward extras are
 * read into fields when "wvRwdMngNo" is present, and every resume logs a screen event.
 */
package com.torbelio.cashbeecharge.activity;

import app.ads.TaskRunnable;
import app.banner.handler.BannerMessageHandler;
import app.dispatch.GuideWebViewClient;
import app.dispatch.WebChromeHandler;

import views.ViewFinder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.common.reflect.w_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.util.CommonConstant;
import com.torbelio.cashbeecharge.util.Linker$LinkerType;

import app.zalbenix.config.Utility;

public class ActivityUseGuide extends HceBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * webClient is final, so it is assigned here and exists before onCreate attaches it.
	 */
	public ActivityUseGuide() {
		new Handler(new BannerMessageHandler(this, 1));
		webClient = new GuideWebViewClient(this);
	}

	@Override
	public final void onResponse(int mainCode, int subCode, String msg) {
	}

	@Override
	public final void onBackPressed() {
		((WebView) binding.d).copyBackForwardList();
		// Back never navigates WebView history; it always closes the screen.
		finish();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Before each lookup the ID to be checked is stored in missingId, so the exception at the
		// end names the first absent view.
		View root = getLayoutInflater().inflate(2131558442, null, false);
		int missingId = 2131364290;
		ImageView closeButton = (ImageView) ViewFinder.findChildViewById(2131364290, root);
		if (closeButton != null) {
			missingId = 2131364293;
			if ((TextView) ViewFinder.findChildViewById(2131364293, root) != null) {
				missingId = 2131364295;
				WebView webView = (WebView) ViewFinder.findChildViewById(2131364295, root);
				if (webView != null) {
					RelativeLayout layout = (RelativeLayout) root;
					binding = new w_2(layout, 6, closeButton, webView);
					setContentView(layout);

					// super.onCreate runs only after the content view is set, and only when all
					// three views were found.
					super.onCreate(savedInstanceState);
					if (savedInstanceState != null) {
						restartApp(getString(R.string.lib_hce_restart_app));
						return;
					}
					overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

					if (getIntent() != null) {
						url = getIntent().getStringExtra("wvLoadUrl");
					}
					Utility.logError("test : mUrl : " + url);


					Intent intent = getIntent();
					// The charge type is only checked with valueOf. An unrecognised name is
					// caught, so it cannot abort creation.
					if (intent != null && intent.hasExtra("wvRwdMngNo")) {
						rwdMngNo = intent.getStringExtra("wvRwdMngNo");
						rwdAmount = intent.getStringExtra("wvRwdAmt");
						String rewardType = intent.getStringExtra("wvRwdChargeType");

						try {
							if (rewardType != null) {
								Linker$LinkerType.valueOf(rewardType);
							}
						} catch (IllegalArgumentException e) {
							// Unknown charge type
						}
					}

					initProgressBar(this, "", "");
					((WebView) binding.d).getSettings().setJavaScriptEnabled(true);
					((WebView) binding.d).getSettings().setTextZoom(100);

					((WebView) binding.d).getSettings().setAllowFileAccess(false);
					((WebView) binding.d).getSettings().setAllowFileAccessFromFileURLs(false);
					((WebView) binding.d).setWebViewClient(webClient);
					((WebView) binding.d).getSettings().setAllowUniversalAccessFromFileURLs(false);
					((WebView) binding.d).getSettings().setDomStorageEnabled(true);
					((WebView) binding.d).setWebChromeClient(new WebChromeHandler(0));

					((ImageView) binding.b_3).setOnClickListener(view -> {
						finish();
					});

					// Source priority is a non-empty "wvLoadUrl" first, then the notice number
					// appended to urlNoticeDetail, then the server host.
					if (!TextUtils.isEmpty(url)) {
						((WebView) binding.d).loadUrl(url);
					} else {
						mttMngNo = getIntent().getStringExtra("mobAnMttMngNo");
						if(!TextUtils.isEmpty(mttMngNo)) {
							String detailUrl = CommonConstant.urlNoticeDetail + mttMngNo;
							((WebView) binding.d).loadUrl(detailUrl);
						} else {
							// url is set here but not loaded directly; TaskRunnable is posted to
							// the WebView and runs later on the UI thread.
							url = PlateApplication.serverHost;

							Utility.logError("test : mUrl : " + url);
							((WebView) binding.d).post(new TaskRunnable(this, 6));
						}
					}
					return;
				}
			}
		}
		// Reached only when a lookup returned null.
		String resourceName = root.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Logged on every resume, so each return to this screen counts again.
		PlateApplication.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
		Bundle params = androidx.privacysandbox.ads.adservices.java.internal.a_2.b("ActivityUseGuide", "이용안내");
		PlateApplication.firebaseAnalytics.logEvent("이용안내", params);
	}

	@Override
	public final void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
	}


	@Override
	public final void onRefresh() {
	}

	public final GuideWebViewClient webClient;
	public String url;
	public String mttMngNo;
	public String rwdMngNo;
	public String rwdAmount;
	/**
	 * binding.d is used as the WebView and binding.b_3 as the close button.
	 */
	public w_2 binding;
}
