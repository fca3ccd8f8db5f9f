/*
 * Shows one entry of a server-driven popup sequence as a dialog-style screen that repeats the
 * entry's single image, or its message, across three stacked slots. onCreate reads the list and
 * the current position from the launching Intent. It then picks text or image mode and sets the
 * checkbox label and the close, middle and bottom buttons from the entry's two-digit type codes.
 * Taps on the content or the middle button hand the entry's link and reward data to
 * CallbackDispatcher. Close, bottom and back all go through showNextPopup, which records the
 * "don't show again" choice, opens the activity for the next entry's kind and finishes this one.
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

import android.text.Html;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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

public class PopupDialogList extends HceBaseActivity implements View.OnClickListener {

	public static final int DEFAULT_INDEX = 0;
	/**
	 * Whole popup sequence, read from the "popup" extra and passed on to each following popup
	 * activity; every handler reads the current entry from it at popupIndex.
	 */
	public List<PopupModel> popupList;
	/**
	 * Position of the entry shown here, from the "count" extra; it must be a valid index into
	 * popupList when onCreate runs, and showNextPopup increments it before choosing the next
	 * activity.
	 */
	public int popupIndex = DEFAULT_INDEX;
	/**
	 * When true, showNextPopup only handles the checkbox and finishes, never opening a following
	 * popup. The Intents it builds carry no isApplicationFinishPoint extra, so every later popup
	 * reads false.
	 */
	public boolean isLastPoint = false;

	// 뷰
	public TextView bottomButton, dontShowTextView, middleButton;
	public ImageButton closeButton;
	public ImageView firstImage, secondImage, thirdImage;
	public TextView firstText, secondText, thirdText;
	public LinearLayout buttonLayout;
	public CheckBox dontShowCheckBox;
	public View bottomDivider;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utility.logError("test : PopupDialogList : onCreate");

		// 팝업 리스트 가져 오기
		popupList = (List) getIntent().getSerializableExtra("popup");
		popupIndex = getIntent().getIntExtra("count", DEFAULT_INDEX);
		isLastPoint = getIntent().getBooleanExtra("isApplicationFinishPoint", false);

		// window title 숨김
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 노출하고자 하는 레이아웃 작성 다이얼로그로 노출 시키기
		setContentView(R.layout.view_popup_list);

		// 데이터 셋팅
		String layoutSize = popupList.get(popupIndex).layoutSize;
		// Only the code "01" gets fixed insets of 100 px left and right and 240 px top and bottom
		// (setPadding takes pixels); null, empty or any other code keeps the layout's own padding.
		if (!TextUtils.isEmpty(layoutSize) && layoutSize.equals("01")) {
			// 기본 layout padding 값 설정
			LinearLayout layout = (LinearLayout) findViewById(R.id.layout_container);
			layout.setPadding(100, 240, 100, 240);
		}

		// TextView
		dontShowTextView = (TextView) findViewById(R.id.text_dont_show_again);
		closeButton = (ImageButton) findViewById(R.id.close_button);
		closeButton.setOnClickListener(this);
		middleButton = (TextView) findViewById(R.id.text_middle_button);
		middleButton.setOnClickListener(this);
		bottomButton = (TextView) findViewById(R.id.text_bottom_button);
		bottomButton.setOnClickListener(this);

		firstImage = (ImageView) findViewById(R.id.image_view1);
		firstImage.setOnClickListener(this);
		secondImage = (ImageView) findViewById(R.id.image_view2);
		secondImage.setOnClickListener(this);
		thirdImage = (ImageView) findViewById(R.id.image_view3);
		thirdImage.setOnClickListener(this);
		firstText = (TextView) findViewById(R.id.text_view1);
		firstText.setOnClickListener(this);
		secondText = (TextView) findViewById(R.id.text_view2);
		secondText.setOnClickListener(this);
		thirdText = (TextView) findViewById(R.id.text_view3);
		thirdText.setOnClickListener(this);
		buttonLayout = (LinearLayout) findViewById(R.id.layout_button);

		// 다시 보지 않기 CheckBox
		dontShowCheckBox = (CheckBox) findViewById(R.id.box_dont_show_again);

		// 버튼 Divider
		bottomDivider = (View) findViewById(R.id.vi_btn_divider);

		// 이미지 URL이 없는 경우 Text 팝업
		if (popupList.get(popupIndex).imageUrl.equals("")) {
			// An empty imageUrl selects text mode: every image slot is removed and each text slot
			// shows the same message.
			firstImage.setVisibility(View.GONE);
			firstText.setVisibility(View.VISIBLE);
			// Html.fromHtml(String, int) exists only from API 24 (N), and flag 0 is the legacy
			// HTML mode; below that the message is set as plain text, so any markup in it appears
			// literally.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				firstText.setText(Html.fromHtml(popupList.get(popupIndex).message, 0));
			} else {
				firstText.setText(popupList.get(popupIndex).message);
			}

			secondImage.setVisibility(View.GONE);
			secondText.setVisibility(View.VISIBLE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				secondText.setText(Html.fromHtml(popupList.get(popupIndex).message, 0));
			} else {
				secondText.setText(popupList.get(popupIndex).message);
			}

			thirdImage.setVisibility(View.GONE);
			thirdText.setVisibility(View.VISIBLE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				thirdText.setText(Html.fromHtml(popupList.get(popupIndex).message, 0));
			} else {
				thirdText.setText(popupList.get(popupIndex).message);
			}
		} else {
			// Image mode shows all three image slots and hides the text slots; the same URL is
			// loaded into each one.
			firstImage.setVisibility(View.VISIBLE);
			firstText.setVisibility(View.GONE);

			secondImage.setVisibility(View.VISIBLE);
			secondText.setVisibility(View.GONE);

			thirdImage.setVisibility(View.VISIBLE);
			thirdText.setVisibility(View.GONE);

			String imageUrl = popupList.get(popupIndex).imageUrl;

			// The string "null" is treated like an empty value, so the image views stay visible
			// but nothing is loaded into them.
			if (!(TextUtils.isEmpty(imageUrl) || "null".equals(imageUrl))) {
				// The entry holds a path that is appended to the event download base, e.g. "a.png"
				// becomes CommonConstant.urlEventDownloadFile + "a.png".
				String url = CommonConstant.urlEventDownloadFile + imageUrl;
				// DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on
				// disk, so the two repeated loads below can be served from cache.
				Glide.with(this).load(url).apply(new AppRequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(firstImage);
				Glide.with(this).load(url).apply(new AppRequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(secondImage);
				Glide.with(this).load(url).apply(new AppRequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(thirdImage);
			}
		}

		// 안내문에 따른 버튼 상태 처리
		String noShowType = popupList.get(popupIndex).dontShowType;
		// Only the label is set here; showNextPopup applies the matching rule when the box is
		// checked, with empty or "01" as a permanent opt-out and "02" as today only.
		if (TextUtils.isEmpty(noShowType) || noShowType.equals("01")) {
			dontShowTextView.setText("다시보지 않기");
		} else {
			dontShowTextView.setText("오늘 다시 보지 않기");
		}

		// 닫기 버튼에 따른 버튼 상태 처리
		String closeButtonType = popupList.get(popupIndex).closeButtonType;
		// The top-right close button is shown for any code other than empty or "01".
		if (TextUtils.isEmpty(closeButtonType) || closeButtonType.equals("01")) {
			closeButton.setVisibility(View.GONE);
		} else {
			closeButton.setVisibility(View.VISIBLE);
		}

		// 중간 버튼에 따른 버튼 상태 처리
		String middleButtonType = popupList.get(popupIndex).middleButtonType;
		// Codes "02" to "04" pick a fixed label and "05" takes the entry's listButtonText; empty,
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
				middleButton.setText(popupList.get(popupIndex).listButtonText);
			} else {
				middleButton.setVisibility(View.GONE);
			}
		}

		// 하단 버튼에 따른 버튼 상태 처리
		String bottomButtonType = popupList.get(popupIndex).bottomButtonType;
		// The divider is hidden together with the button for empty, "01" and unknown codes; "02"
		// to "05" keep both visible with a fixed label.
		if (TextUtils.isEmpty(bottomButtonType) || bottomButtonType.equals("01")) {
			bottomDivider.setVisibility(View.GONE);
			bottomButton.setVisibility(View.GONE);
		} else if (bottomButtonType.equals("02")) {
			bottomButton.setText("닫기");
		} else if (bottomButtonType.equals("03")) {
			bottomButton.setText("확인");
		} else if (bottomButtonType.equals("04")) {
			bottomButton.setText("취소");
		} else if (bottomButtonType.equals("05")) {
			bottomButton.setText("앱종료");
		} else {
			bottomDivider.setVisibility(View.GONE);
			bottomButton.setVisibility(View.GONE);
		}

		// With neither button visible the whole button row is removed, e.g. middle "01" with
		// bottom "" leaves no button row.
		if (middleButton.getVisibility() == View.GONE && bottomButton.getVisibility() == View.GONE) {
			buttonLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// The middle button and all six content views share one link action, the bottom and close
		// buttons advance the sequence, and any other view is ignored.
		switch (v.getId()) {

			case R.id.text_middle_button:
			case R.id.image_view1:
			case R.id.image_view2:
			case R.id.image_view3:
			case R.id.text_view1:
			case R.id.text_view2:
			case R.id.text_view3: {
				// The entry's link and reward type strings are converted to enums, and allowFlag
				// comes from isAllowed(), which is true when the entry's flag is empty or anything
				// other than "Y" in any case. The message and image URL travel with the link, and
				// the activity stays open after the call.
				String linkUrl = popupList.get(popupIndex).linkUrl;
				LinkType linkType = LinkType.convertLinkType(popupList.get(popupIndex).linkType);
				RewardType rewardType = RewardType.convertRewardType(popupList.get(popupIndex).rewardType);
				String rewardValue = popupList.get(popupIndex).rewardValue;
				boolean allowFlag = popupList.get(popupIndex).isAllowed();
				String id = popupList.get(popupIndex).popupId;
				new CallbackDispatcher(new CallbackDispatcher(this, 24), 28).performLinkAction(this, linkType, linkUrl,
						rewardType, rewardValue, allowFlag, popupList.get(popupIndex).message, popupList.get(popupIndex).imageUrl);
			}
			break;

			case R.id.text_bottom_button: {
				// Code "05" is the exit button: showNextPopup runs first so a checked box is
				// handled and the sequence step completes, then the task is sent to the
				// background, the activity finishes and the process is killed.
				if (popupList.get(popupIndex).bottomButtonType.equals("05")) {
					showNextPopup();
					// 현재 실행중인 액티비티를 뒤로 보냄
					moveTaskToBack(true);
					finish();
					android.os.Process.killProcess(android.os.Process.myPid());
				} else {
					showNextPopup();
				}
			}
			break;

			case R.id.close_button: {
				showNextPopup();
			}
			break;

			default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after the default back handling so the checkbox choice is still processed and the
		// next entry, if any, is still opened.
		showNextPopup();
	}

	@Override
	public void onResponse(int mark, int statusCode, String response) {
	}

	public void showNextPopup() {
		Utility.logError("test : PopupDialogNomal : PopupDialogBottom");
		// 다시 보지 않기 체크박스가 체크된 상태라면 추가 처리
		if (dontShowCheckBox.isChecked()) {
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
			// Example: with a three-entry list and popupIndex 2, the index becomes 3, the size
			// check fails, and only finish runs, ending the sequence.
			if (popupIndex < popupList.size()) {
				// The next activity is chosen by kind: "nomal", "bottom" or "list", each receiving
				// the full list and the new index. Any other kind, such as the model's default
				// "finish", starts nothing, so the sequence stops there.
				if (popupList.get(popupIndex).kind.equals("nomal")) { // 기본형 팝업
					Intent intent = new Intent(PopupDialogList.this, PopupDialogNomal.class);
					intent.putExtra("popup", (Serializable) popupList); // 전달할 값들을 담아줍니다.
					intent.putExtra("count", popupIndex);
					startActivity(intent);
					overridePendingTransition(0, 0);
				} else if (popupList.get(popupIndex).kind.equals("bottom")) { // 하단형 팝업
					Intent intent = new Intent(PopupDialogList.this, PopupDialogBottom.class);
					intent.putExtra("popup", (Serializable) popupList); // 전달할 값들을 담아줍니다.
					intent.putExtra("count", popupIndex);
					startActivity(intent);
					overridePendingTransition(0, 0);
				} else if (popupList.get(popupIndex).kind.equals("list")) { // 이미지형 팝업
					Intent intent = new Intent(PopupDialogList.this, PopupDialogList.class);
					intent.putExtra("popup", (Serializable) popupList); // 전달할 값들을 담아줍니다.
					intent.putExtra("count", popupIndex);
					startActivity(intent);
					overridePendingTransition(0, 0);
				}
			}
		}
		// finish runs whether or not a next popup was started; the zero transitions suppress the
		// enter and exit animations.
		finish();
		overridePendingTransition(0, 0);
	}
}
