package com.torbelio.cashbeecharge.fragment.cardlist

import android.app.Dialog
import android.view.View
import androidx.navigation.NavController
import app.dispatch.CardActionTask
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.util.`DialogGeneral$DialogGeneralListener`

/**
 * Buttons of the card-delete confirmation shown by the card screens. With flag "Y" the positive
 * button ("삭제하기") unregisters the card from the user's list (setPlateMainCardRegDel with "N";
 * the reply is shown by CardRegisterResultTask). With flag "N" deletion is blocked: the positive
 * button ("확인") only closes, and the other button leads to what has to be done first:
 * "소득공제 해지" to the tax-deduction cancel screen, "쿠폰 확인" to the coupon list.
 */
class CardDeleteDialogListener(
    val activity: NfcMainActivity,
    val navController: NavController,
    val cardNum: String,
    val flag: String,
    val negativeText: String?
) : `DialogGeneral$DialogGeneralListener` {

    override fun onDirectButtonClick(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    override fun onNegativeButtonClick(dialog: Dialog, view: View) {
        dialog.dismiss()
        when (negativeText) {
            "소득공제 해지" -> navController.navigate(R.id.taxCancelFragment)
            "쿠폰 확인" -> navController.navigate(R.id.couponListFragment)
        }
    }

    override fun onPositiveButtonClick(dialog: Dialog, view: View) {
        dialog.dismiss()
        if (flag != "Y") return
        activity.showProgressBar()
        activity.executor.execute(CardActionTask(0, activity, cardNum, "N", "1"))
    }
}
