/*
 * Turns an argument Bundle into a typed holder for one required wayFrom string. fromBundle rejects
 * a missing key or a null value with IllegalArgumentException, and the constructor builds the same
 * value directly. Equality and hashing depend on wayFrom alone.
 */
package app.zalbenix.childdiscount;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class ChildDiscountFragmentArgs implements NavArgs {

    @NotNull
    public final String wayFrom;

    public ChildDiscountFragmentArgs(@NotNull String wayFrom) {
        this.wayFrom = wayFrom;
    }

    @JvmStatic
    @NotNull
    public static final ChildDiscountFragmentArgs fromBundle(@NotNull Bundle bundle) {
        String wayFromValue;

        // false when the required key is missing from the bundle
        if (com.google.android.gms.common.api.internal.y_2.t(bundle, "bundle", ChildDiscountFragmentArgs.class, "wayFrom")) {
            // Bundle.getString returns null both for a key mapped to null and for a value that is
            // not a String, so either case ends in the non-null exception below.
            String value = bundle.getString("wayFrom");
            if (value != null) {
                wayFromValue = value;
            } else {
                throw new IllegalArgumentException("Argument \"wayFrom\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"wayFrom\" is missing and does not have an android:defaultValue");
        }

        // Reached only when the key held a String; for example, a bundle mapping "wayFrom" to "x"
        // yields ChildDiscountFragmentArgs(wayFrom=x).
        return new ChildDiscountFragmentArgs(wayFromValue);
    }

    @Override
    @NotNull
    public String toString() {
        return "ChildDiscountFragmentArgs(wayFrom=" + this.wayFrom + ")";
    }

    @Override
    public int hashCode() {
        // Uses the same single field that equals compares, so equal instances hash alike.
        return this.wayFrom.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
        return true;
        if (!(other instanceof ChildDiscountFragmentArgs))
        return false;
        ChildDiscountFragmentArgs otherArgs = (ChildDiscountFragmentArgs) other;
        if (!Intrinsics.areEqual(this.wayFrom, otherArgs.wayFrom))
        return false;
        return true;
    }
}
