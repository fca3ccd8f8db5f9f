/*
 * Holds the three required string arguments of the bank input screen, cardNum, rpmPsbAmt and
 * rpmFeeAmt, and rebuilds them from a navigation Bundle. fromBundle checks the keys one at a time
 * in that order. It returns an instance only when all three are present and non-null, and the
 * first failing key decides which IllegalArgumentException is thrown. The keys are the ones
 * ActionNfcRefundFeeInfoFragmentToNfcRefundBankInputFragment.getArguments writes. equals, hashCode
 * and toString cover the same three fields.
 */
package app.nfc.refund;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.common.api.internal.y_2;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class NfcRefundBankInputFragmentArgs implements NavArgs {

    @NotNull
    public final String cardNum;
    @NotNull
    public final String rpmFeeAmt;
    @NotNull
    public final String rpmPsbAmt;

    public NfcRefundBankInputFragmentArgs(@NotNull String cardNum, @NotNull String rpmPsbAmt, @NotNull String rpmFeeAmt) {
        this.cardNum = cardNum;
        this.rpmPsbAmt = rpmPsbAmt;
        this.rpmFeeAmt = rpmFeeAmt;
    }

    /**
     * A missing key and a key stored with a null value give different messages, and neither has a
     * default. Example: a Bundle holding cardNum and rpmPsbAmt but no rpmFeeAmt passes the first
     * two checks and throws the missing-rpmFeeAmt exception.
     */
    @JvmStatic
    @NotNull
    public static final NfcRefundBankInputFragmentArgs fromBundle(@NotNull Bundle bundle) {
        // true when the bundle contains "cardNum"
        if (y_2.t(bundle, "bundle", NfcRefundBankInputFragmentArgs.class, "cardNum")) {
            // Bundle.getString returns null both for a stored null and for a non-String value
            // under the key, so either case reaches the non-null error below.
            String cardNum = bundle.getString("cardNum");
            if (cardNum != null) {
                if (!bundle.containsKey("rpmPsbAmt")) {
                    throw new IllegalArgumentException("Required argument \"rpmPsbAmt\" is missing and does not have an android:defaultValue");
                }
                String rpmPsbAmt = bundle.getString("rpmPsbAmt");
                if (rpmPsbAmt != null) {
                    if (!bundle.containsKey("rpmFeeAmt")) {
                        throw new IllegalArgumentException("Required argument \"rpmFeeAmt\" is missing and does not have an android:defaultValue");
                    }
                    String rpmFeeAmt = bundle.getString("rpmFeeAmt");
                    if (rpmFeeAmt != null) {
                        // The arguments are passed positionally in cardNum, rpmPsbAmt, rpmFeeAmt
                        // order, matching the constructor.
                        return new NfcRefundBankInputFragmentArgs(cardNum, rpmPsbAmt, rpmFeeAmt);
                    } else {
                        throw new IllegalArgumentException("Argument \"rpmFeeAmt\" is marked as non-null but was passed a null value.");
                    }
                } else {
                    throw new IllegalArgumentException("Argument \"rpmPsbAmt\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Argument \"cardNum\" is marked as non-null but was passed a null value.");
            }
        } else {
            // Reached only when cardNum is absent. No later key is inspected, so a Bundle missing
            // several keys reports cardNum.
            throw new IllegalArgumentException("Required argument \"cardNum\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NfcRefundBankInputFragmentArgs)) {
            return false;
        }
        NfcRefundBankInputFragmentArgs nfcRefundBankInputFragmentArgs = (NfcRefundBankInputFragmentArgs) obj;
        // The && chain stops at the first differing field, comparing in constructor order.
        return Intrinsics.areEqual(this.cardNum, nfcRefundBankInputFragmentArgs.cardNum) && Intrinsics.areEqual(this.rpmPsbAmt, nfcRefundBankInputFragmentArgs.rpmPsbAmt) && Intrinsics.areEqual(this.rpmFeeAmt, nfcRefundBankInputFragmentArgs.rpmFeeAmt);
    }

    @Override
    public final int hashCode() {
        // cardNum times 31 is combined with rpmPsbAmt through a_2.b, then rpmFeeAmt's hash is
        // added. These are the same fields equals compares.
        return this.rpmFeeAmt.hashCode() + a_2.b(this.cardNum.hashCode() * 31, 31, this.rpmPsbAmt);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("NfcRefundBankInputFragmentArgs(cardNum=");
        builder.append(this.cardNum);
        builder.append(", rpmPsbAmt=");
        builder.append(this.rpmPsbAmt);
        builder.append(", rpmFeeAmt=");
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(builder, this.rpmFeeAmt, ")");
    }
}
