package com.torbelio.cashbeecharge.popup;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.base.HceBaseActivity;

import app.appset.DispatchRunnable;

/**
 * Charge-complete notice shown as a sheet that slides up over a dimmed screen. The confirm button,
 * a tap on the dim or back slides it away and finishes this activity.
 */
public class PopupCompleteCharge extends HceBaseActivity implements View.OnClickListener {

	// 뷰
	public View dimView, backgroundView, confirmButton;
	public ConstraintLayout contentLayout, footerLayout;

	/**
	 * Slides the sheet up from its own height; DispatchRunnable kind 7 starts it once the sheet has
	 * been laid out.
	 */
	public Animation enterAnimation;

	/**
	 * Heights measured by DispatchRunnable kind 7: original is the sheet background, end the footer.
	 * The sheet leaves by sliding down by original.
	 */
	public int original, end;

	/**
	 * The dim level the background is faded to while the sheet is shown.
	 */
	public float alpha;

	public boolean isDismissing = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// window title 숨김
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.view_popup_complete_charge);

		dimView = findViewById(R.id.view_dim);
		dimView.setAlpha(0f);
		dimView.setOnClickListener(this);
		contentLayout = (ConstraintLayout) findViewById(R.id.layout_content);
		backgroundView = findViewById(R.id.view_background);
		footerLayout = (ConstraintLayout) findViewById(R.id.layout_footer);
		confirmButton = findViewById(R.id.text_confirm_button);
		confirmButton.setOnClickListener(this);

		enterAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
		enterAnimation.setDuration(300L);

		// The heights are only known after layout, so the entry animation is posted.
		contentLayout.post(new DispatchRunnable(this, 7));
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
	 * Slides the sheet down and fades the dim away, then finishes without a transition.
	 */
	public void dismiss() {
		if (isDismissing) {
			return;
		}
		isDismissing = true;
		contentLayout.animate().translationY(original).setDuration(200L);
		dimView.animate().alpha(0f).setDuration(200L).withEndAction(new Runnable() {
			@Override
			public void run() {
				finish();
				overridePendingTransition(0, 0);
			}
		});
	}

	@Override
	public void onResponse(int mark, int statusCode, String response) {
	}
}
