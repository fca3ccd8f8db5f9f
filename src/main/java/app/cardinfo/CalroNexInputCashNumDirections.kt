/*
 * Builds the navigation action from the card-info screen: actionId names the target, and arguments
 * packs purchaseType and feeInfo into a new Bundle on each read. Equality, hash and text form all
 * depend on the same two fields, so two instances built from equal values compare and hash alike.
 */
package app.cardinfo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.model.MchtFeeInfListModel
import java.io.Serializable

class CalroNexInputCashNumDirections(
    val purchaseType: String,
    val feeInfo: MchtFeeInfListModel
) : NavDirections {

    override val actionId: Int get() {
        return R.id.action_cardInfoFragment_to_calroNexInputCashNum
    }

    override val arguments: Bundle get() {
        val b = Bundle()
        b.putString("purchaseType", this.purchaseType)

        // feeInfo を Parcelable / Serializable としてバンドルに詰める
        if (Parcelable::class.java.isAssignableFrom(MchtFeeInfListModel::class.java)) {
            b.putParcelable("feeInfo", this.feeInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MchtFeeInfListModel::class.java)) {
            b.putSerializable("feeInfo", this.feeInfo as Serializable)
        } else {
            throw UnsupportedOperationException(
                MchtFeeInfListModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }

        return b
    }

    // purchaseType と feeInfo が両方等しければ等しい
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CalroNexInputCashNumDirections) {
            return false
        }
        if (this.purchaseType != other.purchaseType) {
            return false
        }
        if (this.feeInfo != other.feeInfo) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes as feeInfo + 31 × purchaseType; for example, hashes 5 and 2 give
        // 5 + 62 = 67.
        return this.feeInfo.hashCode() +
                (this.purchaseType.hashCode() * 31)
    }

    override fun toString(): String {
        return "ActionCardInfoFragmentToCalroNexInputCashNum" +
                "(purchaseType=" + this.purchaseType +
                ", feeInfo=" + this.feeInfo +
                ")"
    }
}
