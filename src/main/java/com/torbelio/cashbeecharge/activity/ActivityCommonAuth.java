/*
 * Shows a screen with a phone-authentication button and an ipin-authentication button, adapted to
 * the page type passed in the authCallPageType extra, and opens ActivityCommonWebView with an
 * authentication URL when one of them is pressed. onCreate binds the views, records pageType and
 * compareTarget, and hides or relabels rows. onClick then reads both fields to choose the URL and
 * the extras. Where the agreement row is visible, a launch is blocked until agreed has been
 * switched on through that row; otherwise requireAgreement shows a notice dialog. The launched
 * WebView's result returns through webLauncher.
 */
package com.torbelio.cashbeecharge.activity;

import callbacks.ActivityResultHandler;

import app.binding.ActivityCommonAuthBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import com.torbelio.cashbeecharge.util.CommonDialog$CommonLeftListener;
import com.torbelio.cashbeecharge.R;

import app.zalbenix.config.Utility;
import crypto.CryptoHelper;
import ui.dialog.MultiModeDialog;
import views.ViewFinder;

/******************************************************************************
 * 1. 설명			: 휴대폰/아이핀 인증 선택 화면
 * 2. 파일명		: ActivityCommonAuth.java
 ******************************************************************************/

public class ActivityCommonAuth extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Initial value of pageType only; onCreate overwrites pageType from the intent before any
	 * click can read it.
	 */
	public static final int DEFAULT_PAGE_TYPE = 0;

	public         int    pageType     = DEFAULT_PAGE_TYPE;                  // 화면 타입 구분 값
	/**
	 * onCreate resets this to "0", then sets "1" for page types 0, 1, 2, 3 and 8, while types 4 to
	 * 7 and unknown types keep "0". It feeds both phone URLs and the pageType 0 ipin URL.
	 */
	public         String compareTarget = "0";             // 인증 URL의 celnoCmprTgt 값

	/**
	 * Every URL built in onClick is this prefix followed by a path with no leading slash, so the
	 * trailing slash here is required.
	 */
	public final String baseUrl = "https://app.paycard.example:60010/";      // 실서버 통신 URL

	public ActivityCommonAuthBinding binding;
	/**
	 * Registered during field initialisation, at construction, because the result API must be
	 * registered before the activity reaches STARTED; calling registerForActivityResult later, for
	 * example from onClick, throws. Both auth buttons launch ActivityCommonWebView through this
	 * launcher.
	 */
	public final ActivityResultLauncher<Intent> webLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 5));

	/**
	 * False on each new instance. Only the agreeCheckLayout click toggles it, and requireAgreement
	 * reads it.
	 */
	public boolean agreed = false;
	/**
	 * 1. 설명	: 이용약관 동의 여부 확인, 미동의 시 안내 팝업 표시
	 * 2. @return	: 동의한 경우 true
	 */
	public final boolean requireAgreement() {
		// When agreed is false, the notice dialog is shown and false is returned, so onClick
		// returns before launching anything.
		if (!agreed) {

			// The message and two further strings come from fixed resources and are handed to the
			// dialog fields below.
			final String noticeMessage = getString(2132017419);
			final String optionA       = getResources().getString(2132017350);
			final String optionB       = getResources().getString(2132017342);
			// 동의 프로퍼티 설정
			final CryptoHelper cryptoHelper = new CryptoHelper(9);
			// The left button stays hidden (m_use false), so its listener does nothing.
			final CommonDialog$CommonLeftListener callback = () -> { };

			// The dialog is configured through public fields and shown without waiting; false is
			// returned at once, so the result never depends on what the user taps in it.
			final MultiModeDialog dialog = new MultiModeDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
			dialog.context = callback;
			dialog.m_context = cryptoHelper;
			dialog.m_message = noticeMessage;
			dialog.listView = optionA;
			dialog.useHistoryAdapter = optionB;
			dialog.m_use = false;
			dialog.show();

			return false;
		}

		return true;
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {

		// Inflated without a parent and attached by setContentView only after every required view
		// has been found.
		final View root = getLayoutInflater().inflate(2131558607, null, false);
		// 필수 뷰가 없을 때 예외 메시지에 사용할 ID
		int missingId = 2131362848;
		// Views are looked up one at a time in a fixed order. missingId moves to each ID just
		// before its lookup, so when the chain stops it holds the first ID that was not found.
		final ImageView agreeCheckImage = (ImageView) ViewFinder.findChildView(2131362848, root);
		if (agreeCheckImage != null) {
			missingId = 2131362907;
			final LinearLayout agreeCheckLayout = (LinearLayout) ViewFinder.findChildView(2131362907, root);
			if (agreeCheckLayout != null) {
				missingId = 2131362908;
				final LinearLayout termsLayout = (LinearLayout) ViewFinder.findChildView(2131362908, root);
				if (termsLayout != null) {
					missingId = 2131362914;
					// Some IDs, like this one, are only checked for presence and are not kept in
					// the binding, yet a layout that lacks them still fails.
					if ((LinearLayout) ViewFinder.findChildView(2131362914, root) != null) {
						missingId = 2131362916;
						final LinearLayout authOptionLayout = (LinearLayout) ViewFinder.findChildView(2131362916, root);
						if (authOptionLayout != null) {
							missingId = 2131362917;
							if ((LinearLayout) ViewFinder.findChildView(2131362917, root) != null) {
								missingId = 2131364177;
								if ((TextView) ViewFinder.findChildView(2131364177, root) != null) {
									missingId = 2131364178;
									if ((TextView) ViewFinder.findChildView(2131364178, root) != null) {
										missingId = 2131364205;
										if ((TextView) ViewFinder.findChildView(2131364205, root) != null) {
											missingId = 2131364221;
											final TextView ipinAuthButton = (TextView) ViewFinder.findChildView(2131364221, root);
											if (ipinAuthButton != null) {
												missingId = 2131364225;
												final TextView descriptionText = (TextView) ViewFinder.findChildView(2131364225, root);
												if (descriptionText != null) {
													missingId = 2131364226;
													final TextView guideText = (TextView) ViewFinder.findChildView(2131364226, root);
													if (guideText != null) {
														missingId = 2131364227;
														final TextView subGuideText = (TextView) ViewFinder.findChildView(2131364227, root);
														if (subGuideText != null) {
															missingId = 2131364234;
															final TextView phoneAuthButton = (TextView) ViewFinder.findChildView(2131364234, root);
															if (phoneAuthButton != null) {
																// Reached only when all fourteen lookups succeed;
																// the binding keeps the root and nine of the found
																// views.
																binding = new ActivityCommonAuthBinding((RelativeLayout) root, agreeCheckImage,
																		agreeCheckLayout, termsLayout, authOptionLayout, ipinAuthButton,
																		descriptionText, guideText, subGuideText, phoneAuthButton);
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		if (binding == null) {
			// Example: if the layout has no view 2131362908, missingId stops at that value,
			// binding stays null and the message names that resource. This runs before
			// super.onCreate, so a broken layout fails before any activity setup.
			throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
		}

		super.onCreate(savedInstanceState);
		setContentView((RelativeLayout) binding.root);
		compareTarget = "0";

		// getExtras must be non-null or this throws. A missing authCallPageType key reads as 0 and
		// gives the type 0 layout; the value is kept in pageType for onClick.
		switch ((pageType = getIntent().getExtras().getInt("authCallPageType"))) {

			// Type 0 relabels the ipin button and hides both guide texts. The agreement row stays
			// visible, so both buttons require agreement.
			case 0:
				((TextView) binding.ipinAuthButton).setText(getResources().getString(2132017387));
				((TextView) binding.guideText).setVisibility(View.GONE);
				((TextView) binding.subGuideText).setVisibility(View.GONE);
				compareTarget = "1";
				break;
			// Type 1 relabels the phone button and hides authOptionLayout. The agreement row stays
			// visible, so the phone path checks agreement.
			case 1:
				((TextView) binding.phoneAuthButton).setText(getResources().getString(2132017326));
				((LinearLayout) binding.authOptionLayout).setVisibility(View.GONE);
				((TextView) binding.guideText).setVisibility(View.GONE);
				((TextView) binding.subGuideText).setVisibility(View.GONE);
				compareTarget = "1";
				break;
			// Types 2 to 6 hide the agreement and terms rows, so the visibility checks in onClick
			// skip requireAgreement. They differ in description text, and only 2 and 3 set
			// compareTarget to "1".
			case 2:
				((LinearLayout) binding.agreeCheckLayout).setVisibility(View.GONE);
				((LinearLayout) binding.termsLayout).setVisibility(View.GONE);
				((TextView) binding.descriptionText).setText(getResources().getString(2132017440));
				((TextView) binding.subGuideText).setVisibility(View.GONE);
				compareTarget = "1";
				break;
			case 3:
				((LinearLayout) binding.agreeCheckLayout).setVisibility(View.GONE);
				((LinearLayout) binding.termsLayout).setVisibility(View.GONE);
				((TextView) binding.descriptionText).setText(getResources().getString(2132017441));
				((TextView) binding.subGuideText).setVisibility(View.GONE);
				compareTarget = "1";
				break;
			// Types 4 and 5 still lay out the screen, but onClick ends for both before any launch.
			case 4:
				((LinearLayout) binding.agreeCheckLayout).setVisibility(View.GONE);
				((LinearLayout) binding.termsLayout).setVisibility(View.GONE);
				((TextView) binding.descriptionText).setText(getResources().getString(2132017314));
				((TextView) binding.subGuideText).setVisibility(View.GONE);
				break;
			case 5:
				((LinearLayout) binding.agreeCheckLayout).setVisibility(View.GONE);
				((LinearLayout) binding.termsLayout).setVisibility(View.GONE);
				((TextView) binding.descriptionText).setText(getResources().getString(2132017313));
				((TextView) binding.subGuideText).setVisibility(View.GONE);
				break;
			case 6:
				((LinearLayout) binding.agreeCheckLayout).setVisibility(View.GONE);
				((LinearLayout) binding.termsLayout).setVisibility(View.GONE);
				((TextView) binding.descriptionText).setText(getResources().getString(2132017388));
				((TextView) binding.subGuideText).setVisibility(View.GONE);
				break;
			// Types 7 and 8 set the same description and keep the agreement row; they differ only
			// in compareTarget, which stays "0" for type 7.
			case 7:
				((LinearLayout) binding.authOptionLayout).setVisibility(View.GONE);
				((TextView) binding.descriptionText).setText(getResources().getString(2132017389));
				((TextView) binding.subGuideText).setVisibility(View.GONE);
				break;
			case 8:
				((LinearLayout) binding.authOptionLayout).setVisibility(View.GONE);
				((TextView) binding.descriptionText).setText(getResources().getString(2132017389));
				((TextView) binding.subGuideText).setVisibility(View.GONE);
				compareTarget = "1";
				break;

			// Any other value leaves every view as inflated and compareTarget at "0", so onClick
			// takes its generic branches.
			default:
				break;
		}

		(((LinearLayout) binding.agreeCheckLayout)).setOnClickListener(this);
		(((TextView) binding.ipinAuthButton)).setOnClickListener(this);
		(((TextView) binding.phoneAuthButton)).setOnClickListener(this);
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(final View v) {

		// Only the three views given this listener at the end of onCreate reach this switch.
		switch (v.getId()) {

			case R.id.agreeCheckLayout:

				// Each click flips agreed and swaps the check image between two drawables to
				// match.
				if (!agreed) {
					((ImageView) binding.agreeCheckImage).setBackgroundResource(2131231080);
					agreed = true;
				} else {
					((ImageView) binding.agreeCheckImage).setBackgroundResource(2131231079);
					agreed = false;
				}

				break;

			case R.id.phoneAuthButton:

				// Agreement is enforced only while the row is visible, which excludes types 2 to
				// 6.
				if (((LinearLayout) binding.agreeCheckLayout).getVisibility() == View.VISIBLE) {
					if (!requireAgreement()) {
						return;
					}
				}

				final Intent phoneAuthIntent = new Intent(ActivityCommonAuth.this, ActivityCommonWebView.class);
				// Default title. The type 1 branch replaces it, because putExtra with the same key
				// overwrites the earlier value.
				phoneAuthIntent.putExtra("wvTitle", getString(2132017384));

				// This number becomes the celno query value of every URL built below.
				final String celno = Utility.getPhoneNumber(this);

				// For these types the intent built above is dropped.
				if (pageType == 4 || pageType == 5) {
					// 해당 화면 타입은 인증 화면을 띄우지 않는다
					break;
				}

				if (pageType == 0) {
					// Phone authentication uses ctfctDv=2. Example for type 0 with number N:
					// prefix +
					// "01/0/01/1/1/2/1/initialComSefCtfctRqst.do?ctfctDv=2&celno=N&celnoCmprTgt=1".
					final String phoneAuthLoadUrl = baseUrl + "01/0/01/1/1/2/1/initialComSefCtfctRqst.do?ctfctDv=2&celno=" + celno + "&celnoCmprTgt=" + compareTarget;

					phoneAuthIntent.putExtra("wvLoadUrl", phoneAuthLoadUrl);
					webLauncher.launch(phoneAuthIntent);
				} else if (pageType == 1) {

					// agreed has not changed since the visibility check above, so for type 1 this
					// passes whenever that check passed.
					if (!requireAgreement())
						return;

					// Type 1 uses its own path and forwards eight string extras from this
					// activity's intent unchanged; an absent extra is forwarded as null.
					final String phoneAuthLoadUrl = baseUrl + "0001/0/01/1/1/2/1/charge/initialShinCrdBasPagSefCtfct.do?celno=" + celno + "&celnoCmprTgt=" + compareTarget;

					phoneAuthIntent.putExtra("wvLoadUrl", phoneAuthLoadUrl);
					phoneAuthIntent.putExtra("wvTitle", getString(2132017325));
					phoneAuthIntent.putExtra("CHARG_RQST_AMT", getIntent().getStringExtra("CHARG_RQST_AMT"));
					phoneAuthIntent.putExtra("CHARG_FEE_AMT", getIntent().getStringExtra("CHARG_FEE_AMT"));
					phoneAuthIntent.putExtra("CHARG_STT_AMT", getIntent().getStringExtra("CHARG_STT_AMT"));
					phoneAuthIntent.putExtra("CARD_CREDIT_FEES", getIntent().getStringExtra("CARD_CREDIT_FEES"));
					phoneAuthIntent.putExtra("MCHTNM", getIntent().getStringExtra("MCHTNM"));
					phoneAuthIntent.putExtra("CD_CO_KEY_VL", getIntent().getStringExtra("CD_CO_KEY_VL"));
					phoneAuthIntent.putExtra("MCHT_NO", getIntent().getStringExtra("MCHT_NO"));
					phoneAuthIntent.putExtra("CRDKND", getIntent().getStringExtra("CRDKND"));
					webLauncher.launch(phoneAuthIntent);
				} else {
					//휴대폰 인증
					final String phoneAuthLoadUrl = baseUrl + "01/0/01/1/1/2/1/initialComSefCtfctRqst.do?ctfctDv=2&celno=" + celno + "&celnoCmprTgt=" + compareTarget;

					// Types 2, 3, 6, 7, 8 and unknown types reach here and send the same ctfctDv=2
					// URL as type 0, varying only through compareTarget.
					phoneAuthIntent.putExtra("wvLoadUrl", phoneAuthLoadUrl);
					webLauncher.launch(phoneAuthIntent);
				}
				break;
			case R.id.ipinAuthButton:

				final Intent ipinAuthIntent = new Intent(ActivityCommonAuth.this, ActivityCommonWebView.class);
				// Title for the ipin path; the type 0 branch replaces it.
				ipinAuthIntent.putExtra("wvTitle", getString(2132017383));

				final String celno1 = Utility.getPhoneNumber(this);
				String ipinLoadUrl;

				// As with the phone button, types 4 and 5 end here without a launch.
				if (pageType == 4 || pageType == 5) {
					break;
				}

				if (pageType == 0) {
					// Only type 0 checks agreement on the ipin path; every other type launches
					// without it.
					if (((LinearLayout) binding.agreeCheckLayout).getVisibility() == View.VISIBLE) {
						if (!requireAgreement())
							return;
					}
					ipinAuthIntent.putExtra("wvTitle", getString(2132017387));
					// Type 0 sends ctfctDv=3 together with the current compareTarget.
					ipinLoadUrl = baseUrl + "01/0/01/1/1/2/1/initialComSefCtfctRqst.do?ctfctDv=3&celno=" + celno1 + "&celnoCmprTgt=" + compareTarget;

					ipinAuthIntent.putExtra("wvLoadUrl", ipinLoadUrl);
					webLauncher.launch(ipinAuthIntent);
				} else {
					//아인핀 인증 URL
					ipinLoadUrl = baseUrl + "01/0/01/1/1/2/1/initialComSefCtfctRqst.do?ctfctDv=1&celno=" + celno1 + "&celnoCmprTgt=1";
					// Every other type sends ctfctDv=1 with celnoCmprTgt fixed at 1, whatever
					// compareTarget holds.
					ipinAuthIntent.putExtra("wvLoadUrl", ipinLoadUrl);
					webLauncher.launch(ipinAuthIntent);
				}
				break;
			default:
				break;
		}
	}
}
