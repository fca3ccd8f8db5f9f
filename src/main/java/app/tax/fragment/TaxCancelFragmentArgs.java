/*
 * Holds the single string argument a destination receives. fromBundle requires the "wayFrom" key
 * to be present and non-null and throws IllegalArgumentException otherwise. Equality and the hash
 * depend only on that one field.
 */
package app.tax.fragment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.google.android.gms.common.api.internal.y_2;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class TaxCancelFragmentArgs implements NavArgs {
    public final String wayFrom;

    public TaxCancelFragmentArgs(String wayFrom) {
        this.wayFrom = wayFrom;
    }

    @JvmStatic
    @NotNull
    public static final TaxCancelFragmentArgs fromBundle(@NotNull Bundle bundle) {
        // A missing key and a key mapped to null produce different messages, so the caller can
        // tell the two cases apart.
        if (y_2.t(bundle, "bundle", TaxCancelFragmentArgs.class, "wayFrom")) {
            String string = bundle.getString("wayFrom");
            if (string != null) {
                return new TaxCancelFragmentArgs(string);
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
        return (obj instanceof TaxCancelFragmentArgs) && Intrinsics.areEqual(this.wayFrom, ((TaxCancelFragmentArgs) obj).wayFrom);
    }

    @Override
    public final int hashCode() {
        // Dereferences wayFrom directly, so an instance built through the constructor with null
        // throws NullPointerException here; fromBundle never produces one.
        return this.wayFrom.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder("TaxCancelFragmentArgs(wayFrom="), this.wayFrom, ")");
    }
}
