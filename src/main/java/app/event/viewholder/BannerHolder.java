package app.event.viewholder;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

import app.ads.TaskRunnable;

/**
 * Timer tick of a banner pager. Timer ticks come on the timer's own thread, so each tick posts
 * the page turn (TaskRunnable kind 8: the owner's pager moves to the next page) to the main
 * thread. owner is the banner row (a BannerViewHolder) whose pager turns.
 */
public final class BannerHolder extends TimerTask {
	public final Object owner;

	public BannerHolder(Object owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 8));
	}
}
