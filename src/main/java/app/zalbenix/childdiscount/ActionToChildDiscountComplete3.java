/*
 * Navigation direction holding a disType string; equals, hashCode and toString depend only on it,
 * and getArguments returns a new Bundle with it under "disType" each time. getActionId returns a
 * constant id, the third in the consecutive run used by the four ActionToChildDiscountComplete
 * classes.
 */
package app.zalbenix.childdiscount;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class ActionToChildDiscountComplete3 implements NavDirections {

    public final String disType;

    public ActionToChildDiscountComplete3(String str) {
        this.disType = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionToChildDiscountComplete3)) {
            return false;
        }
        ActionToChildDiscountComplete3 actionToChildDiscountComplete3 = (ActionToChildDiscountComplete3) obj;
        // The comparison is null-aware: a null disType equals only another null.
        return !Intrinsics.areEqual(this.disType, actionToChildDiscountComplete3.disType) ? false : true;
    }

    @Override
    public final int getActionId() {
        return 2131361894;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("disType", this.disType);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException if disType is null, unlike equals.
        return this.disType.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder("ActionFragmentChildDiscountCancelToFragmentChildDiscountComplete3(disType="), this.disType, ")");
    }
}
