/*
 * Navigation direction with a single disType string that defines its equality, hash and text form.
 * Each getArguments call builds a new Bundle holding that string under "disType", and getActionId
 * returns a constant id one above ActionToChildDiscountComplete1's.
 */
package app.zalbenix.childdiscount;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class ActionToChildDiscountComplete2 implements NavDirections {

    public final String disType;

    public ActionToChildDiscountComplete2(String str) {
        this.disType = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionToChildDiscountComplete2)) {
            return false;
        }
        ActionToChildDiscountComplete2 actionToChildDiscountComplete2 = (ActionToChildDiscountComplete2) obj;
        // Checks the class first, then compares disType in a null-aware way, so null on both sides
        // counts as equal.
        return !Intrinsics.areEqual(this.disType, actionToChildDiscountComplete2.disType) ? false : true;
    }

    @Override
    public final int getActionId() {
        return 2131361893;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Uses the same "disType" key that ChildDiscountCompleteFragmentArgs.fromBundle reads.
        bundle.putString("disType", this.disType);
        return bundle;
    }

    @Override
    public final int hashCode() {
        return this.disType.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder("ActionFragmentChildDiscountCancelToFragmentChildDiscountComplete2(disType="), this.disType, ")");
    }
}
