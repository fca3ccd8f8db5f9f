/*
 * Navigation direction whose only state is the disType string. equals, hashCode and toString use
 * it, and getArguments places it in a new Bundle under "disType". getActionId returns the last of
 * the four consecutive ids in this set.
 */
package app.zalbenix.childdiscount;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class ActionToChildDiscountComplete4 implements NavDirections {

    public final String disType;

    public ActionToChildDiscountComplete4(String str) {
        this.disType = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionToChildDiscountComplete4)) {
            return false;
        }
        ActionToChildDiscountComplete4 actionToChildDiscountComplete4 = (ActionToChildDiscountComplete4) obj;
        // Instances with the same disType, null included, are equal whatever their identity.
        return !Intrinsics.areEqual(this.disType, actionToChildDiscountComplete4.disType) ? false : true;
    }

    @Override
    public final int getActionId() {
        return 2131361895;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("disType", this.disType);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Needs a non-null disType, but the constructor accepts null without a check.
        return this.disType.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder("ActionFragmentChildDiscountCancelToFragmentChildDiscountComplete4(disType="), this.disType, ")");
    }
}
