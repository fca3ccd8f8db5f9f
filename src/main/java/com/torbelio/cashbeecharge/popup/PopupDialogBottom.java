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
import android.widget.TextView;

import android.text.Html;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.model.LinkType;
import com.torbelio.cashbeecharge.model.RewardType;
import com.torbelio.cashbeecharge.util.CommonConstant;
import com.torbelio.cashbeecharge.util.Linker$OnActionFinishListener;

import app.glide.options.AppRequestOptions;
import app.zalbenix.childdiscount.CallbackDispatcher;
import app.zalbenix.config.Utility;
import format.AmountFormatter;

import java.io.Serializable;
import java.util.List;

/**
 * Shows one popup of the "bottom" kind as a sheet that slides up over a dimmed screen, with either
 * an image or a message text. Each dismissal slides the sheet away, finishes this activity and may
 * start the activity for the next entry's kind.
 */
public class PopupDialogBottom extends PopupSheet implements Linker$OnActionFinishListener {

	public List<PopupModel> popupList;
	public int popupIndex = 0;
	public boolean isLastPoint = false;

	// 뷰
	public TextView dontShowTextView, messageText;
	public ImageButton closeButton;
	public ImageView image;
	public CheckBox dontShowCheckBox;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utility.logError("test : PopupDialogBottom : onCreate");

		// 팝업 리스트 가져 오기
		popupList = (List) getIntent().getSerializableExtra("popup");
		// The index must lie within the list, because every later step reads
		// popupList.get(popupIndex) without a range check.
		popupIndex = getIntent().getIntExtra("count", 0);
		isLastPoint = getIntent().getBooleanExtra("isApplicationFinishPoint", false);

		// window title 숨김
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.view_popup_bottom);

		initSheet(8);

		dontShowTextView = (TextView) findViewById(R.id.text_dont_show_again);
		dontShowCheckBox = (CheckBox) findViewById(R.id.box_dont_show_again);
		closeButton = (ImageButton) findViewById(R.id.close_button);
		closeButton.setOnClickListener(this);
		image = (ImageView) findViewById(R.id.image_view);
		image.setOnClickListener(this);
		messageText = (TextView) findViewById(R.id.text_view);
		messageText.setOnClickListener(this);

		PopupModel popup = popupList.get(popupIndex);

		// 이미지 URL이 없는 경우 Text 팝업
		if (TextUtils.isEmpty(popup.imageUrl)) {
			image.setVisibility(View.GONE);
			messageText.setVisibility(View.VISIBLE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				messageText.setText(Html.fromHtml(popup.message, 0));
			} else {
				messageText.setText(popup.message);
			}
		} else {
			image.setVisibility(View.VISIBLE);
			messageText.setVisibility(View.GONE);
			// The string "null" counts as no URL; the image view stays visible with nothing loaded.
			if (!"null".equals(popup.imageUrl)) {
				String url = CommonConstant.urlEventDownloadFile + popup.imageUrl;
				Glide.with(this).load(url).apply(new AppRequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
						.into(image);
			}
		}

		// 안내문에 따른 버튼 상태 처리
		String noShowType = popup.dontShowType;
		if (TextUtils.isEmpty(noShowType) || noShowType.equals("01")) {
			dontShowTextView.setText("다시보지 않기");
		} else {
			dontShowTextView.setText("오늘 다시 보지 않기");
		}
	}

	@Override
	public void onClick(View v) {
		if (isDismissing) {
			return;
		}
		switch (v.getId()) {
			case R.id.image_view:
			case R.id.text_view: {
				// Image and text run the popup's link; the popup closes when the link reports
				// that it has finished.
				PopupModel popup = popupList.get(popupIndex);
				new CallbackDispatcher(this, 28).performLinkAction(this, LinkType.convertLinkType(popup.linkType), popup.linkUrl,
						RewardType.convertRewardType(popup.rewardType), popup.rewardValue, popup.isAllowed(), popup.message, popup.imageUrl);
			}
			break;
			case R.id.close_button:
			case R.id.view_dim:
				dismiss();
				break;
			default:
				break;
		}
	}

	/**
	 * A link that could not run (finished is true) leaves the popup open.
	 */
	@Override
	public void onActionFinished(boolean success, boolean finished) {
		if (!finished) {
			dismiss();
		}
	}

	/**
	 * Once the sheet has slid away, goes on to the next popup.
	 */
	@Override
	protected void onDismissed() {
		showNextPopup();
	}

	/**
	 * Saves the opt-out choice when the checkbox is ticked. Unless this is the last point, it then
	 * opens the next entry by kind. This activity always finishes.
	 */
	public void showNextPopup() {
		// 다시 보지 않기 체크박스가 체크된 상태라면 추가 처리
		if (dontShowCheckBox.isChecked()) {
			String noShowType = popupList.get(popupIndex).dontShowType;
			// Empty or "01" stores "never" under the popup id, and "02" stores today's date.
			if (TextUtils.isEmpty(noShowType) || noShowType.equals("01")) {
				Utility.savePreference(this, popupList.get(popupIndex).popupId, "never");
			} else if (noShowType.equals("02")) {
				String today = AmountFormatter.getToday();
				Utility.savePreference(this, popupList.get(popupIndex).popupId, today);
			}
		}

		if (!isLastPoint) {
			popupIndex = popupIndex + 1;
			if (popupIndex < popupList.size()) {
				Class<?> next = null;
				if (popupList.get(popupIndex).kind.equals("nomal")) { // 기본형 팝업
					next = PopupDialogNomal.class;
				} else if (popupList.get(popupIndex).kind.equals("bottom")) { // 하단형 팝업
					next = PopupDialogBottom.class;
				} else if (popupList.get(popupIndex).kind.equals("list")) { // 이미지형 팝업
					next = PopupDialogList.class;
				}
				if (next != null) {
					Intent intent = new Intent(PopupDialogBottom.this, next);
					intent.putExtra("popup", (Serializable) popupList);
					intent.putExtra("count", popupIndex);
					startActivity(intent);
					overridePendingTransition(0, 0);
				}
			}
		}
		finish();
		overridePendingTransition(0, 0);
	}
}
