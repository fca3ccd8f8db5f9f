/*
 * Holds the seven required string arguments of the lost-card request screen and rebuilds them from
 * the Bundle handed over by navigation. fromBundle checks each key in declaration order, first for
 * presence and then for a non-null value, and throws IllegalArgumentException naming the first key
 * that fails. Only when all seven pass does it call the constructor. equals, hashCode and toString
 * then treat the result as a value over all seven fields.
 */
package app.lostcard;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class LostCardBlRequestFragmentArgs implements NavArgs {

    public final String cardNum;

    public final String crdGdsTypNm;

    public final String robLsYn;

    public final String rpmStsCd;

    public final String rpmProssStsCd;

    public final String crdRegDtti;

    /**
     * robLsRegDt is the one argument this screen receives that neither outgoing action in this
     * package passes on.
     */
    public final String robLsRegDt;

    /**
     * The constructor itself does no checking; the non-null guarantee holds only for instances
     * that come from fromBundle.
     */
    public LostCardBlRequestFragmentArgs(String cardNum, String crdGdsTypNm, String robLsYn, String rpmStsCd, String rpmProssStsCd, String crdRegDtti, String robLsRegDt) {
        this.cardNum = cardNum;
        this.crdGdsTypNm = crdGdsTypNm;
        this.robLsYn = robLsYn;
        this.rpmStsCd = rpmStsCd;
        this.rpmProssStsCd = rpmProssStsCd;
        this.crdRegDtti = crdRegDtti;
        this.robLsRegDt = robLsRegDt;
    }

    /**
     * Checks are ordered cardNum, crdGdsTypNm, robLsYn, rpmStsCd, rpmProssStsCd, crdRegDtti,
     * robLsRegDt, and processing stops at the first failure. Example: a bundle with cardNum set
     * but no crdGdsTypNm key throws the "Required argument crdGdsTypNm is missing" error, and
     * nothing after it is examined. An empty string passes both checks, since only absence and
     * null are rejected.
     */
    @JvmStatic
    @NotNull
    public static final LostCardBlRequestFragmentArgs fromBundle(@NotNull Bundle bundle) {
        // The presence test for the first key goes through a helper that is also given the bundle
        // label and this class; a false result throws the missing-argument error. The other six
        // keys use containsKey directly.
        if (!com.google.android.gms.common.api.internal.y_2.t(bundle, "bundle", LostCardBlRequestFragmentArgs.class, "cardNum")) {
            throw new IllegalArgumentException("Required argument \"cardNum\" is missing and does not have an android:defaultValue");
        }
        // getString returns null both when the key is absent and when it is mapped to null. The
        // presence test above is what lets the two error messages tell these cases apart.
        String string8 = bundle.getString("cardNum");
        if (string8 == null) {
            throw new IllegalArgumentException("Argument \"cardNum\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("crdGdsTypNm")) {
            throw new IllegalArgumentException("Required argument \"crdGdsTypNm\" is missing and does not have an android:defaultValue");
        }
        String string9 = bundle.getString("crdGdsTypNm");
        if (string9 == null) {
            throw new IllegalArgumentException("Argument \"crdGdsTypNm\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("robLsYn")) {
            throw new IllegalArgumentException("Required argument \"robLsYn\" is missing and does not have an android:defaultValue");
        }
        String string10 = bundle.getString("robLsYn");
        if (string10 == null) {
            throw new IllegalArgumentException("Argument \"robLsYn\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("rpmStsCd")) {
            throw new IllegalArgumentException("Required argument \"rpmStsCd\" is missing and does not have an android:defaultValue");
        }
        String string11 = bundle.getString("rpmStsCd");
        if (string11 == null) {
            throw new IllegalArgumentException("Argument \"rpmStsCd\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("rpmProssStsCd")) {
            throw new IllegalArgumentException("Required argument \"rpmProssStsCd\" is missing and does not have an android:defaultValue");
        }
        String string12 = bundle.getString("rpmProssStsCd");
        if (string12 == null) {
            throw new IllegalArgumentException("Argument \"rpmProssStsCd\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("crdRegDtti")) {
            throw new IllegalArgumentException("Required argument \"crdRegDtti\" is missing and does not have an android:defaultValue");
        }
        String string13 = bundle.getString("crdRegDtti");
        if (string13 == null) {
            throw new IllegalArgumentException("Argument \"crdRegDtti\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("robLsRegDt")) {
            throw new IllegalArgumentException("Required argument \"robLsRegDt\" is missing and does not have an android:defaultValue");
        }
        String string14 = bundle.getString("robLsRegDt");
        if (string14 == null) {
            throw new IllegalArgumentException("Argument \"robLsRegDt\" is marked as non-null but was passed a null value.");
        }
        // Constructor arguments follow field order, so string8 to string14 map to cardNum through
        // robLsRegDt; reordering the locals would silently swap values between fields.
        return new LostCardBlRequestFragmentArgs(string8, string9, string10, string11, string12, string13, string14);
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity short-cut first; after the type check, the seven fields are compared in order
        // with null-safe equality, and the first mismatch returns false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LostCardBlRequestFragmentArgs)) {
            return false;
        }
        LostCardBlRequestFragmentArgs lostCardBlRequestFragmentArgs = (LostCardBlRequestFragmentArgs) obj;
        if (!Intrinsics.areEqual(this.cardNum, lostCardBlRequestFragmentArgs.cardNum)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.crdGdsTypNm, lostCardBlRequestFragmentArgs.crdGdsTypNm)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.robLsYn, lostCardBlRequestFragmentArgs.robLsYn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rpmStsCd, lostCardBlRequestFragmentArgs.rpmStsCd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rpmProssStsCd, lostCardBlRequestFragmentArgs.rpmProssStsCd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.crdRegDtti, lostCardBlRequestFragmentArgs.crdRegDtti)) {
            return false;
        }
        return Intrinsics.areEqual(this.robLsRegDt, lostCardBlRequestFragmentArgs.robLsRegDt);
    }

    @Override
    public final int hashCode() {
        // Seeds with cardNum.hashCode() times 31 and threads crdGdsTypNm through crdRegDtti, each
        // with 31, into the nested calls, then adds robLsRegDt.hashCode(). cardNum and robLsRegDt
        // are dereferenced directly, which holds for instances from fromBundle because it rejects
        // null values.
        return this.robLsRegDt.hashCode() + androidx.privacysandbox.ads.adservices.java.internal.a_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.b(this.cardNum.hashCode() * 31, 31, this.crdGdsTypNm), 31, this.robLsYn), 31, this.rpmStsCd), 31, this.rpmProssStsCd), 31, this.crdRegDtti);
    }

    @Override
    public final String toString() {
        // Fields are printed in declaration order under their own names, matching the Bundle keys
        // that fromBundle reads.
        StringBuilder sb = new StringBuilder("LostCardBlRequestFragmentArgs(cardNum=");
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
        sb.append(this.crdRegDtti);
        sb.append(", robLsRegDt=");
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(sb, this.robLsRegDt, ")");
    }
}
