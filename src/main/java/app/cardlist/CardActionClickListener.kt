/*
 * Turns a click on a card row or a tax-screen button into one of three actions, chosen by the
 * branch that each constructor fixes. Each public constructor packs its arguments into the same
 * five generic slots in a different order. onClick casts them back according to branch, so outside
 * branch 0 the slot names do not match what the slots hold. Branch 0 closes the current screen and
 * shows a deletion dialog; branches 1 and 2 either start card registration on the activity or move
 * on to another tax step.
 */
package app.cardlist

import android.view.View
import viewmodel.CardViewModel
import app.zalbenix.childdiscount.CallbackDispatcher
import app.dialog.CommonDialog
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardListFragment
import com.torbelio.cashbeecharge.fragment.tax.TaxApplyFragment
import com.torbelio.cashbeecharge.fragment.tax.TaxApplyInMenuFragment
import com.torbelio.cashbeecharge.model.CardExInfoModel
import kotlin.jvm.internal.Ref

// Shared by the card list and both tax screens; branch selects which click action runs.
class CardActionClickListener private constructor(
    val branch: Int,
    val activity: NfcMainActivity,
    val model: Any,
    val fragment: Any,
    val cardNum: String,
    val flag: Any,
) : View.OnClickListener {

    /**
     * Branch 1 slots: model holds the fragment, fragment holds registerYn, cardNum holds
     * cardNumInput and flag holds cardNum.
     */
    constructor(
        model: TaxApplyFragment,
        cardNumInput: String,
        activity: NfcMainActivity,
        registerYn: String,
        cardNum: String,
    ) : this(1, activity, model, registerYn, cardNumInput, cardNum)

    /**
     * Branch 2 slots: model holds applyYn, fragment holds cardNum, cardNum holds registerState and
     * flag holds the fragment.
     */
    constructor(
        registerState: String,
        applyYn: String,
        activity: NfcMainActivity,
        cardNum: String,
        fragment: TaxApplyInMenuFragment,
    ) : this(2, activity, applyYn, cardNum, registerState, fragment)

    /**
     * Branch 0 keeps the slots in their named order; the coupon flag is a Ref, so its value is
     * read at click time.
     */
    constructor(
        activity: NfcMainActivity,
        mainCardListModel: CardExInfoModel,
        fragment: MainCardListFragment,
        cardNum: String,
        hasRegCardCoupon: Ref.BooleanRef,
    ) : this(0, activity, mainCardListModel, fragment, cardNum, hasRegCardCoupon)

    override fun onClick(v: View) {
        when (branch) {
            0 -> {
                val mainCardListModel = model as CardExInfoModel
                val fragment = fragment as MainCardListFragment
                val hasRegCardCoupon = flag as Ref.BooleanRef
                activity.onBackPressed()
                // Checks run in priority order and only the first match shows a dialog: inDct "1"
                // wins over a coupon, which wins over product code "01". The first two pass "N" as
                // the third argument and the last two pass "Y".
                if (mainCardListModel.inDct == "1") {
                    fragment.showCardDialog(
                        cardNum,
                        "소득공제가 등록되어 있을 경우 소득공제를 해지 하신 후 카드 삭제가 가능합니다.",
                        "N",
                        "소득공제 해지"
                    )
                } else if (hasRegCardCoupon.element) {
                    fragment.showCardDialog(
                        cardNum,
                        "충전 가능한 환급 쿠폰이 있을 경우 쿠폰을 모두 충전 하신 후 카드 삭제가 가능합니다.",
                        "N",
                        "쿠폰 확인"
                    )
                } else if (mainCardListModel.crdGdsDvCd == "01") {
                    fragment.showCardDialog(
                        cardNum,
                        "내 카드에서 삭제하시면 추후 결제 취소 건이 발생했을 때 환급 쿠폰을 받을 수 없습니다.",
                        "Y",
                        "삭제 안 함"
                    )
                } else {
                    fragment.showCardDialog(
                        cardNum,
                        "등록한 카드를 삭제하시겠습니까?",
                        "Y",
                        "취소"
                    )
                }
            }

            1 -> {
                val model = model as TaxApplyFragment
                val cardNum = flag as String
                val registerStatus01 = model.cardViewModel.statusYn.value

                // The length checked is that of the typed number (cardNumInput); for example, 9 or
                // 18 characters open the error dialog, while 16 continues. The dialog cannot be
                // cancelled, so it closes only through its buttons.
                if (this.cardNum.length < 10 || this.cardNum.length > 17) {
                    val dialog = CommonDialog(
                        activity.context, model.getString(2132017434),
                        model.getString(2132017406), model.getString(2132017347), model.getString(
                            2132017407
                        ),
                        CallbackDispatcher(model, 18)
                    )
                    dialog.setCancelable(false)
                    dialog.show()
                } else {
                    // Registration starts only when the view model status is "N" and registerYn is
                    // "Y"; a null status or any other pair opens the register screen.
                    if (registerStatus01 == "N" && (fragment as String?) == "Y") {
                        activity.showProgressBar()
                        activity.registerCard(cardNum, "Y")
                    } else {
                        model.navigateToRegister("")
                    }
                }
            }

            else -> {
                val cardNum = fragment as String
                val fragment = flag as TaxApplyInMenuFragment
                // Here this.cardNum is registerState and model is applyYn; only "N" with "Y"
                // registers with type "2", and any other pair opens the tax auth web view.
                if (this.cardNum == "N" && (model as String?) == "Y") {
                    activity.showProgressBar()
                    activity.registerCardWithType(cardNum, "Y", "2")
                } else {
                    fragment.openTaxAuthWebView()
                }
            }
        }
    }
}
