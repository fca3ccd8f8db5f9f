/*
 * Runs the email settings screen. On resume it shows a progress bar and runs a task on mNetworkIO.
 * The listener's 10006 response loads the marketing consent flags and the terms list, sets the
 * checkbox and starts a user info lookup that decrypts the stored email and shows it. The register
 * button sends the typed address only when the text watcher has marked it valid. The 10032
 * response reads the state that the 10006 branch stored, so that load must come first; when email
 * consent has changed, it rebuilds the terms list and posts all four consent flags.
 */
package com.torbelio.cashbeecharge.fragment.menu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import app.binding.CommonLayoutBinding
import app.cardinfo.ClickRouter
import app.client.StringUtils
import com.applovin.impl.sdk.callbacks.A_2
import com.ebcard.zalbenix30.callback.ZalbeNixListener
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.base.TorbeLioBaseFragment
import app.zalbenix.config.Utility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.calronex.MultiFieldTextWatcher
import org.json.JSONObject

class EmlSetFragment : TorbeLioBaseFragment(), ZalbeNixListener {
    @JvmField var binding: CommonLayoutBinding? = null
    private var bIsViewInit = false

    /** 마케팅 약관 동의 목록 (항목은 ',' 구분, 항목 내 값은 ':' 구분) */
    private lateinit var usStplAgYnVl: ArrayList<String>

    /** 푸시 동의 여부 */
    private var pushAgreed = false

    /** 이메일 동의 여부 */
    private var emailAgreed = false

    /** 알림톡 동의 여부 */
    private var alimtalkAgreed = false

    /** SMS 동의 여부 */
    private var smsAgreed = false

    /** 등록할 이메일 */
    @JvmField var email = ""

    /** 입력한 이메일 형식이 올바른지 (MultiFieldTextWatcher가 입력마다 갱신) */
    @JvmField var isEmailValid = false

    /**
     * Lazy, so the activity's input method service is fetched only on first access, which needs
     * the fragment to be attached.
     */
    @JvmField val inputMethodManager = lazy {
        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.frag_email_setting, container, false)

