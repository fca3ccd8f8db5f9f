/*
 * Shows a web page in a WebView under a title, both taken from the wvTitle and wvLoadUrl extras;
 * ActivityCommonAuth launches it for its authentication pages. onCreate binds the views,
 * configures the WebView, reads the is14Auth and isTaxAuth flags, and logs an analytics event when
 * the URL is a phone-authentication page. The back button and the system back key share
 * onBackPressed. That method closes at once when the title is the event-detail text and otherwise
 * asks for confirmation through showErrorDialog. activityFinish ends the screen and can report
 * RESULT_OK to the launcher.
 */
package com.torbelio.cashbeecharge.activity;

import app.ads.MultiChromeClient;
import app.ads.MultiWebViewClient;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.p_2;
import com.google.firebase.platforminfo.CallbackHandler;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;

import app.dialog.CommonDialog;
import app.dialog.LoadingDialog;
import app.dispatch.MultiCallback;
import views.ViewFinder;

public class ActivityCommonWebView extends AppCompatActivity implements View.OnClickListener {

	public static final int DEFAULT_VALUE = 0;

	public LoadingDialog pendingDialog;
	public p_2 binding;
	public String url;
	// 14세 회원가입 본인인증 여부(is14Auth)
	public boolean is14AuthFlow = false;
	// 소득공제 타인인증 여부(isTaxAuth)
	public boolean taxAuthFlow = false;

	/**
	 * 웹페이지에서 호출하여 화면을 종료한다.
	 * "RESULT_OK" 전달 시 결과를 RESULT_OK로 설정한다.
	 */
	@JavascriptInterface
	public void activityFinish(String message) {
		// Only the exact string RESULT_OK sets a result. Any other value, null included, finishes
		// without one, so the launcher receives RESULT_CANCELED.
		if ("RESULT_OK".equals(message)){
			activity.setResult(RESULT_OK);
		}
		activity.finish();
	}

	/**
	 * Assigned to this in onCreate; activityFinish reaches the activity through it.
	 */
	public ActivityCommonWebView activity;


	/**
	 * 9. 설명		: 인증 중 뒤로가기 시 종료 확인 팝업을 띄운다.
	 */
	public final void showErrorDialog(final int msg) {

		// msg is a string resource ID for the body, while the title and both button labels come
		// from fixed resources. Because setCancelable(false) is set, only the dialog's buttons can
		// close it.
		final CallbackHandler callback = new CallbackHandler(this, 12);
		final CommonDialog dialog = new CommonDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.checkBox = null;
		dialog.listener = callback;
		dialog.context = this;
		dialog.title = getResources().getString(2132017349);
		dialog.message = getResources().getString(msg);
		dialog.negativeText = getResources().getString(2132017311);
		dialog.positiveText = getResources().getString(2132017310);
		dialog.setCancelable(false);

		if (!dialog.isShowing()) {
			dialog.show();
		}
	}


	/**
	 * 전달받은 내용을 확인 버튼 하나인 메시지 팝업으로 보여준다.
	 */
	public final void showMessageDialog(final String content) {

		final String title = getString(2132017434);
		final String btnLeft = null;
		final String btnRight = getString(2132017350);

		final MultiCallback callback = new MultiCallback(this, 1);
		final CommonDialog dialog = new CommonDialog(this, title, content, btnLeft, btnRight, callback);

		// Not cancelable, so neither the back key nor a touch outside dismisses the message.
		dialog.setCancelable(false);
		dialog.show();
	}


	/**
	 * 13. 설명		: 이벤트 상세 화면이면 종료하고, 그 외에는 종료 확인 팝업을 띄운다.
	 */
	@Override
	public final void onBackPressed() {

		// The title matches the event-detail string when onCreate set it for an initialEvntDtl
		// URL, or when wvTitle carried that text; then the screen closes without confirmation.
		if (!((TextView) binding.d).getText().toString().equals(getString(2132017369))) {
			// The 14-year flow gets its own confirmation message, and every other flow shares one.
			if (is14AuthFlow) {
				showErrorDialog(2132017831);
			} else {
				showErrorDialog(2132017431);
			}
		} else {
			this.finish();
		}
	}


	/**
	 * 1. 설명		: 화면을 구성하고 전달받은 제목과 URL로 웹뷰를 로드한다.
	 */
	@Override
	public final void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Zero animation resources make the screen appear without a transition; onPause does the
		// same on leaving.
		overridePendingTransition(0, 0);

		final View root = getLayoutInflater().inflate(2131558444, null, false);
		// 필수 뷰가 없을 때 예외 메시지에 사용할 ID
		int missingId = 2131362849;
		// Same lookup chain as in ActivityCommonAuth: four views are checked in order, and
		// missingId names the first absent one in the exception below.
		final ImageView backButton = (ImageView) ViewFinder.findChildView(2131362849, root);
		if (backButton != null) {
			missingId = 2131363825;
			if ((RelativeLayout) ViewFinder.findChildView(2131363825, root) != null) {
				missingId = 2131364245;
				final TextView titleText = (TextView) ViewFinder.findChildView(2131364245, root);
				if (titleText != null) {
					missingId = 2131364333;
					final WebView webView = (WebView) ViewFinder.findChildView(2131364333, root);
					if (webView != null) {
						binding = new p_2((LinearLayout) root, backButton, titleText, webView, 6);
					}
				}
			}
		}

