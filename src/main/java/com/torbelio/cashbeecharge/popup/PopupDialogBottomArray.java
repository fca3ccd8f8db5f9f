package com.torbelio.cashbeecharge.popup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.util.CbViewPager2;

import app.zalbenix.config.Utility;
import format.AmountFormatter;

import java.util.List;

import v4.DelayedPopupRunnable;

/**
 * Shows every popup of the list at once as a banner pager at the bottom of the screen, turning by
 * itself. The close button saves the opt-out choice for all of them and finishes this activity.
 */
public class PopupDialogBottomArray extends PopupBanner {

	/**
	 * The page the banner pager starts on.
	 */
	public static final int DEFAULT_POSITION = 0;

	public int popupIndex = 0;
	public boolean isLastPoint = false;

	// 뷰
	public TextView dontShowTextView;
	public ImageButton closeButton;
	public CheckBox dontShowCheckBox;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utility.logError("test : PopupDialogBottomArray : onCreate");

		// 팝업 리스트 가져 오기
		popupList = (List) getIntent().getSerializableExtra("popup");
		popupIndex = getIntent().getIntExtra("count", 0);
		isLastPoint = getIntent().getBooleanExtra("isApplicationFinishPoint", false);

		// window title 숨김
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.view_popup_bottom_array);

		bannerLayout = (ConstraintLayout) findViewById(R.id.layout_banner);
		viewPager = (CbViewPager2) findViewById(R.id.vp_banner);
		dontShowTextView = (TextView) findViewById(R.id.text_dont_show_again);
		dontShowCheckBox = (CheckBox) findViewById(R.id.box_dont_show_again);
		closeButton = (ImageButton) findViewById(R.id.close_button);
		closeButton.setOnClickListener(this);

		// 안내문에 따른 버튼 상태 처리
		String noShowType = popupList.get(popupIndex).dontShowType;
		if (TextUtils.isEmpty(noShowType) || noShowType.equals("01")) {
			dontShowTextView.setText("다시보지 않기");
		} else {
			dontShowTextView.setText("오늘 다시 보지 않기");
		}

		// The pager takes the banner area's height, so it is filled once that area is laid out.
		bannerLayout.post(new DelayedPopupRunnable(this));
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	@Override
	public void onBackPressed() {
		dismiss();
	}

	/**
	 * Saves the opt-out choice for every banner shown when the checkbox is ticked, then finishes
	 * without a transition.
	 */
	public void dismiss() {
		stopBannerTimer();
		if (dontShowCheckBox.isChecked()) {
			// Empty or "01" stores "never" under each popup id, and "02" stores today's date.
			String today = AmountFormatter.getToday();
			for (PopupModel popup : popupList) {
				String noShowType = popup.dontShowType;
				if (TextUtils.isEmpty(noShowType) || noShowType.equals("01")) {
					Utility.savePreference(this, popup.popupId, "never");
				} else if (noShowType.equals("02")) {
					Utility.savePreference(this, popup.popupId, today);
				}
			}
		}
		finish();
		overridePendingTransition(0, 0);
	}
}
