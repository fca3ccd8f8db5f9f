package app.shimmer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import com.torbelio.cashbeecharge.shimmer.ShimmerTextView;

import app.zalbenix.childdiscount.CallbackDispatcher;

/**
 * Starts the shimmer of a text view (kind 0): an endless animator sweeps "gradientX" from 0 to the
 * view's width, so the light band runs across the text again and again. The animator is kept as
 * the holder's target, where the dialog finds it to see whether it runs and to cancel it; when it
 * ends the view stops shimmering and the holder lets go of it.
 */
public final class ShimmerRunnable implements Runnable {
    public final CallbackDispatcher holder;
    public final ShimmerTextView view;
    public final int kind;

    public ShimmerRunnable(CallbackDispatcher holder, ShimmerTextView view, int kind) {
        this.holder = holder;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        view.setShimmering(true);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "gradientX", 0f, view.getWidth());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(1000L);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setShimmering(false);
                view.postInvalidate();
                if (holder.target == animator) {
                    holder.target = null;
                }
            }
        });
        holder.target = animator;
        animator.start();
    }
}