		if (binding == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
		}

		setContentView((LinearLayout) root);

		activity = this;

		((ImageView) binding.c).setOnClickListener(this);

		final WebSettings settings = ((WebView) binding.n).getSettings();
		settings.setJavaScriptEnabled(true);//웹페이지 자바스클비트 허용 여부
		settings.setAllowFileAccessFromFileURLs(false);//웹페이지 자바스크립트 컨텐츠 URL 엑세스 여부
		settings.setAllowFileAccess(false);//웹페이지 로컬 파일시스템 URL 엑세스 여부
		settings.setAllowUniversalAccessFromFileURLs(false);//웹페이지 자바스크립트 컨텐츠 URL 엑세스 여부
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);//렌더링 우선순위에 따른 페이지 배율 조정
		settings.setDomStorageEnabled(true);
		// Mixed content is never loaded, so a secure page here cannot pull insecure resources.
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		CookieManager cookieManager = CookieManager.getInstance();
		// Cookies are accepted, third-party cookies for this WebView included.
		cookieManager.setAcceptCookie(true);
		cookieManager.setAcceptThirdPartyCookies(((WebView) binding.n), true);
		// Fixing text zoom at 100 keeps the system font-size setting from rescaling the pages.
		settings.setTextZoom(100);

		((WebView) binding.n).setWebChromeClient(new MultiChromeClient(this, 1));
		((WebView) binding.n).setWebViewClient(new MultiWebViewClient(this, 1));
		((WebView) binding.n).getSettings().setAllowFileAccessFromFileURLs(false);
		((WebView) binding.n).getSettings().setAllowFileAccess(false);
		((WebView) binding.n).getSettings().setAllowUniversalAccessFromFileURLs(false);
		((WebView) binding.n).getSettings().setDomStorageEnabled(true);

		// getExtras must be non-null, and wvLoadUrl must be present because url is used below
		// without a null check. Both flags default to false when absent.
		final Bundle webViewBundle = getIntent().getExtras();
		final String wvTitle = webViewBundle.getString("wvTitle");
		url = webViewBundle.getString("wvLoadUrl");
		((TextView) binding.d).setText(wvTitle);

		is14AuthFlow = webViewBundle.getBoolean("is14Auth");
		taxAuthFlow = webViewBundle.getBoolean("isTaxAuth");

		// The analytics instance goes into a static PlateApplication field, so it stays reachable
		// outside this screen.
		PlateApplication.firebaseAnalytics = FirebaseAnalytics.getInstance(this);

		//이벤트 상세 페이지인 경우
		if (url.contains("initialEvntDtl")) {

			((TextView) binding.d).setText(getString(2132017369));
			((ImageView) binding.c).setVisibility(View.VISIBLE);

		} else if (url.contains("01/0/01/1/1/2/1/initialComSefCtfctRqst.do?ctfctDv=2") || url.contains("01/0/01/1/1/2/1/initialCshbNtrySttrAgntRqst.do?ctfctDv=2")) {

			// Only ctfctDv=2 URLs log an event, with is14AuthFlow taking priority over
			// taxAuthFlow. The type 1 charge URL and the ctfctDv=1 or 3 URLs from
			// ActivityCommonAuth match neither condition and log nothing.
			final Bundle params = new Bundle();

			// 14세등록 프로세스일 경우
			if (is14AuthFlow) {
				params.putString("ActivityIntro", "14세약관동의본인인증");
				PlateApplication.firebaseAnalytics.logEvent("십사세약관동의본인인증", params);
			} else {
				if (taxAuthFlow) {
					// 소득공제 타인인증
					params.putString("TaxApplyFragment", "소득공제타인인증");
					PlateApplication.firebaseAnalytics.logEvent("소득공제타인인증", params);
				} else {
					//일반 회원 가입 휴대폰 인증
					params.putString("ActivityIntro", "가입시본인인증");
					PlateApplication.firebaseAnalytics.logEvent("가입시본인인증", params);
				}
			}
		}

		((WebView) binding.n).loadUrl(url);
	}

	/**
	 * 32. 설명	: 뒤로가기 버튼 클릭 시 onBackPressed 처리.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.iv_finish_banner:

				// Clicks on the view with this ID go through onBackPressed, so they behave like
				// the system back key.
				onBackPressed();

				break;
		}
	}



	public final void onResume() {
		super.onResume();
	}

	public final void onDestroy() {
		super.onDestroy();
	}


	public final void onPause() {
		super.onPause();
		// Suppresses the exit transition, as onCreate did on entry.
		overridePendingTransition(0, 0);
	}

}