        binding = CommonLayoutBinding.bind(view)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes later callbacks skip their view updates through the safe
        // calls.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // After detach the mActivity safe calls drop any dialogs from late responses.
        mActivity = null
    }

    override fun onResponse(nCommandType: Int, nErrorCode: Int, json: String?) {
        when (nCommandType) {
            9500 -> {
                // Dialogs are shown on the main dispatcher, whatever thread delivered the
                // response.
                GlobalScope.launch(Dispatchers.Main) {
                    if (nErrorCode == 0) {
                        mActivity?.showNoticeDialog(getString(2132018104))
                    } else {
                        mActivity?.showAlertDialogPopup(json)
                    }
                }
            }
            /** 마케팅 정보 조회 결과 */
            10006 -> {
                when (nErrorCode) {
                    0 -> {
                        val jsonObject = JSONObject(json)
                        try {
                            // Each comma-separated terms entry becomes one list element; an empty
                            // value still yields a one-element list.
                            usStplAgYnVl = jsonObject.optString("usStplAgYnVl").split(",").toMutableList() as ArrayList<String>
                            // Only an exact "Y" counts as agreed; any other value, including a
                            // missing key, gives false.
                            pushAgreed = if (jsonObject.optString("mrktgPushRcvAg") == "Y") true else false
                            emailAgreed = if (jsonObject.optString("mrktgEmlRcvAg") == "Y") true else false
                            alimtalkAgreed = if (jsonObject.optString("mrktgAlimtalkRcvAg") == "Y") true else false
                            smsAgreed = if (jsonObject.optString("mrktgSmsRcvAg") == "Y") true else false

                            // The checkbox starts at the loaded email consent so that the 10032
                            // branch can detect whether the user changed it.
                            binding?.agreeCheckBox?.isChecked = emailAgreed // 체크박스 값 초기화

                            // The progress bar shown in onResume is dismissed only on the success
                            // path of this lookup, in userInfoLookupDone.
                            zalbenixPlate.getUserInfoLookup(Utility.getSavedCardNumber(context), Utility.getSavedToken(context), EmlSetResultListener(this@EmlSetFragment, json))
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                    else -> {
                        GlobalScope.launch(Dispatchers.Main) {
                            mActivity?.showFailDialog(json)
                        }
                    }
                }
            }
            /** 마케팅 동의여부 설정 결과 */
            10032 -> {
                GlobalScope.launch(Dispatchers.Main) {
                    if (nErrorCode == 0) {
                        val agreeCheckBox = binding?.agreeCheckBox
                        // An unchanged checkbox means nothing is sent, and only the notice dialog
                        // appears.
                        if (agreeCheckBox != null && emailAgreed == agreeCheckBox.isChecked) {
                            // 이메일 동의 여부가 바뀌지 않은 경우
                            mActivity?.showNoticeDialog(getString(2132018104))
                        } else {
                            val strStplAgreeInd = StringBuilder() // 약관 리스트
                            val checked = if (binding?.agreeCheckBox?.isChecked == true) "Y" else "N"
                            (usStplAgYnVl as ArrayList<String>).forEachIndexed { i, item ->
                                val strTmp = item.split(":").toList() // [0]: 코드, [4]: 동의여부
                                // An entry with fewer than five ':' fields is treated as not
                                // agreed.
                                val stplAgreeInd = if (strTmp.size > 4) strTmp[4] else "N"


                                // Only code "05" entries are rewritten, and only when the checkbox
                                // is checked. Unchecking never turns a "Y" back into "N" here.
                                if (strTmp[0] == "05" && stplAgreeInd == "N" && (checked == "Y")) { // 코드 05 미동의 항목이고 체크된 경우 동의여부를 Y로
                                    for (k in strTmp.indices) {
                                        // Fields before index 4 are copied back with their ':'
                                        // separators, and from index 4 on "Y" is written. For
                                        // example, "05:a:b:c:N" becomes "05:a:b:c:Y".
                                        val os = if(k < 4) "${strTmp[k]}:" else "Y"
                                        strStplAgreeInd.append(os)
                                    }
                                } else {
                                    strStplAgreeInd.append(item)
                                }

                                // A comma goes only between entries, so the rebuilt string has as
                                // many entries as the loaded list.
                                if (i < (usStplAgYnVl as ArrayList<String>).size - 1) strStplAgreeInd.append(",")
                            }

                            // 이메일 이용동의 요청
                            GlobalScope.launch(Dispatchers.IO) {
                                zalbenixPlate.run {
                                    // Only the email flag comes from the checkbox; the push,
                                    // alimtalk and SMS flags are resent as they were loaded in
                                    // 10006.
                                    getPlateProvSelecReg(strStplAgreeInd.toString(), if(pushAgreed) "Y" else "N", if (binding?.agreeCheckBox?.isChecked == true) "Y" else "N", if(alimtalkAgreed) "Y" else "N", if(smsAgreed) "Y" else "N")
                                }
                            }
                        }
                    } else {
                        mActivity?.showAlertDialogPopup(json)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        mActivity!!.showProgressBar()
        mNetworkIO.execute(A_2(this, 26))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mActivity?.let { activity ->
            binding?.let { bind ->
                activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

                bind.clearIcon.setOnClickListener(ClickRouter(20, this, activity))

                bind.emailRegInput.addTextChangedListener(MultiFieldTextWatcher(4, bind, this)) // 이메일 입력 변경 감지

                bind.emailButton.setOnClickListener(EmlSetButtonListener(this))
            }
        }
    }
    
    /**
     * On success it stores the encrypted email into the shared PlateApplication.mainInfoAlt and
     * decrypts it. An empty result leaves the input unchanged, and clearing focus keeps the
     * keyboard from popping up. On failure the progress bar stays and a fail dialog shows the
     * header.
     */
    fun userInfoLookupDone(resultCode: Int, result: String?, eFragment: EmlSetFragment, header: String?) {
        if (resultCode == 0) {
            PlateApplication.mainInfoAlt.run { // 고객정보 조회
                emlEnc = JSONObject(result).optString("emlEnc")  // 고객정보에서 이메일 가져옴
                val decodedEmail = Utility.decryptAes(emlEnc)
                if (!StringUtils.isEmpty(decodedEmail)) {
                    eFragment.binding?.emailRegInput?.setText(decodedEmail)
                    eFragment.binding?.emailRegInput?.clearFocus()
                }
            }
            eFragment.mActivity?.dismissProgressBar()
        } else {
            eFragment.mActivity?.showFailDialog(header)
        }
    }

    // 이메일 등록 요청
    fun savePlateEmlRegister() {
        // Called from requestEmailRegister inside its IO coroutine, so the request is made off the
        // main thread.
        zalbenixPlate.setPlateEmlRegister(email)
    }

    /**
     * 이메일 등록 버튼 (EmlSetButtonListener). A valid address is registered on the IO dispatcher;
     * the result comes back as 10032. An invalid one sends nothing: the watcher already shows the
     * error button.
     */
    fun requestEmailRegister() {
        // isEmailValid is read when the coroutine runs rather than when the button is clicked.
        GlobalScope.launch(Dispatchers.IO) {
            if (isEmailValid) {
                savePlateEmlRegister()
            }
        }
    }

    /**
     * Result of the user info lookup (EmlSetResultListener), handed to userInfoLookupDone on the
     * main thread since it writes to the views.
     */
    fun onUserInfoLookup(resultCode: Int, result: String?, header: String?) {
        GlobalScope.launch(Dispatchers.Main) {
            userInfoLookupDone(resultCode, result, this@EmlSetFragment, header)
        }
    }
}
