/*
 * Holds the four string arguments a destination receives, rebuilt from a navigation Bundle by
 * fromBundle. fromBundle reads the keys in a fixed order (regOrDel, ciNo, passName, wayFrom) and
 * builds the object only after all four are present and non-null. Otherwise it throws
 * IllegalArgumentException for the first key that fails. equals, hashCode and toString work over
 * the same four fields.
 */
package app.tax.fragment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.google.android.gms.common.api.internal.y_2;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class TaxApplyInputNumFragmentArgs implements NavArgs {
    public final String ciNo;
    public final String passName;
    public final String regOrDel;
    public final String wayFrom;

    /**
     * Parameters run regOrDel, ciNo, passName, wayFrom, unlike the field declaration order; all
     * are Strings, so a swapped call still compiles.
     */
    public TaxApplyInputNumFragmentArgs(String regOrDel, String ciNo, String passName, String wayFrom) {
        this.regOrDel = regOrDel;
        this.ciNo = ciNo;
        this.passName = passName;
        this.wayFrom = wayFrom;
    }

    @JvmStatic
    @NotNull
    public static final TaxApplyInputNumFragmentArgs fromBundle(@NotNull Bundle bundle) {
        // The locals are filled one by one below; any failed check throws before the constructor
        // runs, so a partly filled object is never returned.
        String regOrDel;
        String ciNo;
        String passName;
        String wayFrom;
        // A missing key and a key mapped to null are reported with different messages, which tells
        // the caller whether the argument was never set or was set to null.
        if (y_2.t(bundle, "bundle", TaxApplyInputNumFragmentArgs.class, "regOrDel")) {
            regOrDel = bundle.getString("regOrDel");
            if (regOrDel == null) {
                throw new IllegalArgumentException("Argument \"regOrDel\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"regOrDel\" is missing and does not have an android:defaultValue");
        }
        // Checks stop at the first failure: for a Bundle with regOrDel="R" and no ciNo, this
        // branch throws the "ciNo is missing" error and passName and wayFrom are never read.
        if (bundle.containsKey("ciNo")) {
            ciNo = bundle.getString("ciNo");
            if (ciNo == null) {
                throw new IllegalArgumentException("Argument \"ciNo\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"ciNo\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("passName")) {
            passName = bundle.getString("passName");
            if (passName == null) {
                throw new IllegalArgumentException("Argument \"passName\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"passName\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("wayFrom")) {
            wayFrom = bundle.getString("wayFrom");
            // The object is built only here, after wayFrom passes, so every instance from
            // fromBundle has four non-null fields.
            if (wayFrom != null) {
                return new TaxApplyInputNumFragmentArgs(regOrDel, ciNo, passName, wayFrom);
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
        if (!(obj instanceof TaxApplyInputNumFragmentArgs)) {
            return false;
        }
        TaxApplyInputNumFragmentArgs taxApplyInputNumFragmentArgs = (TaxApplyInputNumFragmentArgs) obj;
        // Null-safe comparison field by field; any single difference makes the result false.
        if (!Intrinsics.areEqual(this.regOrDel, taxApplyInputNumFragmentArgs.regOrDel) || !Intrinsics.areEqual(this.ciNo, taxApplyInputNumFragmentArgs.ciNo) || !Intrinsics.areEqual(this.passName, taxApplyInputNumFragmentArgs.passName) || !Intrinsics.areEqual(this.wayFrom, taxApplyInputNumFragmentArgs.wayFrom)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // regOrDel and wayFrom are dereferenced directly, so an instance built through the
        // constructor with either of them null throws NullPointerException here; instances from
        // fromBundle are never affected.
        return this.wayFrom.hashCode() + androidx.privacysandbox.ads.adservices.java.internal.a_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.b(this.regOrDel.hashCode() * 31, 31, this.ciNo), 31, this.passName);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TaxApplyInputNumFragmentArgs(regOrDel=");
        builder.append(this.regOrDel);
        builder.append(", ciNo=");
        builder.append(this.ciNo);
        builder.append(", passName=");
        builder.append(this.passName);
        builder.append(", wayFrom=");
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(builder, this.wayFrom, ")");
    }
}
