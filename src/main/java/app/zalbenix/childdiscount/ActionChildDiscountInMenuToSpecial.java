/*
 * Pairs one navigation action ID with a wayFrom string so that a NavController can navigate with
 * it. ChildDiscountInMenuNavClickListener builds it for any selector other than 0 or 1, using the
 * fragment's menuType as wayFrom.
 */
package app.zalbenix.childdiscount;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torbelio.cashbeecharge.R;

import org.jetbrains.annotations.NotNull;

public final class ActionChildDiscountInMenuToSpecial implements NavDirections {

    /**
     * Must be non-null, as the constructor's annotation requires, because hashCode calls
     * wayFrom.hashCode() directly.
     */
    public final String wayFrom;

    public ActionChildDiscountInMenuToSpecial(@NotNull String wayFrom) {
        this.wayFrom = wayFrom;
    }

    @Override
    public int getActionId() {
        return R.id.action_childDiscountInMenuFragment_to_childDiscountSpecial;
    }

    @Override
    @NotNull
    public Bundle getArguments() {
        // Each call builds a fresh Bundle with one String entry under "wayFrom".
        Bundle arguments = new Bundle();
        arguments.putString("wayFrom", this.wayFrom);
        return arguments;
    }

    @Override
    @NotNull
    public String toString() {
        return "ActionChildDiscountInMenuFragmentToChildDiscountSpecial(wayFrom=" + this.wayFrom + ")";
    }

    @Override
    public int hashCode() {
        // Depends on wayFrom alone, the same field equals compares.
        return this.wayFrom.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
        return true;
        if (!(other instanceof ActionChildDiscountInMenuToSpecial))
        return false;
        ActionChildDiscountInMenuToSpecial sia = (ActionChildDiscountInMenuToSpecial) other;
        if (!Intrinsics.areEqual(this.wayFrom, sia.wayFrom))
        return false;
        return true;
    }
}
