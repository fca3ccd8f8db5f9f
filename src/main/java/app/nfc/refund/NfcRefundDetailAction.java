/*
 * Carries eleven refund fields from the refund list screen to the refund detail screen as a
 * navigation action. getActionId names the fixed list-to-detail action. getArguments packs each
 * field into a Bundle under a key equal to its field name, and the detail screen reads the values
 * back by those keys. equals, hashCode and toString cover the same eleven fields, so two actions
 * holding equal strings compare equal and hash alike.
 */
package app.nfc.refund;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.torbelio.cashbeecharge.R;

import kotlin.jvm.internal.Intrinsics;

public final class NfcRefundDetailAction implements NavDirections {
    /**
     * Fields are final and set only in the constructor. All of them are Strings, amounts included,
     * and they are passed on unparsed.
     */
    public final String actlRpmAmt;
    public final String acnoEnc;
    public final String bnkCd;
    public final String cshbCrdno;
    public final String crdGdsNm;
    public final String dpow;
    public final String rpmFeeAmt;
    public final String rpmRqstAmt;
    public final String rpmRqstCelno;
    public final String rpmStsCd;
    public final String trStrtDt;

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_nfcRefundListFragment_to_nfcRefundDetailFragment;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        // Each call builds a new Bundle, so callers never share one. A null field is stored as a
        // null value under its key rather than left out.
        Bundle bundle = new Bundle();
        bundle.putString("cshbCrdno", this.cshbCrdno);
        bundle.putString("trStrtDt", this.trStrtDt);
        bundle.putString("rpmRqstAmt", this.rpmRqstAmt);
        bundle.putString("rpmFeeAmt", this.rpmFeeAmt);
        bundle.putString("actlRpmAmt", this.actlRpmAmt);
        bundle.putString("rpmStsCd", this.rpmStsCd);
        bundle.putString("bnkCd", this.bnkCd);
        bundle.putString("dpow", this.dpow);
        bundle.putString("acnoEnc", this.acnoEnc);
        bundle.putString("rpmRqstCelno", this.rpmRqstCelno);
        bundle.putString("crdGdsNm", this.crdGdsNm);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NfcRefundDetailAction)) {
            return false;
        }
        NfcRefundDetailAction nfcRefundDetailAction = (NfcRefundDetailAction) obj;
        // Intrinsics.areEqual compares null-safely, so two actions whose fields are null in the
        // same places are equal.
        return Intrinsics.areEqual(this.cshbCrdno, nfcRefundDetailAction.cshbCrdno) && Intrinsics.areEqual(this.trStrtDt, nfcRefundDetailAction.trStrtDt) && Intrinsics.areEqual(this.rpmRqstAmt, nfcRefundDetailAction.rpmRqstAmt) && Intrinsics.areEqual(this.rpmFeeAmt, nfcRefundDetailAction.rpmFeeAmt) && Intrinsics.areEqual(this.actlRpmAmt, nfcRefundDetailAction.actlRpmAmt) && Intrinsics.areEqual(this.rpmStsCd, nfcRefundDetailAction.rpmStsCd) && Intrinsics.areEqual(this.bnkCd, nfcRefundDetailAction.bnkCd) && Intrinsics.areEqual(this.dpow, nfcRefundDetailAction.dpow) && Intrinsics.areEqual(this.acnoEnc, nfcRefundDetailAction.acnoEnc) && Intrinsics.areEqual(this.rpmRqstCelno, nfcRefundDetailAction.rpmRqstCelno) && Intrinsics.areEqual(this.crdGdsNm, nfcRefundDetailAction.crdGdsNm);
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order as in equals, and crdGdsNm's hash is added last.
        // cshbCrdno and crdGdsNm are dereferenced directly, so a null in either makes hashCode
        // throw NullPointerException.
        int m = a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(this.cshbCrdno.hashCode() * 31, 31, this.trStrtDt), 31, this.rpmRqstAmt), 31, this.rpmFeeAmt), 31, this.actlRpmAmt), 31, this.rpmStsCd), 31, this.bnkCd), 31, this.dpow), 31, this.acnoEnc), 31, this.rpmRqstCelno);
        return this.crdGdsNm.hashCode() + m;
    }

    @Override
    public final String toString() {
        // The printed label is ActionNfcRefundListFragmentToNfcRefundDetailFragment, not this
        // class's name. a_2.k receives the builder, crdGdsNm and the closing parenthesis.
        StringBuilder sb = new StringBuilder("ActionNfcRefundListFragmentToNfcRefundDetailFragment(cshbCrdno=");
        sb.append(this.cshbCrdno);
        sb.append(", trStrtDt=");
        sb.append(this.trStrtDt);
        sb.append(", rpmRqstAmt=");
        sb.append(this.rpmRqstAmt);
        sb.append(", rpmFeeAmt=");
        sb.append(this.rpmFeeAmt);
        sb.append(", actlRpmAmt=");
        sb.append(this.actlRpmAmt);
        sb.append(", rpmStsCd=");
        sb.append(this.rpmStsCd);
        sb.append(", bnkCd=");
        sb.append(this.bnkCd);
        sb.append(", dpow=");
        sb.append(this.dpow);
        sb.append(", acnoEnc=");
        sb.append(this.acnoEnc);
        sb.append(", rpmRqstCelno=");
        sb.append(this.rpmRqstCelno);
        sb.append(", crdGdsNm=");
        return a_2.k(sb, this.crdGdsNm, ")");
    }

    /**
     * Parameters follow the Bundle and equals order, starting with cshbCrdno, not the order the
     * fields are declared in. Positional callers must follow this list.
     */
    public NfcRefundDetailAction(String cshbCrdno, String trStrtDt, String rpmRqstAmt, String rpmFeeAmt, String actlRpmAmt, String rpmStsCd, String bnkCd, String dpow, String acnoEnc, String rpmRqstCelno, String crdGdsNm) {
        this.cshbCrdno = cshbCrdno;
        this.trStrtDt = trStrtDt;
        this.rpmRqstAmt = rpmRqstAmt;
        this.rpmFeeAmt = rpmFeeAmt;
        this.actlRpmAmt = actlRpmAmt;
        this.rpmStsCd = rpmStsCd;
        this.bnkCd = bnkCd;
        this.dpow = dpow;
        this.acnoEnc = acnoEnc;
        this.rpmRqstCelno = rpmRqstCelno;
        this.crdGdsNm = crdGdsNm;
    }
}
