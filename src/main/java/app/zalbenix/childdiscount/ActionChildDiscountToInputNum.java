/*
 * Pairs the action ID R.id.action_fragmentChildDiscount_to_fragmentChildDiscountInputNum with a
 * wayFrom string. ChildDiscountNavClickListener builds it for selector 0 from the fragment's
 * disType, and NavController.navigate then reads both values from it.
 */
package app.zalbenix.childdiscount;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torbelio.cashbeecharge.R;

import org.jetbrains.annotations.NotNull;

public final class ActionChildDiscountToInputNum implements NavDirections {

    @NotNull
    public final String wayFrom;

    public ActionChildDiscountToInputNum(@NotNull String wayFrom) {
        this.wayFrom = wayFrom;
    }

    @Override
    public int getActionId() {
        return R.id.action_fragmentChildDiscount_to_fragmentChildDiscountInputNum;
    }

    @Override
    @NotNull
    public Bundle getArguments() {
        Bundle arguments = new Bundle();
        // The "wayFrom" key matches the one ChildDiscountInputNumFragmentArgs.fromBundle requires,
        // so its parse succeeds whenever wayFrom is non-null.
        arguments.putString("wayFrom", this.wayFrom);
        return arguments;
    }

    @Override
    @NotNull
    public String toString() {
        return "ActionFragmentChildDiscountToFragmentChildDiscountInputNum(wayFrom=" + this.wayFrom + ")";
    }

    @Override
    public int hashCode() {
        return this.wayFrom.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
        return true;
        // A null other or any other class fails this instanceof test, and equals returns false.
        if (!(other instanceof ActionChildDiscountToInputNum))
        return false;
        ActionChildDiscountToInputNum otherSIA = (ActionChildDiscountToInputNum) other;
        if (!Intrinsics.areEqual(this.wayFrom, otherSIA.wayFrom))
        return false;
        return true;
    }
}
