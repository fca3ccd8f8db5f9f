/*
 * Supplies the action ID ending in childDiscountSpecial, plus a wayFrom argument.
 * ChildDiscountNavClickListener creates it for every selector other than 0 and 1, using the
 * fragment's disType as wayFrom.
 */
package app.zalbenix.childdiscount;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torbelio.cashbeecharge.R;

import org.jetbrains.annotations.NotNull;

public final class ActionChildDiscountToSpecial implements NavDirections {
    @NotNull
    public final String wayFrom;

    public ActionChildDiscountToSpecial(@NotNull String wayFrom) {
        this.wayFrom = wayFrom;
    }

    @Override
    public int getActionId() {
        return R.id.action_fragmentChildDiscount_to_childDiscountSpecial;
    }

    @Override
    @NotNull
    public Bundle getArguments() {
        Bundle arguments = new Bundle();
        // Each call builds a new Bundle holding wayFrom under "wayFrom" as its only entry.
        arguments.putString("wayFrom", this.wayFrom);
        return arguments;
    }

    @Override
    @NotNull
    public String toString() {
        return "ActionFragmentChildDiscountToChildDiscountSpecial(wayFrom=" + this.wayFrom + ")";
    }

    @Override
    public int hashCode() {
        return this.wayFrom.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
        return true;
        // Instances are equal only when both are this class and their wayFrom strings match.
        if (!(other instanceof ActionChildDiscountToSpecial))
        return false;
        ActionChildDiscountToSpecial otherCTS = (ActionChildDiscountToSpecial) other;
        if (!Intrinsics.areEqual(this.wayFrom, otherCTS.wayFrom))
        return false;
        return true;
    }
}
