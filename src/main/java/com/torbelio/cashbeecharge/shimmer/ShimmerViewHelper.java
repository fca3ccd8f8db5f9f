package com.torbelio.cashbeecharge.shimmer;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/**
 * Draws the shimmer of a text view: while shimmering, the text paint gets a horizontal gradient
 * (text colour, a light reflection band, text colour) that is shifted by gradientX on every draw.
 * An animator moving gradientX from 0 to the view's width sweeps the band across the text.
 */
public class ShimmerViewHelper {

	// Colour of the moving reflection band.
	private static final int DEFAULT_REFLECTION_COLOR = Color.WHITE;

	private final View view;
	private final Paint paint;

	private float gradientX;
	private LinearGradient linearGradient;
	private final Matrix linearGradientMatrix = new Matrix();

	private boolean isShimmering;

	// Set on the first size change, when the gradient can be built from the view's width.
	private boolean isSetUp;
	private ShimmerViewHelper$AnimationSetupCallback callback;

	public ShimmerViewHelper(View view, Paint paint) {
		this.view = view;
		this.paint = paint;
	}

	public float getGradientX() {
		return gradientX;
	}

	public void setGradientX(float gradientX) {
		this.gradientX = gradientX;
		view.invalidate();
	}

	public boolean isShimmering() {
		return isShimmering;
	}

	public void setShimmering(boolean isShimmering) {
		this.isShimmering = isShimmering;
	}

	/**
	 * True once the view has a size, so an animation over its width can start.
	 */
	public boolean isSetUp() {
		return isSetUp;
	}

	/**
	 * Called once the view is set up; used when the animation is asked for before the view has a
	 * size.
	 */
	public void setAnimationSetupCallback(ShimmerViewHelper$AnimationSetupCallback callback) {
		this.callback = callback;
	}

	public void onSizeChanged(int primaryColor) {
		// The gradient lies one view width to the left of the text, so at gradientX 0 the text keeps
		// its colour; shifting it by twice gradientX carries the light middle across the text.
		float width = view.getWidth();
		linearGradient = new LinearGradient(-width, 0, 0, 0,
				new int[]{primaryColor, DEFAULT_REFLECTION_COLOR, primaryColor},
				new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
		paint.setShader(linearGradient);

		if (!isSetUp) {
			isSetUp = true;
			if (callback != null) {
				callback.onSetupAnimation(view);
			}
		}
	}

	/**
	 * Shifts the gradient to gradientX while shimmering; otherwise the text draws plainly.
	 */
	public void onDraw() {
		if (isShimmering && linearGradient != null) {
			if (paint.getShader() == null) {
				paint.setShader(linearGradient);
			}
			linearGradientMatrix.setTranslate(2 * gradientX, 0);
			linearGradient.setLocalMatrix(linearGradientMatrix);
		} else {
			paint.setShader(null);
		}
	}
}
