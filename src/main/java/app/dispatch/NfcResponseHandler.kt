/*
 * Handles the result of a service request for NfcMainActivity: code 0 means success and any other
 * code means failure, while mode picks which handler reads the payload. run() sends each mode to
 * one private handler, and any unknown mode ends in an error dialog. Handlers update activity
 * state, navigate, or fill the views of the LostCardBankDetailFragment that is currently primary
 * in the main nav host. The lost-card detail handler stores rpmReqDt in fragment.robLsRegDt, and
 * the stop-command handler later parses that field, so the detail response must arrive first. The
 * handlers touch views and navigation, which Android allows only on the main thread.
 */
package app.dispatch

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.client.StringUtils
import app.zalbenix.config.Utility
import app.lostcard.ActionLostCardDetailToLostCardBankComplete
import app.lostcard.LostCardBankDetailClickListener
import androidx.navigation.get
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBankDetailFragment
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.json.JSONObject

/**
 * The three secondary constructors differ only in parameter order: (code, payload, activity) gives
 * mode 0, (payload, code, activity) gives mode 1, and (activity, code, payload) gives mode 4.
 * Modes 2 and 3 can be reached only through this primary constructor.
 */
class NfcResponseHandler(
    val code: Int,
    val mode: Int,
    val activity: NfcMainActivity,
    val payload: String,
) : Runnable {

    /**
     * 구매 요청 응답
     */
    constructor(code: Int, payload: String, activity: NfcMainActivity) : this(
        code, ResponseModeAfterPinQuery, activity, payload
    )

    /**
     * modulus 조회 응답
     */
    constructor(payload: String, code: Int, activity: NfcMainActivity) : this(
        code, ResponseModeLostBankReFundReceived, activity, payload
    )

    /**
     * 분실신고 환급신청 해제 응답
     */
    constructor(activity: NfcMainActivity, code: Int, payload: String) : this(
        code, ResponseModeLostStopCmdReceived, activity, payload
    )

    override fun run() {
        // Modes are the companion constants below, and any value outside 0 to 4 falls to the else
        // branch.
        when (mode) {
            ResponseModeAfterPinQuery -> onServiceResponseForPinQuery()
            RQST_FOR_REQUEST_RESELL_INFO_RESPONSE -> onServiceResponseToLostCardBankDetail()
            ResponseModeLostReFundSelectCmdReceived -> onServiceResponseForLostReFundSelectCmdReceived()
            ResponseModeLostBankReFundReceived -> onServiceResponseForLostBankReFundReceived()
            ResponseModeLostStopCmdReceived -> onServiceResponseForLostStopCmdReceived()
            else -> onServiceResponseNothingMode()
        }
    }

    /**
     * On success the payload is read as JSON, and the activity moves to the web view only if it is
     * still on the calroNexInputCashNum destination. On failure the payload is shown as the dialog
     * message and isFirstPurchase is reset to true.
     */
    private fun onServiceResponseForPinQuery() {

        if (code == 0) {
            // A payload that is not JSON throws JSONException, and nothing here catches it;
            // optString returns an empty string for a missing key.
            val json = JSONObject(payload)
            val url = json.optString("url")
            val params = json.optString("params")
            val chargMobTrNo = json.optString("chargMobTrNo")
            activity.chargMobTrNo = chargMobTrNo
            // NFC control stops on every successful response, even when no navigation follows.
            activity.stopNfcControl()
            val currentDestination =
                activity.navController.currentDestination
            // The graph lookup throws IllegalArgumentException if the id is not in the graph; the
            // match then compares NavDestination objects by equality.
            val cardListDestination =
                activity.navController.graph[R.id.calroNexInputCashNum]
            // 카드 목록 화면에 있을 때만 구매 화면으로 이동
            if (currentDestination == cardListDestination) {
                val purchaseType = activity.purchaseType
                val navController = activity.navController
                // The three arguments are passed to commonWebviewFragment under the keys
                // purchaseType, url and params.
                val bundle = Bundle()
                bundle.putString("purchaseType", purchaseType)
                bundle.putString("url", url)
                bundle.putString("params", params)
                navController.navigate(R.id.commonWebviewFragment, bundle)
            }
        } else {
            activity.isFirstPurchase = true
            activity.showAlertDialogPopup(payload)
        }

    }

    /**
     * Fills the detail screen from the payload. A successful fill returns early, and any exception
     * in the fill falls through to the failure toast. A nonzero code shows the payload in an error
     * dialog instead.
     */
    private fun onServiceResponseToLostCardBankDetail() {

        if (code == 0) {
            val hostFragment = activity.supportFragmentManager.findFragmentById(R.id.mainNavHost)
            val navHostFragment = hostFragment?.childFragmentManager
            val currentFragment = navHostFragment?.primaryNavigationFragment
            // The primary navigation fragment has to be a LostCardBankDetailFragment for this cast
            // to hold.
            val fragment = currentFragment as LostCardBankDetailFragment
            // This local shadows the handler's activity property, so the failure toast below goes
            // through the fragment's hostActivity.
            val activity = fragment.hostActivity
            if (activity != null) {
                val binding = fragment.binding
                if (binding != null) {
                    // tvCrdRegDtti shows the card registration time, even though the local is
                    // named tvRpmStsCd.
                    val tvRpmStsCd = binding.tvCrdRegDtti as TextView
                    try {
                        val json = JSONObject(payload)

                        binding.tvCrdGdsTypNm.text = fragment.crdGdsTypNm
                        binding.tvCshbCrdno.text = StringUtils.formatCardNumber(fragment.cshbCrdno)

                        fragment.crdRegDtti = json.optString("crdRegDtti")
                        try {
                            // A value of at least 12 characters is cut at 0-4, 4-6, 6-8, 8-10 and
                            // 10-12 into "yyyy.MM.dd HH:mm", and anything after index 12 is
                            // dropped. A shorter value throws StringIndexOutOfBoundsException, and
                            // the raw string is shown instead.
                            val cardRegYear = fragment.crdRegDtti.substring(0, 4)
                            val cardRegMonth = fragment.crdRegDtti.substring(4, 6)
                            val cardRegDay = fragment.crdRegDtti.substring(6, 8)
                            val cardRegHour = fragment.crdRegDtti.substring(8, 10)
                            val cardRegMin = fragment.crdRegDtti.substring(10, 12)
                            // 카드등록일시
                            tvRpmStsCd.text =
                                cardRegYear + "." + cardRegMonth + "." + cardRegDay + " " + cardRegHour + ":" + cardRegMin
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // 카드등록일시
                            tvRpmStsCd.text = fragment.crdRegDtti
                        }

                        fragment.robLsRegDt = json.optString("rpmReqDt")
                        var robLsRegDt = fragment.robLsRegDt
                        // Only a value of exactly 14 characters is reformatted, with its last two
                        // characters (seconds) dropped; an empty value or any other length is
                        // shown as received.
                        if (robLsRegDt.length == 14) {
                            val cardRegYear = robLsRegDt.substring(0, 4)
                            val cardRegMonth = robLsRegDt.substring(4, 6)
                            val cardRegDay = robLsRegDt.substring(6, 8)
                            val cardRegHour = robLsRegDt.substring(8, 10)
                            val cardRegMin = robLsRegDt.substring(10, 12)

                            robLsRegDt =
                                cardRegYear + "." + cardRegMonth + "." + cardRegDay + " " + cardRegHour + ":" + cardRegMin
                        }
                        // fragment.robLsRegDt keeps the raw 14-digit form, because
                        // onServiceResponseForLostStopCmdReceived parses it with the pattern
                        // yyyyMMddHHmmss.
                        binding.tvRpmReqDt.text = robLsRegDt
                        (binding.tvRpmSts as TextView).text = "신청"
                        (binding.btnRpmReq as Button).visibility = View.GONE

                        fragment.rpmProssStsCd = json.optString("rpmProssStsCd")
                        fragment.rpmStsCd = json.optString("rpmStsCd")
                        val tvRpmProssStsCd = binding.tvRpmProssSts as TextView

                        val tvLastRpmAmt = binding.tvLastRpmAmt


                        val brnBtn = binding.btnLostRcallReq

                        // Status "12" is the only case that shows the recall button and attaches
                        // LostCardBankDetailClickListener(fragment, 1); the final amount is left
                        // undetermined.
                        if (fragment.rpmProssStsCd == "12") {
                            val tvRpmSPrcStsNm = tvRpmProssStsCd

                            tvRpmSPrcStsNm.text = "환급 신청 중"
                            // 지연환급처리상태코드 버튼변경.
                            brnBtn.visibility = View.VISIBLE
                            val tvLastRpmAmount = tvLastRpmAmt
                            tvLastRpmAmount.text = "미확정" // 최종환급금액

                            // brnBtn, btnLostRcallReq and binding.btnLostRcallReq all point to the
                            // same view.
                            val btnLostRcallReq = brnBtn
                            btnLostRcallReq.visibility = View.VISIBLE
                            btnLostRcallReq.text =
                                "분실신고 해제"
                            btnLostRcallReq.background =
                                fragment.resources.getDrawable(R.drawable.common_btn02, null)
                            btnLostRcallReq.setTextColor(Color.parseColor("#333333"))
                            btnLostRcallReq.setOnClickListener(
                                LostCardBankDetailClickListener(
                                    fragment, 1
                                )
                            )
                        } else {
                            // Known codes map to fixed labels: "99" to failed, "11" to on hold and
                            // "30" to completed. Any other code, including an empty one, reads as
                            // in progress.
                            var robProssStsNm = ""
                            if ("99" == fragment.rpmProssStsCd) {
                                robProssStsNm = "환급 실패"
                            } else if ("11" == fragment.rpmProssStsCd) {
                                robProssStsNm = "환급 보류 중"
                            } else if ("30" == fragment.rpmProssStsCd) {
                                robProssStsNm = "환급 완료"
                            } else {
                                robProssStsNm = "환급 처리 중"
                            }
                            tvRpmProssStsCd.text = robProssStsNm
                            tvLastRpmAmt.text = json.optString("lastRpmAmt") // 최종환급금액
                            brnBtn.visibility = View.GONE
                            // This sets the same view that brnBtn already hid on the line above.
                            binding.btnLostRcallReq.visibility =
                                View.GONE
                        }

                        // 회원은행
                        val bankArr = fragment.resources.getStringArray(2130903043)
                        // The two arrays are read by raw resource id and paired by index:
                        // bankArrValue holds codes and bankArr holds display names. The loop does
                        // not break, so the last match wins, and an unmatched bnkCd leaves an
                        // empty name.
                        val bankArrValue = fragment.resources.getStringArray(2130903044)
                        val bankCd = json.optString("bnkCd")
                        var bankName = ""
                        for (idx in bankArr.indices) {
                            if (bankArrValue[idx] == bankCd) {
                                bankName = bankArr[idx]
                            }
                        }
                        binding.tvBnkNm.text = bankName

                        val dpow = json.optString("dpow")
                        // Masking examples: "AB" becomes "A*", "ABC" becomes "A*C", and "ABCDE"
                        // becomes "A**DE". An empty or one-character value throws inside the try,
                        // and the raw dpow is shown.
                        binding.tvDpow.text = try {
                            if (dpow.length == 2) {
                                dpow.substring(0, 1) + "*"
                            } else if (dpow.length == 3) {
                                dpow.substring(0, 1) + "*" + dpow.substring(2)
                            } else {
                                dpow.substring(0, 1) + "**" + dpow.substring(3)
                            }
                        } catch (e: Exception) {
                            json.optString("dpow")
                        }

                        var acno = json.optString("acno")
                        // An empty value, or the literal text "null" that optString yields for a
                        // JSON null, is skipped, so tvAcno keeps its previous text. Otherwise the
                        // value is AES-decrypted and its characters 5 to 7 are replaced by "***".
                        if (!StringUtils.isEmpty(acno) && acno != "null") {
                            acno = Utility.decryptAes(acno)
                            try {
                                acno = acno.substring(
                                    0, 5
                                ) + "***" + acno.substring(8)
                            } catch (e: Exception) {
                            }
                            binding.tvAcno.text = acno
                        }

                        val celno = json.optString("celno")
                        // A 13-character value keeps characters 0-5 and 8-10 and masks 6-7 and
                        // 11-12, so its length stays 13. Any other length is shown as received.
                        if (celno.length == 13) {
                            (binding.tvCelno as TextView).text = celno.substring(
                                0, 6
                            ) + "**" + celno.substring(8, 11) + "**"
                        } else {
                            (binding.tvCelno as TextView).text = celno
                        }
                        // Returning here skips the failure toast; only an exception thrown above
                        // in this try reaches it.
                        return
                    } catch (e: Exception) {
                    }
                    activity.showToast("도난/분실 정보 조회 실패")
                }
            }
        } else {
            activity.showMessageDialog(payload, activity.getString(R.string.error_title))
        }
    }

    /**
     * On success the handler calls clearNtSam with "FF" and passes a ServiceResponseListener built
     * with 2 and this payload, which receives the outcome. On failure the payload goes to
     * requestMyCard with "B", "11" and an empty string.
     */
    private fun onServiceResponseForLostReFundSelectCmdReceived() {

        if (code == 0) {
            activity.zalbenixManager.clearNtSam(
                "FF", ServiceResponseListener(
                    2, payload, activity
                )
            )
        } else {
            activity.requestMyCard(payload, "B", "11", "")
        }

    }

    private fun onServiceResponseForLostBankReFundReceived() {

        try {
            // The payload is parsed only when code is 0; non-JSON input there is only printed and
            // no dialog appears.
            if (code == 0) {
                val json = JSONObject(payload)
                // The modulus is kept in a global on PlateApplication before
                // NfcMainActionTask(activity, 13) is posted to the UI thread.
                PlateApplication.cardRegion = json.optString("modulus")
                activity.runOnUiThread(
                    NfcMainActionTask(
                        activity, 13
                    )
                )
            } else {
                // The failure dialog gets an empty message; the payload is not shown.
                activity.showFailDialog("")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 분실신고 환급신청 해제 요청 결과
     */
    private fun onServiceResponseForLostStopCmdReceived() {

        // The progress bar is dismissed and the analytics event is logged before the code check,
        // so both happen on success and on failure.
        val bundle = Bundle()
        bundle.putString("NfcMainActivity", "분실신고환급신청해제")
        activity.dismissProgressBar()
        activity.initAnalytics()
        PlateApplication.firebaseAnalytics.logEvent("분실신고환급신청해제", bundle)

        if (code == 0) {
            // Any rslt other than "00" is passed unchanged as the result argument of the
            // navigation action.
            var result = JSONObject(payload).optString("rslt")
            val hostFragment = activity.supportFragmentManager.findFragmentById(R.id.mainNavHost)
            val navHostFragment = hostFragment?.childFragmentManager
            val currentFragment = navHostFragment?.primaryNavigationFragment
            val fragment = currentFragment as LostCardBankDetailFragment
            if (result == "00") {
                // The cutoff is today at 18:00:00.000. A request on the same date, made
                // at or before the cutoff, maps to "bl_bank_cancel_today"; anything else maps to
                // "bl_bank_cancel".
                val cutoff = Calendar.getInstance()
                cutoff.set(Calendar.HOUR_OF_DAY, 18)
                cutoff.set(Calendar.MINUTE, 0)
                cutoff.set(Calendar.SECOND, 0)
                cutoff.set(Calendar.MILLISECOND, 0)
                val requested = Calendar.getInstance()
                val format: DateFormat = SimpleDateFormat("yyyyMMddHHmmss")
                // The pattern needs the raw rpmReqDt value that
                // onServiceResponseToLostCardBankDetail stored earlier. A ParseException thrown
                // here is not caught, and parsing uses the default time zone and lenient mode.
                val date = format.parse(fragment.robLsRegDt) as Date
                requested.time = date
                cutoff.get(Calendar.DAY_OF_MONTH)
                requested.get(Calendar.DAY_OF_MONTH)
                cutoff.time.time
                requested.time.time
                // 신청일이 오늘이고 18시 이전에 신청한 경우
                result = if (cutoff.get(Calendar.YEAR) == requested.get(Calendar.YEAR)
                    && cutoff.get(Calendar.DAY_OF_YEAR) == requested.get(Calendar.DAY_OF_YEAR)
                    && cutoff.time.time - requested.time.time >= 0L
                ) {
                    "bl_bank_cancel_today"
                } else {
                    "bl_bank_cancel"
                }
            }
            // The action carries the result plus the values the detail fragment loaded earlier, so
            // the completion screen needs no new request.
            val action = ActionLostCardDetailToLostCardBankComplete(
                result,
                fragment.cshbCrdno,
                fragment.crdGdsTypNm,
                fragment.robLsYn,
                fragment.rpmStsCd,
                fragment.rpmProssStsCd,
                fragment.crdRegDtti
            )
            fragment.navController.navigate(action)
        } else {
            activity.showMessageDialog(payload, activity.getString(R.string.error_title))
        }

    }

    /**
     * The payload goes into an error dialog whatever the code is.
     */
    private fun onServiceResponseNothingMode() {

        if (code == 0) {
            activity.showMessageDialog(payload, activity.getString(R.string.error_title))
        } else {
            activity.showMessageDialog(payload, activity.getString(R.string.error_title))
        }

    }

    /**
     * Modes 0, 1 and 4 match the secondary constructors, while modes 2 and 3 must be passed to the
     * primary constructor.
     */
    companion object {
        private const val ResponseModeAfterPinQuery = 0

        private const val RQST_FOR_REQUEST_RESELL_INFO_RESPONSE = 3

        private const val ResponseModeLostReFundSelectCmdReceived = 2

        private const val ResponseModeLostBankReFundReceived = 1

        private const val ResponseModeLostStopCmdReceived = 4
    }
}
