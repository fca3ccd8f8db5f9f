/*
 * Handles the result of a lost-card charge request in one of two modes, fixed by which constructor
 * built it. Mode 0 logs an analytics event. On success it moves the lost-card input screen to its
 * result; on failure it reads the JSON error code and either requests BL registration or shows a
 * retry dialog. Mode 1 shares one mutable try counter with ChargeResultListener and
 * RetryDialogListener, and lowers it before each re-request.
 */
package app.dispatch

import android.os.Bundle
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBankInputFragment
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/*
* 전달받은 충전 요청 응답 데이터 파싱 및 성공, 실패 후 동작 처리.
* 분실신고 충전 / 분실신고 회수 충전 데이터를 처리함
* */
class ChargeRequestTask3: Runnable {
    val activity: NfcMainActivity
    val response: String?
    val cardNumber: String
    val accountNumber: String
    val bankCode: String
    val powerCode: String
    val ownerDivisionCode: String
    val rpmRequestPhone: String
    val code: Int
    /**
     * Holds the String from the first constructor or the Ref.IntRef try counter from the second;
     * run casts it back by mode, which is 0 or 1 respectively.
     */
    val extra:Any
    val mode: Int

    constructor(activity: NfcMainActivity, code: Int, response: String?, cardNumber: String, accountNumber: String, bankCode: String, powerCode: String, ownerDivisionCode: String, rpmRequestPhone: String, extra: String){
        this.mode = 0
        this.activity = activity
        this.code = code
        this.response = response
        this.cardNumber = cardNumber
        this.accountNumber = accountNumber
        this.bankCode = bankCode
        this.powerCode = powerCode
        this.ownerDivisionCode = ownerDivisionCode
        this.rpmRequestPhone = rpmRequestPhone
        this.extra = extra
    }

    /**
     * Told apart from the first constructor by code coming before activity and by the IntRef type
     * of extra; RetryDialogListener builds tasks through this one.
     */
    constructor(code: Int, activity: NfcMainActivity, response: String, cardNumber: String, accountNumber: String, bankCode: String, powerCode: String, ownerDivisionCode: String, rpmRequestPhone: String, extra: Ref.IntRef){
        this.mode = 1
        this.code = code
        this.extra = extra
        this.activity =  activity
        this.response = response
        this.cardNumber = cardNumber
        this.accountNumber = accountNumber
        this.bankCode = bankCode
        this.powerCode = powerCode
        this.ownerDivisionCode = ownerDivisionCode
        this.rpmRequestPhone = rpmRequestPhone
    }

    override fun run() {
        if(mode == 0){
            val extra = extra as String
            val bundle = Bundle()
            bundle.putString("NfcMainActivity", "분실신고환급신청")
            // The event is logged before code is checked, so every mode-0 run records it, success
            // or failure.
            activity.initAnalytics()
            PlateApplication.firebaseAnalytics.logEvent("분실신고환급신청", bundle)
            if (code == 0) {
                activity.dismissProgressBar()
                // success
                val navHostFragment = activity.supportFragmentManager.findFragmentById(R.id.mainNavHost);
                // The primary navigation fragment of mainNavHost must be a
                // LostCardBankInputFragment; a null or different fragment makes the cast throw.
                val fragment = navHostFragment?.childFragmentManager?.primaryNavigationFragment
                (fragment as LostCardBankInputFragment).navigateToResult()
            }
            else {
                val json = JSONObject(response)
                val errCode = json.optString("code")
                // These two error codes request BL registration for the card, whose result goes to
                // ServiceResponseListener type 0 with the card number as key; any other code opens
                // the retry dialog with a fixed count of 2.
                if(errCode == "MB05051302" || errCode == "MB05051303"){
                    // 지정된 오류 코드는 BL 등록 요청으로 처리
                    activity.zalbenixManager.setChargeRequestRegBl(cardNumber, "1", ServiceResponseListener(0, cardNumber,activity))
                }
                else{
                    /*
                     * 그 외 오류
                     * => 충전 실패 재시도 다이얼로그 출력
                     * */
                    activity.showRetryDialog(
                        response!!,
                        2,
                        cardNumber,
                        accountNumber,
                        bankCode,
                        powerCode,
                        ownerDivisionCode,
                        rpmRequestPhone,
                        extra
                    )
                }
            }
        }
        else{
            /**
             * Logic for Charge With Lost Return Card
             */
            val extra = extra as Ref.IntRef //tryCount 지역변수 해당 task에서만 공유되는 변수로 ref랩
            //충전 요청 서버통신 실패처리
            if (code > 0) {
                //재시도 횟수 차감 후 재요청
                --extra.element
                // Example: with the counter at 2 and a positive code, it drops to 1 before the
                // re-request, and the same IntRef rides on through ChargeResultListener to the
                // retry dialog, so it shows 1; a code of 0 or below leaves it alone and requests
                // BL registration instead.
                activity.zalbenixManager.setChargeLostCardBLRequest(response!!, cardNumber, accountNumber, bankCode, powerCode, ownerDivisionCode, rpmRequestPhone, ChargeResultListener(activity, extra, response!!, cardNumber, accountNumber, bankCode, powerCode, ownerDivisionCode, rpmRequestPhone))
            }
            else {
                //재시도 불가 시 BL 등록 요청
                activity.zalbenixManager.setChargeRequestRegBl(response!!, "1", NfcResultHandler(activity, 12))
            }
        }
    }
}
