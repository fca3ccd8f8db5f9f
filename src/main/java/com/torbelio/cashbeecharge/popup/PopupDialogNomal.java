/*
 * Shows one entry of a server-driven popup sequence as a dialog with a single image or message, a
 * "don't show again" checkbox and up to three buttons. onCreate reads the shared list and position
 * from the launching Intent, picks text or image mode, and sets each button's label and visibility
 * from the entry's two-digit codes. onClick sends the middle button to the primary link and the
 * content to an optional extra link. The bottom button goes to NFC settings, an exit, the next
 * popup or a second link. An exception raised while handling a click falls back to showNextPopup.
 * That method records the checkbox choice, starts the activity matching the next entry's kind with
 * the same list and a higher index, and finishes this one.
 */
package com.torbelio.cashbeecharge.popup;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.text.Html;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.model.LinkType;
import com.torbelio.cashbeecharge.model.RewardType;
import com.torbelio.cashbeecharge.util.CommonConstant;

import app.zalbenix.childdiscount.CallbackDispatcher;
import app.zalbenix.config.Utility;
import app.glide.options.AppRequestOptions;
import format.AmountFormatter;

import java.io.Serializable;
import java.util.List;

import callbacks.IntegerCallbackFactory;

public class PopupDialogNomal extends HceBaseActivity implements View.OnClickListener {

	/**
	 * Whole popup sequence from the "popup" extra, forwarded unchanged to each following popup;
	 * handlers read the current entry at popupIndex.
	 */
	public List<PopupModel> popupList;
	/**
	 * Index of the displayed entry, from the "count" extra; it must be within popupList when
	 * onCreate runs.
	 */
	public int popupIndex = 0;
	/**
	 * When true, showNextPopup handles the checkbox and finishes without opening another popup;
	 * forwarded Intents omit this extra, so later popups read false.
	 */
	public boolean isLastPoint = false;

	// 뷰
	public TextView bottomButton, dontShowTextView, messageText, middleButton;
	public ImageButton closeButton;
	public ImageView image;
	public ConstraintLayout buttonLayout;
	public CheckBox dontShowCheckBox;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utility.logError("test : PopupDialogNomal : onCreate");

		// 팝업 리스트 가져 오기
		popupList = (List) getIntent().getSerializableExtra("popup");
		popupIndex = getIntent().getIntExtra("count", 0);
		isLastPoint = getIntent().getBooleanExtra("isApplicationFinishPoint", false);

		// window title 숨김
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 노출하고자 하는 레이아웃 작성 다이얼로그로 노출 시키기
		setContentView(R.layout.view_popup_nomal);

		// 데이터 셋팅
		String layoutSize = popupList.get(popupIndex).layoutSize;
		// Code "01" applies insets of 40 px left and right and 160 px top and bottom; any other
		// value keeps the layout's padding.
		if (!TextUtils.isEmpty(layoutSize) && layoutSize.equals("01")) {
			// 기본 layout padding 값 설정
			LinearLayout layout = (LinearLayout) findViewById(R.id.layout_container);
			layout.setPadding(40, 160, 40, 160);
		}

		// TextView
		dontShowTextView = (TextView) findViewById(R.id.text_dont_show_again);
		closeButton = (ImageButton) findViewById(R.id.close_button);
		closeButton.setOnClickListener(this);
		middleButton = (TextView) findViewById(R.id.text_middle_button);
		middleButton.setOnClickListener(this);
		bottomButton = (TextView) findViewById(R.id.text_bottom_button);
		bottomButton.setOnClickListener(this);
		image = (ImageView) findViewById(R.id.image_view);
		image.setOnClickListener(this);
		messageText = (TextView) findViewById(R.id.text_view);
		messageText.setOnClickListener(this);
		buttonLayout = (ConstraintLayout) findViewById(R.id.layout_button);

		// 다시 보지 않기 CheckBox
		dontShowCheckBox = (CheckBox) findViewById(R.id.box_dont_show_again);

