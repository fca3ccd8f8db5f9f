/*
 * Holds seven caller-supplied card strings as arguments for a fixed navigation action id. The
 * fresh Bundle from getArguments maps each field name to its value. equals, hashCode and toString
 * draw on those same fields, keeping equal instances on equal hashes.
 * ToLostCardBlRequestDirections has the same shape and differs only in its action id and toString
 * label.
 */
package app.cardlist;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ToLostCardDetailDirections implements NavDirections {
    @NotNull
    public final String cardNum;
    @NotNull
    public final String crdGdsTypNm;
    @NotNull
    public final String robLsRegDt;
    @NotNull
    public final String robLsYn;
    @NotNull
    public final String rpmProssStsCd;
    @NotNull
    public final String rpmStsCd;
    @NotNull
    public final String crdRegDtti;

    /**
     * Seven String parameters in a row mean a swapped pair still compiles. Keep this order, which
     * puts robLsRegDt last even though it is the third declared field.
     */
    public ToLostCardDetailDirections(@NotNull String cardNum, @NotNull String crdGdsTypNm, @NotNull String robLsYn, @NotNull String rpmStsCd, @NotNull String rpmProssStsCd, @NotNull String crdRegDtti, @NotNull String robLsRegDt) {
        super();
        this.cardNum = cardNum;
        this.crdGdsTypNm = crdGdsTypNm;
        this.robLsYn = robLsYn;
        this.rpmStsCd = rpmStsCd;
        this.rpmProssStsCd = rpmProssStsCd;
        this.crdRegDtti = crdRegDtti;
        this.robLsRegDt = robLsRegDt;
    }

    /**
     * The navigation component resolves this fixed id, so changing it changes which action is
     * taken.
     */
    public int getActionId() {
        return 2131361955;
    }

    @NotNull
    public Bundle getArguments() {
        // The Bundle is built anew on each call, so mutating the returned one affects neither this
        // object nor later calls. Values are found only under these exact keys.
        final Bundle bundle = new Bundle();
        bundle.putString("cardNum", this.cardNum);
        bundle.putString("crdGdsTypNm", this.crdGdsTypNm);
        bundle.putString("robLsYn", this.robLsYn);
        bundle.putString("rpmStsCd", this.rpmStsCd);
        bundle.putString("rpmProssStsCd", this.rpmProssStsCd);
        bundle.putString("crdRegDtti", this.crdRegDtti);
        bundle.putString("robLsRegDt", this.robLsRegDt);
        return bundle;
    }

    public int hashCode() {
        // cardNum's hash times 31 starts the chain. Each a_2.b call then receives the running
        // value, 31 and the next field, through crdRegDtti, and robLsRegDt's hash is added last.
        int partial = a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(this.cardNum.hashCode() * 31, 31, this.crdGdsTypNm), 31, this.robLsYn), 31, this.rpmStsCd), 31, this.rpmProssStsCd), 31, this.crdRegDtti);
        return this.robLsRegDt.hashCode() + partial;
    }

    @NotNull
    public String toString() {
        // The builder stops at "robLsRegDt=", and a_2.k is given it along with robLsRegDt and ")".
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder("ActionMainCardListFragmentToLostCardDetailFragment(cardNum=")
                .append(this.cardNum).append(", crdGdsTypNm=").append(this.crdGdsTypNm).append(", robLsYn=").append(this.robLsYn)
                .append(", rpmStsCd=").append(this.rpmStsCd).append(", rpmProssStsCd=").append(this.rpmProssStsCd)
                .append(", crdRegDtti=").append(this.crdRegDtti).append(", robLsRegDt="), this.robLsRegDt, ")");
    }

    public boolean equals(@Nullable final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToLostCardDetailDirections)) {
            return false;
        }
        final ToLostCardDetailDirections toLostCardDetailDirections = (ToLostCardDetailDirections)obj;
        // Compares fields in hashCode's order and stops at the first difference. areEqual also
        // accepts nulls, though the fields are annotated non-null.
        if (!Intrinsics.areEqual(this.cardNum, toLostCardDetailDirections.cardNum)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.crdGdsTypNm, toLostCardDetailDirections.crdGdsTypNm)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.robLsYn, toLostCardDetailDirections.robLsYn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rpmStsCd, toLostCardDetailDirections.rpmStsCd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rpmProssStsCd, toLostCardDetailDirections.rpmProssStsCd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.crdRegDtti, toLostCardDetailDirections.crdRegDtti)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.robLsRegDt, toLostCardDetailDirections.robLsRegDt)) {
            return false;
        }
        return true;
    }
}
