package com.torbelio.cashbeecharge.popup;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.util.CbViewPager2;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A popup that shows its list as a banner pager turning by itself.
 */
public abstract class PopupBanner extends HceBaseActivity implements View.OnClickListener {

	/**
	 * How long each banner stays before the pager turns to the next one.
	 */
	public static final long BANNER_PERIOD = 3000L;

	public List<PopupModel> popupList;

	// 뷰
	public ConstraintLayout bannerLayout;
	public CbViewPager2 viewPager;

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
