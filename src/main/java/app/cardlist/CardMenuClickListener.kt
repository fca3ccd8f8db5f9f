/*
 * Handles three card-menu actions for a MainCardFragment, picked by branch. They are copying the
 * card number to the clipboard, opening a delete confirmation whose message depends on the loss
 * report state, and navigating to a loss-report screen. The two-argument constructor always yields
 * branch 0. The three-argument one passes branch through, and any value other than 0 or 1 runs the
 * navigation branch.
 */
package app.cardlist

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import format.AmountFormatter
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment
import com.torbelio.cashbeecharge.model.CardExInfoModel

// Copy card number, loss report dialog and loss report detail share this class; branch selects one.
class CardMenuClickListener private constructor(
    val branch: Int,
    val fragment: MainCardFragment,
    val mainCardListModel: CardExInfoModel
) : View.OnClickListener {
    constructor(
        fragment: MainCardFragment,
        mainCardListModel: CardExInfoModel,
    ) : this(0, fragment, mainCardListModel)

    constructor(
        mainCardListModel: CardExInfoModel,
        fragment: MainCardFragment,
        branch: Int
    ) : this(branch, fragment, mainCardListModel)

    override fun onClick(v: View) {
        when (this.branch) {
            0 -> {
                // toString on a null card number yields the text "null", which is then copied as
                // is.
                val cardNum = mainCardListModel.cardNum.toString()
                val baseActivity = fragment.mActivity!!
                // The clipboard service comes from the application context; mActivity must be
                // non-null or the !! throws.
                val clipboardManager =
                    baseActivity.context.applicationContext
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                val msgData = ClipData.newPlainText("message", cardNum)

                clipboardManager.setPrimaryClip(msgData)
                AmountFormatter.showToast(
                    0,
                    fragment.context,
                    fragment.resources.getString(2132017889)
                )
            }

            1 -> {
                // For "Y" with rpmProssStsCd "30", and for any state other than "Y" or "P", the
                // same message is shown with "Y" and "취소". Any other "Y" passes "N" and no label,
                // and "P" has its own message with "Y" and "취소". Every path throws if cardNum is
                // null.
                if (mainCardListModel.robLsYn == "Y") {
                    if (mainCardListModel.rpmProssStsCd == "30") {
                        val cardNum = mainCardListModel.cardNum!!
                        val mentTxt = fragment.getString(2132017892)
                        fragment.showDeleteConfirmDialog(cardNum, mentTxt, "Y", "취소")
                    } else {
                        val cardNum = mainCardListModel.cardNum!!
                        val mentTxt = fragment.getString(2132017891)
                        fragment.showDeleteConfirmDialog(cardNum, mentTxt, "N", null)
                    }
                } else if (mainCardListModel.robLsYn == "P") {
                    val cardNum = mainCardListModel.cardNum!!
                    val mentTxt = fragment.getString(2132017890)
                    fragment.showDeleteConfirmDialog(cardNum, mentTxt, "Y", "취소")
                } else {
                    val cardNum = mainCardListModel.cardNum!!
                    val mentTxt = fragment.getString(2132017892)
                    fragment.showDeleteConfirmDialog(cardNum, mentTxt, "Y", "취소")
                }
            }

            else -> {
                // "P" goes to the LostCardBlRequest destination and "Y" to LostCardDetail, both
                // with the same seven strings. Null fields become "null" through String.valueOf,
                // and any other robLsYn does nothing.
                if (mainCardListModel.robLsYn == "P") {
                    val action = MainCardFragmentToLostCardBlRequestDirections(
                        mainCardListModel.cardNum.toString(),
                        java.lang.String.valueOf(mainCardListModel.crdGdsTypNm),
                        java.lang.String.valueOf(mainCardListModel.robLsYn),
                        java.lang.String.valueOf(mainCardListModel.rpmStsCd),
                        java.lang.String.valueOf(mainCardListModel.rpmProssStsCd),
                        java.lang.String.valueOf(mainCardListModel.crdRegDtti),
                        java.lang.String.valueOf(mainCardListModel.robLsRegDt)
                    )
                    fragment.navController.navigate(action)
                } else if (mainCardListModel.robLsYn == "Y") {
                    val action = MainCardFragmentToLostCardDetailDirections(
                        mainCardListModel.cardNum.toString(),
                        java.lang.String.valueOf(mainCardListModel.crdGdsTypNm),
                        java.lang.String.valueOf(mainCardListModel.robLsYn),
                        java.lang.String.valueOf(mainCardListModel.rpmStsCd),
                        java.lang.String.valueOf(mainCardListModel.rpmProssStsCd),
                        java.lang.String.valueOf(mainCardListModel.crdRegDtti),
                        java.lang.String.valueOf(mainCardListModel.robLsRegDt)
                    )
                    fragment.navController.navigate(action)
                }
            }
        }
    }
}
