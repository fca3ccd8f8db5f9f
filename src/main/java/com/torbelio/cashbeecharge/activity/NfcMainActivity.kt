/*
 * Hosts the navigation graph of the card screens and drives NFC card reads, charging, card
 * registration and card-service requests for them. Screens call the request methods, which keep
 * their parameters in fields and hand the work to background tasks on executor or to
 * zalbenixInterface. Results come back through onResponse, keyed by wid and pid, where the current
 * navigation destination and saved fields such as purchaseType, disType and wayFrom choose the
 * next step. nfcOn records the action in chipMode and arms reader mode, and stopNfcControl turns
 * it off. navController is only assigned in onResume, so every method that navigates needs
 * onResume to have run first.
 */
package com.torbelio.cashbeecharge.activity

import android.content.Intent
import android.nfc.NfcManager
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.get
import ads.popup.AdIdFetcher
import ads.popup.InterstitialAdDialog
import views.ViewFinder
import app.browser.TaggedCallback
import app.cardlist.MainCardFragment2ToMainCardLostCardReqDirections
import com.applovin.impl.sdk.callbacks.A_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.base.HceBaseActivity
import com.torbelio.cashbeecharge.fragment.cardinfo.CardInfoFragment
import com.torbelio.cashbeecharge.fragment.child.ChildDiscountCancelFragment
import com.torbelio.cashbeecharge.fragment.child.ChildDiscountFragment
import com.torbelio.cashbeecharge.fragment.child.ChildDiscountInMenuFragment
import com.torbelio.cashbeecharge.fragment.coupon.CouponListFragment
import com.torbelio.cashbeecharge.fragment.lostcard.LostCardFragment
import com.torbelio.cashbeecharge.fragment.tax.TaxApplyFragment
import com.torbelio.cashbeecharge.fragment.tax.TaxApplyInMenuFragment
import com.torbelio.cashbeecharge.fragment.tax.TaxCancelFragment
import com.torbelio.cashbeecharge.fragment.tax.TaxCancelInMenuFragment
import com.torbelio.cashbeecharge.model.CardExInfoModel
import com.torbelio.cashbeecharge.model.MchtFeeInfListModel
import com.torbelio.cashbeecharge.popup.PopupHelper
import format.AmountFormatter
import app.dialog.CommonDialog
import app.dispatch.CallbackAdapter
import com.torbelio.cashbeecharge.droidx.DroidXInterface
import droidx.DroidxManager
import app.dispatch.NfcMainActionTask
import app.dispatch.GiftBoxRetryTask
import app.dispatch.CardActionTask
import app.dispatch.CardRequestTask
import app.dispatch.PrepaidCancelTask
import dispatch.IncompleteChargeCallback
import app.dispatch.GiftBoxPageTask
import app.dispatch.MessageHandler
import app.dispatch.NfcMainDialogListener
import app.dispatch.NfcResultHandler
import app.dispatch.PlateChargeBankTask
import app.dispatch.PlateChargeCardTask
import app.dispatch.ChargeRequestTask
import app.dispatch.PlateRegisterTaxTask
import app.dispatch.NfcActionTask2
import app.dispatch.NfcResponseHandler
import app.dispatch.NfcMainDispatchTask
import app.dispatch.RetryDialogListener
import handlers.RefResultCallback
import kotlin.jvm.internal.Ref
import lostcard.LostCardRegReqDirections
import lostcard.LostCardReqDirections
import org.json.JSONArray
import org.json.JSONObject
import app.wrapper.AppPrefs
import app.ads.DispatchRunnable
import app.zalbenix.config.Utility
import viewmodel.CardViewModel
import java.text.SimpleDateFormat
import java.util.Date

class NfcMainActivity : HceBaseActivity(), DroidXInterface {

    @JvmField var cardTypeName: String? = null
    var isCardTagActive = false
    var isAutoRetry = false
    /**
     * Set by chargeGift; the card info branch of onResponse sends it with giftMobTrNo in
     * requestPlateChargeGift.
     */
    var giftAmount = 0
    lateinit var navGraph: NavGraph
    /**
     * lateinit: reading it before chargeGift has run throws UninitializedPropertyAccessException.
     */
    lateinit var giftMobTrNo: String
    var isGiftCoupon = false
    var cardRetryDialog: CommonDialog? = null
    @JvmField var isFirstCharge = false
    var isChargeLocked = false
    @JvmField var isNfcEnterFinish = false
    var isCardTagInit = false
    lateinit var popupHelper: PopupHelper
    /**
     * Set with chargeFee by the start*Charge methods; confirmCharge and cancelCharge send the sum
     * of the two.
     */
    var chargeAmount = 0
    var chargeFee = 0
    /**
     * mchtNo, stCoKey, mobKndCd and purchaseType are lateinit and are filled together by
     * startMobileCharge, startBankCharge or startCardCharge, so a charge call made before one of
     * those throws.
     */
    lateinit var mchtNo: String
    lateinit var stCoKey: String
    lateinit var mobKndCd: String
    lateinit var purchaseType: String
    /**
     * lateinit: every charge* call passes it, so it must be assigned before any of them runs.
     */
    lateinit var resUrl: String
    /**
     * Assigned in onResume from the nav host; any method here that reads it before then throws.
     */
    lateinit var navController: NavController
    /**
     * lateinit: cancelCharge and confirmCharge send it, so it must be assigned before either of
     * them runs.
     */
    lateinit var chargMobTrNo: String
    /**
     * disType, mBirth, mGrade and wayFrom are set together by changeCardType and read by the
     * card-type branches of onResponse.
     */
    lateinit var disType: String
    lateinit var mBirth: String
    lateinit var mGrade: String
    lateinit var wayFrom: String
    var isPendingLogout = false
    var isBusy = false
    var isPaused = false
    @JvmField var adInitializer: InterstitialAdDialog? = null
    @JvmField var cardTypeCode: String? = null
    @JvmField var cardStateCode = 0
    @JvmField var cardStateSub = 0
    @JvmField var cardStatusText: String? = null
    @JvmField var lastCardNum: String? = null
    @JvmField var pendingCardNum: String? = null

    /**
     * Created on first access and scoped to this activity, so fragments that use the activity
     * scope share the same card number, charge parameter and registration flag.
     */
    val cardViewModel: CardViewModel by lazy {
        ViewModelProvider(this)[CardViewModel::class.java]
    }

