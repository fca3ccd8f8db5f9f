/*
 * A TextView that hands all shimmer state to a ShimmerViewHelper sharing its text paint. The
 * paint's gradient is rebuilt from the current text colour on each size change. The paint is then
 * adjusted on each draw before the text is drawn.
 */
package com.torbelio.cashbeecharge.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text can shimmer; the drawing is done by ShimmerViewHelper. Animating the
 * "gradientX" property while isShimmering is true sweeps a light band across the text.
 */
public class ShimmerTextView extends TextView {

	/**
	 * Holds this view's own paint, so shader changes made by the helper apply to the text drawn
	 * here.
	 */
	private final ShimmerViewHelper shimmerViewHelper;

	public ShimmerTextView(Context context) {
		super(context);
		shimmerViewHelper = new ShimmerViewHelper(this, getPaint());
	}

	public ShimmerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		shimmerViewHelper = new ShimmerViewHelper(this, getPaint());
	}

	public float getGradientX() {
		return shimmerViewHelper.getGradientX();
	}

	public void setGradientX(float gradientX) {
		shimmerViewHelper.setGradientX(gradientX);
	}

	public boolean isShimmering() {
		return shimmerViewHelper.isShimmering();
	}

	public void setShimmering(boolean isShimmering) {
		shimmerViewHelper.setShimmering(isShimmering);
	}

	public boolean isSetUp() {
		return shimmerViewHelper.isSetUp();
	}

	public void setAnimationSetupCallback(ShimmerViewHelper$AnimationSetupCallback callback) {
		shimmerViewHelper.setAnimationSetupCallback(callback);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The first size change also marks the helper set up and runs any animation setup
		// callback.
		shimmerViewHelper.onSizeChanged(getCurrentTextColor());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Runs before super.onDraw so the text is drawn with this frame's shader and offset.
		shimmerViewHelper.onDraw();
		super.onDraw(canvas);
	}
}
