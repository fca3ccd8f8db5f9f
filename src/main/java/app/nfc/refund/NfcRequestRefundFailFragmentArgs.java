/*
 * Carries one string, failType, as a navigation argument rebuilt from an Android Bundle.
 * fromBundle throws IllegalArgumentException when the key is absent or holds null. equals and
 * hashCode depend on failType alone.
 */
package app.nfc.refund;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.google.android.gms.common.api.internal.y_2;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class NfcRequestRefundFailFragmentArgs implements NavArgs {

    public final String failType;

    /**
     * No null check happens here; hashCode calls failType.hashCode(), so callers that bypass
     * fromBundle must pass non-null.
     */
    public NfcRequestRefundFailFragmentArgs(String failType) {
        this.failType = failType;
    }

    @JvmStatic
    @NotNull
    public static final NfcRequestRefundFailFragmentArgs fromBundle(@NotNull Bundle bundle) {
        // y_2.t decides whether the key counts as present; false means the argument is treated as
        // missing.
        if (!y_2.t(bundle, "bundle", NfcRequestRefundFailFragmentArgs.class, "failType")) {
            throw new IllegalArgumentException("Required argument \"failType\" is missing and does not have an android:defaultValue");
        }
        String failType = bundle.getString("failType");
        // A present key holding null fails here with the "non-null" message rather than the
        // "missing" one.
        if (failType != null) {
            return new NfcRequestRefundFailFragmentArgs(failType);
        }
        throw new IllegalArgumentException("Argument \"failType\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NfcRequestRefundFailFragmentArgs)) {
            return false;
        }
        NfcRequestRefundFailFragmentArgs that = (NfcRequestRefundFailFragmentArgs) object;
        if (!Intrinsics.areEqual(this.failType, that.failType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.failType.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("NfcRequestRefundFailFragmentArgs(failType=");
        builder.append(this.failType);
        builder.append(")");
        return builder.toString();
    }
}
