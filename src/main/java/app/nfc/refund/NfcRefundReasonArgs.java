/*
 * Rebuilds the six arguments of the refund reason screen from a Bundle and holds them as Strings.
 * fromBundle checks the keys one at a time in a fixed order. It throws IllegalArgumentException at
 * the first argument that is absent or null, so an object it returns has all six values set.
 * equals, hashCode and toString cover the same six fields.
 */
package app.nfc.refund;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.google.android.gms.common.api.internal.y_2;

import kotlin.jvm.JvmStatic;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NfcRefundReasonArgs implements NavArgs {
    /**
     * All fields are set once in the constructor. They carry amounts, a name and bank data as
     * unparsed strings.
     */
    public final String bankCode;
    public final String bankNum;
    public final String cardNum;
    public final String ownerName;
    public final String rpmFeeAmt;
    public final String rpmPsbAmt;

    /**
     * Parameter order is cardNum, rpmPsbAmt, rpmFeeAmt, ownerName, bankNum, bankCode. fromBundle
     * checks and toString prints the fields in this same order.
     */
    public NfcRefundReasonArgs(String cardNum, String rpmPsbAmt, String rpmFeeAmt, String ownerName, String bankNum, String bankCode) {
        this.cardNum = cardNum;
        this.rpmPsbAmt = rpmPsbAmt;
        this.rpmFeeAmt = rpmFeeAmt;
        this.ownerName = ownerName;
        this.bankNum = bankNum;
        this.bankCode = bankCode;
    }

    @JvmStatic
    @NotNull
    public static final NfcRefundReasonArgs fromBundle(@NotNull Bundle bundle) {
        // The presence test for cardNum goes through y_2.t with the bundle, its parameter name,
        // this class and the key. A false result reports cardNum as missing. The other five keys
        // are tested directly with containsKey.
        if (!y_2.t(bundle, "bundle", NfcRefundReasonArgs.class, "cardNum")) {
            throw new IllegalArgumentException("Required argument \"cardNum\" is missing and does not have an android:defaultValue");
        }
        String cardNum = bundle.getString("cardNum");
        // Each argument has two failure messages. A missing key gives the defaultValue message,
        // and a key present with a null value gives the non-null message.
        if (cardNum != null) {
            if (!bundle.containsKey("rpmPsbAmt")) {
                throw new IllegalArgumentException("Required argument \"rpmPsbAmt\" is missing and does not have an android:defaultValue");
            }
            String rpmPsbAmt = bundle.getString("rpmPsbAmt");
            // Checks stop at the first failure. Take a bundle with cardNum and rpmPsbAmt set but
            // rpmFeeAmt mapped to null: the rpmFeeAmt non-null error is thrown, and ownerName is
            // never read.
            if (rpmPsbAmt != null) {
                if (!bundle.containsKey("rpmFeeAmt")) {
                    throw new IllegalArgumentException("Required argument \"rpmFeeAmt\" is missing and does not have an android:defaultValue");
                }
                String rpmFeeAmt = bundle.getString("rpmFeeAmt");
                if (rpmFeeAmt != null) {
                    if (!bundle.containsKey("ownerName")) {
                        throw new IllegalArgumentException("Required argument \"ownerName\" is missing and does not have an android:defaultValue");
                    }
                    String ownerName = bundle.getString("ownerName");
                    if (ownerName != null) {
                        if (!bundle.containsKey("bankNum")) {
                            throw new IllegalArgumentException("Required argument \"bankNum\" is missing and does not have an android:defaultValue");
                        }
                        String bankNum = bundle.getString("bankNum");
                        if (bankNum != null) {
                            if (!bundle.containsKey("bankCode")) {
                                throw new IllegalArgumentException("Required argument \"bankCode\" is missing and does not have an android:defaultValue");
                            }
                            String bankCode = bundle.getString("bankCode");
                            if (bankCode != null) {
                                // Reached only when all six keys exist with non-null values.
                                return new NfcRefundReasonArgs(cardNum, rpmPsbAmt, rpmFeeAmt, ownerName, bankNum, bankCode);
                            }
                            throw new IllegalArgumentException("Argument \"bankCode\" is marked as non-null but was passed a null value.");
                        }
                        throw new IllegalArgumentException("Argument \"bankNum\" is marked as non-null but was passed a null value.");
                    }
                    throw new IllegalArgumentException("Argument \"ownerName\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Argument \"rpmFeeAmt\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"rpmPsbAmt\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"cardNum\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NfcRefundReasonArgs)) {
            return false;
        }
        NfcRefundReasonArgs nfcRefundReasonArgs = (NfcRefundReasonArgs) obj;
        // All six fields are compared null-safely with Intrinsics.areEqual.
        return Intrinsics.areEqual(this.cardNum, nfcRefundReasonArgs.cardNum) && Intrinsics.areEqual(this.rpmPsbAmt, nfcRefundReasonArgs.rpmPsbAmt) && Intrinsics.areEqual(this.rpmFeeAmt, nfcRefundReasonArgs.rpmFeeAmt) && Intrinsics.areEqual(this.ownerName, nfcRefundReasonArgs.ownerName) && Intrinsics.areEqual(this.bankNum, nfcRefundReasonArgs.bankNum) && Intrinsics.areEqual(this.bankCode, nfcRefundReasonArgs.bankCode);
    }

    @Override
    public final int hashCode() {
        // cardNum and bankCode are dereferenced directly. An instance built through the
        // constructor with either one null throws NullPointerException here. bankCode's hash is
        // added last.
        return this.bankCode.hashCode() + a_2.b(a_2.b(a_2.b(a_2.b(this.cardNum.hashCode() * 31, 31, this.rpmPsbAmt), 31, this.rpmFeeAmt), 31, this.ownerName), 31, this.bankNum);
    }

    @Override
    public final String toString() {
        // The printed label is NfcRefundReasonFragmentArgs, not this class's name, followed by
        // each field in constructor order.
        StringBuilder sb = new StringBuilder("NfcRefundReasonFragmentArgs(cardNum=");
        sb.append(this.cardNum);
        sb.append(", rpmPsbAmt=");
        sb.append(this.rpmPsbAmt);
        sb.append(", rpmFeeAmt=");
        sb.append(this.rpmFeeAmt);
        sb.append(", ownerName=");
        sb.append(this.ownerName);
        sb.append(", bankNum=");
        sb.append(this.bankNum);
        sb.append(", bankCode=");
        return a_2.k(sb, this.bankCode, ")");
    }
}
