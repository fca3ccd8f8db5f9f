/*
 * Holds the four required string arguments of the fee info screen, rpmPsbAmt, rpmPsbYn, rpmFeeAmt
 * and isBLCard, and rebuilds them from a navigation Bundle. fromBundle checks the keys in that
 * order, each first for presence and then for a non-null String. It throws an
 * IllegalArgumentException naming the first key that fails and returns an instance only when all
 * four pass. equals, hashCode and toString all use the same four fields.
 */
package app.nfc.refund;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.common.api.internal.y_2;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class NfcRefundFeeInfoFragmentArgs implements NavArgs {

    /**
     * Kept as a String, not a boolean. Nothing here parses it, so equals compares it by string
     * content only.
     */
    @NotNull
    public final String isBLCard;

    @NotNull
    public final String rpmFeeAmt;

    @NotNull
    public final String rpmPsbAmt;

    /**
     * Also a plain String, compared by content like the other fields.
     */
    @NotNull
    public final String rpmPsbYn;

    /**
     * The order begins with rpmPsbAmt and has no cardNum, unlike the other argument classes here,
     * so values must be matched by name when passed on.
     */
    public NfcRefundFeeInfoFragmentArgs(@NotNull String rpmPsbAmt, @NotNull String rpmPsbYn, @NotNull String rpmFeeAmt, @NotNull String isBLCard) {
        this.rpmPsbAmt = rpmPsbAmt;
        this.rpmPsbYn = rpmPsbYn;
        this.rpmFeeAmt = rpmFeeAmt;
        this.isBLCard = isBLCard;
    }

    /**
     * Example: a Bundle with rpmPsbAmt, rpmPsbYn and rpmFeeAmt but no isBLCard passes three checks
     * and throws the missing-isBLCard exception. With isBLCard present but null, it throws the
     * non-null message instead.
     */
    @JvmStatic
    @NotNull
    public static final NfcRefundFeeInfoFragmentArgs fromBundle(@NotNull Bundle bundle) {
        // true when the bundle contains "rpmPsbAmt"
        if (y_2.t(bundle, "bundle", NfcRefundFeeInfoFragmentArgs.class, "rpmPsbAmt")) {
            // getString returns null for a stored null and for a value of another type alike, so
            // both reach the non-null error for rpmPsbAmt.
            String rpmPsbAmt = bundle.getString("rpmPsbAmt");
            if (rpmPsbAmt != null) {
                if (!bundle.containsKey("rpmPsbYn")) {
                    throw new IllegalArgumentException("Required argument \"rpmPsbYn\" is missing and does not have an android:defaultValue");
                }
                String rpmPsbYn = bundle.getString("rpmPsbYn");
                if (rpmPsbYn != null) {
                    if (!bundle.containsKey("rpmFeeAmt")) {
                        throw new IllegalArgumentException("Required argument \"rpmFeeAmt\" is missing and does not have an android:defaultValue");
                    }
                    String rpmFeeAmt = bundle.getString("rpmFeeAmt");
                    if (rpmFeeAmt != null) {
                        if (!bundle.containsKey("isBLCard")) {
                            throw new IllegalArgumentException("Required argument \"isBLCard\" is missing and does not have an android:defaultValue");
                        }
                        String isBLCard = bundle.getString("isBLCard");
                        if (isBLCard != null) {
                            // Reached only after all four keys pass. The values go to the
                            // constructor in the order they were checked.
                            return new NfcRefundFeeInfoFragmentArgs(rpmPsbAmt, rpmPsbYn, rpmFeeAmt, isBLCard);
                        } else {
                            throw new IllegalArgumentException("Argument \"isBLCard\" is marked as non-null but was passed a null value.");
                        }
                    } else {
                        throw new IllegalArgumentException("Argument \"rpmFeeAmt\" is marked as non-null but was passed a null value.");
                    }
                } else {
                    throw new IllegalArgumentException("Argument \"rpmPsbYn\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Argument \"rpmPsbAmt\" is marked as non-null but was passed a null value.");
            }
        } else {
            // Reached only when rpmPsbAmt is absent. Later keys are not inspected, so a Bundle
            // missing several keys reports rpmPsbAmt.
            throw new IllegalArgumentException("Required argument \"rpmPsbAmt\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NfcRefundFeeInfoFragmentArgs)) {
            return false;
        }
        NfcRefundFeeInfoFragmentArgs nfcRefundFeeInfoFragmentArgs = (NfcRefundFeeInfoFragmentArgs) obj;
        // Compares the four fields in constructor order, stopping at the first that differs.
        return Intrinsics.areEqual(this.rpmPsbAmt, nfcRefundFeeInfoFragmentArgs.rpmPsbAmt) && Intrinsics.areEqual(this.rpmPsbYn, nfcRefundFeeInfoFragmentArgs.rpmPsbYn) && Intrinsics.areEqual(this.rpmFeeAmt, nfcRefundFeeInfoFragmentArgs.rpmFeeAmt) && Intrinsics.areEqual(this.isBLCard, nfcRefundFeeInfoFragmentArgs.isBLCard);
    }

    @Override
    public final int hashCode() {
        // rpmPsbAmt times 31 is folded with rpmPsbYn and then rpmFeeAmt through a_2.b, and
        // isBLCard's hash is added last. These are the same four fields equals uses.
        return this.isBLCard.hashCode() + a_2.b(a_2.b(this.rpmPsbAmt.hashCode() * 31, 31, this.rpmPsbYn), 31, this.rpmFeeAmt);
    }

    @Override
    public final String toString() {
        // Lists the four fields as name=value pairs in constructor order.
        StringBuilder builder = new StringBuilder("NfcRefundFeeInfoFragmentArgs(rpmPsbAmt=");
        builder.append(this.rpmPsbAmt);
        builder.append(", rpmPsbYn=");
        builder.append(this.rpmPsbYn);
        builder.append(", rpmFeeAmt=");
        builder.append(this.rpmFeeAmt);
        builder.append(", isBLCard=");
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(builder, this.isBLCard, ")");
    }
}
