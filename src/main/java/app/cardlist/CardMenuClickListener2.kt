/*
 * Handles clicks for several card-related buttons with one class, whose fields hold different
 * objects depending on kind. Kinds 0 and 1 each pick a delete-confirmation dialog for a card. Kind
 * 1 also rebuilds a coupon list from the activity's purchaseArray before deciding. Kinds 2 to 4
 * and every other value either call a registration method on the activity or open a dialog or web
 * view on the fragment, depending on the view model's statusYn value. Each kind casts the Any
 * fields back to fixed types, so the constructor used and the kind must agree.
 */
package app.cardlist

import android.view.View
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment2
import com.torbelio.cashbeecharge.fragment.child.ChildDiscountCancelFragment
import com.torbelio.cashbeecharge.fragment.child.ChildDiscountFragment
import com.torbelio.cashbeecharge.fragment.child.ChildDiscountInMenuFragment
import com.torbelio.cashbeecharge.fragment.tax.TaxApplyFragment
import com.torbelio.cashbeecharge.model.CardExInfoModel
import com.torbelio.cashbeecharge.model.CouponListModel
import kotlin.jvm.internal.Ref
import org.json.JSONException

/**
 * 카드 삭제, 자녀 할인, 소득공제 신청 클릭 시 이벤트를 처리하는 리스너 클래스
 * kind 0, 1: 카드 삭제 확인 / 2~4: 자녀 할인 / 그 외: 소득공제 신청
 */
class CardMenuClickListener2 : View.OnClickListener {

    /**
     * Typed Any because its content depends on kind: a CardExInfoModel for kinds 0 and 1,
     * otherwise the fragment passed to the first constructor.
     */
    val target: Any
    val cardNum: String
    /**
     * Holds a BooleanRef for kind 0, a MainCardFragment2 for kind 1, and otherwise a string that
     * is passed to registerCard or registerCardWithType.
     */
    val resultFlag: Any
    /**
     * Holds a MainCardFragment for kind 0 and an NfcMainActivity for every other kind.
     */
    val activity: Any
    val kind: Int

    /**
     * General constructor; kind must be 2 or higher, because kinds 0 and 1 cast target to
     * CardExInfoModel and would throw ClassCastException on a Fragment. Here the cardNum slot is
     * only compared with "Y".
     */
    constructor(
        target: androidx.fragment.app.Fragment,
        cardNum: String,
        activity: NfcMainActivity,
        resultFlag: String,
        kind: Int
    ) {
        this.target = target
        this.cardNum = cardNum
        this.resultFlag = resultFlag
        this.activity = activity
        this.kind = kind
    }

    /**
     * The BooleanRef is shared with the caller, so onClick reads whatever element holds at click
     * time, not at construction.
     */
    constructor(
        cardExInfoModel: CardExInfoModel, mainCardFragment: MainCardFragment, num: String, isUsed: Ref.BooleanRef
    ) {
        kind = 0
        target = cardExInfoModel
        activity = mainCardFragment
        cardNum = num
        resultFlag = isUsed
    }

