/*
 * Holds one navigation action ID and a disType string for a NavController: getActionId returns the
 * ID, and getArguments packs disType into a Bundle. equals, hashCode and toString depend on
 * disType alone. It is one of five such classes in this package, which differ only in the action
 * ID they return and in their toString label.
 */
package app.zalbenix.childdiscount;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torbelio.cashbeecharge.R;

import org.jetbrains.annotations.NotNull;

public final class ActionChildDiscountInputCompleteToComplete implements NavDirections {
    @NotNull
    public final String disType;

    public ActionChildDiscountInputCompleteToComplete(@NotNull String disType) {
        this.disType = disType;
    }

    @Override
    public int getActionId() {
        return R.id.action_childDiscountInputCompleteFragment_to_fragmentChildDiscountComplete;
    }

    @Override
    @NotNull
    public Bundle getArguments() {
        // Built anew on each call; its only entry is the String under "disType", so the
        // destination has to read that exact key.
        Bundle arguments = new Bundle();
        arguments.putString("disType", this.disType);
        return arguments;
    }

    @Override
    @NotNull
    public String toString() {
        return "ActionChildDiscountInputCompleteFragmentToFragmentChildDiscountComplete(disType=" + this.disType + ")";
    }

    @Override
    public int hashCode() {
        // Two instances with equal disType values hash alike, as equals requires.
        return this.disType.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
        return true;
        if (!(other instanceof ActionChildDiscountInputCompleteToComplete))
        return false;
        ActionChildDiscountInputCompleteToComplete sia = (ActionChildDiscountInputCompleteToComplete) other;
        if (!Intrinsics.areEqual(this.disType, sia.disType))
        return false;
        return true;
    }
}
