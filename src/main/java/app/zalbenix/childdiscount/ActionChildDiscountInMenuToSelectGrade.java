/*
 * Pairs the action ID R.id.action_childDiscountInMenuFragment_to_childDiscountSelectGradeFragment
 * with a wayFrom string, so that NavController.navigate can read both from it.
 * ChildDiscountInMenuNavClickListener creates it for selector 1.
 */
package app.zalbenix.childdiscount;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torbelio.cashbeecharge.R;

import org.jetbrains.annotations.NotNull;

public final class ActionChildDiscountInMenuToSelectGrade implements NavDirections {

    @NotNull
    public final String wayFrom;

    public ActionChildDiscountInMenuToSelectGrade(@NotNull String wayFrom) {
        this.wayFrom = wayFrom;
    }

    @Override
    public int getActionId() {
        return R.id.action_childDiscountInMenuFragment_to_childDiscountSelectGradeFragment;
    }

    @Override
    @NotNull
    public Bundle getArguments() {
        // Each call returns a fresh one-entry Bundle keyed "wayFrom", and the destination has to
        // read that exact key.
        Bundle arguments = new Bundle();
        arguments.putString("wayFrom", this.wayFrom);
        return arguments;
    }

    @Override
    @NotNull
    public String toString() {
        return "ActionChildDiscountInMenuFragmentToChildDiscountSelectGradeFragment(wayFrom=" + this.wayFrom + ")";
    }

    @Override
    public int hashCode() {
        return this.wayFrom.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
        return true;
        if (!(other instanceof ActionChildDiscountInMenuToSelectGrade))
        return false;
        ActionChildDiscountInMenuToSelectGrade sia = (ActionChildDiscountInMenuToSelectGrade) other;
        // Intrinsics.areEqual compares with String.equals and treats two nulls as equal, so two
        // instances built from equal strings compare equal and also hash alike.
        if (!Intrinsics.areEqual(this.wayFrom, sia.wayFrom))
        return false;
        return true;
    }
}
