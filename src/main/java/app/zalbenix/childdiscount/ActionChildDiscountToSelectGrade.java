/*
 * Supplies the action ID leading to the select-grade destination, plus a wayFrom argument.
 * ChildDiscountNavClickListener creates it for selector 1, passing the fragment's disType as
 * wayFrom.
 */
package app.zalbenix.childdiscount;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torbelio.cashbeecharge.R;

import org.jetbrains.annotations.NotNull;

public final class ActionChildDiscountToSelectGrade implements NavDirections {

    @NotNull
    public final String wayFrom;

    public ActionChildDiscountToSelectGrade(@NotNull String wayFrom) {
        this.wayFrom = wayFrom;
    }

    @Override
    public int getActionId() {
        return R.id.action_fragmentChildDiscount_to_childDiscountSelectGradeFragment;
    }

    @Override
    @NotNull
    public Bundle getArguments() {
        Bundle arguments = new Bundle();
        // A fresh Bundle is built per call, with one String entry under "wayFrom" that the
        // destination must read under the same key.
        arguments.putString("wayFrom", this.wayFrom);
        return arguments;
    }

    @Override
    @NotNull
    public String toString() {
        return "ActionFragmentChildDiscountToChildDiscountSelectGradeFragment(wayFrom=" + this.wayFrom + ")";
    }

    @Override
    public int hashCode() {
        // Equal wayFrom values give equal hashes, matching equals below.
        return this.wayFrom.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
        return true;
        if (!(other instanceof ActionChildDiscountToSelectGrade))
        return false;
        ActionChildDiscountToSelectGrade otherSIA = (ActionChildDiscountToSelectGrade) other;
        if (!Intrinsics.areEqual(this.wayFrom, otherSIA.wayFrom))
        return false;
        return true;
    }
}
