/*
 * Handles a click on a card view in one of two modes, chosen by which constructor built the
 * listener. Mode 0 copies the card's number to the system clipboard and shows a toast. Mode 1
 * navigates from the card screen to one of two destinations, picked by the card's robLsYn value.
 * The model is read when the click happens, not when the listener is built, so later changes to
 * its fields are what get copied or passed on.
 */
package app.cardlist

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import format.AmountFormatter
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment2
import com.torbelio.cashbeecharge.model.CardExInfoModel

/**
 * 카드 복사, 분실신고 뷰 클릭 시 이벤트를 처리하는 리스너 클래스
 */
class CardCopyClickListener : View.OnClickListener {
    /**
     * Supplies the activity context, resources and nav controller; mActivity and navController
     * must be non-null when a click arrives, or the !! operators throw.
     */
    val fragment: MainCardFragment2
    val cardExInfoModel: CardExInfoModel
    /**
     * Set to 0 by the fragment-first constructor and to 1 by the model-first constructor, so
     * swapping the two arguments at a call site switches the behaviour.
     */
    val kind: Int

    /**
     * 카드 복사 클릭 리스너 생성자
     */
    constructor(mainCardFragment2: MainCardFragment2, cardExInfoModel: CardExInfoModel) {
        kind = 0
        fragment = mainCardFragment2
        this.cardExInfoModel = cardExInfoModel
    }

    /**
     * 분실신고 클릭 리스너 생성자
     */
    constructor(cardExInfoModel: CardExInfoModel, mainCardFragment2: MainCardFragment2) {
        kind = 1
        this.cardExInfoModel = cardExInfoModel
        fragment = mainCardFragment2
    }

    /**
     * 각 버튼 클릭 시 적절한 동작을 실행
     *
     * @param v 클릭된 View
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // A null cardNum becomes the text "null" through toString, and that text is what
                // gets copied.
                val num: String = cardExInfoModel.cardNum.toString()
                // The clipboard service is looked up through the application context reached from
                // the fragment's activity.
                val cm: ClipboardManager = fragment.mActivity!!.getContext()
                    .getApplicationContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // "message" is only the clip's label; the clip's content is the card number alone.
                val clip: ClipData = ClipData.newPlainText("message", num)
                cm.setPrimaryClip(clip)
                AmountFormatter.showToast(
                    0, fragment.context,
                    fragment.resources.getString(R.string.cm_copy)
                )
            }
            else -> if (cardExInfoModel.robLsYn == "P") {
                // All seven fields are stringified, so nulls arrive as "null", and they are passed
                // by position, so their order must match the directions constructor.
                val cardNum: String = cardExInfoModel.cardNum.toString()
                val mobCrdGdsTypNm: String = cardExInfoModel.crdGdsTypNm.toString()
                val mobRobLsYn: String = cardExInfoModel.robLsYn.toString()
                val mobRpmStsCd: String = cardExInfoModel.rpmStsCd.toString()
                val mobRpmProssStsCd: String = cardExInfoModel.rpmProssStsCd.toString()
                val mobCrdRegDtti: String = cardExInfoModel.crdRegDtti.toString()
                val mobRobLsRegDt: String = cardExInfoModel.robLsRegDt.toString()
                fragment.navController!!.navigate(
                    MainCardFragment2ToMainCardLostCardReqDirections(
                        cardNum,
                        mobCrdGdsTypNm,
                        mobRobLsYn,
                        mobRpmStsCd,
                        mobRpmProssStsCd,
                        mobCrdRegDtti,
                        mobRobLsRegDt
                    )
                )
            } else if (cardExInfoModel.robLsYn == "Y") {
                // Same seven values as the "P" branch, but sent to the detail destination instead.
                val mobCardNum: String = cardExInfoModel.cardNum.toString()
                val mobCrdGdsTypNm2: String = cardExInfoModel.crdGdsTypNm.toString()
                val mobRobLsYn2: String = cardExInfoModel.robLsYn.toString()
                val mobRpmStsCd2: String = cardExInfoModel.rpmStsCd.toString()
                val mobRpmProssStsCd2: String = cardExInfoModel.rpmProssStsCd.toString()
                val mobCrdRegDtti2: String = cardExInfoModel.crdRegDtti.toString()
                val mobRobLsRegDt2: String = cardExInfoModel.robLsRegDt.toString()
                fragment.navController!!.navigate(
                    MainCardFragment2ToLostCardDetailDirections(
                        mobCardNum,
                        mobCrdGdsTypNm2,
                        mobRobLsYn2,
                        mobRpmStsCd2,
                        mobRpmProssStsCd2,
                        mobCrdRegDtti2,
                        mobRobLsRegDt2
                    )
                )
            }
        }
    }
}
