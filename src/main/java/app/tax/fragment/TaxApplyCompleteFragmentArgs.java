/*
 * Holds the regOrDel navigation argument for the tax apply completion screen, read from a Bundle
 * by fromBundle. Equality, hash and text form all depend on that one string.
 */
package app.tax.fragment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.google.android.gms.common.api.internal.y_2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class TaxApplyCompleteFragmentArgs implements NavArgs {
    public final String regOrDel;

    public TaxApplyCompleteFragmentArgs(String str) {
        this.regOrDel = str;
    }

    @JvmStatic
    @NotNull
    public static final TaxApplyCompleteFragmentArgs fromBundle(@NotNull Bundle bundle) {
        // The key is read only when y_2.t returns true; otherwise the argument counts as missing
        // and the method throws. A key that is present but holds null is rejected separately, so
        // an instance built by fromBundle never holds null.
        if (y_2.t(bundle, "bundle", TaxApplyCompleteFragmentArgs.class, "regOrDel")) {
            String string = bundle.getString("regOrDel");
            if (string != null) {
                return new TaxApplyCompleteFragmentArgs(string);
            }
            throw new IllegalArgumentException("Argument \"regOrDel\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"regOrDel\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaxApplyCompleteFragmentArgs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.regOrDel, ((TaxApplyCompleteFragmentArgs) obj).regOrDel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the string's own hash, which matches equals because equals compares only
        // regOrDel.
        return this.regOrDel.hashCode();
    }

    @Override
    @NotNull
    public final String toString() {
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder("TaxApplyCompleteFragmentArgs(regOrDel="), this.regOrDel, ")");
    }
}