    @JvmField val cardList = ArrayList<MchtFeeInfListModel>()
    @JvmField val couponList = ArrayList<MchtFeeInfListModel>()
    @JvmField val taxList = ArrayList<MchtFeeInfListModel>()
    @JvmField val childList = ArrayList<MchtFeeInfListModel>()
    @JvmField val historyList = ArrayList<MchtFeeInfListModel>()
    @JvmField val transList = ArrayList<MchtFeeInfListModel>()
    @JvmField val errorList = ArrayList<CardExInfoModel>()
    @JvmField var useHistoryArray = JSONArray()
    @JvmField var transHistoryArray = JSONArray()
    var samSeqText = "0"
    @JvmField var samSeqIndex = 1
    @JvmField var purchaseArray = JSONArray()
    @JvmField var refundArray = JSONArray()
    var lastSamSeqText = "0"
    @JvmField var lastSamSeqIndex = 1
    @JvmField var cancelArray = JSONArray()
    @JvmField var failArray = JSONArray()
    var pendingSamText = "0"
    @JvmField var pendingSamIndex = 1
    var rcvCshbCrdno = ""
    @JvmField var isFirstCard = true
    var lastMsgText = ""

    /**
     * Action codes that nfcOn passes to NfcReaderCallback and that nfcOnAction compares against;
     * action 0, a card info read, has no constant.
     */
    @JvmField val ACTION_READ_CARD = 1
    val ACTION_CARD_CHARGE = 7
    val ACTION_MOBILE_CHARGE = 8
    val ACTION_BANK_CHARGE = 9
    val ACTION_COUPON_READ = 15
    val ACTION_CLEAR_SAM = 16
    val ACTION_REFUND_FEE = 17
    @JvmField val ACTION_REFUND_CARD = 18

