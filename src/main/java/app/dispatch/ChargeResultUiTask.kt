package app.dispatch

import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBankInputFragment
import kotlin.jvm.internal.Ref

/*
* 충전 결과에 따른 UI 업데이트 처리
* 결과 0 - 충전 완료, 결과 화면으로 전환
* 그 외 - 충전 실패, 재시도 다이얼로그 출력
* */
class ChargeResultUiTask(val result: Int, val activity: NfcMainActivity, val response : String?, val tryCount: Ref.IntRef, val cardNumber : String, val accountNumber : String, val bankCode : String, val powerCode : String, val ownerDivisionCode: String, val rpmRequestPhone: String, val encryptType: String) : Runnable {
    /**
     * Result 0 needs LostCardBankInputFragment as the primary navigation fragment. Any other
     * result needs a non-null response and shows tryCount as read at this moment, after earlier
     * decrements.
     */
    override fun run() {
        if(result == 0){
            //충전 성공
            activity.dismissProgressBar()
            val navHostFragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_nfc);
            val fragment = navHostFragment?.childFragmentManager?.primaryNavigationFragment
            (fragment as LostCardBankInputFragment).navigateToResult()
        }
        else{
            //충전 실패
            activity.showRetryDialog(response!!, tryCount.element, cardNumber, accountNumber, bankCode, powerCode, ownerDivisionCode, rpmRequestPhone, encryptType)
        }
    }
}
