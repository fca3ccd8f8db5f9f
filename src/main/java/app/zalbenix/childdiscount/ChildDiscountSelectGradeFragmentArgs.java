/*
 * Navigation arguments wrapping a single string, wayFrom, which defines equality, hash and text
 * form. fromBundle is the checked entry point. It throws IllegalArgumentException if y_2.t reports
 * false for the bundle, this class and the key, or if the key maps to null; otherwise it wraps the
 * value.
 */
package app.zalbenix.childdiscount;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.JvmStatic;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ChildDiscountSelectGradeFragmentArgs implements NavArgs {

    public final String wayFrom;

    public ChildDiscountSelectGradeFragmentArgs(String str) {
        this.wayFrom = str;
    }

    @JvmStatic
    @NotNull
    public static final ChildDiscountSelectGradeFragmentArgs fromBundle(@NotNull Bundle bundle) {
        if (!com.google.android.gms.common.api.internal.y_2.t(bundle, "bundle", ChildDiscountSelectGradeFragmentArgs.class, "wayFrom")) {
            throw new IllegalArgumentException("Required argument \"wayFrom\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("wayFrom");
        // Second guard: any null read here ends in an exception, whatever the earlier check
        // allowed, so wayFrom from this factory is never null.
        if (string == null) {
            throw new IllegalArgumentException("Argument \"wayFrom\" is marked as non-null but was passed a null value.");
        }
        return new ChildDiscountSelectGradeFragmentArgs(string);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChildDiscountSelectGradeFragmentArgs)) {
            return false;
        }
        ChildDiscountSelectGradeFragmentArgs childDiscountSelectGradeFragmentArgs = (ChildDiscountSelectGradeFragmentArgs) obj;
        return !Intrinsics.areEqual(this.wayFrom, childDiscountSelectGradeFragmentArgs.wayFrom) ? false : true;
    }

    @Override
    public final int hashCode() {
        // Assumes a non-null wayFrom, which holds for fromBundle but not for the unchecked
        // constructor.
        return this.wayFrom.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder("ChildDiscountSelectGradeFragmentArgs(wayFrom="), this.wayFrom, ")");
    }
}
