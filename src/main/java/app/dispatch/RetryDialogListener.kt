/*
 * Listens to the charge retry dialog; only the positive button acts, and the negative and direct
 * buttons do nothing.
 */
package app.dispatch

import android.app.Dialog
import android.view.View
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.util.`DialogGeneral$DialogGeneralListener`
import kotlin.jvm.internal.Ref

/*
 * 충전 재시도 다이얼로그 리스너
 * 확인 버튼 클릭 시, 필수 전달 정보를 다시 ChargeRequestTask3로 전달하여 충전 요청을 다시 실행함
 * */
class RetryDialogListener(
    val code: Int,
    val activity: NfcMainActivity,
    val cardNumber: String,
    val accountNumber: String,
    val bankCode: String,
    val powerCode: String,
    val ownerDivisionCode: String,
    val rpmRequestPhone: String,
    val encryptType: String,
    val tryCount: Ref.IntRef
) : `DialogGeneral$DialogGeneralListener` {
    override fun onPositiveButtonClick(dialog: Dialog, v: View) {
        // Placing the Int code first and the IntRef last selects ChargeRequestTask3's mode-1
        // constructor, and the same tryCount object is passed on, so the count carries over across
        // repeated retries.
        activity.executor.execute(
            ChargeRequestTask3(
                code, activity, cardNumber, accountNumber, bankCode, powerCode, ownerDivisionCode, rpmRequestPhone, encryptType, tryCount
            )
        )
    }

    override fun onNegativeButtonClick(dialog: Dialog, v: View) {
    }

    override fun onDirectButtonClick(dialog: Dialog, v: View) {
    }
}
