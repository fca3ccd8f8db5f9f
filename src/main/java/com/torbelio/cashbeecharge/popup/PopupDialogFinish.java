package com.torbelio.cashbeecharge.popup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.util.CbViewPager2;

import app.appset.DispatchRunnable;
import app.zalbenix.config.Utility;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Exit popup opened by the main screen's back press when there are popups for the finish point.
 * It shows them as a banner pager that turns by itself, with an exit and a cancel button. Exit
 * returns RESULT_OK, on which the main activity finishes; cancel and back return RESULT_CANCELED.
 */
public class PopupDialogFinish extends HceBaseActivity implements View.OnClickListener {

	/**
	 * How long each banner stays before the pager turns to the next one.
	 */
	public static final long BANNER_PERIOD = 3000L;

	public List<PopupModel> popupList;

	// 뷰
	public ConstraintLayout bannerLayout;
	public CbViewPager2 viewPager;
	public TextView finishButton, cancelButton;

	/**
	 * Turns the banner pager; null while stopped. A touch on the pager stops it and the release
	 * starts it again.
	 */
	public Timer bannerTimer;

	/**
	 * True while the pager is being touched, so a pending turn does not move it under the finger.
	 */
	public boolean isTouch = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utility.logError("test : PopupDialogFinish : onCreate");

		// 팝업 리스트 가져 오기
		popupList = (List) getIntent().getSerializableExtra("popup");

		// window title 숨김
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.view_popup_finish);

		bannerLayout = (ConstraintLayout) findViewById(R.id.layout_banner);
		finishButton = (TextView) findViewById(R.id.text_finish_button);
		finishButton.setOnClickListener(this);
		cancelButton = (TextView) findViewById(R.id.text_cancel_button);
		cancelButton.setOnClickListener(this);

		// The pager takes the banner area's height, so it is set up once that area is laid out
		// (DispatchRunnable kind 10, which also starts the timer for more than one banner).
		bannerLayout.post(new DispatchRunnable(this, 10));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.text_finish_button:
				// 앱 종료
				setResult(Activity.RESULT_OK);
				finish();
				overridePendingTransition(0, 0);
				break;
			case R.id.text_cancel_button:
				finish();
				overridePendingTransition(0, 0);
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroy() {
		stopBannerTimer();
		super.onDestroy();
	}

	/**
	 * Starts turning the banner pager every BANNER_PERIOD, replacing any timer already running.
	 */
	public void startBannerTimer() {
		stopBannerTimer();
		bannerTimer = new Timer();
		bannerTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Skipped while the pager is touched or not yet set up.
						if (!isTouch && viewPager != null) {
							viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
						}
					}
				});
			}
		}, BANNER_PERIOD, BANNER_PERIOD);
	}

	public void stopBannerTimer() {
		if (bannerTimer != null) {
			bannerTimer.cancel();
			bannerTimer = null;
		}
	}

	@Override
	public void onResponse(int mark, int statusCode, String response) {
	}
}
