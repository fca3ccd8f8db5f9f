/*
 * Supplies the action ID ending in Complete4 and a single disType argument for
 * NavController.navigate. equals, hashCode and toString all depend only on that string.
 */
package app.zalbenix.childdiscount;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torbelio.cashbeecharge.R;

import org.jetbrains.annotations.NotNull;

public final class ActionChildDiscountInputCompleteToComplete4 implements NavDirections {
    /**
     * Must be non-null, as the constructor parameter's annotation requires, because hashCode calls
     * disType.hashCode() directly.
     */
    public final String disType;

    public ActionChildDiscountInputCompleteToComplete4(@NotNull String disType) {
        this.disType = disType;
    }

    @Override
    public int getActionId() {
        return R.id.action_childDiscountInputCompleteFragment_to_fragmentChildDiscountComplete4;
    }

    @Override
    @NotNull
    public Bundle getArguments() {
        Bundle arguments = new Bundle();
        // Each call builds a Bundle with a single entry under the key "disType".
        arguments.putString("disType", this.disType);
        return arguments;
    }

    @Override
    @NotNull
    public String toString() {
        return "ActionChildDiscountInputCompleteFragmentToFragmentChildDiscountComplete4(disType=" + this.disType + ")";
    }

    @Override
    public int hashCode() {
        return this.disType.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
        return true;
        // A null other fails the instanceof test, so equals(null) returns false without an
        // explicit null check.
        if (!(other instanceof ActionChildDiscountInputCompleteToComplete4))
        return false;
        ActionChildDiscountInputCompleteToComplete4 sia = (ActionChildDiscountInputCompleteToComplete4) other;
        if (!Intrinsics.areEqual(this.disType, sia.disType))
        return false;
        return true;
    }
}
