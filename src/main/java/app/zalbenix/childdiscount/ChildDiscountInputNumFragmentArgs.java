/*
 * Turns a navigation argument Bundle into a typed holder for one required wayFrom string.
 * ActionChildDiscountToInputNum and ActionChildDiscountInMenuToInputNum both put a String under
 * the same "wayFrom" key, so bundles from either one parse here. A missing key or a null value
 * throws IllegalArgumentException instead of producing an instance.
 */
package app.zalbenix.childdiscount;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class ChildDiscountInputNumFragmentArgs implements NavArgs {

    @NotNull
    public final String wayFrom;

    public ChildDiscountInputNumFragmentArgs(@NotNull String wayFrom) {
        this.wayFrom = wayFrom;
    }

    @JvmStatic
    @NotNull
    public static final ChildDiscountInputNumFragmentArgs fromBundle(@NotNull Bundle bundle) {
        String wayFromValue;

        // false when the required key is missing from the bundle
        if (com.google.android.gms.common.api.internal.y_2.t(bundle, "bundle", ChildDiscountInputNumFragmentArgs.class, "wayFrom")) {
            // getString yields null for an explicit null or for a non-String value under the key,
            // and both cases reach the exception below.
            String value = bundle.getString("wayFrom");
            if (value != null) {
                wayFromValue = value;
            } else {
                throw new IllegalArgumentException("Argument \"wayFrom\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"wayFrom\" is missing and does not have an android:defaultValue");
        }

        // For example, a bundle mapping "wayFrom" to "x" returns an instance whose toString is
        // ChildDiscountInputNumFragmentArgs(wayFrom=x).
        return new ChildDiscountInputNumFragmentArgs(wayFromValue);
    }

    @Override
    @NotNull
    public String toString() {
        return "ChildDiscountInputNumFragmentArgs(wayFrom=" + this.wayFrom + ")";
    }

    @Override
    public int hashCode() {
        // Depends only on wayFrom, so it stays consistent with equals.
        return this.wayFrom.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
        return true;
        // A null other fails instanceof, so equals(null) returns false.
        if (!(other instanceof ChildDiscountInputNumFragmentArgs))
        return false;
        ChildDiscountInputNumFragmentArgs cdifa = (ChildDiscountInputNumFragmentArgs) other;
        if (!Intrinsics.areEqual(this.wayFrom, cdifa.wayFrom))
        return false;
        return true;
    }
}
