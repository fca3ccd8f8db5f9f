/*
 * Supplies the action ID ending in Complete5, with one disType string carried in the arguments
 * Bundle. Two instances are equal exactly when they hold equal disType strings.
 */
package app.zalbenix.childdiscount;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torbelio.cashbeecharge.R;

import org.jetbrains.annotations.NotNull;

public final class ActionChildDiscountInputCompleteToComplete5 implements NavDirections {
    @NotNull
    public final String disType;

    public ActionChildDiscountInputCompleteToComplete5(@NotNull String disType) {
        this.disType = disType;
    }

    @Override
    public int getActionId() {
        return R.id.action_childDiscountInputCompleteFragment_to_fragmentChildDiscountComplete5;
    }

    @Override
    @NotNull
    public Bundle getArguments() {
        Bundle arguments = new Bundle();
        // A new Bundle is returned on every call, with disType stored under "disType" as its only
        // entry.
        arguments.putString("disType", this.disType);
        return arguments;
    }

    @Override
    @NotNull
    public String toString() {
        return "ActionChildDiscountInputCompleteFragmentToFragmentChildDiscountComplete5(disType=" + this.disType + ")";
    }

    @Override
    public int hashCode() {
        return this.disType.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
        return true;
        // A null other or any other NavDirections class fails this test, and equals then returns
        // false.
        if (!(other instanceof ActionChildDiscountInputCompleteToComplete5))
        return false;
        ActionChildDiscountInputCompleteToComplete5 sia = (ActionChildDiscountInputCompleteToComplete5) other;
        if (!Intrinsics.areEqual(this.disType, sia.disType))
        return false;
        return true;
    }
}
