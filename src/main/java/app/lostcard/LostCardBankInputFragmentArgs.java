/*
 * Holds the six string arguments that the lost-card bank-input screen receives; fromBundle
 * rebuilds them from a navigation Bundle. fromBundle reads the keys in a fixed order: cardNum,
 * crdGdsTypNm, robLsYn, rpmStsCd, rpmProssStsCd, crdRegDtti. It throws IllegalArgumentException at
 * the first key that is absent or holds null, so any instance it returns has all six fields
 * non-null. equals, hashCode and toString cover the same six fields in that order.
 */
package app.lostcard;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.google.android.gms.common.api.internal.y_2;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LostCardBankInputFragmentArgs implements NavArgs {
    public final String cardNum;
    public final String crdGdsTypNm;
    public final String crdRegDtti;
    public final String robLsYn;
    public final String rpmProssStsCd;
    public final String rpmStsCd;

    /**
     * The constructor does no null checks; only fromBundle enforces non-null values, so an
     * instance built here directly can hold nulls.
     */
    public LostCardBankInputFragmentArgs(String cardNum, String crdGdsTypNm, String robLsYn, String rpmStsCd, String rpmProssStsCd, String crdRegDtti) {
        this.cardNum = cardNum;
        this.crdGdsTypNm = crdGdsTypNm;
        this.robLsYn = robLsYn;
        this.rpmStsCd = rpmStsCd;
        this.rpmProssStsCd = rpmProssStsCd;
        this.crdRegDtti = crdRegDtti;
    }

    @JvmStatic
    @NotNull
    public static final LostCardBankInputFragmentArgs fromBundle(@NotNull Bundle bundle) {
        String cardNum;
        String crdGdsTypNm;
        String robLsYn;
        String rpmStsCd;
        String rpmProssStsCd;
        String crdRegDtti;
        // cardNum's presence is tested through y_2.t with the bundle, the class and the key, and a
        // false result throws the missing-argument error. The other five keys use containsKey.
        if (!y_2.t(bundle, "bundle", LostCardBankInputFragmentArgs.class, "cardNum")) {
            throw new IllegalArgumentException("Required argument \"cardNum\" is missing and does not have an android:defaultValue");
        }
        cardNum = bundle.getString("cardNum");
        // An absent key and a key mapped to null fail with different messages, so the two faults
        // can be told apart in a crash report.
        if (cardNum == null) {
            throw new IllegalArgumentException("Argument \"cardNum\" is marked as non-null but was passed a null value.");
        }
        // Each key is read only after the previous one passed. The error therefore names the first
        // missing key; for example, a bundle holding only cardNum and crdGdsTypNm fails with the
        // robLsYn message.
        if (bundle.containsKey("crdGdsTypNm")) {
            crdGdsTypNm = bundle.getString("crdGdsTypNm");
            if (crdGdsTypNm == null) {
                throw new IllegalArgumentException("Argument \"crdGdsTypNm\" is marked as non-null but was passed a null value.");
            }
            if (bundle.containsKey("robLsYn")) {
                robLsYn = bundle.getString("robLsYn");
                if (robLsYn == null) {
                    throw new IllegalArgumentException("Argument \"robLsYn\" is marked as non-null but was passed a null value.");
                }
                if (bundle.containsKey("rpmStsCd")) {
                    rpmStsCd = bundle.getString("rpmStsCd");
                    if (rpmStsCd == null) {
                        throw new IllegalArgumentException("Argument \"rpmStsCd\" is marked as non-null but was passed a null value.");
                    }
                    if (bundle.containsKey("rpmProssStsCd")) {
                        rpmProssStsCd = bundle.getString("rpmProssStsCd");
                        if (rpmProssStsCd == null) {
                            throw new IllegalArgumentException("Argument \"rpmProssStsCd\" is marked as non-null but was passed a null value.");
                        }
                        if (bundle.containsKey("crdRegDtti")) {
                            crdRegDtti = bundle.getString("crdRegDtti");
                            if (crdRegDtti != null) {
                                // An instance is built only at this point, after all six keys have
                                // been found with non-null values.
                                return new LostCardBankInputFragmentArgs(cardNum, crdGdsTypNm, robLsYn, rpmStsCd, rpmProssStsCd, crdRegDtti);
                            }
                            throw new IllegalArgumentException("Argument \"crdRegDtti\" is marked as non-null but was passed a null value.");
                        }
                        // The missing-key throws are nested from the inside out. This one pairs
                        // with the crdRegDtti containsKey test, and each throw further down pairs
                        // with the test one level further out, ending with crdGdsTypNm.
                        throw new IllegalArgumentException("Required argument \"crdRegDtti\" is missing and does not have an android:defaultValue");
                    }
                    throw new IllegalArgumentException("Required argument \"rpmProssStsCd\" is missing and does not have an android:defaultValue");
                }
                throw new IllegalArgumentException("Required argument \"rpmStsCd\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Required argument \"robLsYn\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"crdGdsTypNm\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LostCardBankInputFragmentArgs)) {
            return false;
        }
        LostCardBankInputFragmentArgs lostCardBankInputFragmentArgs = (LostCardBankInputFragmentArgs) object;
        // All six fields must match, compared with Intrinsics.areEqual, which also accepts two
        // nulls as equal.
        if (!Intrinsics.areEqual(this.cardNum, lostCardBankInputFragmentArgs.cardNum) || !Intrinsics.areEqual(this.crdGdsTypNm, lostCardBankInputFragmentArgs.crdGdsTypNm) || !Intrinsics.areEqual(this.robLsYn, lostCardBankInputFragmentArgs.robLsYn) || !Intrinsics.areEqual(this.rpmStsCd, lostCardBankInputFragmentArgs.rpmStsCd) || !Intrinsics.areEqual(this.rpmProssStsCd, lostCardBankInputFragmentArgs.rpmProssStsCd) || !Intrinsics.areEqual(this.crdRegDtti, lostCardBankInputFragmentArgs.crdRegDtti)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // cardNum's hash times 31 starts the value, the four middle fields go through a_2.b with
        // the factor 31, and crdRegDtti's hash is added last.
        return this.crdRegDtti.hashCode() + a_2.b(a_2.b(a_2.b(a_2.b(this.cardNum.hashCode() * 31, 31, this.crdGdsTypNm), 31, this.robLsYn), 31, this.rpmStsCd), 31, this.rpmProssStsCd);
    }

    @Override
    public String toString() {
        // The text lists the six fields as name=value pairs inside the class name's parentheses,
        // finished by a_2.k.
        StringBuilder sb = new StringBuilder("LostCardBankInputFragmentArgs(cardNum=");
        sb.append(this.cardNum);
        sb.append(", crdGdsTypNm=");
        sb.append(this.crdGdsTypNm);
        sb.append(", robLsYn=");
        sb.append(this.robLsYn);
        sb.append(", rpmStsCd=");
        sb.append(this.rpmStsCd);
        sb.append(", rpmProssStsCd=");
        sb.append(this.rpmProssStsCd);
        sb.append(", crdRegDtti=");
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(sb, this.crdRegDtti, ")");
    }
}
