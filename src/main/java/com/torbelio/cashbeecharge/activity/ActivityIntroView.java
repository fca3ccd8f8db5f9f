/*
 * Shows a terms page in a WebView and lets the user toggle an agreement checkbox, returning the
 * new state to the caller. onCreate loads either a directUrl path under the server prefix or a
 * terms-detail URL built from the datas extra and the stored pay type. Tapping the agreement text
 * finishes with RESULT_OK and the inverted isChecked value; the close image finishes with no
 * result. Back presses walk the WebView history but reload certain terms pages instead of
 * returning to them.
 */
package com.torbelio.cashbeecharge.activity;

import app.ads.ActivityWebViewClient;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torbelio.cashbeecharge.R;

import app.zalbenix.config.Utility;
import app.dialog.LoadingDialog;

public class ActivityIntroView extends AppCompatActivity implements View.OnClickListener {

	public String[]      dataArray;
	public LoadingDialog pendingDialog = null;

	public TextView agreeText;
	public WebView  webView;
	public boolean  checked;

	public final ActivityWebViewClient webClient = new ActivityWebViewClient(this, 1);

	@Override
	public final void onBackPressed() {

		final WebBackForwardList webBackForwardList = webView.copyBackForwardList();

		if (webView.canGoBack()) {
			// canGoBack guarantees an entry at current index minus one, so this lookup finds the
			// previous page.
			String previousUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1).getUrl();


			// 약관 목록/상세 등 특정 페이지는 뒤로가기 대신 해당 URL을 다시 로드한다
			if ((previousUrl.contains("initialCustcntrUsStplBasList") && !previousUrl.contains("pdpmDvCd"))
					|| previousUrl.contains("initialCustcntrUsGudBasCusVer")
					|| previousUrl.contains("initialCustcntrUsGudBasCuslosVer")
					|| previousUrl.contains("psnMngrLow")
					|| previousUrl.contains("initialCustcntrUsStplDtl")) {

				// loadUrl requests the page again as a new navigation instead of restoring it from
				// history. A list URL that carries pdpmDvCd does not qualify and goes through
				// goBack.
				webView.loadUrl(previousUrl);

			} else {
				webView.goBack();
			}
		} else {
			// At the first history entry the screen closes without setting a result.
			finish();
		}
	}

	@Override
	public void onClick(final View v) {

		int res = v.getId();

		// 2131363674 is the image registered in onCreate. Clicking it finishes without a result,
		// which the caller sees as RESULT_CANCELED.
		if (res != 2131363674) {

			if (res == R.id.tv_intro_popup) {

				// The result is this activity's own starting intent with isChecked set to the
				// opposite of checked. Example: checked true shows the unchecked drawable and
				// returns isChecked false.
				final Intent result = getIntent();
				if (checked) {
					agreeText.setCompoundDrawablesWithIntrinsicBounds(2131231079, 0, 0, 0);
					result.putExtra("isChecked", false);
				} else {
					agreeText.setCompoundDrawablesWithIntrinsicBounds(2131231080, 0, 0, 0);
					result.putExtra("isChecked", true);
				}

				setResult(RESULT_OK, result);
				finish();
			}
		}
		else {
			finish();
		}
	}

	/**
	 * 3. 설명	: 약관 화면을 구성하고 전달받은 directUrl 또는 약관 상세 URL을 로드한다.
	 */
	@Override
	public final void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		overridePendingTransition(2130771981, 2130771980);
		setContentView(2131558434);

		TextView title;
		title = (TextView) findViewById(R.id.tv_intro_popup_title);

		webView = (WebView) findViewById(R.id.wv_intro);
		webView.setWebViewClient(webClient);

		final WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);//웹페이지 자바스클비트 허용 여부
		settings.setAllowFileAccessFromFileURLs(false);//웹페이지 자바스크립트 컨텐츠 URL 엑세스 여부
		settings.setAllowFileAccess(false);//웹페이지 로컬 파일시스템 URL 엑세스 여부
		settings.setAllowUniversalAccessFromFileURLs(false);//웹페이지 자바스크립트 컨텐츠 URL 엑세스 여부
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);//렌더링 우선순위에 따른 페이지 배율 조정

		agreeText = (TextView) findViewById(R.id.tv_intro_popup);
		agreeText.setOnClickListener(this);

		((ImageView) findViewById(2131363674)).setOnClickListener(this);

		// Mirrors the caller's isChecked extra, false when absent, and picks the initial drawable;
		// onClick returns its inverse.
		checked = getIntent().getBooleanExtra("isChecked", false);
		if (checked) {
			agreeText.setCompoundDrawablesWithIntrinsicBounds(2131231080, 0, 0, 0);
		} else {
			agreeText.setCompoundDrawablesWithIntrinsicBounds(2131231079, 0, 0, 0);
		}

		dataArray = getIntent().getStringArrayExtra("datas");

		if (dataArray != null) {
			// When present, datas needs at least four entries: index 3 equal to Y hides the
			// header, and indexes 0 and 2 feed the detail URL.
			if (dataArray[3].equals("Y")) {
				((RelativeLayout) findViewById(R.id.rl_intro_header_txt_wr)).setVisibility(View.GONE);
			}
		}

		dataArray = getIntent().getStringArrayExtra("datas");
		checked = getIntent().getBooleanExtra("isChecked", false);
		String directUrl = getIntent().getStringExtra("directUrl");

		if (!TextUtils.isEmpty(directUrl)) {

			((RelativeLayout) findViewById(R.id.rl_intro_header_txt_wr)).setVisibility(View.GONE);
			// directUrl is a path relative to the server root, appended after the trailing slash;
			// the header is hidden on this path as well.
			directUrl = "https://app.paycard.example:60010/" + directUrl;

			webView.loadUrl(directUrl);

		} else {

			// Without directUrl, datas must be supplied, because a null array fails at
			// valueList[0].
			String[] valueList = dataArray;

			String payType = Utility.getPreference(getBaseContext(), "prefPayType", "");
			String pdpmDvCd = "";

			// pdpmDvCd is 2 when prefPayType reads as "" or N, and 3 for any other value; example:
			// Y gives 3.
			if ("".equals(payType) || payType.equals("N")) {
				pdpmDvCd = "2";
			} else {
				pdpmDvCd = "3";
			}

			// Example with datas {A, x, 1, y}:
			// "...initialCustcntrUsStplDtlLoad.do?usStplDvMobCd=A&pdpmDvCd=2&srchPdpmDvCd=2&etrChnlMchtNo="
			// + terminalId + "&cshbDvMobCd=03&usStplVerVl=1". The same pdpmDvCd fills both
			// parameters.
			final String callUrl = new StringBuffer("https://app.paycard.example:60010/0001/0/01/1/1/2/1/" +
					"initialCustcntrUsStplDtlLoad.do")
					.append("?usStplDvMobCd=").append(valueList[0]).append("&pdpmDvCd=").append(pdpmDvCd)
					.append("&srchPdpmDvCd=").append(pdpmDvCd).append("&etrChnlMchtNo=").append(Utility.terminalId)
					.append("&cshbDvMobCd=03&usStplVerVl=").append(valueList[2]).toString();

			if (!TextUtils.isEmpty(callUrl)) {
				webView.loadUrl(callUrl);
			}
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}


	public final void onResume() {
		super.onResume();
	}


	public final void onPause() {

		super.onPause();
		// Applies the same pair of transition animations on pause as onCreate uses on entry.
		overridePendingTransition(2130771981, 2130771980);
	}
}
