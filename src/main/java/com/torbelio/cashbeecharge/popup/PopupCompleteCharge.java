package com.torbelio.cashbeecharge.popup;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.torbelio.cashbeecharge.R;

/**
 * Charge-complete notice shown as a sheet that slides up over a dimmed screen. The confirm button,
 * a tap on the dim or back slides it away and finishes this activity.
 */
public class PopupCompleteCharge extends PopupSheet {

	// 뷰
	public View confirmButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// window title 숨김
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.view_popup_complete_charge);

		initSheet(7);
		confirmButton = findViewById(R.id.text_confirm_button);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
