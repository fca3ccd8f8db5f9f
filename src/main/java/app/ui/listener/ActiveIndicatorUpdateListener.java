package app.ui.listener;

import android.animation.ValueAnimator;

import com.google.android.material.navigation.NavigationBarItemView;

import app.reflect.ReflectionSupport;

/**
 * this "ActiveIndicatorUpdateListener.java" class is an animator update listener that passes the animated value
 * and the stored progress to {@link NavigationBarItemView#setActiveIndicatorProgress}.
 */
public final class ActiveIndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final NavigationBarItemView itemView;
    /**
     * Fixed at construction, so every frame passes the same second value.
     */
    public final float progress;
    
    /**
     * Creates a new ActiveIndicatorUpdateListener for the specified item view and progress.
     *
     * @param itemView The NavigationBarItemView to update during animation
     * @param progress The progress value passed along with each animated value
     */
    public ActiveIndicatorUpdateListener(NavigationBarItemView itemView, float progress) {
        this.itemView = itemView;
        this.progress = progress;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast needs a float-valued animator, such as one from ValueAnimator.ofFloat. Any
        // other value type throws ClassCastException.
        float animatedValue = (float) animator.getAnimatedValue();
        ReflectionSupport.invoke(itemView, "setActiveIndicatorProgress", animatedValue, this.progress);
    }
    
}
