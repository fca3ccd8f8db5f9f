/*
 * Receives two kinds of results and routes them back into NfcMainActivity: an activity result,
 * where RESULT_OK shuts the app down, and ZalbeNix callbacks (mainCode, subCode, msg), where the
 * mode fixed at construction picks the branch that reads them. In these branches subCode 0 means
 * success, and msg then carries a JSON object or array that is parsed into models or into activity
 * lists. Any other subCode leads to a dialog or a follow-up runnable. Most branches reach the
 * screen through activity.runOnUiThread and find the current fragment through the mainNavHost
 * primary navigation fragment or navController.currentDestination. Mode 11 can start a gift charge
 * whose result comes back through a new handler in mode 5.
 */
package app.dispatch

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.navigation.get
import app.ads.TaskRunner
import app.browser.TaskDispatcher
import app.callback.DispatchCallback
import app.cardlist.MainCardStateRunnable
import app.client.StringUtils
import com.applovin.impl.sdk.callbacks.A_2
import com.ebcard.zalbenix30.callback.ZalbeNixListener
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment2
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardListFragment
import com.torbelio.cashbeecharge.fragment.charge.CommonWebviewFragment
import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBankDetailFragment
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundFeeInfoFragment
import com.torbelio.cashbeecharge.model.CardExInfoModel
import com.torbelio.cashbeecharge.model.MchtFeeInfListModel
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

/**
 * One instance handles one kind of request: mode is read on every onResult call and never changes,
 * so a different branch needs a new handler, as handleRegistrationInfo builds for mode 5.
 */