		// 이미지 URL이 없는 경우 Text 팝업
		if (popupList.get(popupIndex).imageUrl.equals("")) {
			// An empty imageUrl shows only the message text, parsed as legacy-mode HTML on API 24
			// and above and set as plain text below that.
			image.setVisibility(View.GONE);
			messageText.setVisibility(View.VISIBLE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				messageText.setText(Html.fromHtml(popupList.get(popupIndex).message, 0));
			} else {
				messageText.setText(popupList.get(popupIndex).message);
			}
		} else {
			image.setVisibility(View.VISIBLE);
			messageText.setVisibility(View.GONE);
			String imageUrl = popupList.get(popupIndex).imageUrl;
			// The string "null" counts as empty, so the image view stays visible but blank;
			// otherwise the stored path is appended to the event download base and cached on disk
			// in both raw and decoded form.
			if (!(TextUtils.isEmpty(imageUrl) || "null".equals(imageUrl))) {
				String url = CommonConstant.urlEventDownloadFile + imageUrl;
				Glide.with(this).load(url).apply(new AppRequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
						.into(image);
			}
		}

		// 안내문에 따른 버튼 상태 처리
		String noShowType = popupList.get(popupIndex).dontShowType;
		// Only the label is chosen here; showNextPopup stores "never" for empty or "01" and
		// today's date for "02".
		if (TextUtils.isEmpty(noShowType) || noShowType.equals("01")) {
			dontShowTextView.setText("다시보지 않기");
		} else {
			dontShowTextView.setText("오늘 다시 보지 않기");
		}

		// 닫기 버튼에 따른 버튼 상태 처리
		String closeButtonType = popupList.get(popupIndex).closeButtonType;
		// The close button appears for any code other than empty or "01".
		if (TextUtils.isEmpty(closeButtonType) || closeButtonType.equals("01")) {
			closeButton.setVisibility(View.GONE);
		} else {
			closeButton.setVisibility(View.VISIBLE);
		}

		// 중간 버튼에 따른 버튼 상태 처리
		String middleButtonType = popupList.get(popupIndex).middleButtonType;
		// Codes "02" to "04" use fixed labels and "05" uses the entry's middleButtonText; empty,
		// "01" and unknown codes hide the button.
		if (TextUtils.isEmpty(middleButtonType) || middleButtonType.equals("01")) {
			middleButton.setVisibility(View.GONE);
		} else {
			if (middleButtonType.equals("02")) {
				middleButton.setText("응모하기");
			} else if (middleButtonType.equals("03")) {
				middleButton.setText("참여하기");
			} else if (middleButtonType.equals("04")) {
				middleButton.setText("자세히 보기");
			} else if (middleButtonType.equals("05")) {
				middleButton.setText(popupList.get(popupIndex).middleButtonText);
			} else {
				middleButton.setVisibility(View.GONE);
			}
		}

		// 하단 버튼에 따른 버튼 상태 처리
		String bottomButtonType = popupList.get(popupIndex).bottomButtonType;
		// Only empty and "01" hide this button; "06" shows the entry's bottomButtonText, and any
		// other code keeps the layout's own text. onClick sends "06" and every other unlisted code
		// to the second link.
		if (TextUtils.isEmpty(bottomButtonType) || bottomButtonType.equals("01")) {
			bottomButton.setVisibility(View.GONE);
		} else if (bottomButtonType.equals("02")) {
			bottomButton.setText("닫기");
		} else if (bottomButtonType.equals("03")) {
			bottomButton.setText("확인");
		} else if (bottomButtonType.equals("04")) {
			bottomButton.setText("취소");
		} else if (bottomButtonType.equals("05")) {
			bottomButton.setText("앱종료");
		} else if (bottomButtonType.equals("06")) {
			bottomButton.setText(popupList.get(popupIndex).bottomButtonText);
		}

		// With both buttons gone the button row is removed as well.
		if (middleButton.getVisibility() == View.GONE && bottomButton.getVisibility()  == View.GONE) {
			buttonLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// The try covers every branch, so a failure anywhere in click handling moves on to the
		// next popup instead of leaving this one on screen.
		try {
			switch (v.getId()) {
				case R.id.text_middle_button: {
					// The primary link is sent with the entry's reward data and isAllowed()
					// result, which is true for an empty flag or anything other than "Y"; the
					// popup stays open afterwards.
					String linkUrl = popupList.get(popupIndex).linkUrl;
					LinkType linkType = LinkType.convertLinkType(popupList.get(popupIndex).linkType);
					RewardType rewardType = RewardType.convertRewardType(popupList.get(popupIndex).rewardType);
					String rewardValue = popupList.get(popupIndex).rewardValue;
					boolean allowFlag = popupList.get(popupIndex).isAllowed();
					String id = popupList.get(popupIndex).popupId;
					new CallbackDispatcher(new IntegerCallbackFactory(10), 28).performLinkAction(this, linkType, linkUrl,
							rewardType, rewardValue, allowFlag, popupList.get(popupIndex).message, popupList.get(popupIndex).imageUrl
					);
				}
				break;
				case R.id.close_button: {
					showNextPopup();
				}
				break;

				case R.id.text_bottom_button: {

					// Android 12 NFC 설정 안내 팝업인 경우
					if (popupList.get(popupIndex).title.equals("안드로이드12 NFC설정 안내")) {
						// NFC 설정창으로 직접 이동
						try {
							// An entry with exactly this title makes the bottom button open
							// settings instead of advancing. It opens the NFC payment screen if
							// some activity resolves it, otherwise the general NFC screen, which
							// is also the fallback when the first attempt throws; the popup stays
							// open.
							Intent intent = new Intent(android.provider.Settings.ACTION_NFC_PAYMENT_SETTINGS);
							if (intent.resolveActivity(getPackageManager()) != null) {
								startActivity(intent);
							} else {
								startActivity(new Intent(android.provider.Settings.ACTION_NFC_SETTINGS));
							}
						} catch (Exception e) {
							startActivity(new Intent(android.provider.Settings.ACTION_NFC_SETTINGS));
						}
					} else {
						// 하단 기본 버튼 처리
						String bottomButtonType = popupList.get(popupIndex).bottomButtonType;
						// Empty and "01" through "04" all just advance; empty and "01" hide the
						// button in onCreate, so those cases are reached only if it is clicked
						// anyway.
						if (TextUtils.isEmpty(bottomButtonType) || bottomButtonType.equals("01")) {
							showNextPopup();
						} else if (bottomButtonType.equals("02")) {
							showNextPopup();
						} else if (bottomButtonType.equals("03")) {
							showNextPopup();
						} else if (bottomButtonType.equals("04")) {
							showNextPopup();
						} else if (bottomButtonType.equals("05")) {
							// Code "05" exits: showNextPopup runs first so the checkbox choice is
							// handled, then the application's prepareExit, pending finalizers and
							// System.exit(0) end the process.
							showNextPopup();
							PlateApplication.instance.prepareExit();
							System.runFinalization();
							System.exit(0);
						} else {
							// 그 외 타입은 두 번째 링크로 처리
							String linkUrl = popupList.get(popupIndex).secondLinkUrl;
							LinkType linkType = LinkType.convertLinkType(popupList.get(popupIndex).secondLinkType);
							RewardType rewardType = RewardType.convertRewardType(popupList.get(popupIndex).rewardType);
							String rewardValue = popupList.get(popupIndex).rewardValue;
							boolean allowFlag = popupList.get(popupIndex).isAllowed();
							String id = popupList.get(popupIndex).popupId;
							new CallbackDispatcher(new IntegerCallbackFactory(11), 28).performLinkAction(this, linkType, linkUrl,
									rewardType, rewardValue, allowFlag, popupList.get(popupIndex).message, popupList.get(popupIndex).secondLinkUrl
							);
						}
					}
				}
				break;
				case R.id.image_view:
				case R.id.text_view:{
					// Image and text taps act only when secondLinkEnabled is exactly "Y", using
					// the extra link URL and type; any other value makes the tap do nothing.
					if (popupList.get(popupIndex).secondLinkEnabled.equals("Y")) {
						String linkUrl = popupList.get(popupIndex).extraLinkUrl;
						LinkType linkType = LinkType.convertLinkType(popupList.get(popupIndex).extraLinkType);
						RewardType rewardType = RewardType.convertRewardType(popupList.get(popupIndex).rewardType);
						String rewardValue = popupList.get(popupIndex).rewardValue;
						boolean allowFlag = popupList.get(popupIndex).isAllowed();
						String id = popupList.get(popupIndex).popupId;
						new CallbackDispatcher(new IntegerCallbackFactory(11), 28).performLinkAction(this, linkType, linkUrl,
								rewardType, rewardValue, allowFlag, popupList.get(popupIndex).message, popupList.get(popupIndex).extraLinkUrl
						);
					}
				}
				break;
			}
		} catch (Exception e) {
			showNextPopup();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after the default back handling so the checkbox choice is still recorded and the
		// next entry opened.
		showNextPopup();
	}

	public void showNextPopup() {
		Utility.logError("test : PopupDialogNomal : PopupDialogBottom");
		// 다시 보지 않기 체크박스가 체크된 상태라면 추가 처리
		if (dontShowCheckBox.isChecked()) {
			// Only a checked box saves anything: "never" for empty or "01", today's value from
			// AmountFormatter.getToday() for "02", and nothing for other codes, keyed by the
			// entry's popupId.
			String noShowType = popupList.get(popupIndex).dontShowType;
			if (TextUtils.isEmpty(noShowType) || noShowType.equals("01")) {
				Utility.savePreference(this, popupList.get(popupIndex).popupId, "never");
			} else if (noShowType.equals("02")) {
				String today = AmountFormatter.getToday();
				Utility.savePreference(this, popupList.get(popupIndex).popupId, today);
			}
		}

		if(!isLastPoint) {
			popupIndex = popupIndex + 1;
			// Past the last entry, e.g. index 3 of a three-entry list, nothing is started and only
			// finish runs.
			if (popupIndex < popupList.size()) {
				// The next activity is picked by kind ("nomal", "bottom" or "list") and receives
				// the full list and the new index; any other kind, such as the model's default
				// "finish", ends the sequence.
				if (popupList.get(popupIndex).kind.equals("nomal")) { // 기본형 팝업
					Intent intent = new Intent(PopupDialogNomal.this, PopupDialogNomal.class);
					intent.putExtra("popup", (Serializable) popupList);
					intent.putExtra("count", popupIndex);
					startActivity(intent);
					overridePendingTransition(0, 0);
				} else if (popupList.get(popupIndex).kind.equals("bottom")) { // 하단형 팝업
					Intent intent = new Intent(PopupDialogNomal.this, PopupDialogBottom.class);
					intent.putExtra("popup", (Serializable) popupList); // 전달할 값들을 담아줍니다.
					intent.putExtra("count", popupIndex);
					startActivity(intent);
					overridePendingTransition(0, 0);
				} else if (popupList.get(popupIndex).kind.equals("list")) { // 이미지형 팝업
					Intent intent = new Intent(PopupDialogNomal.this, PopupDialogList.class);
					intent.putExtra("popup", (Serializable) popupList); // 전달할 값들을 담아줍니다.
					intent.putExtra("count", popupIndex);
					startActivity(intent);
					overridePendingTransition(0, 0);
				}
			}
		}
		// finish runs in every case; the zero transitions suppress the animations.
		finish();
		overridePendingTransition(0, 0);
	}

	@Override
	public void onResponse(int mark, int statusCode, String response) {
	}
}
