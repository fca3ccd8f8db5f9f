package app.ui.listener;

import app.animation.Interpolators;

/**
 * this "InterpolatedEdgeTreatment.java" class is the unlabeled active-indicator transform of a navigation bar item
 * (its scale y follows the scale x) and maps its first argument onto the range 0.4 to 1.0.
 */
public final class InterpolatedEdgeTreatment {

    /**
     * Creates a new InterpolatedEdgeTreatment with the specified parameters.
     *
     * @param type The transform type (not used)
     */
    public InterpolatedEdgeTreatment(int type) {
    }

    /**
     * Linearly interpolates between 0.4 and 1.0.
     * Uses the {@link Interpolators#lerp(float, float, float)} method.
     *
     * @param fraction Interpolation fraction
     * @param other    Not used
     * @return Interpolated value between 0.4 and 1.0
     */
    public final float d(float fraction, float other) {
        // The second argument is ignored, so the result depends on fraction alone: fraction 0
        // yields 0.4 and 1 yields 1.0.
        float value = Interpolators.lerp(0.4f, 1.0f, fraction);
        return value;
    }
}