class NfcResultHandler(
    val activity: NfcMainActivity,
    val mode: Int
) : ActivityResultCallback<ActivityResult>, ZalbeNixListener {

    override fun onActivityResult(result: ActivityResult) {
        // Only RESULT_OK does anything; a cancelled result or any other code leaves the activity
        // running.
        if (result.resultCode == Activity.RESULT_OK) {
            PlateApplication.instance.prepareExit()
            activity.finish()
        }
    }

    // The same handler serves several ZalbeNix requests; mode selects which result this is.
    override fun onResult(mainCode: Int, subCode: Int, msg: String?) {
        // Modes 1 to 12 have their own branches; any other value, including 0, falls to the else
        // branch, which compares msg with the last tagged card number.
        when (mode) {
            1 -> {
                if (subCode == 0) {
                    // On success msg is passed as-is into the view model's resultData; msg must be
                    // non-null here, or the non-null assertion throws.
                    activity.cardViewModel.resultData.value = msg!!
                } else if (PlateApplication.simState != "Y") {
                    // Failure text depends on simState: the first message when it is anything
                    // but "Y", the second (the _en text) otherwise.
                    activity.showNoticeDialog(activity.getString(2132017486))
                } else {
                    activity.showNoticeDialog(activity.getString(2132017760))
                }
            }

            2 -> {
                // The current screen must be a CommonWebviewFragment: the cast throws if another
                // fragment is primary, and a null lookup fails the non-null cast as well.
                val navHost = activity.supportFragmentManager
                    .findFragmentById(R.id.mainNavHost)
                val fragment = navHost?.childFragmentManager?.primaryNavigationFragment
                        as CommonWebviewFragment
                // The countdown is cancelled before subCode is checked, so it stops on both
                // success and failure.
                fragment.countDownTimer.cancel()
                if (subCode == 0) {
                    // Success marks the next card as the first one and asks for plate card info;
                    // the progress bar is not hidden on this path.
                    activity.isFirstCard = true
                    activity.request.getPlateCardInfo()
                } else {
                    activity.dismissProgressBar()
                    // Modes 2, 3 and 4 differ only in how ResultCodeHandler is built for the failure
                    // path.
                    activity.runOnUiThread(ResultCodeHandler(activity, msg, fragment, 0))
                }
            }

            3 -> {
                val navHost = activity.supportFragmentManager
                    .findFragmentById(R.id.mainNavHost)
                val fragment = navHost?.childFragmentManager?.primaryNavigationFragment
                        as CommonWebviewFragment
                fragment.countDownTimer.cancel()
                if (subCode == 0) {
                    activity.isFirstCard = true
                    activity.request.getPlateCardInfo()
                } else {
                    activity.dismissProgressBar()
                    activity.runOnUiThread(ResultCodeHandler(msg, activity, fragment))
                }
            }

            4 -> {
                val navHost = activity.supportFragmentManager
                    .findFragmentById(R.id.mainNavHost)
                val fragment = navHost?.childFragmentManager?.primaryNavigationFragment
                        as CommonWebviewFragment
                fragment.countDownTimer.cancel()
                if (subCode == 0) {
                    activity.isFirstCard = true
                    activity.request.getPlateCardInfo()
                } else {
                    activity.dismissProgressBar()
                    activity.runOnUiThread(ResultCodeHandler(activity, msg, fragment, 1))
                }
            }

            5 -> {
                "mainCode - $mainCode subCode - $subCode msg - $msg"
                // Mode 5 is the mode that handleRegistrationInfo passes to requestPlateChargeGift,
                // so the gift charge result lands here.
                if (subCode == 0) {
                    val navCtrl = activity.navController
                    val dest = navCtrl.currentDestination
                    val graph = navCtrl.graph
                    // Success only reloads card info when the coupon list or card info is
                    // current; from any other destination nothing happens.
                    if (dest == graph[R.id.couponListFragment] ||
                        dest == graph[R.id.cardInfoFragment]
                    ) {
                        activity.isFirstCharge = true
                        activity.request.getPlateCardInfo()
                    }
                } else {
                    // Failure stops NFC, hides both progress indicators and clears isFirstCharge
                    // before the error is reported.
                    activity.stopNfcControl()
                    activity.dismissProgressBar()
                    activity.dismissCardTagProgressBar()
                    activity.isFirstCharge = false
                    try {
                        // The error is expected as a JSON object; its code (an empty string when
                        // absent, per optString) and the raw text go to TaskRunner on the UI
                        // thread. Text that is not a JSON object throws, and the catch shows msg
                        // unparsed in an alert instead.
                        val json = JSONObject(msg)
                        val errorCode = json.optString("code")
                        activity.runOnUiThread(
                            TaskRunner(errorCode, msg!!, activity, json)
                        )
                    } catch (ignored: Exception) {
                        activity.showAlertDialogPopup(msg)
                    }
                }
            }

            6 -> {
                if (subCode == 0) {
                    // Success rebuilds all six lists from scratch, so no entry from an earlier
                    // call remains. Because they are cleared before parsing, a parse failure
                    // leaves them empty or partly filled.
                    activity.cardList.clear()
                    activity.couponList.clear()
                    activity.taxList.clear()
                    activity.historyList.clear()
                    activity.childList.clear()
                    activity.transList.clear()

                    // msg must be a JSON array of objects; getString throws JSONException for any
                    // missing key, and this branch does not catch it.
                    val arr = JSONArray(msg)
                    for (i in 0 until arr.length()) {
                        val obj = arr.getJSONObject(i)
                        val item = MchtFeeInfListModel()
                        item.mchtNo = obj.getString("mchtNo")
                        item.cdcoKeyVl = obj.getString("cdcoKeyVl")
                        item.mchtNm = obj.getString("mchtNm")
                        item.mobSttMeanCd = obj.getString("mobSttMeanCd")
                        item.genlSttUseYn = obj.getString("genlSttUseYn")
                        item.genlSttMchtNo = obj.getString("genlSttMchtNo")
                        item.genlFeeCalTypCd = obj.getString("genlFeeCalTypCd")
                        item.genlFeeInf = obj.getString("genlFeeInf")
                        item.genlFeeRddnStdCd = obj.getString("genlFeeRddnStdCd")
                        item.genlFeeRddnLen = obj.getString("genlFeeRddnLen")
                        item.autoMchtNo = obj.getString("autoMchtNo")
                        item.autoFeeCalTypCd = obj.getString("autoFeeCalTypCd")
                        item.autoFeeInf = obj.getString("autoFeeInf")
                        item.autoFeeRddnStdCd = obj.getString("autoFeeRddnStdCd")
                        item.autoFeeRddnLen = obj.getString("autoFeeRddnLen")
                        item.dpmSttUseYn = obj.getString("dpmSttUseYn")
                        item.dpmMchtNo = obj.getString("dpmMchtNo")
                        item.dpmFeeCalTypCd = obj.getString("dpmFeeCalTypCd")
                        item.dpmFeeInf = obj.getString("dpmFeeInf")
                        item.dpmFeeRddnStdCd = obj.getString("dpmFeeRddnStdCd")
                        item.dpmFeeRddnLen = obj.getString("dpmFeeRddnLen")
                        item.dpmLimitAmt = obj.getString("dpmLimitAmt")
                        item.chcrdSttUseYn = obj.getString("chcrdSttUseYn")
                        item.chcrdMchtNo = obj.getString("chcrdMchtNo")
                        item.chcrdFeeCalTypCd = obj.getString("chcrdFeeCalTypCd")
                        item.chcrdFeeInf = obj.getString("chcrdFeeInf")
                        item.chcrdFeeRddnStdCd = obj.getString("chcrdFeeRddnStdCd")
                        item.chcrdFeeRddnLen = obj.getString("chcrdFeeRddnLen")
                        item.imgApnFileMngNo = obj.getString("imgApnFileMngNo")
                        item.feeOcDvCd = obj.getString("feeOcDvCd")
                        item.autoSttUseYn = obj.getString("autoSttUseYn")
                        // feeTextColor is filled from the chColoVl key, not from a key of the same
                        // name.
                        item.feeTextColor = obj.getString("chColoVl")

                        // Sort each merchant into its list by merchant number
                        if (item.mchtNo == "1022236081") {
                            activity.couponList.add(item)
                        } else if (item.mchtNo == "1022242348") {
                            activity.taxList.add(item)
                        } else if (item.mchtNo == "1022314013") {
                            activity.childList.add(item)
                        } else if (item.mchtNo == "1022342626") {
                            // Finding this merchant sets isCardTagInit, which enables the copy
                            // loop below; this branch only ever sets the flag to true.
                            activity.isCardTagInit = true
                            activity.historyList.add(item)
                        } else if (item.mchtNo == "1022429846") {
                            activity.transList.add(item)
                        } else {
                            activity.cardList.add(item)
                        }
                    }
                    // When the flag is set, every cardList entry whose cdcoKeyVl differs from the
                    // given key is also added to historyList, so it appears in both lists.
                    // Example: cardList holds three merchants, one with that key, so historyList
                    // grows by two. The check reads the activity field, so a true value left from
                    // an earlier call also triggers the copy.
                    if (activity.isCardTagInit) {
                        for (i in activity.cardList.indices) {
                            if (activity.cardList[i].cdcoKeyVl != "102223595013") {
                                activity.historyList.add(activity.cardList[i])
                            }
                        }
                    }
                } else {
                    // The failure text is the msg field of a JSON object; optString gives an empty
                    // string when that field is missing.
                    val obj = JSONObject(msg)
                    activity.showFailDialog(obj.optString("msg"))
                }
            }

            7 -> {
                if (subCode == 0) {
                    // errorList receives the registered cards. It is cleared inside the try, so an
                    // exception during parsing or during the screen refresh leaves it partly
                    // filled and is only logged.
                    val list = activity.errorList
                    try {
                        list.clear()
                        val arr = JSONArray(msg)
                        for (i in 0 until arr.length()) {
                            val item = CardExInfoModel()
                            val obj = arr.getJSONObject(i)
                            // Every card in this response is marked registered; the fields use
                            // optString, so missing keys become empty strings instead of throwing.
                            item.isRegistered = "Y"
                            item.cardNum = obj.optString("cshbCrdno")
                            item.crdGdsTypCd = obj.optString("crdGdsTypCd")
                            item.crdGdsTypNm = obj.optString("crdGdsTypNm")
                            item.imgApnFileMngNo = obj.optString("imgApnFileMngNo")
                            item.dscTyp = obj.optString("dscTyp")
                            item.dscRegRqstDt = obj.optString("dscRegRqstDt")
                            item.dscRegBrthMd = obj.optString("dscRegBrthMd")
                            item.schDvCd = obj.optString("schDvCd")
                            item.gradDvCd = obj.optString("gradDvCd")
                            item.dscReqChnlCd = obj.optString("dscReqChnlCd")
                            item.dscTransYn = obj.optString("dscTransYn")
                            item.inDct = obj.optString("inDct")
                            item.inDctDate = obj.optString("inDctDate")
                            item.mbrNm = obj.optString("mbrNm")
                            item.crdGprtpCd = obj.optString("crdGprtpCd")
                            item.crdGdsDvCd = obj.optString("crdGdsDvCd")
                            item.locaMobAppRegPsbYn = obj.optString("locaMobAppRegPsbYn")

                            val imgList = obj.optString("imgFileNmList")
                            // imgFileNmList arrives as a JSON array encoded in a string; an empty
                            // value skips the parsing and adds no names.
                            if (!StringUtils.isEmpty(imgList)) {
                                val imgArr = JSONArray(imgList)
                                for (j in 0 until imgArr.length()) {
                                    val img = imgArr.getString(j)
                                    item.imgFileNmList.add(img)
                                }
                            }

                            item.plStsVl = obj.optString("plStsVl")
                            item.plRcvDt = obj.optString("plRcvDt")
                            item.robLsYn = obj.optString("robLsYn")
                            item.robLsRegDt = obj.optString("robLsRegDt")
                            item.crdRegDtti = obj.optString("crdRegDtti")
                            item.rpmStsCd = obj.optString("rpmStsCd")
                            item.rpmProssStsCd = obj.optString("rpmProssStsCd")
                            item.stafYn = obj.optString("stafYn")
                            item.crdAlis = obj.optString("crdAlis")
                            list.add(item)
                        }

                        // Refresh whichever card screen is currently shown
                        val navHost = activity.supportFragmentManager
                            .findFragmentById(R.id.mainNavHost)
                        // Only five destinations get a refresh; on any other screen errorList is
                        // updated but nothing is redrawn.
                        val dest = activity.navController.currentDestination
                        val graph = activity.navController.graph
                        if (dest == graph[R.id.mainCardFragment]) {
                            val fragment = navHost?.childFragmentManager?.primaryNavigationFragment
                                    as MainCardFragment
                            fragment.mActivity?.let { act ->
                                fragment.binding?.let { b ->
                                    act.runOnUiThread(
                                        TaskDispatcher(act, 25, b, fragment)
                                    )
                                    // The progress bar is hidden here only when both mActivity
                                    // and binding are non-null.
                                    act.dismissProgressBar()
                                }
                            }
                        } else if (dest == graph[R.id.mainCardFragment3]) {
                            val fragment = navHost?.childFragmentManager?.primaryNavigationFragment
                                    as MainCardListFragment
                            // Unlike the MainCardFragment case, mActivity is asserted non-null
                            // here, so a detached fragment throws, and the catch below logs the
                            // exception.
                            fragment.mActivity!!.runOnUiThread(
                                A_2(fragment, 13)
                            )
                            fragment.mActivity!!.dismissProgressBar()
                        } else if (dest == graph[R.id.mainCardFragment2]) {
                            val fragment = navHost?.childFragmentManager?.primaryNavigationFragment
                                    as MainCardFragment2
                            // This case does not hide the progress bar inside the branch; the call
                            // after the try covers it.
                            fragment.mActivity!!.runOnUiThread(
                                MainCardStateRunnable(fragment, 3)
                            )
                        } else if (dest == graph[R.id.lostCardBankList]) {
                            val navHost2 = activity.supportFragmentManager
                                .findFragmentById(R.id.mainNavHost)
                            val fragment = navHost2?.childFragmentManager?.primaryNavigationFragment
                                    as LostCardBankDetailFragment
                            // hostActivity is null-checked, so a detached fragment skips the
                            // refresh without throwing.
                            fragment.hostActivity?.runOnUiThread(
                                A_2(fragment, 18)
                            )
                        } else if (dest == graph[R.id.rptFeeView]) {
                            val fragment = navHost?.childFragmentManager?.primaryNavigationFragment
                                    as NfcRefundFeeInfoFragment
                            fragment.mActivity!!.runOnUiThread(
                                A_2(fragment, 27)
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Failure hides the progress bar and shows msg as it is; the call after this
                    // if/else also runs, so the bar is hidden twice on this path.
                    activity.dismissProgressBar()
                    activity.showAlertDialogPopup(msg)
                }
                // Runs on both paths, including after a caught exception, so the progress bar is
                // hidden even when no refresh ran.
                activity.dismissProgressBar()
            }

            8 -> {
                "mainCode - $mainCode subCode - $subCode msg - $msg"
                // Modes 8, 10 and 12 hide the progress bar and hand subCode and msg to
                // NfcResponseHandler on the UI thread, and orEmpty turns a null msg into an empty
                // string. Modes 8 and 12 pass 3 and 5 to the four-argument form; mode 10 uses the
                // three-argument form.
                activity.dismissProgressBar()
                activity.runOnUiThread(NfcResponseHandler(subCode, 3, activity, msg.orEmpty()))
            }

            9 -> {
                "mainCode - $mainCode subCode - $subCode msg - $msg"
                // Mode 9 ignores all three values and, unlike 8, 10 and 12, does not hide the
                // progress bar before posting NfcMainActionTask.
                activity.runOnUiThread(NfcMainActionTask(activity, 3))
            }

            10 -> {
                "mainCode - $mainCode subCode - $subCode msg - $msg"
                activity.dismissProgressBar()
                activity.runOnUiThread(NfcResponseHandler(activity, subCode, msg.orEmpty()))
            }

            11 -> handleRegistrationInfo(mainCode, subCode, msg)

            12 -> {
                "mainCode - $mainCode subCode - $subCode msg - $msg"
                activity.dismissProgressBar()
                activity.runOnUiThread(NfcResponseHandler(subCode, 5, activity, msg.orEmpty()))
            }

            else -> {
                // Continue only when the tagged card is the one being checked
                if (msg != activity.lastCardNum) {
                    // A null msg counts as a match only when lastCardNum is also null, because !=
                    // on nullable strings compares with equals and handles null.
                    activity.dismissProgressBar()
                    activity.runOnUiThread(NfcMainTask(activity, 7))
                } else {
                    // A matching card continues on the activity's executor rather than the UI
                    // thread; a mismatch hides progress and posts NfcMainTask with 7 instead.
                    activity.executor.execute(NfcMainTask(activity, 0))
                }
            }
        }
    }

    /**
     * Handles mode 11. The progress bar is hidden first on every path. A successful response then
     * leads to one of these outcomes, tested in order: lost-card stop, direct registration result
     * on MainCardFragment2, duplicate stop, then gift charge or unregistered result. Each early
     * return skips the later checks, so this order decides which outcome wins.
     */
    private fun handleRegistrationInfo(mainCode: Int, subCode: Int, msg: String?) {
        activity.dismissProgressBar()
        if (subCode == 0) {
            // msg must be a JSON object here; a parse failure is not caught and throws out of
            // onResult.
            val obj = JSONObject(msg)
            val registered = obj.optString("isRegistered")
            val cshbCrdno = obj.optString("cshbCrdno")
            val robLsYn = obj.optString("robLsYn")

            // Any value other than exactly "N" takes this path, including a missing key, which
            // optString turns into an empty string. So {"robLsYn":""} stops NFC and posts
            // NfcMainTask with 5, the same as "Y".
            if (robLsYn != "N") {
                activity.stopNfcControl()
                activity.runOnUiThread(NfcMainTask(activity, 5))
                return
            }

            val dest = activity.navController.currentDestination
            val graph = activity.navController.graph

            // On MainCardFragment2 the result goes straight to RegisterResultTask with 0, before
            // the duplicate check and the gift path.
            if (dest == graph[R.id.mainCardFragment2]) {
                activity.runOnUiThread(RegisterResultTask(activity, obj, cshbCrdno, 0))
                return
            }

            // duplicate is a mutable box shared with DispatchCallback. It is read as soon as
            // getPlateNtEp returns, so only a value written during that call can stop this path.
            val duplicate = Ref.BooleanRef()
            activity.request
                .getPlateNtEp(DispatchCallback(activity, 1, cshbCrdno, duplicate))
            if (duplicate.element) return

            // isGiftCoupon lets an unregistered card take the gift path too; the unregistered
            // result (RegisterResultTask with 1) runs only when both checks are false.
            if (registered == "Y" || activity.isGiftCoupon) {
                // The response is copied field by field into the activity's shared cardExInfo,
                // overwriting what an earlier card left there; cshbCrdnoEnc is read here but not
                // in mode 7.
                val info = activity.cardExInfo
                info.dscTyp = obj.optString("dscTyp")
                info.dscTransYn = obj.optString("dscTransYn")
                info.inDct = obj.optString("inDct")
                info.inDctDate = obj.optString("inDctDate")
                info.mbrNm = obj.optString("mbrNm")
                info.crdGprtpCd = obj.optString("crdGprtpCd")
                info.cshbCrdnoEnc = obj.optString("cshbCrdnoEnc")
                info.crdGdsTypCd = obj.optString("crdGdsTypCd")
                info.crdGdsTypNm = obj.optString("crdGdsTypNm")
                info.isRegistered = obj.optString("isRegistered")
                info.dscRegRqstDt = obj.optString("dscRegRqstDt")
                info.dscRegBrthMd = obj.optString("dscRegBrthMd")
                info.schDvCd = obj.optString("schDvCd")
                info.gradDvCd = obj.optString("gradDvCd")
                info.dscReqChnlCd = obj.optString("dscReqChnlCd")
                info.imgApnFileMngNo = obj.optString("imgApnFileMngNo")
                info.crdGdsDvCd = obj.optString("crdGdsDvCd")
                info.plStsVl = obj.optString("plStsVl")
                info.plRcvDt = obj.optString("plRcvDt")
                info.robLsYn = obj.optString("robLsYn")
                info.robLsRegDt = obj.optString("robLsRegDt")
                info.locaMobAppRegPsbYn = obj.optString("locaMobAppRegPsbYn")

                val imgList = obj.optString("imgFileNmList")
                // The image list is cleared before it is refilled, so names from a previous card
                // do not carry over; an empty imgFileNmList value leaves it empty.
                info.imgFileNmList.clear()
                if (!StringUtils.isEmpty(imgList)) {
                    val arr = JSONArray(imgList)
                    for (i in 0 until arr.length()) {
                        info.imgFileNmList.add(arr.getString(i))
                    }
                }
                info.stafYn = obj.optString("stafYn")
                info.crdAlis = obj.optString("crdAlis")

                // The progress bar, hidden at the top of the method, is shown again for the charge
                // request, whose result returns through a new handler in mode 5.
                activity.showProgressBar()
                activity.request.requestPlateChargeGift(
                    activity.giftAmount, activity.giftMobTrNo, NfcResultHandler(activity, 5)
                )
            } else {
                activity.stopNfcControl()
                activity.runOnUiThread(RegisterResultTask(activity, obj, cshbCrdno, 1))
            }
        } else {
            activity.stopNfcControl()
            // Any non-zero subCode stops NFC and posts the card retry dialog (NfcMainActionTask 0).
            activity.runOnUiThread(NfcMainActionTask(activity, 0))
        }
    }
}