    /**
     * Filled by the card info branch of onResponse before DispatchRunnable 4 runs, and reused for
     * each later read.
     */
    val cardExInfo = CardExInfoModel()
    var isFirstTag = true
    var cardNo = ""
    /**
     * While true, onResume takes the activity's own intent as pendingIntent.
     */
    var isFirstIntent = true
    @JvmField var pushWay = ""
    /**
     * The latest intent whose extras (pushWay, firstTime) onResume reads; onNewIntent replaces it.
     */
    var pendingIntent = Intent()
    /**
     * "first" makes onResume start at plate_main_fragment when there is no pushWay, and makes
     * registerCardWithType answer a refused card with a toast instead of a dialog.
     */
    @JvmField var firstTime = ""
    var extraText = ""
    var extraText2 = ""
    var subText = ""
    /**
     * Lets each start*Charge call run its preparation task only while still true; the call clears
     * it first.
     */
    var isFirstPurchase = true
    @JvmField var menuKind = ""
    /**
     * Card number requested with kind "B"; requestCardData keeps it here while it fetches the
     * saved card instead.
     */
    var pendingCardNo = ""
    // Action of the last nfcOn; action task 2 starts that read again.
    var chipMode = 0
    // Deferred card-tag notice for the card info screen (action task 5 sets it).
    var shouldReadIntent = false
    var isLostCardCheck = false
    var isUseCardAvailable = false
    var pendingResult: String? = null
    var isResultHandled = false
    @JvmField var popupCardInfoReload = false
    // Set once the menu has fetched the card list into errorList; the menu then fetches it no more.
    @JvmField var cardListLoaded = false
    @JvmField var pendingInfo = ""
    @JvmField var requestPending = false
    /**
     * Bound to the main looper, so the messages it handles are processed on the UI thread.
     */
    @JvmField val uiHandler = MessageHandler(this, Looper.getMainLooper(), 0)
    /**
     * Registered as a field initializer, that is, before the activity is started, which
     * registerForActivityResult requires; activity results go to NfcResultHandler kind 0.
     */
    @JvmField val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), NfcResultHandler(this, 0))

    companion object {
        // Static, so it is shared by all instances in the process; showNoticeDialogWithButton,
        // extendRemainingTime and the charge path of onResponse each set it back to 3.
        @JvmField
        var retryCount = 3

        @JvmField
        var isFirstLaunch = true

        const val TAG = "NfcMainActivity"

        @JvmField
        var isDialogShowing = false

        @JvmField
        var isPopupShown = false

        // Set when a card read on the web view screen goes on to confirm the charge.
        @JvmField
        var isChargeRequested = false

        // Set when a back press on the main screen ends the app.
        @JvmField
        var isAppExit = false

        // Set by onUserLeaveHint. Being static, it outlives the activity instance, so onCreate can
        // see it when the activity is rebuilt in the same process.
        @JvmField
        var wasUserLeaving = false
    }

    /**
     * Shows the progress bar and runs PrepaidCancelTask with the total as given; confirmCharge
     * passes amount plus fee here, for example 10000 and 500 become 10500.
     */
    fun requestChargeConfirm(amount: Int, cardNo: String?, merchantNo: String?, mobTrNo: String?, coKey: String?) {
        showProgressBar()
        executor.execute(PrepaidCancelTask(amount, this, cardNo, merchantNo, mobTrNo, coKey))
    }

    /**
     * Keeps the requested type change for onResponse and starts a card number read; after the tag,
     * the card-number branch applies the change by disType and the card-type branch routes by
     * wayFrom.
     */
    fun changeCardType(disType: String, birth: String, grade: String, wayFrom: String) {
        this.disType = disType
        this.mBirth = birth
        this.mGrade = grade
        this.wayFrom = wayFrom
        nfcOn(ACTION_READ_CARD)
    }

    /**
     * Keeps the gift values and logs the event, then starts a coupon read on the coupon list
     * screen, or a plain card number read anywhere else.
     */
    fun chargeGift(amount: Int, giftMobTrNo: String, rcvCshbCrdno: String, isGift: Boolean) {
        giftAmount = amount
        this.giftMobTrNo = giftMobTrNo
        isGiftCoupon = isGift
        this.rcvCshbCrdno = rcvCshbCrdno
        // When simState is "Y", the event name also carries the app's locale tags.
        val analyticsMessage = if (PlateApplication.simState == "Y") {
            "쿠폰충전(" + AppCompatDelegate.getApplicationLocales().toLanguageTags() + ")"
        } else {
            "쿠폰충전"
        }
        val firebaseParam = Bundle()
        firebaseParam.putString("NfcMainActivity", analyticsMessage)
        initAnalytics()
        PlateApplication.firebaseAnalytics.logEvent(analyticsMessage, firebaseParam)
        StringBuilder("Firebase Analytics - ").append(analyticsMessage)
        // The cast throws if the primary fragment on the coupon list destination is not a
        // CouponListFragment.
        if (navController.currentDestination == navController.graph[R.id.couponListFragment]) {
            val primaryNavFragment = supportFragmentManager.findFragmentById(R.id.mainNavHost)
                ?.childFragmentManager
                ?.primaryNavigationFragment
            (primaryNavFragment as CouponListFragment).showCardNumber(rcvCshbCrdno, isGift)
            nfcOn(ACTION_COUPON_READ)
        } else {
            nfcOn(ACTION_READ_CARD)
        }
    }

    fun requestListPage(code: String?, kind: String?, fromDate: String?, toDate: String?, pageNo: String) {
        executor.execute(GiftBoxPageTask(this, code, kind, fromDate, toDate, pageNo))
    }

    fun requestMyCard(cshbCrdno: String, kind: String?, code: String?, extra: String?) {
        requestCardData(cshbCrdno, kind, code, extra, false)
    }

    /**
     * A first call with kind "B" stores the requested number in pendingCardNo and re-enters with
     * the saved card number, kind "C" and code "11", marked as a retry. The retry flag stops the
     * recursion, so every path ends in one GiftBoxRetryTask. For example, ("123", "B") keeps "123"
     * and runs the task for the saved card.
     */
    fun requestCardData(cshbCrdno: String, kind: String?, code: String?, extra: String?, isRetry: Boolean) {
        if (!isRetry && kind == "B") {
            pendingCardNo = cshbCrdno
            val savedCardNo: String = Utility.getSavedCardNumber(this)
            requestCardData(savedCardNo, "C", "11", "", true)
        } else {
            executor.execute(GiftBoxRetryTask(this, cshbCrdno, kind, code, extra, isRetry, 0))
        }
    }

    /**
     * CardRequestTask kind 0 carries the code and kind; requestImage below uses kind 1 with an
     * image management number.
     */
    fun requestImageList(code: String?, kind: String?) {
        showProgressBar()
        executor.execute(CardRequestTask(0, this, code, kind))
    }

    fun requestImage(code: String?, rpsImgMngNo: String) {
        executor.execute(CardRequestTask(1, this, code, rpsImgMngNo))
    }

    /**
     * Runs action task 16 in the background; handleCardCheckResult calls this after each
     * successful step.
     */
    fun requestCardRefresh() {
        executor.execute(NfcMainActionTask(this, 16))
    }

    /**
     * Stores the parameters that chargeMobile, cancelCharge and confirmCharge read later, with
     * mobKndCd fixed at "33". cardNo is copied from the view model only when it has a value.
     * ChargeRequestTask runs only while isFirstPurchase is true, and that flag is cleared first,
     * so a repeated call stores the new values but starts no second task.
     */
    fun startMobileCharge(amount: Int, fee: Int, purchaseType: String, mchtNo: String, stCoKey: String) {
        this.purchaseType = purchaseType
        chargeAmount = amount
        chargeFee = fee
        this.mchtNo = mchtNo
        this.stCoKey = stCoKey
        mobKndCd = "33"
        cardViewModel.cardNumber.value?.let { cardNo = it }
        if (isFirstPurchase) {
            isFirstPurchase = false
            executor.execute(ChargeRequestTask(this, amount, fee, mchtNo, stCoKey))
        }
    }

    /**
     * Runs after a card tag, either from the card-number branch of onResponse when purchaseType is
     * "mobile" or from nfcOnAction with ACTION_MOBILE_CHARGE; the result goes to NfcResultHandler
     * kind 2.
     */
    fun chargeMobile() {
        zalbenixInterface.setChargeWithPayLetter2(
            resUrl, chargeAmount, chargeFee, 0, mobKndCd, mchtNo, stCoKey,
            cardViewModel.chargeParam.value, NfcResultHandler(this, 2)
        )
    }

    fun registerCard(cardNum: String, checkYn: String?) {
        showProgressBar()
        // Registration with the default type "1".
        registerCardWithType(cardNum, checkYn, "1")
    }

    /**
     * With checkYn "Y", a card the view model does not mark as registrable (regPsbYn other than
     * "Y") is refused here without a request. The coupon list and the second main card screen get
     * an error dialog with a continue button. Other screens get an alert titled for the screen. On
     * a first run only a toast is shown. Otherwise CardActionTask kind 0 sends the registration.
     */
    fun registerCardWithType(cardNum: String, checkYn: String?, type: String?) {
        if (checkYn == "Y" && cardViewModel.regPsbYn.value != "Y") {
            if (firstTime != "first") {
                val title = when (navController.currentDestination) {
                    navController.graph[R.id.taxApplyFragment] -> "소득공제 신청 불가"
                    navController.graph[R.id.taxCancelFragment] -> "소득공제 해지 신청 불가"
                    navController.graph[R.id.childDiscountFragment] -> "할인 신청 불가"
                    navController.graph[R.id.childDiscountCancelFragment] -> "할인 해지 신청 불가"
                    else -> getString(2132017434)
                }
                if (navController.currentDestination != navController.graph[R.id.couponListFragment] &&
                    navController.currentDestination != navController.graph[R.id.mainCardFragment2]
                ) {
                    showAlertDialogPopupWithTitle("등록할 수 없는 카드입니다.", title)
                    return
                }
                showErrorDialog("등록할 수 없는 카드입니다.", "계속하기")
            } else {
                AmountFormatter.showToast(0, this, "등록할 수 없는 카드입니다.")
            }
        } else {
            executor.execute(CardActionTask(0, this, cardNum, checkYn, type))
        }
    }

    /**
     * Same flow as startMobileCharge; the one-time preparation task here is PlateChargeBankTask,
     * which takes no stCoKey.
     */
    fun startBankCharge(amount: Int, fee: Int, purchaseType: String, mchtNo: String, stCoKey: String) {
        this.purchaseType = purchaseType
        chargeAmount = amount
        chargeFee = fee
        this.mchtNo = mchtNo
        this.stCoKey = stCoKey
        mobKndCd = "33"
        cardViewModel.cardNumber.value?.let { cardNo = it }
        if (isFirstPurchase) {
            isFirstPurchase = false
            executor.execute(PlateChargeBankTask(amount, fee, this, mchtNo))
        }
    }

    /**
     * The bank charge does not send stCoKey; the result goes to NfcResultHandler kind 3.
     */
    fun chargeBank() {
        zalbenixInterface.setChargeBankWithSettle2(
            resUrl, chargeAmount, chargeFee, 0, mobKndCd, mchtNo,
            cardViewModel.chargeParam.value, NfcResultHandler(this, 3)
        )
    }

    /**
     * Same flow as startMobileCharge; extra goes only to the one-time PlateChargeCardTask.
     */
    fun startCardCharge(amount: Int, fee: Int, purchaseType: String, mchtNo: String, stCoKey: String, extra: String?) {
        this.purchaseType = purchaseType
        chargeAmount = amount
        chargeFee = fee
        this.mchtNo = mchtNo
        this.stCoKey = stCoKey
        mobKndCd = "33"
        cardViewModel.cardNumber.value?.let { cardNo = it }
        if (isFirstPurchase) {
            isFirstPurchase = false
            executor.execute(PlateChargeCardTask(amount, fee, this, mchtNo, stCoKey, extra))
        }
    }

    /**
     * Used for both "creditcard" and "checkcard" purchases; the result goes to NfcResultHandler
     * kind 4.
     */
    fun chargeCard() {
        zalbenixInterface.setChargeCardWithSettle2(
            resUrl, chargeAmount, chargeFee, mchtNo, mobKndCd,
            cardViewModel.chargeParam.value, NfcResultHandler(this, 4)
        )
    }

    fun requestRegister(
        code: String?, kind: String?, name: String?, value: String?,
        detail: String?, option: String?, extra: String?
    ) {
        showProgressBar()
        // The last two values are handed over in swapped order.
        executor.execute(PlateRegisterTaxTask(this, code, kind, name, value, detail, extra, option))
    }

    fun updateIncompleteStatus(cardNo: String?, status: String?) {
        // The callback is a TaggedCallback of kind 1 that carries the same card number and status.
        zalbenixInterface.updateIncompleteStatus(cardNo, status, TaggedCallback(1, cardNo, status))
    }

    /**
     * An empty msg is replaced by a default text chosen by simState. Otherwise msg is read as JSON
     * and its "msg" field is shown: '{"msg":"timeout"}' shows "timeout", text that is not JSON is
     * shown as is, and JSON without "msg" shows an empty text. Pressing the button goes to
     * NfcMainDialogListener kind 0.
     */
    fun showErrorDialog(msg: String, buttonText: String?) {
        dismissProgressBar()
        val text = if (msg == "") {
            if (PlateApplication.simState != "Y") getString(2132017346) else getString(2132017754)
        } else {
            try {
                JSONObject(msg).optString("msg")
            } catch (e: Exception) {
                msg
            }
        }
        val dialog = CommonDialog(this, getString(2132017434), text, null, buttonText, NfcMainDialogListener(this, 0))
        dialog.setCancelable(false)
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Parses msg like showErrorDialog, but text keeps the raw msg when parsing fails. All retry
     * values go to RetryDialogListener, which also receives retryType a second time in a mutable
     * IntRef.
     */
    fun showRetryDialog(
        msg: String, retryType: Int, retryCardNo: String, retryKind: String, retryCode: String,
        retryDate: String, retryAmount: String, retryKey: String, retryExtra: String
    ) {
        var text = msg
        val retryRef = Ref.IntRef()
        retryRef.element = retryType
        dismissProgressBar()
        if (msg == "") {
            text = if (PlateApplication.simState != "Y") getString(2132017346) else getString(2132017754)
        } else {
            try {
                text = JSONObject(msg).optString("msg")
            } catch (e: Exception) {
            }
        }
        val dialog = CommonDialog(
            this, getString(2132017434), text, null, getString(2132017350),
            RetryDialogListener(
                retryType, this, retryCardNo, retryKind, retryCode, retryDate,
                retryAmount, retryKey, retryExtra, retryRef
            )
        )
        dialog.setCancelable(false)
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Keeps the dialog in cardRetryDialog so other code can reach it; the title and button come
     * from simState. Any exception while building or showing it is dropped, so cardRetryDialog may
     * hold a dialog that was never shown.
     */
    fun showCardRetryDialog(msg: String) {
        dismissProgressBar()
        val text = if (msg == "") {
            if (PlateApplication.simState != "Y") getString(2132017346) else getString(2132017754)
        } else {
            try {
                JSONObject(msg).optString("msg")
            } catch (e: Exception) {
                msg
            }
        }
        val title: String
        val buttonText: String
        if (PlateApplication.simState != "Y") {
            title = getString(2132017434)
            buttonText = getString(2132017352)
        } else {
            title = getString(2132017779)
            buttonText = getString(2132017802)
        }
        try {
            cardRetryDialog = CommonDialog(this, title, text, null, buttonText, NfcMainDialogListener(this, 1))
            cardRetryDialog!!.setCancelable(false)
            if (!cardRetryDialog!!.isShowing) {
                cardRetryDialog!!.show()
            }
        } catch (e: Exception) {
        }
    }

    fun showConfirmDialog(msg: String?, buttonText: String?) {
        // Has no title and cannot be cancelled; the button goes to NfcMainDialogListener kind 2.
        val dialog = CommonDialog(this, null, msg, null, buttonText, NfcMainDialogListener(this, 2))
        dialog.setCancelable(false)
        dialog.show()
    }

    fun showNoticeDialog(msg: String?) {
        // Only chooses the button text by simState.
        if (PlateApplication.simState != "Y") {
            showNoticeDialogWithButton(msg, getString(2132017350))
        } else {
            showNoticeDialogWithButton(msg, getString(2132017733))
        }
    }

    override fun getActivityNameKr(): String = "NfcMain"

    fun showNoticeDialogWithButton(msg: String?, buttonText: String?) {
        // Also puts the shared retryCount back to 3 each time a notice is shown; the button goes
        // to NfcMainDialogListener kind 3.
        val dialog = CommonDialog(this, null, msg, null, buttonText, NfcMainDialogListener(this, 3))
        retryCount = 3
        dialog.setCancelable(false)
        dialog.show()
    }

    fun showMessageDialog(msg: String?, buttonText: String?) {
        // A null buttonText falls back to the simState default, the same texts that
        // showNoticeDialog uses.
        val dialog = CommonDialog(
            this, null, msg, null,
            buttonText ?: getString(if (PlateApplication.simState != "Y") 2132017350 else 2132017733),
            NfcMainDialogListener(this, 4)
        )
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * CardActionTask kind 2 with the inquiry month inqYm.
     */
    fun requestHistory(cardNo: String?, kind: String?, inqYm: String) {
        showProgressBar()
        executor.execute(CardActionTask(2, this, cardNo, kind, inqYm))
    }

    /**
     * CardActionTask kind 1 carries cardNo, kind and code.
     */
    fun requestCardStatus(cardNo: String?, kind: String?, code: String?, extra: String?) {
        showProgressBar()
        executor.execute(CardActionTask(1, this, cardNo, kind, code))
    }

    /**
     * Sends the card's lost status through setChargeRequestRegBl; type "1" reports the card and
     * any other type lifts the report. The reply reaches ServiceResponseListener 3, which updates
     * the lost-card screens.
     */
    fun requestBalance(cardNo: String, type: String) {
        executor.execute(CardRequestTask(0, this, cardNo, type))
    }

    /**
     * Stopping the use of a card ("N") reports it as lost, and using it again ("Y") lifts that
     * report.
     */
    fun requestUseChange(cardNo: String, useYn: String) {
        requestBalance(cardNo, if (useYn == "N") "1" else "2")
    }

    /**
     * Cancels the prepaid charge that confirmCharge would confirm: the same card, amount plus fee,
     * merchant and charge numbers. mchtNo, chargMobTrNo and stCoKey must already be set.
     */
    fun cancelCharge() {
        executor.execute(PrepaidCancelTask(chargeAmount + chargeFee, this, cardNo, mchtNo, chargMobTrNo, stCoKey))
    }

    /**
     * Pops back to the main NFC screen, or opens it when it is not on the back stack.
     */
    fun returnMainCall() {
        if (!navController.popBackStack(R.id.nfcMainFragment, false)) {
            navController.navigate(R.id.nfcMainFragment)
        }
    }

    /**
     * Leaves a lost-card result for the card screen the report started from: the lost card screen,
     * else the second main card screen, else the main screen. source names the result (5 report
     * deferred, 7 bank request done, 8 bank request cancelled); all of them go back the same way.
     */
    fun navigateToCardManagement(source: Int) {
        // The second pop is tried only when the lost card screen is not on the back stack, and the
        // main screen is used only when neither is.
        if (!navController.popBackStack(R.id.lostCardFragment, false) &&
            !navController.popBackStack(R.id.mainCardFragment2, false)
        ) {
            returnMainCall()
        }
    }

    /**
     * Arms reader mode again while the payment web view waits for the card, so other NFC services
     * do not take the tag. A pay-app payment (isKakaopay) waits for no card and is left alone.
     */
    fun disableNfcIfNeeded(isKakaopay: Boolean) {
        if (!isKakaopay) {
            nfcOn(ACTION_READ_CARD)
        }
    }

    /**
     * Gives the card-tag wait of the payment web view its full retry count again.
     */
    fun extendRemainingTime() {
        retryCount = 3
    }

    /**
     * Ends the charge session of the payment web view and turns reader mode off. cancel also
     * cancels the pending prepaid charge. finish closes the activity; otherwise isStopped (the user
     * stopped the charge) pops the web view, past its back callback.
     */
    fun deletedSession(cancel: Boolean, finish: Boolean, isStopped: Boolean = false) {
        // Reader mode goes off before the cancel request and before the activity finishes or the
        // screen is popped.
        stopNfcControl()
        if (cancel) {
            cancelCharge()
        }
        if (finish) {
            finishAffinity()
        } else if (isStopped) {
            navController.popBackStack()
        }
    }

    /**
     * The holder starts at true and is handed to IncompleteChargeCallback. The method returns true
     * unless the callback has set it to false by the time getIncompleteCharge returns.
     */
    fun checkIncompleteCharge(cardNo: String?, lastSamSeq: String): Boolean {
        val result = Ref.BooleanRef()
        result.element = true
        zalbenixInterface.getIncompleteCharge(cardNo, IncompleteChargeCallback(lastSamSeq, this, cardNo, result))
        return result.element
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A rebuilt activity is not restored in place. Unless the user left through the home key,
        // the intro screen is started in a fresh task. Otherwise, when simState is not "Y", the
        // app is restarted with the exit message. Only simState "Y" after leaving goes on with
        // normal setup.
        if (savedInstanceState != null) {
            if (!wasUserLeaving) {
                Intent(this, ActivityIntro::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(this)
                    finish()
                    return
                }
            }

            if (PlateApplication.simState != "Y") {
                restartApp(getString(R.string.popup_app_exit_msg))
                isRestarting = true
                return
            }
        }

        val view = layoutInflater.inflate(2131558436, null, false)
        // Fails fast with the resource name if the inflated layout has no mainNavHost container,
        // which onResume and all navigation depend on.
        if (ViewFinder.findChildView<FragmentContainerView>(R.id.mainNavHost, view) == null) {
            val resourceName = view.resources.getResourceName(R.id.mainNavHost)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        setContentView(view as ConstraintLayout)
        PlateApplication.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        if (PlateApplication.simState != "Y") {
            initCardTagProgressBar(this, "CARD_TAG", getString(R.string.processing_card_tagging))
        } else {
            initCardTagProgressBar(this, "CARD_TAG", getString(R.string.wait_a_second))
        }
        initProgressBar(this, "", "")

        // Action task 10 starts the malware check through checkDroidX.
        runOnUiThread(NfcMainActionTask(this, 10))
        if (PlateApplication.simState != "Y") {
            executor.execute(NfcMainActionTask(this, 15))

            // Sets up the interstitial dialog. The ad id is fetched in the background only when
            // none is stored, and the WebView user agent is stored once. The cached interstitial
            // data is cleared on every create before the list request, and the dialog callback is
            // NfcMainDialogListener kind 11.
            val ad = InterstitialAdDialog(this)
            ad.closable = false
            ad.scriptNo = "YOUR_AD_SCRIPT_NO"
            val adContext = ad.context
            if (TextUtils.isEmpty(AppPrefs.getString(adContext, "Key.ADID"))) {
                AsyncTask.execute(AdIdFetcher(adContext))
            }
            if (TextUtils.isEmpty(AppPrefs.getString(adContext, "Key.USER_AGENT"))) {
                AppPrefs.putString(adContext, "Key.USER_AGENT", WebView(adContext).settings.userAgentString)
            }
            AppPrefs.putString(adContext, "Key.INTERSTITIAL_CACHE_DATA", "")
            ad.applyWindowStyle(false)
            adInitializer = ad
            ad.callback = NfcMainDialogListener(this, 11)
            ad.requestSortList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call skips finalize when zalbenixInterface is null.
        zalbenixInterface?.finalize()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        intent?.let { pendingIntent = it }
        intent?.getStringExtra("pushWay")?.let { pushWay = it }

        val fromIntent = intent?.getStringExtra("pushWay")
        StringBuilder("onNewIntent fromIntent - ").append(fromIntent)

        // Away from the main NFC screen, the intro screen is restarted with this intent's extras
        // and the activity's task is closed; on the main screen, the saved card is reloaded with
        // kind "C" and code "11".
        if (navController.currentDestination != navController.graph[R.id.nfcMainFragment]) {
            Intent(context, ActivityIntro::class.java).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
                ).putExtras(pendingIntent)
                startActivity(this)
                finishAffinity()
            }
        } else {
            val zalbenixCardNo = Utility.getSavedCardNumber(this)
            requestMyCard(zalbenixCardNo!!, "C", "11", "")
        }
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(R.anim.no_translation_animation, R.anim.no_exit_animation)
    }

    /**
     * wid selects the operation that replied and pid its outcome. In the branches that test pid, 0
     * takes the path that goes on, 1300 alerts only on pid -1, and other values go to error
     * handling.
     */
    override fun onResponse(wid: Int, pid: Int, message: String?) {
        when (wid) {
            1300 -> {
                dismissProgressBar()
                if (pid == -1) {
                    showAlertDialogPopup(message)
                }
            }

            1411 -> {
                dismissProgressBar()
                runOnUiThread(NfcResponseHandler(message.orEmpty(), pid, this))
            }

            3073, 3076, 3078 -> {
                runOnUiThread(NfcResponseHandler(pid, message.orEmpty(), this))
            }

            3075 -> {
                runOnUiThread(NfcMainDispatchTask(pid, 0, this))
            }

            // With a nonzero pid, NfcActionTask2 reports the message. With pid 0, disType picks
            // the screen whose results are handled. For a disType other than "special", "birth" or
            // "grade", only the cancel screen acts, routing by wayFrom to card info or to action
            // tasks 21, 25 or 29. The other three act only on the input-complete screen, with
            // tasks 7, 8, 9 or 20. For example, "adult" from "mainCard" on the cancel screen stops
            // reader mode and runs task 21. Any other wayFrom does nothing, and disType is
            // lateinit, so it throws if changeCardType never ran.
            6001 -> {
                dismissProgressBar()
                dismissCardTagProgressBar()
                if (pid != 0) {
                    runOnUiThread(NfcActionTask2(this, message))
                    return
                }

                val displayType = disType
                if (displayType != "special" && displayType != "birth" && displayType != "grade") {
                    if (navController.currentDestination == navController.graph[R.id.childDiscountCancelFragment]) {
                        when (wayFrom) {
                            "cardInfo" -> {
                                showProgressBar()
                                zalbenixInterface.getPlateCardInfo()
                            }
                            "mainCard" -> {
                                stopNfcControl()
                                runOnUiThread(NfcMainActionTask(this, 21))
                            }
                            "mainCardList", "inMenu" -> {
                                stopNfcControl()
                                runOnUiThread(NfcMainActionTask(this, 25))
                            }
                            "mainCard2" -> {
                                stopNfcControl()
                                runOnUiThread(NfcMainActionTask(this, 29))
                            }
                        }
                    }
                    return
                }

                if (navController.currentDestination == navController.graph[R.id.childDiscountInputCompleteFragment]) {
                    when (wayFrom) {
                        "cardInfo" -> {
                            showProgressBar()
                            zalbenixInterface.getPlateCardInfo()
                        }
                        "mainCard" -> {
                            stopNfcControl()
                            runOnUiThread(NfcMainActionTask(this, 7))
                        }
                        "mainCardList" -> {
                            stopNfcControl()
                            runOnUiThread(NfcMainActionTask(this, 8))
                        }
                        "inMenu" -> {
                            stopNfcControl()
                            runOnUiThread(NfcMainActionTask(this, 9))
                        }
                        "mainCard2" -> {
                            stopNfcControl()
                            runOnUiThread(NfcMainActionTask(this, 20))
                        }
                    }
                }
            }

            10020 -> {
                if (pid == 0) {
                    // The tagged card must match the number in the view model; another card stops
                    // reader mode and runs action task 14 instead of charging or changing
                    // anything.
                    if (message != cardViewModel.cardNumber.value) {
                        stopNfcControl()
                        dismissProgressBar()

                        runOnUiThread(NfcMainActionTask(this, 14))
                        return
                    }
                    val destination = navController.currentDestination
                    // The charge screen runs the charge method for purchaseType; "creditcard" and
                    // "checkcard" share chargeCard, and any other value starts no charge.
                    if (destination == navController.graph[R.id.calroNexFragment2]) {
                        retryCount = 3

                        when (purchaseType) {
                            "mobile" -> chargeMobile()
                            "creditcard" -> chargeCard()
                            "bank" -> chargeBank()
                            "checkcard" -> chargeCard()
                            else -> {}
                        }
                        return
                    }
                    // The child discount screens apply the stored type change, and the value of
                    // disType chooses which card-type call is made.
                    if (destination == navController.graph[R.id.childDiscountInputCompleteFragment] ||
                        destination == navController.graph[R.id.childDiscountCancelFragment]
                    ) {
                        when (disType) {
                            "special" -> zalbenixInterface.setPlateCardTypeChange(mBirth, mGrade)
                            "adult" -> zalbenixInterface.setPlateCardTypeAdult()
                            "birth" -> zalbenixInterface.setPlateCardTypeChangeBirthDay(mBirth)
                            "grade" -> zalbenixInterface.setPlateCardTypeChangeGrade(mGrade)
                        }
                        return
                    }
                    if (destination == navController.graph[R.id.cardInfoFragment]) {
                        showProgressBar()
                        zalbenixInterface.requestPlateChargeGift(giftAmount, giftMobTrNo, NfcResultHandler(this, 5))
                    }
                    // On any other screen nothing further happens, and reader mode stays as it
                    // was.
                    return
                }
                stopNfcControl()
                dismissProgressBar()

                runOnUiThread(NfcActionTask2(0, message, this))
            }

            10021 -> {
                // The callback writes the last SAM sequence into this holder, which is read below
                // and handed to DispatchRunnable 4. It stays "" if nothing is written.
                val lastSamSeq = Ref.ObjectRef<String>()
                lastSamSeq.element = ""
                // getPlateNtEp is called and reader mode is stopped before pid is checked, so both
                // happen on success and on failure.
                zalbenixInterface.getPlateNtEp(RefResultCallback(lastSamSeq, 6))
                stopNfcControl()
                if (pid == 0) {
                    // message must be JSON holding info, purse and trans objects; a missing object
                    // or a non-numeric count throws here.
                    val obj = JSONObject(message)
                    val info = obj.optJSONObject("info")
                    val purse = obj.optJSONObject("purse")
                    val trans = obj.optJSONObject("trans")
                    info.optString("CardType")
                    info.optString("AreaCode")
                    info.optString("DEXP")
                    info.optString("DscType")
                    info.toString()
                    val cardNum = info.optString("카드번호")
                    val cardBal = info.optString("카드잔액")
                    val cardDis = info.optString("권종")
                    val useList = purse.toString()
                    val transList = trans.toString()
                    "useList is - " + useList
                    val recentCount = purse.optString("최근개수")
                    val purchaseFailArray = JSONArray()
                    if (recentCount != "") {
                        val count = recentCount.toInt()
                        if (count != 0) {
                            val recentHistory = purse.getJSONArray("최근사용내역")
                            // The count must not exceed the length of the recent history array.
                            // Entries whose samSeq starts with "80" become purchase-fail records,
                            // with trDtti set to "20" plus the samSeq after those two characters:
                            // "80123456" gives "20123456".
                            for (index in 0 until count) {
                                val item = recentHistory.getJSONObject(index)
                                val samSeq = item.optString("samSeq")
                                val trNtep = item.optString("trNtep")
                                val amount = item.optString("M")
                                item.optString("samId")
                                if (samSeq.startsWith("80")) {
                                    val failItem = JSONObject()
                                    failItem.put("trDtti", "20" + samSeq.substring(2))
                                    failItem.put("trAmt", amount)
                                    failItem.put("trNtep", trNtep)
                                    purchaseFailArray.put(failItem)
                                }
                            }
                        }
                        purchaseFailArray.length()
                        purchaseFailArray.toString()
                    }
                    cardExInfo.cardNum = cardNum
                    cardExInfo.cardBal = cardBal
                    cardExInfo.cardDis = cardDis
                    cardExInfo.useList = useList
                    cardExInfo.transList = transList
                    cardExInfo.lastSamSeq = lastSamSeq.element
                    cardExInfo.purchaseFailSamSeq = purchaseFailArray.toString()
                    // The records and the last SAM sequence are stored in cardExInfo before
                    // DispatchRunnable 4 runs on the UI thread with the same holder.
                    runOnUiThread(DispatchRunnable(4, this, lastSamSeq))
                    return
                }
                dismissProgressBar()
                dismissCardTagProgressBar()

                runOnUiThread(NfcMainActionTask(this, 6))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Card and server results of the main screen come back to this activity.
        zalbenixManager.setOnZalbeNixListener(this)

        // A missing NFC service or adapter counts as no NFC; the fail dialog is shown, but the
        // rest of onResume still runs.
        val hasNfcAdapter = try {
            (getSystemService(NFC_SERVICE) as NfcManager).defaultAdapter != null
        } catch (e: Exception) {
            false
        }
        if (!hasNfcAdapter) {
            if (PlateApplication.simState != "Y") {
                showFailDialog(getString(R.string.nfc_status_fail))
            } else {
                showFailDialog(getString(R.string.nfc_status_fail_emu))
            }
        }

        if (isFirstIntent) {
            pendingIntent = intent
        }

        pendingIntent.getStringExtra("pushWay")?.let { pushWay = it }
        pendingIntent.getStringExtra("firstTime")?.let { firstTime = it }

        // The daily popup list only appears when simState is not "Y", on a plain launch (no
        // pushWay, not a first run) and on the first intent. It appears when today's yyyyMMdd
        // differs from the stored date and items are pending; action task 17 then follows 200 ms
        // later.
        if (PlateApplication.simState != "Y" && pushWay == "" && firstTime != "first" && isFirstIntent) {
            popupHelper = PopupHelper(this, "01")
            val currentDate = Date()
            val strCurrentDate = SimpleDateFormat("yyyyMMdd").format(currentDate)
            val waitingShowDate = Utility.getPreference(getActivity(), "pref_popup_dialog_bottom_array", "")

            if (strCurrentDate != waitingShowDate && PlateApplication.pendingItems.size > 0) {
                popupHelper.showPopupList("01")
            }

            Handler(Looper.getMainLooper()).postDelayed(NfcMainActionTask(this, 17), 200L)
        }

        // The graph is inflated and set again on each resume; a first run without pushWay starts
        // at plate_main_fragment, and every other case starts at the main NFC screen. Any failure
        // here restarts the app.
        try {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.mainNavHost) as NavHostFragment
            navController = navHostFragment.navController
            navGraph = navController.navInflater.inflate(2131820544)

            if (firstTime == "first" && pushWay == "") {
                navGraph.setStartDestination(R.id.plate_main_fragment)
            } else {
                navGraph.setStartDestination(R.id.nfcMainFragment)
            }
            navController.setGraph(navGraph, null)
        } catch (e: Exception) {
            restartApp(getString(R.string.popup_app_exit_msg))
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        wasUserLeaving = true
    }

    /**
     * On the lost card screen, regYn "Y" opens the registration request and any other value opens
     * the lost request. From the second main card screen one direction is used, and on other
     * screens nothing happens.
     */
    fun navigateLostCard(
        cardNum: String, kind: String?, regYn: String?, cardBal: String?,
        cardDis: String?, status: String?, extra: String?
    ) {
        if (navController.currentDestination == navController.graph[R.id.lostCardFragment]) {
            if (regYn != "Y") {
                navController.navigate(LostCardReqDirections(cardNum, kind, regYn, cardBal, cardDis, status, extra))
            } else {
                navController.navigate(LostCardRegReqDirections(cardNum, kind, regYn, cardBal, cardDis, status, extra))
            }
        } else if (navController.currentDestination == navController.graph[R.id.mainCardFragment2]) {
            if (regYn != "Y") {
                navController.navigate(MainCardFragment2ToMainCardLostCardReqDirections(cardNum, kind, regYn, cardBal, cardDis, status, extra))
            } else {
                navController.navigate(MainCardFragment2ToMainCardLostCardReqDirections(cardNum, kind, regYn, cardBal, cardDis, status, extra))
            }
        }
    }

    fun refreshLostCardView() {
        // Acts only when the overlay is hidden, so a second call while it is visible changes
        // nothing; the cast throws if the primary fragment is not a LostCardFragment.
        if (navController.currentDestination == navController.graph[R.id.lostCardFragment]) {

            val primaryNavFragment = supportFragmentManager.findFragmentById(R.id.mainNavHost)
                ?.childFragmentManager
                ?.primaryNavigationFragment

            val fragment = primaryNavFragment as LostCardFragment
            val binding = fragment.binding
            if (binding != null) {
                val overlay = binding.rightEdge as View
                if (overlay.visibility == View.GONE) {
                    fragment.backCallback.isEnabled = true
                    overlay.visibility = View.VISIBLE
                    (binding.topLeftCornerSize as View).isClickable = true

                    Handler(Looper.getMainLooper()).postDelayed(A_2(binding, 21), 50L)
                }
            }
        }
    }

    /**
     * Runs the base class's nfcControl and then clears the running flag.
     */
    fun stopNfcControl() {
        super.nfcControl()
        setRunning(false)
    }

    /**
     * chipMode is stored even when there is no chip manager, in which case reader mode is not
     * enabled. NfcReaderCallback receives the same action, which nfcOnAction dispatches on.
     */
    fun nfcOn(action: Int) {
        chipMode = action
        val manager = chipManager ?: return
        manager.enableReaderMode(this, NfcReaderCallback(this, action))
    }

    /**
     * Starts the anti-malware check of the installed apps (action task 10, which onCreate posts).
     * Apps it finds are added to PlateApplication.cachedItems and reported to onDroidXResult.
     */
    fun checkDroidX() {
        DroidxManager.getInstance(applicationContext).start(this)
    }

    /**
     * The check found apps (PlateApplication.cachedItems). A dialog names them, and confirming it
     * opens the list to pick the app to delete (CallbackAdapter kind 9).
     */
    override fun onDroidXResult() {
        runOnUiThread {
            // Shows nothing while the activity is finishing or when the check found no apps; the
            // found entries are listed one per line under the intro text.
            if (isFinishing || PlateApplication.cachedItems.isEmpty()) {
                return@runOnUiThread
            }
            val foreign = PlateApplication.simState == "Y"
            val title = getString(if (foreign) R.string.tit_alarm_default_foreign else R.string.tit_alarm_default)
            val intro = if (foreign) "Harmful apps were found on this phone. Please delete them." else "휴대폰에서 악성 앱이 발견되었습니다. 삭제해 주세요."
            val message = intro + "\n\n" + PlateApplication.cachedItems.joinToString("\n")
            val buttonText = getString(if (foreign) R.string.common_OK_foreign else R.string.common_OK)
            val dialog = CommonDialog(this, title, message, null, buttonText, CallbackAdapter(this, 9))
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    fun initAnalytics() {
        // Creates the analytics instance only if none exists, so the logging paths can call this
        // before each event.
        if (PlateApplication.firebaseAnalytics == null) {
            PlateApplication.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        }
    }

    /**
     * step is "1", "2" or "3", and any other value routes nowhere. The card info screen runs its
     * steps whatever the result. The coupon list restarts a coupon read only on step 1 success but
     * runs step 2 always. The tax and child screens act only on success. Each cast throws if the
     * primary fragment is of another type. Each step goes on with what the screen was about to do
     * when the card had to be registered first.
     */
    fun handleCardCheckResult(step: String, success: Boolean) {
        val navHost = supportFragmentManager.findFragmentById(R.id.mainNavHost)
        val destination = navController.currentDestination
        if (destination == navController.graph[R.id.cardInfoFragment]) {
            val fragment = navHost?.childFragmentManager?.primaryNavigationFragment as CardInfoFragment
            when (step) {
                "1" -> fragment.checkFirstTimeSlide(success)
                "2" -> fragment.onCardSelectionConfirmed()
                "3" -> fragment.hidePanel()
            }
        } else if (destination == navController.graph[R.id.couponListFragment]) {
            if (step == "1") {
                if (success) {
                    nfcOn(ACTION_COUPON_READ)
                }
            } else if (step == "2") {
                val fragment = navHost?.childFragmentManager?.primaryNavigationFragment as CouponListFragment
                fragment.hideCouponPanel()
            }
        } else if (destination == navController.graph[R.id.taxApplyFragment]) {
            val fragment = navHost?.childFragmentManager?.primaryNavigationFragment as TaxApplyFragment
            if (success) {
                if (step == "1") {
                    fragment.navigateToRegister("")
                } else if (step == "2") {
                    fragment.openTaxAuthWebView()
                }
            }
        } else if (destination == navController.graph[R.id.taxApplyInMenuFragment]) {
            val fragment = navHost?.childFragmentManager?.primaryNavigationFragment as TaxApplyInMenuFragment
            if (success) {
                if (step == "1") {
                    fragment.navigateToRegistration("")
                } else if (step == "2") {
                    fragment.openTaxAuthWebView()
                }
            }
        } else if (destination == navController.graph[R.id.taxCancelFragment]) {
            val fragment = navHost?.childFragmentManager?.primaryNavigationFragment as TaxCancelFragment
            if (success) {
                if (step == "1") {
                    fragment.navigateToTaxApply()
                } else if (step == "2") {
                    fragment.openTaxAuthPage()
                }
            }
        } else if (destination == navController.graph[R.id.taxCancelInMenuFragment]) {
            val fragment = navHost?.childFragmentManager?.primaryNavigationFragment as TaxCancelInMenuFragment
            if (success) {
                if (step == "1") {
                    fragment.navigateToDelete()
                } else if (step == "2") {
                    fragment.launchTaxAuthWeb()
                }
            }
        } else if (destination == navController.graph[R.id.childDiscountFragment]) {
            val fragment = navHost?.childFragmentManager?.primaryNavigationFragment as ChildDiscountFragment
            if (success) {
                fragment.showCancelDialog()
            }
        } else if (destination == navController.graph[R.id.childDiscountInMenuFragment]) {
            val fragment = navHost?.childFragmentManager?.primaryNavigationFragment as ChildDiscountInMenuFragment
            if (success) {
                fragment.showDiscountWarningDialog()
            }
        } else if (destination == navController.graph[R.id.childDiscountCancelFragment]) {
            val fragment = navHost?.childFragmentManager?.primaryNavigationFragment as ChildDiscountCancelFragment
            if (success) {
                fragment.showCancelDialog()
            }
        }
        // A successful step on any screen, even one not listed above, also shows the progress bar
        // and refreshes the card data.
        if (success) {
            showProgressBar()
            requestCardRefresh()
        }
    }

    fun confirmCharge() {
        // Nothing is sent while the view model has no card number; otherwise the total is amount
        // plus fee, as in cancelCharge.
        val value = cardViewModel.cardNumber.value
        if (value != null) {
            requestChargeConfirm(chargeAmount + chargeFee, value, mchtNo, chargMobTrNo, stCoKey)
        }
    }
}
