/*
 * Shared interpolator instances, plus small helpers that turn a fraction or a position in an input
 * range into an output value.
 */
package app.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class Interpolators {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();

    public static final androidx.interpolator.view.animation.FastOutSlowInInterpolator fastOutSlowInInterpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
    public static final androidx.interpolator.view.animation.FastOutLinearInInterpolator fastOutLinearInInterpolator =
        new androidx.interpolator.view.animation.FastOutLinearInInterpolator();
    public static final androidx.interpolator.view.animation.LinearOutSlowInInterpolator linearOutSlowInInterpolator =
        new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public static float lerp(float a, float b, float t) {
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.a(b, a, t, a);
    }

    /**
     * Maps f5 from the range f3..f4 onto f..f2 and clamps at both ends. Because the end checks
     * come first, f3 equal to f4 never reaches the division. Example: f3=10, f4=20, f5=15 gives
     * t=(15-10)/(20-10)=0.5, which is passed to lerp.
     */
    public static float lerpClamped(float f, float f2, float f3, float f4, float f5) {
        if (f5 <= f3) {
            return f;
        }
        if (f5 >= f4) {
            return f2;
        }
        return lerp(f, f2, (f5 - f3) / (f4 - f3));
    }

    /**
     * Rounds f times the span before adding the start. For example, f=0.25, i=10, i2=50 gives
     * round(0.25*40)=10, so the result is 20.
     */
    public static int lerpInt(float f, int i, int i2) {
        return Math.round(f * (i2 - i)) + i;
    }
}
