/*
 * Describes one navigation step: getActionId gives the action ID and getArguments gives a Bundle
 * holding one wayFrom string, and a NavController reads both when navigate is called.
 * ChildDiscountInMenuNavClickListener builds it for selector 0, passing the fragment's menuType as
 * wayFrom.
 */
package app.zalbenix.childdiscount;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torbelio.cashbeecharge.R;

import org.jetbrains.annotations.NotNull;

public final class ActionChildDiscountInMenuToInputNum implements NavDirections {

    public final String wayFrom;

    public ActionChildDiscountInMenuToInputNum(@NotNull String wayFrom) {
        this.wayFrom = wayFrom;
    }

    @Override
    public int getActionId() {
        return R.id.action_childDiscountInMenuFragment_to_fragmentChildDiscountInputNum;
    }

    @Override
    @NotNull
    public Bundle getArguments() {
        // A new Bundle is built on every call, so changing one returned bundle never affects a
        // later one; the "wayFrom" key is the same one
        // ChildDiscountInputNumFragmentArgs.fromBundle reads.
        Bundle arguments = new Bundle();
        arguments.putString("wayFrom", this.wayFrom);
        return arguments;
    }

    @Override
    @NotNull
    public String toString() {
        return "ActionChildDiscountInMenuFragmentToFragmentChildDiscountInputNum(wayFrom=" + this.wayFrom + ")";
    }

    @Override
    public int hashCode() {
        // Equal wayFrom strings give equal hashes, which keeps hashCode consistent with equals
        // below.
        return this.wayFrom.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
        return true;
        if (!(other instanceof ActionChildDiscountInMenuToInputNum))
        return false;
        ActionChildDiscountInMenuToInputNum sia = (ActionChildDiscountInMenuToInputNum) other;
        if (!Intrinsics.areEqual(this.wayFrom, sia.wayFrom))
        return false;
        return true;
    }
}
