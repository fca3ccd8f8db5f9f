/*
 * Keeps a MaterialCheckBox's animated button drawable tinted while its state animation runs. At
 * the start the drawable gets the single color for the box's current state, and at the end it gets
 * the whole tint list back, so later state changes recolor it.
 */
package ui.checkbox.anim;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.reflect.ReflectionSupport;

/**
 * Tints the animated drawable from the host's button tint list. Nothing happens while it is null.
 */
public final class CheckBoxTintCallback extends Animatable2Compat.AnimationCallback {
    public final MaterialCheckBox host;

    public CheckBoxTintCallback(MaterialCheckBox host) {
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        super.onAnimationEnd(drawable);
        ColorStateList colorStateList = this.host.getButtonTintList();
        if (colorStateList != null) {
            DrawableCompat.setTintList(drawable, colorStateList);
        }
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        super.onAnimationStart(drawable);
        MaterialCheckBox host = this.host;
        ColorStateList colorStateList = host.getButtonTintList();
        if (colorStateList != null) {
            // The state array is read by reflection from the field named currentStateChecked; a
            // state with no entry in the list falls back to the default color.
            DrawableCompat.setTint(drawable, colorStateList.getColorForState((int[]) ReflectionSupport.field(host, "currentStateChecked"), colorStateList.getDefaultColor()));
        }
    }
}
