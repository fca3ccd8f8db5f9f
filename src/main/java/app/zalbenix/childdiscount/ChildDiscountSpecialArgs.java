/*
 * Navigation arguments carrying one required wayFrom string. fromBundle throws
 * IllegalArgumentException when y_2.t returns false for the bundle, this class and the key, and
 * again when the value read is null. It therefore builds only instances with a non-null wayFrom.
 */
package app.zalbenix.childdiscount;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.JvmStatic;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ChildDiscountSpecialArgs implements NavArgs {

    public final String wayFrom;

    public ChildDiscountSpecialArgs(String str) {
        // No null check here; only fromBundle enforces non-null.
        this.wayFrom = str;
    }

    @JvmStatic
    @NotNull
    public static final ChildDiscountSpecialArgs fromBundle(@NotNull Bundle bundle) {
        if (!com.google.android.gms.common.api.internal.y_2.t(bundle, "bundle", ChildDiscountSpecialArgs.class, "wayFrom")) {
            throw new IllegalArgumentException("Required argument \"wayFrom\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("wayFrom");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"wayFrom\" is marked as non-null but was passed a null value.");
        }
        return new ChildDiscountSpecialArgs(string);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChildDiscountSpecialArgs)) {
            return false;
        }
        ChildDiscountSpecialArgs childDiscountSpecialArgs = (ChildDiscountSpecialArgs) obj;
        // Equal when both wayFrom values match under Kotlin's null-aware comparison.
        return !Intrinsics.areEqual(this.wayFrom, childDiscountSpecialArgs.wayFrom) ? false : true;
    }

    @Override
    public final int hashCode() {
        // A null wayFrom from the constructor would make this throw.
        return this.wayFrom.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder("ChildDiscountSpecialArgs(wayFrom="), this.wayFrom, ")");
    }
}
