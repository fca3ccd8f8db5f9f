/*
 * Receives a charge result callback and forwards it to the UI thread as a ChargeResultUiTask.
 */
package app.dispatch

import android.util.Log
import com.ebcard.zalbenix30.callback.ZalbeNixListener
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import kotlin.jvm.internal.Ref

class ChargeResultListener(
    /*
    * 충전 결과 리스너
    * 이벤트 콜백이벤트로 온 충전  결과 및 부가 정보를 UI 업데이트 용도로 쓸 ChargeResultUiTask로 전달함
    * */
    val activity: NfcMainActivity,
    val tryCount: Ref.IntRef,
    val cardNumber: String,
    val accountNumber: String,
    val bankCode: String,
    val powerCode: String,
    val ownerDivisionCode: String,
    val rpmRequestPhone: String,
    val encryptType: String
) : ZalbeNixListener {
    override fun onResult(mainCode: Int, subCode: Int, msg: String?) {
        Log.v(NfcMainActivity.TAG, "mainCode - " + mainCode + " subCode - " + subCode + " msg - " + msg);
        // Only subCode and msg go on; mainCode is just logged. The tryCount reference is passed
        // unchanged, so decrements made in ChargeRequestTask3 reach the retry dialog.
        activity.runOnUiThread(
            ChargeResultUiTask(
                subCode, activity, msg, tryCount, cardNumber, accountNumber, bankCode, powerCode, ownerDivisionCode, rpmRequestPhone, encryptType
            )
        )
    }
}
