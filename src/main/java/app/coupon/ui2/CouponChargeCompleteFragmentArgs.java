/*
 * Carries three required string navigation arguments, cardNum, chargeAmt and wayType. fromBundle
 * reads them from a Bundle in that order and throws IllegalArgumentException at the first key that
 * is missing or holds null, so any instance it returns has all three set. equals, hashCode and
 * toString are all built from the same three fields.
 */
package app.coupon.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.google.android.gms.common.api.internal.y_2;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class CouponChargeCompleteFragmentArgs implements NavArgs {
    /**
     * hashCode calls hashCode on cardNum and wayType, so these must not be null when the
     * constructor is called directly; fromBundle already ensures that.
     */
    public final String cardNum;
    public final String chargeAmt;
    public final String wayType;

    public CouponChargeCompleteFragmentArgs(String cardNum, String chargeAmt, String wayType) {
        this.cardNum = cardNum;
        this.chargeAmt = chargeAmt;
        this.wayType = wayType;
    }

    @JvmStatic
    @NotNull
    public static final CouponChargeCompleteFragmentArgs fromBundle(@NotNull Bundle bundle) {
        // Checks the bundle parameter, sets the class loader and tests for the "cardNum" key
        if (!y_2.t(bundle, "bundle", CouponChargeCompleteFragmentArgs.class, "cardNum")) {
            throw new IllegalArgumentException("Required argument \"cardNum\" is missing and does not have an android:defaultValue");
        }
        // Bundle.getString also returns null when the key holds a value that is not a String, so a
        // present but wrongly typed cardNum ends up in this null error too.
        String string = bundle.getString("cardNum");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"cardNum\" is marked as non-null but was passed a null value.");
        }
        // Unlike the first key, this check and the wayType one use containsKey directly; a missing
        // chargeAmt is reported only after cardNum has passed both of its checks.
        if (!bundle.containsKey("chargeAmt")) {
            throw new IllegalArgumentException("Required argument \"chargeAmt\" is missing and does not have an android:defaultValue");
        }
        String string2 = bundle.getString("chargeAmt");
        if (string2 == null) {
            throw new IllegalArgumentException("Argument \"chargeAmt\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("wayType")) {
            throw new IllegalArgumentException("Required argument \"wayType\" is missing and does not have an android:defaultValue");
        }
        String string3 = bundle.getString("wayType");
        // The object is built only when wayType is also non-null; otherwise control falls through
        // to the throw below.
        if (string3 != null) {
            return new CouponChargeCompleteFragmentArgs(string, string2, string3);
        }
        throw new IllegalArgumentException("Argument \"wayType\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CouponChargeCompleteFragmentArgs)) {
            return false;
        }
        CouponChargeCompleteFragmentArgs couponChargeCompleteFragmentArgs = (CouponChargeCompleteFragmentArgs) other;
        // Intrinsics.areEqual compares with equals but treats two nulls as equal; the first field
        // that differs short-circuits the rest.
        if (!Intrinsics.areEqual(this.cardNum, couponChargeCompleteFragmentArgs.cardNum) || !Intrinsics.areEqual(this.chargeAmt, couponChargeCompleteFragmentArgs.chargeAmt) || !Intrinsics.areEqual(this.wayType, couponChargeCompleteFragmentArgs.wayType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The helper receives cardNum's hash already multiplied by 31, the factor 31 and
        // chargeAmt, and wayType's hash is then added to its result.
        int combined = androidx.privacysandbox.ads.adservices.java.internal.a_2.b(this.cardNum.hashCode() * 31, 31, this.chargeAmt);
        return this.wayType.hashCode() + combined;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CouponChargeCompleteFragmentArgs(cardNum=");
        sb.append(this.cardNum);
        sb.append(", chargeAmt=");
        sb.append(this.chargeAmt);
        sb.append(", wayType=");
        // The helper is handed the builder, wayType and the closing parenthesis to finish the
        // text.
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(sb, this.wayType, ")");
    }
}
