/*
 * Packs the action ID ending in Complete2 with a disType string, so that NavController.navigate
 * can move to that destination and hand it the string in a Bundle. Equality, hashing and the text
 * form all come from disType alone.
 */
package app.zalbenix.childdiscount;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torbelio.cashbeecharge.R;

import org.jetbrains.annotations.NotNull;

public final class ActionChildDiscountInputCompleteToComplete2 implements NavDirections {
    @NotNull
    public final String disType;

    public ActionChildDiscountInputCompleteToComplete2(@NotNull String disType) {
        this.disType = disType;
    }

    @Override
    public int getActionId() {
        return R.id.action_childDiscountInputCompleteFragment_to_fragmentChildDiscountComplete2;
    }

    @Override
    @NotNull
    public Bundle getArguments() {
        // Each call makes a new Bundle holding disType under the key "disType" and nothing else.
        Bundle arguments = new Bundle();
        arguments.putString("disType", this.disType);
        return arguments;
    }

    @Override
    @NotNull
    public String toString() {
        return "ActionChildDiscountInputCompleteFragmentToFragmentChildDiscountComplete2(disType=" + this.disType + ")";
    }

    @Override
    public int hashCode() {
        return this.disType.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
        return true;
        if (!(other instanceof ActionChildDiscountInputCompleteToComplete2))
        return false;
        ActionChildDiscountInputCompleteToComplete2 sia = (ActionChildDiscountInputCompleteToComplete2) other;
        // Equality needs this exact class and not just a shared NavDirections interface. So this
        // never equals an ActionChildDiscountInputCompleteToComplete that carries the same
        // disType.
        if (!Intrinsics.areEqual(this.disType, sia.disType))
        return false;
        return true;
    }
}
