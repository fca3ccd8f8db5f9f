package viewmodel

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torbelio.cashbeecharge.model.CardExInfoModel

/**
 * The card that was tapped or picked, shared by NfcMainActivity and all of its fragments: each
 * of them gets this instance from ViewModelProvider on the activity, so a value one screen sets
 * is the value the next screen reads.
 *
 * Every member is a field (@JvmField) so Kotlin reads `vm.cardNumber.value` and Java reads
 * `vm.cardNumber.getValue()`. Most values are the raw strings of CardExInfoModel and are filled
 * by [selectCard]; the codes and flags keep the server's values ("Y"/"N", "01", ...).
 */
class CardViewModel : ViewModel() {

    /** Card number (cshbCrdno), 16 digits. */
    @JvmField val cardNumber = MutableLiveData<String>()

    /** Card balance (cardBal) as a decimal string. */
    @JvmField val balance = MutableLiveData<String>()

    /** Recent use history and withdraw/transfer history, as read from the card. */
    @JvmField val useList = MutableLiveData<String>()
    @JvmField val transList = MutableLiveData<String>()

    /** SAM sequence of the card's latest transaction (lastSamSeq). */
    @JvmField val samSeq = MutableLiveData<String>()

    /** JSON array of the SAM sequences whose purchase failed (purchaseFailSamSeq). */
    @JvmField val samSeqJson = MutableLiveData<String>()

    /** "Y" once the card is registered to the user's cards, "N" before (isRegistered). */
    @JvmField val statusYn = MutableLiveData<String>()

    /** "Y" when this kind of card may be registered in the mobile app (locaMobAppRegPsbYn). */
    @JvmField val regPsbYn = MutableLiveData<String>()

    /** Loss report: "N" for a usable card, "Y"/"P" for a reported one (robLsYn). */
    @JvmField val restrictionYn = MutableLiveData<String>()

    /** Income deduction registration: "" or "9" not registered, "1" registered (inDct). */
    @JvmField val statusCode = MutableLiveData<String>()

    /** Discount type: "" or "0" none, otherwise the applied discount (dscTyp). */
    @JvmField val discountFlag = MutableLiveData<String>()

    /** "N" when the card offers no discount application (dscTransYn). */
    @JvmField val registrationFlag = MutableLiveData<String>()

    /** Card product type code, e.g. "01", "03", "99" (crdGdsTypCd). */
    @JvmField val cardType = MutableLiveData<String>()

    /** Card product type name (crdGdsTypNm). */
    @JvmField val cardName = MutableLiveData<String>()

    /** The user's alias for the card (crdAlis); shown instead of [cardName] when set. */
    @JvmField val cardNameText = MutableLiveData<String>()

    /** Name of the card's member (mbrNm), also the name returned by the name lookup. */
    @JvmField val cardHolder = MutableLiveData<String>()

    /** Attached-file number of the card image (imgApnFileMngNo). */
    @JvmField val imgMngNo = MutableLiveData<String>()

    /** Attached-file numbers of all images of the card (imgFileNmList). */
    @JvmField val cardList = MutableLiveData<List<String>>()

    /** Discount registration birth date, yyyyMMdd (dscRegBrthMd). */
    @JvmField val o = MutableLiveData<String>()

    /** Discount registration request date, yyyyMMdd (dscRegRqstDt). */
    @JvmField val p = MutableLiveData<String>()

    /** School and grade codes (schDvCd, gradDvCd); joined they give a grade code. */
    @JvmField val q = MutableLiveData<String>()
    @JvmField val r = MutableLiveData<String>()

    /** Balance before the charge (trBfBam), sent with the card number in charge requests. */
    @JvmField val chargeCardInfo = MutableLiveData<String>()

    /** Birth date, yyyyMMdd, of the income deduction registration. */
    @JvmField val birthLiveData = MutableLiveData<String>()

    /** "01"/"03" while purchases of the card may have failed; cleared to "" once handled. */
    @JvmField val cardStatus = MutableLiveData<String>()

    /** "N" while the user has stopped using the card. */
    @JvmField val useYn = MutableLiveData<String>()

    /** "Y" turns the event image on. */
    @JvmField val eventFlag = MutableLiveData<String>()

    /** "Y" shows the welcome dialog once; the card screen resets it to "". */
    @JvmField val showWelcomeDialog = MutableLiveData<String>()

    /** "Y" shows the flagged layout of the circulation tab. */
    @JvmField val displayFlag = MutableLiveData<String>()

    /** Message shown on the refund fee screen. */
    @JvmField val statusMessage = MutableLiveData<String>()

    /** Step reached in the income deduction flow. */
    @JvmField val step = MutableLiveData<String>()

    /** "01" when the charge screen was entered by selecting a card. */
    @JvmField val disType = MutableLiveData<String>()

    /** Position of the charge card picked on the fee info screen. */
    @JvmField val position = MutableLiveData<Int>()

    /** Bin of the payment card used for the charge. */
    @JvmField val cardBin = MutableLiveData<String>()

    /** Parameter passed on to the second step of a mobile, bank or card charge. */
    @JvmField val chargeParam = MutableLiveData<String>()

    /** Reply text of a successful request handled by NfcResultHandler mode 1. */
    @JvmField val resultData = MutableLiveData<String>()

    /** Makes [card] the current card: every value that the card info carries is replaced. */
    fun selectCard(card: CardExInfoModel) {
        cardNumber.put(card.cardNum)
        balance.put(card.cardBal)
        useList.put(card.useList)
        transList.put(card.transList)
        samSeq.put(card.lastSamSeq)
        samSeqJson.put(card.purchaseFailSamSeq)
        statusYn.put(card.isRegistered)
        regPsbYn.put(card.locaMobAppRegPsbYn)
        restrictionYn.put(card.robLsYn)
        statusCode.put(card.inDct)
        discountFlag.put(card.dscTyp)
        registrationFlag.put(card.dscTransYn)
        cardType.put(card.crdGdsTypCd)
        cardName.put(card.crdGdsTypNm)
        cardNameText.put(card.crdAlis)
        cardHolder.put(card.mbrNm)
        imgMngNo.put(card.imgApnFileMngNo)
        cardList.put(card.imgFileNmList)
        o.put(card.dscRegBrthMd)
        p.put(card.dscRegRqstDt)
        q.put(card.schDvCd)
        r.put(card.gradDvCd)
        chargeCardInfo.put(card.cardBal)
    }

    fun setSamSeq(samSeq: String?) {
        this.samSeq.put(samSeq)
    }

    fun setPosition(position: Int) {
        this.position.put(position)
    }

    /** The member name of the current card. */
    fun getMbrNo(): String? = cardHolder.value

    /** Network callbacks call in from worker threads; there the value is posted instead. */
    private fun <T> MutableLiveData<T>.put(newValue: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(newValue)
        } else {
            postValue(newValue)
        }
    }
}
