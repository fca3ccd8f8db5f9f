/*
 * Blends two packed ARGB colour ints for an animator. Each input is split into channels scaled to
 * 0..1, and the three colour channels are raised to the power 2.2 while alpha is not. Every
 * channel then goes through a_2.a with the fraction, and the colour results are raised to 1/2.2
 * and repacked.
 */
package app.animation;

import android.animation.TypeEvaluator;

public final class GammaArgbEvaluator implements TypeEvaluator {
    public static final GammaArgbEvaluator instance = new GammaArgbEvaluator();

    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        int startColor = ((Integer) obj).intValue();
        float startAlpha = ((float) ((startColor >> 24) & 255)) / 255.0f;
        int endColor = ((Integer) obj2).intValue();
        // Colour channels are interpolated in linear space (gamma 2.2), alpha stays linear
        float startRed = (float) Math.pow(((float) ((startColor >> 16) & 255)) / 255.0f, 2.2d);
        float startGreen = (float) Math.pow(((float) ((startColor >> 8) & 255)) / 255.0f, 2.2d);
        float startBlue = (float) Math.pow(((float) (startColor & 255)) / 255.0f, 2.2d);
        float endRed = (float) Math.pow(((float) ((endColor >> 16) & 255)) / 255.0f, 2.2d);
        float endGreen = (float) Math.pow(((float) ((endColor >> 8) & 255)) / 255.0f, 2.2d);
        float endBlue = (float) Math.pow(((float) (endColor & 255)) / 255.0f, 2.2d);
        float alpha = androidx.privacysandbox.ads.adservices.java.internal.a_2.a(((float) ((endColor >> 24) & 255)) / 255.0f, startAlpha, f, startAlpha);
        float red = androidx.privacysandbox.ads.adservices.java.internal.a_2.a(endRed, startRed, f, startRed);
        float green = androidx.privacysandbox.ads.adservices.java.internal.a_2.a(endGreen, startGreen, f, startGreen);
        float blue = androidx.privacysandbox.ads.adservices.java.internal.a_2.a(endBlue, startBlue, f, startBlue);
        // The exponent 0.4545... is 1/2.2, which undoes the earlier power. A red byte of 128 gives
        // 128/255 ≈ 0.502, which becomes ≈ 0.220 after raising to 2.2, returns to ≈ 0.502 here,
        // and times 255 rounds back to 128. Alpha is repacked without this step.
        return Integer.valueOf((Math.round(((float) Math.pow(blue, 0.45454545454545453d)) * 255.0f) << 0) | (Math.round(alpha * 255.0f) << 24) | (Math.round(((float) Math.pow(red, 0.45454545454545453d)) * 255.0f) << 16) | (Math.round(((float) Math.pow(green, 0.45454545454545453d)) * 255.0f) << 8));
    }
}
