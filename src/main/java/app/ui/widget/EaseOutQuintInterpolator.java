package app.ui.widget;

import android.view.animation.Interpolator;

/**
 * Quintic ease-out interpolator: {@code 1 + (t - 1)^5}.
 * Every mode uses the same curve.
 * <p>
 * Usage example:
 * <pre>
 *     animator.setInterpolator(new EaseOutQuintInterpolator(0));
 * </pre>
 */
public final class EaseOutQuintInterpolator implements Interpolator {

    public final int mode;

    /**
     * Creates a new EaseOutQuintInterpolator with the specified mode.
     * 
     * @param mode Animation mode
     */
    public EaseOutQuintInterpolator(int mode) {
        this.mode = mode;
    }

    /**
     * Calculates the interpolation value.
     * All modes use the same quintic easing formula.
     * 
     * @param input Current time/progress (0.0 to 1.0)
     * @return Interpolated value (0.0 to 1.0)
     */
    @Override
    public float getInterpolation(float input) {
        // The mode never changes the result. The prefix decrement runs first, so all five factors
        // are t - 1: t = 0.5 gives 1 + (-0.5)^5 = 0.96875, while 0 maps to 0 and 1 maps to 1.
        switch (mode) {
            case 0: {
                // Standard ease-out quintic: 1 + (t-1)^5
                return 1.0f + (--input) * input * input * input * input;
            }
            default: {
                return 1.0f + (--input) * input * input * input * input;
            }
        }
    }
}
