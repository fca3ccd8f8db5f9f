/*
 * Carries the two navigation arguments of CalroNexInputCashNum and rebuilds them from a Bundle.
 * fromBundle checks each key in turn and throws on the first missing or null value, so a partly
 * filled bundle never yields an instance. equals, hashCode and toString are all value-based over
 * purchaseType and feeInfo.
 */
package app.calronex;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.google.android.gms.common.api.internal.y_2;
import com.torbelio.cashbeecharge.model.MchtFeeInfListModel;

import java.io.Serializable;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation arguments for CalroNexInputCashNum. Both values are required and must be non-null.
 */
public final class CalroNexInputCashNumArgs implements NavArgs {

    @NotNull
    public final MchtFeeInfListModel feeInfo;

    @NotNull
    public final String purchaseType;

    /**
     * The constructor stores its arguments as given; the null checks exist only in fromBundle.
     */
    public CalroNexInputCashNumArgs(@NotNull String purchaseType, @NotNull MchtFeeInfListModel feeInfo) {
        this.purchaseType = purchaseType;
        this.feeInfo = feeInfo;
    }

    @JvmStatic
    @NotNull
    public static final CalroNexInputCashNumArgs fromBundle(@NotNull Bundle bundle) {
        // purchaseType is validated fully before feeInfo is examined. A bundle missing both keys
        // therefore reports purchaseType.
        if (!y_2.t(bundle, "bundle", CalroNexInputCashNumArgs.class, "purchaseType")) {
            throw new IllegalArgumentException("Required argument \"purchaseType\" is missing and does not have an android:defaultValue");
        }
        String purchaseType = bundle.getString("purchaseType");
        if (purchaseType == null) {
            throw new IllegalArgumentException("Argument \"purchaseType\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("feeInfo")) {
            throw new IllegalArgumentException("Required argument \"feeInfo\" is missing and does not have an android:defaultValue");
        }
        // Both tests look at the declared model class, not at the stored value, so the outcome is
        // the same for every bundle.
        if (!Parcelable.class.isAssignableFrom(MchtFeeInfListModel.class)
                && !Serializable.class.isAssignableFrom(MchtFeeInfListModel.class)) {
            throw new UnsupportedOperationException(MchtFeeInfListModel.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // A key that is present but holds null passes the containsKey check above and is rejected
        // here instead.
        MchtFeeInfListModel feeInfo = (MchtFeeInfListModel) bundle.get("feeInfo");
        if (feeInfo == null) {
            throw new IllegalArgumentException("Argument \"feeInfo\" is marked as non-null but was passed a null value.");
        }
        return new CalroNexInputCashNumArgs(purchaseType, feeInfo);
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalroNexInputCashNumArgs)) {
            return false;
        }
        CalroNexInputCashNumArgs calroNexInputCashNumArgs = (CalroNexInputCashNumArgs) other;
        if (Intrinsics.areEqual(this.purchaseType, calroNexInputCashNumArgs.purchaseType) && Intrinsics.areEqual(this.feeInfo, calroNexInputCashNumArgs.feeInfo)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes purchaseType.hashCode() * 31 + feeInfo.hashCode() with int wraparound; for
        // example, hashes 2 and 5 give 67. Equal args always give equal hashes because equals
        // compares the same two fields.
        return this.feeInfo.hashCode() + (this.purchaseType.hashCode() * 31);
    }

    @NotNull
    @Override
    public final String toString() {
        return "CalroNexInputCashNumArgs(purchaseType=" + this.purchaseType + ", feeInfo=" + this.feeInfo + ")";
    }
}
