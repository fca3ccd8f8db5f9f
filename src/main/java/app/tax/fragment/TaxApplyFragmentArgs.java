/*
 * Holds the wayFrom navigation argument for the tax apply screen, parsed from a Bundle by
 * fromBundle. Equality, hash and toString depend only on that string.
 */
package app.tax.fragment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.google.android.gms.common.api.internal.y_2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class TaxApplyFragmentArgs implements NavArgs {
    @NotNull
    public final String wayFrom;

    public TaxApplyFragmentArgs(@NotNull String str) {
        this.wayFrom = str;
    }

    @JvmStatic
    @NotNull
    public static final TaxApplyFragmentArgs fromBundle(@NotNull Bundle bundle) {
        // y_2.t decides whether the key is read at all; when it returns false, the method throws
        // the missing-argument error. A present key mapped to null throws a different
        // IllegalArgumentException, so the two failures can be told apart by their messages.
        if (y_2.t(bundle, "bundle", TaxApplyFragmentArgs.class, "wayFrom")) {
            String string = bundle.getString("wayFrom");
            if (string != null) {
                return new TaxApplyFragmentArgs(string);
            }
            throw new IllegalArgumentException("Argument \"wayFrom\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"wayFrom\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaxApplyFragmentArgs)) {
            return false;
        }
        // Intrinsics.areEqual compares the two strings with equals and also treats two nulls as
        // equal.
        if (!Intrinsics.areEqual(this.wayFrom, ((TaxApplyFragmentArgs) obj).wayFrom)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.wayFrom.hashCode();
    }

    @Override
    @NotNull
    public final String toString() {
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder("TaxApplyFragmentArgs(wayFrom="), this.wayFrom, ")");
    }
}
