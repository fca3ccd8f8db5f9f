/*
 * Gives a NavController the action ID ending in Complete3, with a disType string as its only
 * argument. equals and hashCode treat two instances as the same when their disType strings match.
 */
package app.zalbenix.childdiscount;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torbelio.cashbeecharge.R;

import org.jetbrains.annotations.NotNull;

public final class ActionChildDiscountInputCompleteToComplete3 implements NavDirections {
    @NotNull
    public final String disType;

    public ActionChildDiscountInputCompleteToComplete3(@NotNull String disType) {
        this.disType = disType;
    }

    @Override
    public int getActionId() {
        return R.id.action_childDiscountInputCompleteFragment_to_fragmentChildDiscountComplete3;
    }

    @Override
    @NotNull
    public Bundle getArguments() {
        Bundle arguments = new Bundle();
        // getArguments allocates a Bundle each time, so callers may modify it without touching
        // this object's field.
        arguments.putString("disType", this.disType);
        return arguments;
    }

    @Override
    @NotNull
    public String toString() {
        return "ActionChildDiscountInputCompleteFragmentToFragmentChildDiscountComplete3(disType=" + this.disType + ")";
    }

    @Override
    public int hashCode() {
        // disType is final, so the hash never changes during the object's life, and instances stay
        // usable as map keys.
        return this.disType.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
        return true;
        if (!(other instanceof ActionChildDiscountInputCompleteToComplete3))
        return false;
        ActionChildDiscountInputCompleteToComplete3 sia = (ActionChildDiscountInputCompleteToComplete3) other;
        if (!Intrinsics.areEqual(this.disType, sia.disType))
        return false;
        return true;
    }
}
