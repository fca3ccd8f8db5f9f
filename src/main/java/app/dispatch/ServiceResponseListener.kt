/*
 * Routes a server result to a follow-up action chosen by the type set at construction, with key
 * carrying the value that type needs, such as a card number. Most types only log the codes and
 * pass subCode, key and msg to another task, either posted to the UI thread or queued on
 * activity.executor. Type 4 instead parses msg as a JSON array of card records into
 * activity.errorList and refreshes LostCardBankCompleteFragment when it is the current
 * destination. ChargeRequestTask3 creates it with type 0 for the BL registration it requests.
 */
package app.dispatch

import android.util.Log
import androidx.navigation.NavDestination
import androidx.navigation.get
import app.client.StringUtils
import com.ebcard.zalbenix30.callback.ZalbeNixListener
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBankCompleteFragment
import com.torbelio.cashbeecharge.model.CardExInfoModel
import org.json.JSONArray

class ServiceResponseListener: ZalbeNixListener{
    /*
    * 서버 요청 결과를 처리하는 리스너
    * 호출 타입(type)에 따라 다른 후속 동작을 하도록 설계함.
    * key : 타입별로 후속 동작에 필요한 값 (카드번호 등)
    * */
    val type: Int
    /**
     * Used per type: compared with each parsed cardNum in type 4, and otherwise forwarded to
     * NfcActionTask2, NfcResponseHandler, requestMyCard or NfcActionTask.
     */
    val key: String
    val activity: NfcMainActivity

    constructor(type: Int, key: String, activity: NfcMainActivity) : super(){
        this.type = type
        this.key = key
        this.activity = activity
    }

