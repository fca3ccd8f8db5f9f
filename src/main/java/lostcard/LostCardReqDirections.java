package lostcard;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torbelio.cashbeecharge.R;

/**
 * From the lost-card list (lostCardFragment) to the loss-report screen of a card that is not yet reported (robLsYn other than "Y"), where the report can be filed.
 * The graph has no action out of lostCardFragment, so the destination itself is the target. The
 * seven values travel under the keys LostCardBlRequestFragmentArgs reads.
 */
public final class LostCardReqDirections implements NavDirections {
    public final String cardNum;
    public final String crdGdsTypNm;
    public final String robLsYn;
    public final String rpmStsCd;
    public final String rpmProssStsCd;
    public final String crdRegDtti;
    public final String robLsRegDt;

    public LostCardReqDirections(String cardNum, String crdGdsTypNm, String robLsYn, String rpmStsCd, String rpmProssStsCd, String crdRegDtti, String robLsRegDt) {
        this.cardNum = cardNum;
        this.crdGdsTypNm = crdGdsTypNm;
        this.robLsYn = robLsYn;
        this.rpmStsCd = rpmStsCd;
        this.rpmProssStsCd = rpmProssStsCd;
        this.crdRegDtti = crdRegDtti;
        this.robLsRegDt = robLsRegDt;
    }

    @Override
    public int getActionId() {
        return R.id.lostCardBlRequestFragmentNew;
    }

    @Override
    public Bundle getArguments() {
        Bundle arguments = new Bundle();
        arguments.putString("cardNum", this.cardNum);
        arguments.putString("crdGdsTypNm", this.crdGdsTypNm);
        arguments.putString("robLsYn", this.robLsYn);
        arguments.putString("rpmStsCd", this.rpmStsCd);
        arguments.putString("rpmProssStsCd", this.rpmProssStsCd);
        arguments.putString("crdRegDtti", this.crdRegDtti);
        arguments.putString("robLsRegDt", this.robLsRegDt);
        return arguments;
    }
}