    /**
     * The parameter order differs from the kind 0 constructor; for this kind the activity field
     * holds the activity and resultFlag holds the fragment.
     */
    constructor(
        mActivity: NfcMainActivity, mainCardFragment2: MainCardFragment2, num: String, cardExInfoModel: CardExInfoModel
    ) {
        kind = 1
        target = cardExInfoModel
        cardNum = num
        activity = mActivity
        resultFlag = mainCardFragment2
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The casts are unchecked, so a field that does not match the expected type for
                // its kind throws ClassCastException here.
                val model = target as CardExInfoModel
                val fragment = activity as MainCardFragment
                val hasRegCardCoupon = resultFlag as Ref.BooleanRef
                // The checks run in priority order and the first match wins: inDct "1", then the
                // coupon flag, then crdGdsDvCd "01", then the generic prompt. The first two pass
                // "N" and the last two pass "Y" as the third argument.
                if (model.inDct == "1") {
                    fragment.showDeleteConfirmDialog(
                        cardNum,
                        "소득공제가 등록되어 있을 경우 소득공제를 해지 하신 후 카드 삭제가 가능합니다.",
                        "N",
                        "소득공제 해지"
                    )
                } else if (hasRegCardCoupon.element) {
                    fragment.showDeleteConfirmDialog(
                        cardNum,
                        "충전 가능한 환급 쿠폰이 있을 경우 쿠폰을 모두 충전 하신 후 카드 삭제가 가능합니다.",
                        "N",
                        "쿠폰 확인"
                    )
                } else if (model.crdGdsDvCd == "01") {
                    fragment.showDeleteConfirmDialog(
                        cardNum,
                        "내 카드에서 삭제하시면 추후 결제 취소 건이 발생했을 때 환급 쿠폰을 받을 수 없습니다.",
                        "Y",
                        "삭제 안 함"
                    )
                } else {
                    fragment.showDeleteConfirmDialog(
                        cardNum,
                        "등록한 카드를 삭제하시겠습니까?",
                        "Y",
                        "취소"
                    )
                }
            }
            1 -> {
                val activity = activity as NfcMainActivity
                val fragment = resultFlag as MainCardFragment2
                val model = target as CardExInfoModel
                // Back navigation is dispatched before the dialog is chosen and shown.
                activity.onBackPressedDispatcher.onBackPressed()
                var couponIsUsed = false
                // tempCardList is rebuilt only when purchaseArray is non-empty; otherwise it keeps
                // its previous entries, and those still drive the coupon match below.
                if (activity.purchaseArray.length() > 0) {
                    try {
                        val resultStr = StringBuilder()
                            .append("couponRegCardJsonArray - ")
                            .append(activity).append("!!.couponRegCardJsonArray")
                        if (activity.purchaseArray.length() != 0) {
                            fragment.tempCardList.clear()
                            val len = activity.purchaseArray.length()
                            for (i in 0 until len) {
                                // getJSONObject throws JSONException for a non-object element. The
                                // catch below ends the loop, leaving tempCardList holding only the
                                // entries before it. optString yields an empty string for missing
                                // keys.
                                val jobject = activity.purchaseArray.getJSONObject(i)
                                val model2 = CouponListModel()
                                model2.rcvCshbCrdno = jobject.optString("rcvCshbCrdno")
                                model2.trrvDvCd = jobject.optString("trrvDvCd")
                                model2.giftTrDtti = jobject.optString("giftTrDtti")
                                model2.giftTrAmt = jobject.optString("giftTrAmt")
                                model2.giftTrTelno = jobject.optString("giftTrTelno")
                                model2.giftTrStsCd = jobject.optString("giftTrStsCd")
                                model2.trMsg = jobject.optString("trMsg")
                                model2.giftMobTrNo = jobject.optString("giftMobTrNo")
                                model2.giftRqstMngNo = jobject.optString("giftRqstMngNo")
                                model2.mobGiftTrKndCd = jobject.optString("mobGiftTrKndCd")
                                model2.giftChargPsbDt = jobject.optString("giftChargPsbDt")
                                val couponCardNum =
                                    model2.rcvCshbCrdno
                                val resultStr4 = StringBuilder().append("rcvCshbCrdno is ")
                                    .append(couponCardNum)
                                fragment.tempCardList.add(model2)
                            }
                        }
                        val resultStr4 = StringBuilder().append("giftListArray - ")
                            .append(fragment.tempCardList)
                    } catch (ignored: JSONException) {
                    }
                }
                if (fragment.tempCardList.size > 0) {
                    val len3 = fragment.tempCardList.size
                    for (j in 0 until len3) {
                        // Every entry is scanned even after a match; the flag is true if any
                        // rcvCshbCrdno equals cardNum.
                        if (fragment.tempCardList.get(j).rcvCshbCrdno == cardNum) {
                            couponIsUsed = true
                        }
                    }
                }
                // Same priority order as kind 0, but each match returns early and uses
                // showConfirmDialog; for example, inDct "1" together with a matching coupon shows
                // only the first dialog.
                if (model.inDct == "1") {
                    fragment.showConfirmDialog(
                        cardNum,
                        "소득공제가 등록되어 있을 경우 소득공제를 해지 하신 후 카드 삭제가 가능합니다.",
                        "N",
                        "소득공제 해지"
                    )
                    return
                }
                if (couponIsUsed) {
                    fragment.showConfirmDialog(
                        cardNum,
                        "충전 가능한 환급 쿠폰이 있을 경우 쿠폰을 모두 충전 하신 후 카드 삭제가 가능합니다.",
                        "N",
                        "쿠폰 확인"
                    )
                    return
                }
                if (model.crdGdsDvCd == "01") {
                    fragment.showConfirmDialog(
                        cardNum,
                        "내 카드에서 삭제하시면 추후 결제 취소 건이 발생했을 때 환급 쿠폰을 받을 수 없습니다.",
                        "Y",
                        "삭제 안 함"
                    )
                    return
                }
                fragment.showConfirmDialog(
                    cardNum,
                    "등록한 카드를 삭제하시겠습니까?",
                    "Y",
                    "취소"
                )
            }
            2 -> {
                val mainCardFragment =
                    target as ChildDiscountCancelFragment
                val activity = activity as NfcMainActivity
                // Registration happens only when statusYn is exactly "N" and the cardNum slot is
                // "Y"; a null statusYn value falls through to the cancel dialog.
                if (mainCardFragment.cardViewModel.statusYn.value == "N"
                    && cardNum == "Y"
                ) {
                    activity.registerCard(resultFlag as String, "Y")
                } else {
                    mainCardFragment.showCancelDialog()
                }
            }
            // Same decision as kind 2, applied to a ChildDiscountFragment.
            3 -> {
                val mainCardFragment2: ChildDiscountFragment =
                    target as ChildDiscountFragment
                val activity = activity as NfcMainActivity
                if (mainCardFragment2.cardViewModel.statusYn
                        .value == "N" && cardNum == "Y"
                ) {
                    activity.registerCard(resultFlag as String, "Y")
                } else {
                    mainCardFragment2.showCancelDialog()
                }
            }
            4 -> {
                val mainCardFragment3: ChildDiscountInMenuFragment = target as ChildDiscountInMenuFragment
                val activity = activity as NfcMainActivity
                // Same condition as kinds 2 and 3, written as nested ifs: the return after
                // registering skips the warning dialog, and any other case reaches it.
                if (mainCardFragment3.cardViewModel.statusYn.value == "N") {
                    if (cardNum == "Y") {
                        activity.registerCard(resultFlag as String, "Y")
                        return
                    }
                }
                mainCardFragment3.showDiscountWarningDialog()
            }
            else -> {
                // The else branch also catches negative kinds and kinds above 4, so any of those
                // requires target to be a TaxApplyFragment.
                val taxFragment = target as TaxApplyFragment
                val activity = activity as NfcMainActivity
                if (taxFragment.cardViewModel.statusYn
                        .value == "N" && cardNum == "Y"
                ) {
                    activity.run {
                        // The progress bar is shown before the registration call starts, inside
                        // the same run block.
                        showProgressBar()
                        registerCardWithType(resultFlag as String, "Y", "2")
                    }
                } else {
                    taxFragment.openTaxAuthWebView()
                }
            }
        }
    }

}
