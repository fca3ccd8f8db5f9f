package ui.checkbox.anim;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.google.android.material.checkbox.b;

import app.graphics.DrawableTint;

/**
 * Tints the animated drawable from host.D. Nothing happens while host.D is null.
 */
public final class CheckBoxTintCallback extends Animatable2Compat.AnimationCallback {
    public final b host;

    public CheckBoxTintCallback(b host) {
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        super.onAnimationEnd(drawable);
        ColorStateList colorStateList = this.host.D;
        if (colorStateList != null) {
            DrawableTint.setTintList(drawable, colorStateList);
        }
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        super.onAnimationStart(drawable);
        b host = this.host;
        ColorStateList colorStateList = host.D;
        if (colorStateList != null) {
            // At start a single color is set, picked for host.J with the list's default as
            // fallback. At end the whole list is applied.
            DrawableTint.setTint(drawable, colorStateList.getColorForState(host.J, colorStateList.getDefaultColor()));
        }
    }
}
