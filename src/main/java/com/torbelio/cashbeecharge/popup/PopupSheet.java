package com.torbelio.cashbeecharge.popup;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.base.HceBaseActivity;

import app.appset.DispatchRunnable;

/**
 * A popup shown as a sheet that slides up over a dimmed screen. A tap on the dim or back slides it
 * away; onDismissed then runs.
 */
public abstract class PopupSheet extends HceBaseActivity implements View.OnClickListener {

	// 뷰
	public View dimView, backgroundView;
	public ConstraintLayout contentLayout, footerLayout;

	/**
	 * Slides the sheet up from its own height; the DispatchRunnable that initSheet posts starts it
	 * once the sheet has been laid out.
	 */
	public Animation enterAnimation;

	/**
	 * Heights measured by that DispatchRunnable: original is the sheet background, end the footer.
	 * The sheet leaves by sliding down by original.
	 */
	public int original, end;

	/**
	 * The dim level the background is faded to while the sheet is shown.
	 */
	public float alpha;

	// Set once dismissal starts, so a second tap or back press does not start it again.
	public boolean isDismissing = false;

	/**
	 * Finds the sheet's views in the content view and posts DispatchRunnable kind, which starts the
	 * entry animation.
	 */
	protected void initSheet(int kind) {
		dimView = findViewById(R.id.view_dim);
		dimView.setAlpha(0f);
		dimView.setOnClickListener(this);
		contentLayout = (ConstraintLayout) findViewById(R.id.layout_content);
		backgroundView = findViewById(R.id.view_background);
		footerLayout = (ConstraintLayout) findViewById(R.id.layout_footer);

		enterAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
		enterAnimation.setDuration(300L);

		// The heights are only known after layout, so the entry animation is posted.
		contentLayout.post(new DispatchRunnable(this, kind));
	}

	@Override
	public void onBackPressed() {
		dismiss();
	}

	/**
	 * Slides the sheet down and fades the dim away, then runs onDismissed.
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
				onDismissed();
			}
		});
	}

	/**
	 * Finishes without a transition.
	 */
	protected void onDismissed() {
		finish();
		overridePendingTransition(0, 0);
	}

	@Override
	public void onResponse(int mark, int statusCode, String response) {
	}
}
