package com.torbelio.cashbeecharge.popup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbelio.cashbeecharge.R;

import app.appset.DispatchRunnable;
import app.zalbenix.config.Utility;

import java.util.List;

/**
 * Exit popup opened by the main screen's back press when there are popups for the finish point.
 * It shows them as a banner pager that turns by itself, with an exit and a cancel button. Exit
 * returns RESULT_OK, on which the main activity finishes; cancel and back return RESULT_CANCELED.
 */
public class PopupDialogFinish extends PopupBanner {

	// 뷰
	public TextView finishButton, cancelButton;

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
}
