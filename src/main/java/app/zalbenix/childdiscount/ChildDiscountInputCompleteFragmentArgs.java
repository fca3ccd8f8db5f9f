/*
 * Carries four required string arguments, mBirth, disType, mGrade and wayFrom, between a Bundle
 * and typed fields. fromBundle checks the keys in that fixed order and throws
 * IllegalArgumentException at the first one that is missing or null. It therefore returns only a
 * fully populated instance. equals, hashCode and toString cover all four fields in the same order.
 */
package app.zalbenix.childdiscount;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class ChildDiscountInputCompleteFragmentArgs implements NavArgs {

    @NotNull
    public final String mBirth;
    @NotNull
    public final String disType;
    @NotNull
    public final String mGrade;
    @NotNull
    public final String wayFrom;

    /**
     * Nothing is checked here; the annotations state the contract, and hashCode calls hashCode on
     * each field, so every argument must be non-null.
     */
    public ChildDiscountInputCompleteFragmentArgs(@NotNull String mBirth, @NotNull String disType, @NotNull String mGrade, @NotNull String wayFrom) {
        this.mBirth = mBirth;
        this.disType = disType;
        this.mGrade = mGrade;
        this.wayFrom = wayFrom;
    }

    @Override
    @NotNull
    public String toString() {
        // For example, it produces ChildDiscountInputCompleteFragmentArgs(mBirth=a, disType=b,
        // mGrade=c, wayFrom=d).
        StringBuilder builder = new StringBuilder();
        builder.append("ChildDiscountInputCompleteFragmentArgs(mBirth=");
        builder.append(this.mBirth);
        builder.append(", disType=");
        builder.append(this.disType);
        builder.append(", mGrade=");
        builder.append(this.mGrade);
        builder.append(", wayFrom=");
        builder.append(this.wayFrom);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public int hashCode() {
        int birthHash = this.mBirth.hashCode();
        int disTypeHash = this.disType.hashCode();
        int gradeHash = this.mGrade.hashCode();
        // Combines the hashes with a multiplier of 31 in field order. With "a" (97), "b" (98), "c"
        // (99) and "d" (100) it gives ((97*31+98)*31+99)*31+100 = 2987074. Swapping "a" and "b"
        // gives 3015904, so order matters. Large values wrap around in int arithmetic without
        // error.
        return ((birthHash * 31 + disTypeHash) * 31 + gradeHash) * 31 + this.wayFrom.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChildDiscountInputCompleteFragmentArgs)) {
            return false;
        }

        ChildDiscountInputCompleteFragmentArgs otherArgs = (ChildDiscountInputCompleteFragmentArgs)other;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.mBirth, otherArgs.mBirth)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.disType, otherArgs.disType)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.mGrade, otherArgs.mGrade)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.wayFrom, otherArgs.wayFrom)) {
            return false;
        }

        return true;
    }

    @JvmStatic
    @NotNull
    public static final ChildDiscountInputCompleteFragmentArgs fromBundle(@NotNull Bundle bundle) {
        // One local is filled per field in turn, and value is reused to hold each getString
        // result.
        String birth;
        String disTypeValue;
        String grade;
        String value;
        // false when the required key is missing from the bundle
        if (com.google.android.gms.common.api.internal.y_2.t(bundle, "bundle", ChildDiscountInputCompleteFragmentArgs.class, "mBirth")) {
            value = bundle.getString("mBirth");
            if (value != null) {
                birth = value;
            } else {
                throw new IllegalArgumentException("Argument \"mBirth\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"mBirth\" is missing and does not have an android:defaultValue");
        }

        // The later keys use containsKey directly. A key present with a non-String value makes
        // getString return null, which ends in the non-null exception rather than the missing-key
        // one.
        if (bundle.containsKey("disType")) {
            value = bundle.getString("disType");
            if (value != null) {
                disTypeValue = value;
            } else {
                throw new IllegalArgumentException("Argument \"disType\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"disType\" is missing and does not have an android:defaultValue");
        }

        if (bundle.containsKey("mGrade")) {
            value = bundle.getString("mGrade");
            if (value != null) {
                grade = value;
            } else {
                throw new IllegalArgumentException("Argument \"mGrade\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"mGrade\" is missing and does not have an android:defaultValue");
        }

        // wayFrom is checked last, so a bundle lacking both mBirth and wayFrom reports only
        // mBirth.
        if (bundle.containsKey("wayFrom")) {
            value = bundle.getString("wayFrom");
            if (value != null) {
                // The instance is built inside the last check, once all four values are known to
                // be non-null.
                return new ChildDiscountInputCompleteFragmentArgs(birth, disTypeValue, grade, value);
            } else {
                throw new IllegalArgumentException("Argument \"wayFrom\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"wayFrom\" is missing and does not have an android:defaultValue");
        }
    }
}