    /**
     * mainCode is only logged here; branching uses type, and within a branch only subCode and msg
     * matter.
     */
    override fun onResult(mainCode: Int, subCode: Int, msg: String?) {
        when(type){
            0 -> {
                //계좌 정보 오류 안내 후 후속 작업 실행
                Log.v(NfcMainActivity.TAG, "mainCode - " + mainCode + " subCode - " + subCode + " msg - " + msg);
                // This runs for every subCode: the alert is shown and NfcActionTask2 is queued
                // whatever the result.
                activity.showAlertDialogPopup("계좌 정보 입력 오류, 계좌 정보 입력을 확인해주세요.")
                // The alert is requested first, then NfcActionTask2 is queued on the executor
                // rather than posted to the UI thread.
                activity.executor.execute(NfcActionTask2(1, key, activity))
            }
            1 -> {
                Log.v(NfcMainActivity.TAG, "mainCode - " + mainCode + " subCode - " + subCode + " msg - " + msg);
                // subCode is not checked here; NfcResponseHandler receives it with the fixed value
                // 2 and key.
                activity.runOnUiThread(NfcResponseHandler(subCode, 2, activity, key))
            }
            2 -> {
                Log.v(NfcMainActivity.TAG, "mainCode - " + mainCode + " subCode - " + subCode + " msg - " + msg);
                // Only subCode 0 clears cardStatus and re-reads plate data through getPlateNtEp;
                // requestMyCard with key runs for every subCode.
                if(subCode == 0){
                    activity.cardViewModel.cardStatus.value = ""
                    activity.zalbenixManager.getPlateNtEp(NfcResultHandler(activity, 1))
                }
                activity.requestMyCard(key, "B", "11", "")
            }
            3 -> {
                Log.v(NfcMainActivity.TAG, "mainCode - " + mainCode + " subCode - " + subCode + " msg - " + msg)
                // Types 3, 5 and all other values each reach a different NfcActionTask
                // constructor, told apart by argument order.
                activity.runOnUiThread(NfcActionTask(key, activity, subCode, msg))
            }
            4 -> {
                //카드 정보 목록 응답 처리
                if (subCode == 0) {
                    // Ends as robLsYn of the last record whose cardNum equals key; it stays empty
                    // when no record matches.
                    var crdr: String? = "";
                    try {
                        //카드 내용 확인
                        //card info parse.
                        activity.errorList.clear()
                        // msg must be a JSON array string; any exception here or below is caught
                        // and only printed, which leaves the page unrefreshed.
                        val jsonArr = JSONArray(msg)
                        for (i in 0 until jsonArr.length()) {
                            val cardExInfo = CardExInfoModel()
                            val jObject = jsonArr.getJSONObject(i)
                            // Every record in this response is marked as registered.
                            cardExInfo.isRegistered = "Y"
                            cardExInfo.cardNum = jObject.optString("cshbCrdno")
                            cardExInfo.crdGdsTypCd = jObject.optString("crdGdsTypCd")
                            cardExInfo.crdGdsTypNm = jObject.optString("crdGdsTypNm")
                            cardExInfo.imgApnFileMngNo = jObject.optString("imgApnFileMngNo")
                            cardExInfo.dscTyp = jObject.optString("dscTyp")
                            cardExInfo.dscRegRqstDt = jObject.optString("dscRegRqstDt")
                            cardExInfo.dscRegBrthMd = jObject.optString("dscRegBrthMd")
                            cardExInfo.schDvCd = jObject.optString("schDvCd")
                            cardExInfo.gradDvCd = jObject.optString("gradDvCd")
                            cardExInfo.dscReqChnlCd = jObject.optString("dscReqChnlCd")
                            cardExInfo.dscTransYn = jObject.optString("dscTransYn")
                            cardExInfo.inDct = jObject.optString("inDct")
                            cardExInfo.inDctDate = jObject.optString("inDctDate")
                            cardExInfo.mbrNm = jObject.optString("mbrNm")
                            cardExInfo.crdGprtpCd = jObject.optString("crdGprtpCd")
                            cardExInfo.crdGdsDvCd = jObject.optString("crdGdsDvCd")
                            cardExInfo.locaMobAppRegPsbYn = jObject.optString("locaMobAppRegPsbYn")
                            // imgFileNmList arrives as a string holding a nested JSON array; when
                            // non-empty it is parsed again and each name is appended to the
                            // model's list.
                            val imgFileNmListArr = jObject.optString("imgFileNmList")
                            if (!StringUtils.isEmpty(imgFileNmListArr)) {
                                val imgFileNmArr = JSONArray(imgFileNmListArr)
                                for (j in 0 until imgFileNmArr.length()) {
                                    cardExInfo.imgFileNmList.add(imgFileNmArr.getString(j))
                                }
                            }
                            cardExInfo.plStsVl = jObject.optString("plStsVl")
                            cardExInfo.plRcvDt = jObject.optString("plRcvDt")
                            cardExInfo.robLsYn = jObject.optString("robLsYn")
                            cardExInfo.robLsRegDt = jObject.optString("robLsRegDt")
                            cardExInfo.crdRegDtti = jObject.optString("crdRegDtti")
                            cardExInfo.rpmStsCd = jObject.optString("rpmStsCd")
                            cardExInfo.rpmProssStsCd = jObject.optString("rpmProssStsCd")
                            cardExInfo.stafYn = jObject.optString("stafYn")
                            activity.errorList.add(cardExInfo)

                            // Example: with key "A" and records A (robLsYn "Y") then B, crdr
                            // becomes "Y"; if A appeared twice, the later record would win.
                            if (key == cardExInfo.cardNum) {
                                crdr = cardExInfo.robLsYn
                            }
                        }

                        //Update Page
                        val navHostFragment =
                            activity.supportFragmentManager.findFragmentById(R.id.mainNavHost)
                        val cd: NavDestination? = activity.navController.currentDestination
                        val willGo =
                            activity.navController.graph[R.id.lostCardBankCompleteFragment]
                        // The fragment is touched only while the current destination is the
                        // graph's lostCardBankCompleteFragment entry; otherwise only errorList
                        // changes.
                        if (cd == willGo) {
                            // If the primary navigation fragment is missing or of another type,
                            // the cast throws and the catch below absorbs it.
                            val fragment = navHostFragment?.childFragmentManager?.primaryNavigationFragment as LostCardBankCompleteFragment
                            if (crdr != null) {
                                fragment.argValue4 = crdr
                            }
                            (fragment.activity as NfcMainActivity?)?.dismissProgressBar()
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else{
                    activity.dismissProgressBar()
                    // On a failed subCode, msg itself is shown as the alert text.
                    activity.showAlertDialogPopup(msg)
                }
                // Runs for both outcomes, so the progress bar closes even when parsing failed or
                // the fragment was not current.
                activity.dismissProgressBar()

            }
            5 -> {
                Log.v(NfcMainActivity.TAG, "mainCode - " + mainCode + " subCode - " + subCode + " msg - " + msg);
                // Same logging as the other branches, but the argument order selects another
                // NfcActionTask constructor than types 3 and else.
                activity.runOnUiThread(NfcActionTask(subCode, activity, key, msg))
            }
            else -> {
                Log.v(NfcMainActivity.TAG, "mainCode - " + mainCode + " subCode - " + subCode + " msg - " + msg)
                // Any type without its own branch lands here and still reaches a UI-thread
                // NfcActionTask.
                activity.runOnUiThread(NfcActionTask(activity, subCode, key, msg))
            }
        }
    }
}
