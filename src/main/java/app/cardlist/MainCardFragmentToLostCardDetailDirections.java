/*
 * Carries seven card-related strings as the arguments of the Navigation action from the card list
 * to the lost-card detail screen. NavController.navigate takes the destination from getActionId
 * and the data from getArguments. All fields are final, so equals and hashCode give stable results
 * for the life of the object.
 */
package app.cardlist;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torbelio.cashbeecharge.R;

public final class MainCardFragmentToLostCardDetailDirections implements NavDirections {
    public final String cardNum;
    public final String crdGdsTypNm;
    public final String robLsYn;
    public final String rpmStsCd;
    public final String rpmProssStsCd;
    public final String crdRegDtti;
    public final String robLsRegDt;

    /**
     * Every argument may be null and is stored as passed.
     */
    public MainCardFragmentToLostCardDetailDirections(String cardNum, String crdGdsTypNm,
                                                      String robLsYn, String rpmStsCd,
                                                      String rpmProssStsCd, String crdRegDtti,
                                                      String robLsRegDt) {
        this.cardNum = cardNum;
        this.crdGdsTypNm = crdGdsTypNm;
        this.robLsYn = robLsYn;
        this.rpmStsCd = rpmStsCd;
        this.rpmProssStsCd = rpmProssStsCd;
        this.crdRegDtti = crdRegDtti;
        this.robLsRegDt = robLsRegDt;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        // A new Bundle is built on each call. The keys must match what the detail screen reads,
        // and a null value is stored as null.
        Bundle __result = new Bundle();
        __result.putString("cardNum", this.cardNum);
        __result.putString("crdGdsTypNm", this.crdGdsTypNm);
        __result.putString("robLsYn", this.robLsYn);
        __result.putString("rpmStsCd", this.rpmStsCd);
        __result.putString("rpmProssStsCd", this.rpmProssStsCd);
        __result.putString("crdRegDtti", this.crdRegDtti);
        __result.putString("robLsRegDt", this.robLsRegDt);
        return __result;
    }

    @Override
    public final int getActionId() {
        // This id names the card-list-to-detail action in the navigation graph.
        return R.id.action_mainCardFragment_to_lostCardDetailFragment;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Equality requires this exact class, not just matching field values.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        MainCardFragmentToLostCardDetailDirections that = (MainCardFragmentToLostCardDetailDirections) object;
        // Each field is compared null-safely: two nulls are equal, and otherwise String.equals
        // decides.
        if (cardNum != null ? !cardNum.equals(that.cardNum) : that.cardNum != null) {
            return false;
        }
        if (crdGdsTypNm != null ? !crdGdsTypNm.equals(that.crdGdsTypNm) : that.crdGdsTypNm != null) {
            return false;
        }
        if (robLsYn != null ? !robLsYn.equals(that.robLsYn) : that.robLsYn != null) {
            return false;
        }
        if (rpmStsCd != null ? !rpmStsCd.equals(that.rpmStsCd) : that.rpmStsCd != null) {
            return false;
        }
        if (rpmProssStsCd != null ? !rpmProssStsCd.equals(that.rpmProssStsCd) : that.rpmProssStsCd != null) {
            return false;
        }
        if (crdRegDtti != null ? !crdRegDtti.equals(that.crdRegDtti) : that.crdRegDtti != null) {
            return false;
        }
        if (robLsRegDt != null ? !robLsRegDt.equals(that.robLsRegDt) : that.robLsRegDt != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null cardNum counts as 0, and each later field adds 31 times the running value.
        // Example: when every field is null the hash is 0.
        int result = cardNum != null ? cardNum.hashCode() : 0;
        result = 31 * result + (crdGdsTypNm != null ? crdGdsTypNm.hashCode() : 0);
        result = 31 * result + (robLsYn != null ? robLsYn.hashCode() : 0);
        result = 31 * result + (rpmStsCd != null ? rpmStsCd.hashCode() : 0);
        result = 31 * result + (rpmProssStsCd != null ? rpmProssStsCd.hashCode() : 0);
        result = 31 * result + (crdRegDtti != null ? crdRegDtti.hashCode() : 0);
        result = 31 * result + (robLsRegDt != null ? robLsRegDt.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the action name followed by all seven fields in order.
        return "ActionMainCardFragmentToLostCardDetailFragment(" + "cardNum=" + cardNum + ", " + "crdGdsTypNm=" + crdGdsTypNm + ", " + "robLsYn=" + robLsYn + ", rpmStsCd=" + rpmStsCd + ", rpmProssStsCd=" + rpmProssStsCd + ", crdRegDtti=" + crdRegDtti + ", robLsRegDt=" + robLsRegDt + ")";
    }
}
