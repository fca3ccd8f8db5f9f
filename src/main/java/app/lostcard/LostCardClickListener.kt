/*
 * Handles the lost-card screen's clicks, with mode choosing the action. Mode 0 asks the user to
 * confirm releasing the loss report and starts the balance request on confirmation. Mode 1
 * navigates to the agreement detail, passing the fragment's card fields. Any other mode goes back.
 * Mode 0 first picks the request type from when the report was registered.
 */
package app.lostcard

import android.view.View
import android.app.Dialog
import app.dialog.CommonDialog
import com.torbelio.cashbeecharge.util.`DialogGeneral$DialogGeneralListener`
import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBlRequestFragment
import java.text.SimpleDateFormat
import java.util.Calendar

class LostCardClickListener(private val fragment: LostCardBlRequestFragment, private val mode: Int): View.OnClickListener
{
    override fun onClick(v: View?) {
        when(mode)
        {
            0 ->
            {
                fragment.pendingText = "bl_cancel"

                // The boundary is today at 18:00:00.000 in the device's default time zone.
                val boundaryDate = Calendar.getInstance()
                boundaryDate.set(Calendar.HOUR_OF_DAY, 18)
                boundaryDate.set(Calendar.MINUTE, 0)
                boundaryDate.set(Calendar.SECOND, 0)
                boundaryDate.set(Calendar.MILLISECOND, 0)

                val nowDate = Calendar.getInstance()
                // robLsRegDt must match yyyyMMddHHmmss, or parse throws. From here on, nowDate
                // holds the registration time, not the current time.
                val blRegDate = SimpleDateFormat("yyyyMMddHHmmss").parse(fragment.robLsRegDt)
                nowDate.time = blRegDate

                // The whole calendar date is compared: the year and the day of the year.
                val boundaryDay = boundaryDate.get(Calendar.YEAR) * 1000 + boundaryDate.get(Calendar.DAY_OF_YEAR)
                val nowDay = nowDate.get(Calendar.YEAR) * 1000 + nowDate.get(Calendar.DAY_OF_YEAR)

                val timeDiff = boundaryDate.timeInMillis - nowDate.timeInMillis

                // For a report registered today at 17:30, timeDiff is positive, giving
                // bl_cancel_today. A report at 18:30 makes timeDiff negative, and any earlier day
                // fails the day check, so both give bl_cancel.
                fragment.pendingText = if (boundaryDay == nowDay && timeDiff >= 0) "bl_cancel_today" else "bl_cancel"

                var warningTxt = "분실신고 해제 시 잔액 환급은 자동 취소됩니다.\n\n분실신고를 해제하시겠어요?"

                if ("blCancel".equals("blCancel"))
                    warningTxt = "분실신고를 해제하시겠어요?"

                // Confirming sends the release the way the report is sent (ClickRouter 16): the
                // request type is already in pendingText, and the balance request starts it.
                var dialog = CommonDialog(fragment.mainActivity!!.getContext(),"안내", warningTxt,"취소","확인", object : `DialogGeneral$DialogGeneralListener` {
                    override fun onDirectButtonClick(dialog: Dialog?, view: View?) { dialog?.dismiss() }
                    override fun onNegativeButtonClick(dialog: Dialog?, view: View?) { dialog?.dismiss() }
                    override fun onPositiveButtonClick(dialog: Dialog?, view: View?) {
                        dialog?.dismiss()
                        // This does nothing if mainActivity is null by then. Only this button
                        // starts the request.
                        fragment.mainActivity?.requestBalance(fragment.cshbCrdno, "1")
                    }
                })

                // The dialog is not cancelable, so only its buttons close it. The isShowing check
                // keeps it from being shown twice.
                dialog.setCancelable(false)

                if (!dialog.isShowing)
                    dialog.show()
            }
            1 ->
            {
                val action = ActionToAgreeDetailLostCardFragment(
                    fragment.cshbCrdno,
                    fragment.crdGdsTypNm,
                    fragment.robLsYn,
                    fragment.cardGoodsCode,
                    fragment.cardRegNo,
                    fragment.crdRegDtti
                )
                // navController!! throws if the fragment has no controller.
                fragment.navController!!.navigate(action)
            }
            else ->
            {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
