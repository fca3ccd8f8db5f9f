/*
 * Navigation arguments for one required string, disType, rebuilt from a Bundle by fromBundle. The
 * factory throws IllegalArgumentException in two cases: when y_2.t, given the bundle, its name,
 * this class and the key, returns false, and when the stored disType is null. An instance built by
 * fromBundle therefore always has a non-null disType.
 */
package app.zalbenix.childdiscount;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.JvmStatic;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ChildDiscountCompleteFragmentArgs implements NavArgs {

    public final String disType;

    public ChildDiscountCompleteFragmentArgs(String str) {
        this.disType = str;
    }

    @JvmStatic
    @NotNull
    public static final ChildDiscountCompleteFragmentArgs fromBundle(@NotNull Bundle bundle) {
        if (!com.google.android.gms.common.api.internal.y_2.t(bundle, "bundle", ChildDiscountCompleteFragmentArgs.class, "disType")) {
            throw new IllegalArgumentException("Required argument \"disType\" is missing and does not have an android:defaultValue");
        }
        // Reads the same "disType" key that the ActionToChildDiscountComplete classes write.
        String string = bundle.getString("disType");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"disType\" is marked as non-null but was passed a null value.");
        }
        return new ChildDiscountCompleteFragmentArgs(string);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChildDiscountCompleteFragmentArgs)) {
            return false;
        }
        ChildDiscountCompleteFragmentArgs childDiscountCompleteFragmentArgs = (ChildDiscountCompleteFragmentArgs) obj;
        return !Intrinsics.areEqual(this.disType, childDiscountCompleteFragmentArgs.disType) ? false : true;
    }

    @Override
    public final int hashCode() {
        // Relies on the non-null disType that fromBundle ensures; the constructor itself has no
        // check.
        return this.disType.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder("ChildDiscountCompleteFragmentArgs(disType="), this.disType, ")");
    }
}
