/*
 * Carries four string values as navigation arguments and rebuilds them from an Android Bundle.
 * fromBundle reads the keys refundResult, rpmRqstAmt, rpmPsbAmt and rpmFeeAmt in that order and
 * throws IllegalArgumentException at the first key that is absent or holds null, so no partly
 * filled object is ever returned. equals, hashCode and toString give the class value semantics
 * over all four fields.
 */
package app.nfc.refund;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.google.android.gms.common.api.internal.y_2;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

public final class NfcRequestRefundCompFragmentArgs implements NavArgs {

    public final String refundResult;

    public final String rpmRqstAmt;

    public final String rpmPsbAmt;

    public final String rpmFeeAmt;

    /**
     * Nothing here checks for null; only fromBundle enforces non-null values, and hashCode calls
     * hashCode on every field, so direct callers must pass non-null strings.
     */
    public NfcRequestRefundCompFragmentArgs(String refundResult, String rpmRqstAmt, String rpmPsbAmt, String rpmFeeAmt) {
        this.refundResult = refundResult;
        this.rpmRqstAmt = rpmRqstAmt;
        this.rpmPsbAmt = rpmPsbAmt;
        this.rpmFeeAmt = rpmFeeAmt;
    }

    @JvmStatic
    @NotNull
    public static final NfcRequestRefundCompFragmentArgs fromBundle(@NotNull Bundle bundle) {
        // For this first key, presence is decided by y_2.t, which gets the bundle, the label
        // "bundle", this class and the key; a false result is reported as a missing argument.
        if (!y_2.t(bundle, "bundle", NfcRequestRefundCompFragmentArgs.class, "refundResult")) {
            throw new IllegalArgumentException("Required argument \"refundResult\" is missing and does not have an android:defaultValue");
        }
        String refundResult2 = bundle.getString("refundResult");
        // A key can be present yet hold null, so this separate check gives a different message
        // from the containsKey test above.
        if (refundResult2 == null) {
            throw new IllegalArgumentException("Argument \"refundResult\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("rpmRqstAmt")) {
            throw new IllegalArgumentException("Required argument \"rpmRqstAmt\" is missing and does not have an android:defaultValue");
        }
        String rpmRqstAmt2 = bundle.getString("rpmRqstAmt");
        if (rpmRqstAmt2 == null) {
            throw new IllegalArgumentException("Argument \"rpmRqstAmt\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("rpmPsbAmt")) {
            throw new IllegalArgumentException("Required argument \"rpmPsbAmt\" is missing and does not have an android:defaultValue");
        }
        String rpmPsbAmt2 = bundle.getString("rpmPsbAmt");
        if (rpmPsbAmt2 == null) {
            throw new IllegalArgumentException("Argument \"rpmPsbAmt\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("rpmFeeAmt")) {
            throw new IllegalArgumentException("Required argument \"rpmFeeAmt\" is missing and does not have an android:defaultValue");
        }
        String rpmFeeAmt2 = bundle.getString("rpmFeeAmt");
        // The last check is written the other way round: a non-null value returns the built
        // object, and a null value falls through to the throw below.
        if (rpmFeeAmt2 != null) {
            return new NfcRequestRefundCompFragmentArgs(refundResult2, rpmRqstAmt2, rpmPsbAmt2, rpmFeeAmt2);
        }
        throw new IllegalArgumentException("Argument \"rpmFeeAmt\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NfcRequestRefundCompFragmentArgs)) {
            return false;
        }
        NfcRequestRefundCompFragmentArgs that = (NfcRequestRefundCompFragmentArgs) object;
        // Intrinsics.areEqual compares two values that may be null; fields are compared in
        // declaration order and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.refundResult, that.refundResult) || !Intrinsics.areEqual(this.rpmRqstAmt, that.rpmRqstAmt) || !Intrinsics.areEqual(this.rpmPsbAmt, that.rpmPsbAmt) || !Intrinsics.areEqual(this.rpmFeeAmt, that.rpmFeeAmt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The first three fields are folded together through a_2.b with a factor of 31, starting
        // from refundResult; rpmFeeAmt's hash is then added without a further multiply.
        int result = a_2.b(a_2.b(this.refundResult.hashCode() * 31, 31, this.rpmRqstAmt), 31, this.rpmPsbAmt);
        return this.rpmFeeAmt.hashCode() + result;
    }

    @Override
    public final String toString() {
        // The output lists every field in declaration order, for example
        // NfcRequestRefundCompFragmentArgs(refundResult=A, rpmRqstAmt=B, rpmPsbAmt=C,
        // rpmFeeAmt=D).
        StringBuilder builder = new StringBuilder("NfcRequestRefundCompFragmentArgs(refundResult=");
        builder.append(this.refundResult);
        builder.append(", rpmRqstAmt=");
        builder.append(this.rpmRqstAmt);
        builder.append(", rpmPsbAmt=");
        builder.append(this.rpmPsbAmt);
        builder.append(", rpmFeeAmt=");
        builder.append(this.rpmFeeAmt);
        builder.append(")");
        return builder.toString();
    }
}
