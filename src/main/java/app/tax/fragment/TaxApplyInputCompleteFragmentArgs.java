/*
 * Carries six required string navigation arguments for the tax apply input completion screen.
 * fromBundle checks and reads them from a Bundle in a fixed order: mBirth, regOrDel, ciNo,
 * mBirthByte, passName, wayFrom. It passes them to the constructor in that same order, and equals,
 * hashCode and toString walk the fields in that order too. A missing key or a null value throws
 * IllegalArgumentException naming that field.
 */
package app.tax.fragment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.google.android.gms.common.api.internal.y_2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class TaxApplyInputCompleteFragmentArgs implements NavArgs {
    @NotNull
    public final String ciNo;
    @NotNull
    public final String mBirth;
    @NotNull
    public final String mBirthByte;
    @NotNull
    public final String passName;
    @NotNull
    public final String regOrDel;
    @NotNull
    public final String wayFrom;

    /**
     * The parameters are positional and all strings, so swapping two arguments still compiles but
     * stores the values in the wrong fields. The expected order is mBirth, regOrDel, ciNo,
     * mBirthByte, passName, wayFrom.
     */
    public TaxApplyInputCompleteFragmentArgs(@NotNull String str, @NotNull String str2, @NotNull String str3, @NotNull String str4, @NotNull String str5, @NotNull String str6) {
        this.mBirth = str;
        this.regOrDel = str2;
        this.ciNo = str3;
        this.mBirthByte = str4;
        this.passName = str5;
        this.wayFrom = str6;
    }

    @JvmStatic
    @NotNull
    public static final TaxApplyInputCompleteFragmentArgs fromBundle(@NotNull Bundle bundle) {
        // Only the first key is checked through y_2.t; the other five are tested with
        // bundle.containsKey. The checks run one field at a time, so the error names the first
        // missing or null field in the order above, even when later fields are also absent.
        if (y_2.t(bundle, "bundle", TaxApplyInputCompleteFragmentArgs.class, "mBirth")) {
            String string = bundle.getString("mBirth");
            // getString returns null both for a key mapped to null and for a value of another
            // type, so either case lands in this non-null error.
            if (string == null) {
                throw new IllegalArgumentException("Argument \"mBirth\" is marked as non-null but was passed a null value.");
            } else if (bundle.containsKey("regOrDel")) {
                String string2 = bundle.getString("regOrDel");
                if (string2 == null) {
                    throw new IllegalArgumentException("Argument \"regOrDel\" is marked as non-null but was passed a null value.");
                } else if (bundle.containsKey("ciNo")) {
                    String string3 = bundle.getString("ciNo");
                    if (string3 == null) {
                        throw new IllegalArgumentException("Argument \"ciNo\" is marked as non-null but was passed a null value.");
                    } else if (bundle.containsKey("mBirthByte")) {
                        String string4 = bundle.getString("mBirthByte");
                        if (string4 == null) {
                            throw new IllegalArgumentException("Argument \"mBirthByte\" is marked as non-null but was passed a null value.");
                        } else if (bundle.containsKey("passName")) {
                            String string5 = bundle.getString("passName");
                            if (string5 == null) {
                                throw new IllegalArgumentException("Argument \"passName\" is marked as non-null but was passed a null value.");
                            } else if (bundle.containsKey("wayFrom")) {
                                String string6 = bundle.getString("wayFrom");
                                if (string6 != null) {
                                    // Reached only when all six keys exist and each holds a
                                    // non-null string.
                                    return new TaxApplyInputCompleteFragmentArgs(string, string2, string3, string4, string5, string6);
                                }
                                throw new IllegalArgumentException("Argument \"wayFrom\" is marked as non-null but was passed a null value.");
                            } else {
                                throw new IllegalArgumentException("Required argument \"wayFrom\" is missing and does not have an android:defaultValue");
                            }
                        } else {
                            throw new IllegalArgumentException("Required argument \"passName\" is missing and does not have an android:defaultValue");
                        }
                    } else {
                        throw new IllegalArgumentException("Required argument \"mBirthByte\" is missing and does not have an android:defaultValue");
                    }
                } else {
                    throw new IllegalArgumentException("Required argument \"ciNo\" is missing and does not have an android:defaultValue");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"regOrDel\" is missing and does not have an android:defaultValue");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"mBirth\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaxApplyInputCompleteFragmentArgs)) {
            return false;
        }
        TaxApplyInputCompleteFragmentArgs taxApplyInputCompleteFragmentArgs = (TaxApplyInputCompleteFragmentArgs) obj;
        // Fields are compared in constructor order, and the first mismatch returns false. Two
        // instances holding the same six strings are equal.
        if (!Intrinsics.areEqual(this.mBirth, taxApplyInputCompleteFragmentArgs.mBirth)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.regOrDel, taxApplyInputCompleteFragmentArgs.regOrDel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ciNo, taxApplyInputCompleteFragmentArgs.ciNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mBirthByte, taxApplyInputCompleteFragmentArgs.mBirthByte)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passName, taxApplyInputCompleteFragmentArgs.passName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.wayFrom, taxApplyInputCompleteFragmentArgs.wayFrom)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from mBirth.hashCode() times 31. It then passes the running value, 31 and the
        // next field to a_2.b for regOrDel, ciNo, mBirthByte and passName in turn, and adds
        // wayFrom's hash last. Each of the six fields that equals compares is used here.
        return this.wayFrom.hashCode() + androidx.privacysandbox.ads.adservices.java.internal.a_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.b(this.mBirth.hashCode() * 31, 31, this.regOrDel), 31, this.ciNo), 31, this.mBirthByte), 31, this.passName);
    }

    @Override
    @NotNull
    public final String toString() {
        // Lists the fields in constructor order. The last value, wayFrom, and the closing
        // parenthesis are handed to a_2.k together with the builder.
        StringBuilder sb = new StringBuilder("TaxApplyInputCompleteFragmentArgs(mBirth=");
        sb.append(this.mBirth);
        sb.append(", regOrDel=");
        sb.append(this.regOrDel);
        sb.append(", ciNo=");
        sb.append(this.ciNo);
        sb.append(", mBirthByte=");
        sb.append(this.mBirthByte);
        sb.append(", passName=");
        sb.append(this.passName);
        sb.append(", wayFrom=");
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(sb, this.wayFrom, ")");
    }
}
