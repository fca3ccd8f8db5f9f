package com.torbelio.cashbeecharge.fragment.menu

import app.binding.ActivityCommonAuthBinding
import app.binding.CommonLayoutBinding
import app.zalbenix.childdiscount.ActivityClickListener
import listeners.DialogResultCallback
import app.dialog.CommonDialog
import app.dispatch.MultiCallback
import tasks.AgreementUpdateTask
import app.nfc.callback.FailDialogTask
import app.nfc.callback.SettingResultHandler
import app.nfc.callback.SettingTask
import app.dispatch.IntroBackCallback
import settings.SettingsStore
import views.ViewFinder
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.ebcard.zalbenix30.ZalbenixException
import com.ebcard.zalbenix30.ZalbenixInterface
import com.ebcard.zalbenix30.IZalbenixApplication
import com.ebcard.zalbenix30.callback.ZalbeNixListener
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.util.CommonConstant
import org.json.JSONObject
import java.util.concurrent.Executor

class SettingFragment : Fragment(), ZalbeNixListener {

    lateinit var zalbenixPlate: ZalbenixInterface
    lateinit var mNetworkIO: Executor

    lateinit var backCallback: IntroBackCallback

    private var nfcMainActivity: NfcMainActivity? = null
    private var binding: ActivityCommonAuthBinding? = null

    private var agreement: CommonLayoutBinding? = null
    lateinit var usStplAgYnVl: ArrayList<String>
    lateinit var stplAgYn: ArrayList<String>
    var selPosition = 0
    var tmSmsStplUptDtti: String = ""
    var pushRcvStplUptDtti: String = ""
    var b_flag = true
    var b_mrktEmailSendFlag = false
    var b_mrktAlimtalkSendFlag = false
    var b_mrktSmsSendFlag = false
    var b_pushFlag = false
    var b_mrktPushSendFlag = false
    var b_flag_mrktPush = true
    var flag_count = 0
    private lateinit var mApplication : IZalbenixApplication
    /**
     * AndroidX requires these launchers to be registered while the fragment is being initialized,
     * which is why they are property initializers.
     */
    private val startForResultPushRcv = registerForActivityResult(ActivityResultContracts.RequestPermission(), SettingResultHandler(this, 1) as ActivityResultCallback<Boolean>)

    private val startForResultEmailRcv = registerForActivityResult(ActivityResultContracts.RequestPermission(), SettingResultHandler(this, 2) as ActivityResultCallback<Boolean>)

    private val startForResultMrktPush = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SettingResultHandler(this, 3) as ActivityResultCallback<ActivityResult>)
    private val startForResultMrktEmail = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SettingResultHandler(this, 4) as ActivityResultCallback<ActivityResult>)


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This throws ClassCastException when the host is any other activity type.
        nfcMainActivity = activity as NfcMainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_setting, container, false)

        // every view looked up here has to be present in the inflated layout
        fun requireChild(id: Int): View = ViewFinder.findView(id, view)
            ?: throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(id)))

        val rowView = requireChild(2131362017)
        val rowLayout = requireChild(2131362018) as ConstraintLayout
        requireChild(2131362019) as TextView
        requireChild(2131362033) as Button
        requireChild(2131362034) as ConstraintLayout
        val menuLayout = requireChild(2131362037) as ConstraintLayout
        requireChild(2131362532) as TextView
        val infoText = requireChild(2131362624) as TextView
        val valueText = requireChild(2131362625) as TextView
        val itemList = requireChild(2131363912) as LinearLayout
        requireChild(2131363913) as ConstraintLayout
        requireChild(2131363914) as SwitchCompat
        requireChild(2131363915) as TextView
        requireChild(2131363916) as TextView
        requireChild(2131363917) as ConstraintLayout
        requireChild(2131363918) as SwitchCompat
        requireChild(2131363919) as TextView
        requireChild(2131363920) as TextView
        requireChild(2131363921) as ConstraintLayout
        requireChild(2131363922) as SwitchCompat
        requireChild(2131363923) as TextView
        requireChild(2131363924) as TextView
        val popupLayout = requireChild(2131363931) as ConstraintLayout
        requireChild(2131363932) as ImageView
        requireChild(2131363933)
        val iconImage = requireChild(2131363934) as ImageView
        val labelText = requireChild(2131363938) as TextView

        val mBinding = ActivityCommonAuthBinding(
            view as FrameLayout, rowView, rowLayout, menuLayout, infoText, valueText,
            itemList, popupLayout, iconImage, labelText
        )
        binding = mBinding

        // Zalbenix 초기화
        val mainActivity = nfcMainActivity
        // If there is no activity here, zalbenixPlate and mNetworkIO stay uninitialized, and any
        // later access to them throws.
        if (mainActivity != null) {
            mApplication = mainActivity.application as IZalbenixApplication
            zalbenixPlate = mApplication.zalbenixManager
            mNetworkIO = mApplication.networkIO
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (nfcMainActivity == null || binding == null) {
            return
        }

        zalbenixPlate.setOnZalbeNixListener(this)

        if (PlateApplication.appModeYn == "Y") {
            binding!!.titleText.text = getString(2132017779)
        } else {
            binding!!.titleText.text = getString(2132017434)
        }

        binding!!.iconButton.setOnClickListener(ActivityClickListener(nfcMainActivity!!, 25))
        binding!!.clickArea.setOnClickListener(ActivityClickListener(nfcMainActivity!!, 26))

        backCallback = IntroBackCallback(binding!!, 10)
        // The callback is tied to the view lifecycle, so it is dropped with the view. onDetach
        // also removes it in case the view outlives that path.
        requireActivity().onBackPressedDispatcher.addCallback(this@SettingFragment.getViewLifecycleOwner(), backCallback)


    }

    override fun onDetach() {
        super.onDetach()
        // The guard covers a fragment whose view was never created, since backCallback is assigned
        // only in onViewCreated.
        if (this::backCallback.isInitialized) {
            backCallback.remove()
        }
        nfcMainActivity = null
    }

    override fun onResume() {
        super.onResume()

        zalbenixPlate.setOnZalbeNixListener(this)
        nfcMainActivity!!.showProgressBar()

        // SettingTask 0 runs 100 ms later on the main thread. onResult clears the progress bar
        // shown here.
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(SettingTask(this, 0), 100)
    }

    override fun onPause() {
        super.onPause()

        // onPause always precedes onDestroyView, so binding is still set here.
        binding !!.overlayLayout.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // binding is cleared so the fragment does not hold the view past its lifecycle.
        binding = null
    }

    /**
     * zalbenix 결과 콜백 메소드
     * @param requestCode 요청 코드
     * @param resultCode 결과 코드
     * @param resultMessage 결과 메세지
     */
    override fun onResult(requestCode: Int, resultCode: Int, resultMessage: String) {

        // The progress bar shown in onResume or sendRequest is dismissed for every request code,
        // including ones not handled below.
        nfcMainActivity!!.dismissProgressBar()

        when (requestCode) {
            10006 -> {
                if (resultCode == 0) {

                    nfcMainActivity!!.runOnUiThread(SettingTask(this, 2))

                    // optString returns "" for a missing key, so split yields a one-item list
                    // holding an empty string, not an empty list.
                    val jsonObject = JSONObject(resultMessage)
                    val newStpl = jsonObject.optString("newStpl")
                    stplAgYn = ArrayList(newStpl.split(","))

                    try {
                        tmSmsStplUptDtti = jsonObject.optString("tmSmsStplUptDtti")
                        pushRcvStplUptDtti = jsonObject.optString("pushRcvStplUptDtti")
                        b_mrktPushSendFlag = jsonObject.optString("mrktgPushRcvAg") == "Y"
                        b_mrktEmailSendFlag = jsonObject.optString("mrktgEmlRcvAg") == "Y"
                        b_mrktAlimtalkSendFlag = jsonObject.optString("mrktgAlimtalkRcvAg") == "Y"
                        b_mrktSmsSendFlag = jsonObject.optString("mrktgSmsRcvAg") == "Y"
                    }catch (e : java.lang.Exception ) {
                        e.message
                    }

                    val sStpl = jsonObject.optString("usStplAgYnVl")

                    usStplAgYnVl = ArrayList(sStpl.split(","))

                    // Both lists and the marketing flags are assigned before this task is queued.
                    nfcMainActivity!!.runOnUiThread(SettingTask(this, 3))

                } else {

                    val message = getErrorMessage(resultMessage)

                    nfcMainActivity!!.runOnUiThread(FailDialogTask(resultCode, this, message, 1))
                }
            }
        }


    }

    fun getErrorMessage(resultMessage: String): String {
        var message = resultMessage
        // Only in mode "Y" is the message treated as JSON with "mode" and "code". A parse failure
        // or a missing key leaves the raw resultMessage unchanged.
        if ("Y" == PlateApplication.appModeYn) {
            try {
                val json = JSONObject(message)
                val t = json.getString("mode")
                val c = json.getString("code")

                val cbe = ZalbenixException(t, c, SettingsStore.getErrorMessage(c))
                message = cbe.b()

            } catch (e: java.lang.Exception) {

            }

        }
        return message
    }

    fun checkPermissions(): Boolean {

        val mainActivity = nfcMainActivity
        var isNotificationPermission = true

        val mPermissions = ArrayList<String>()

        // Below API 33 no check is made and true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notificationPermissions = CommonConstant.notificationPermissions

            mPermissions.clear()
            for (s in notificationPermissions.indices) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (ContextCompat.checkSelfPermission(mainActivity!!, notificationPermissions[s]) != PackageManager.PERMISSION_GRANTED) {
                        mPermissions.add(notificationPermissions[s])
                        isNotificationPermission = false
                    }
                }
            }
        }

        return isNotificationPermission
    }

    fun showSimpleDialog(title: String, message: String) {
        val la = if (PlateApplication.appModeYn == "Y") {
            getString(R.string.positive)

        } else {
            null

        }

        // The positive label is null outside mode "Y". The dialog is not cancelable, so only its
        // buttons close it.
        val mdg = CommonDialog(nfcMainActivity!!.context, title, message, null, la, DialogResultCallback(this, 14))
        mdg.setCancelable(false)
        mdg.show()
    }

    fun showAgreementDialog(b_flag : Boolean) {

        // Both branches must keep exactly four entries, in the order passed to CommonDialog below.
        val strings = if (PlateApplication.appModeYn != "Y") {
            arrayOf<String?>(
                getString(R.string.plate_common_infomation),
                getString(R.string.plate_agreement_useing_desc0),
                getString(R.string.plate_agreement_view),
                getString(R.string.plate_err_popup_close),

                )

        } else {
            arrayOf<String?>(
                getString(R.string.advertiser_info),
                getString(R.string.ad_text1),
                getString(R.string.ad_text2),
                getString(R.string.ad_text3)
            )

        }

        val mdg = CommonDialog(nfcMainActivity!!.context, strings[0], strings[1], strings[2], strings[3], MultiCallback(b_flag,this))
        mdg.setCancelable(false)
        mdg.show()
    }

    /**
     * When b_flagHce is false, push is forced on and the final argument is true. When it is true,
     * b_pushFlag decides both the push property and the b_emailSendFlag argument.
     */
    fun requestPushState(position: Int, b_flagHce : Boolean) {
        if (!b_flagHce) {
            b_mrktPushSendFlag = true
            sendRequest(position,true,true,b_mrktEmailSendFlag, b_mrktAlimtalkSendFlag, b_mrktSmsSendFlag,true)

        } else {
            if (b_pushFlag) {
                b_mrktPushSendFlag = true
                sendRequest(position,true,true,b_mrktEmailSendFlag, b_mrktAlimtalkSendFlag, b_mrktSmsSendFlag,false)

            } else {
                b_mrktPushSendFlag = false
                sendRequest(position,true,false,b_mrktEmailSendFlag, b_mrktAlimtalkSendFlag, b_mrktSmsSendFlag,false)

            }
        }
    }


    fun sendRequest(position: Int,
                    b_mrktPushSendFlag: Boolean,
                    b_emailSendFlag: Boolean,
                    b_mrktEmailSendFlag: Boolean,
                    b_mrktAlimtalkSendFlag: Boolean,
                    b_mrktSmsSendFlag: Boolean,
                    b_pushFlag: Boolean){

        val buffer = StringBuffer()

        val size = stplAgYn.size

        // set when the selected item carries code "05"
        var HceFlag = false

        for (i in 0 until size) {

            // usStplAgYnVl is indexed in step with stplAgYn, so it needs at least as many entries.
            // An entry such as "05:a:b:c:Y" splits into five fields: field 0 is the code and field
            // 4 the current flag.
            val codeList = usStplAgYnVl[i].split(":")

            var flagAplYn = "N"
            // Entries with fewer than five fields count as "N" for every item other than the
            // selected one.
            if(codeList.size > 4){
                flagAplYn = codeList[4]
            }

            val value = if (b_mrktPushSendFlag) {
                "Y"
            } else {
                "N"
            }

            // Only the selected position takes the new value. Every other item resends its stored
            // flag, so for items [A,B,C], position 1 and new value "Y", the result is
            // "A:<flagA>,B:Y,C:<flagC>".
            if(i == position) {
                val item = stplAgYn[i]
                buffer.append("$item:$value,")
                if (codeList[0] == "05") {
                    HceFlag = true
                }
            }else {
                val item = stplAgYn[i]
                buffer.append("$item:$flagAplYn,")
            }

        }

        // stplAgYn must hold at least one entry. With none, the buffer is empty and substring(0,
        // -1) throws. Otherwise this drops the trailing comma, e.g. "A:N,B:Y,C:Y," becomes
        // "A:N,B:Y,C:Y".
        val stpl = buffer.substring(0, buffer.length - 1)

        nfcMainActivity!!.showProgressBar()

        //푸시
        var push_rcv = if (this.b_mrktPushSendFlag) {
            "Y"
        }else {
            "N"
        }

        //이메일
        var push_rcv_eml = if (this.b_mrktEmailSendFlag) {
            "Y"
        }else{
            "N"
        }

        //알림톡
        var push_rcv_ali = if (this.b_mrktAlimtalkSendFlag) {
            "Y"
        }else {
            "N"
        }

        //SMS
        var push_sms = if (this.b_mrktSmsSendFlag) {
            "Y"
        }else {
            "N"
        }


        // When the selected item carries code "05", the parameters replace those defaults.
        // push_rcv then follows b_emailSendFlag, not the push parameter.
        if(HceFlag) {

            if (b_emailSendFlag) {
                push_rcv = "Y"
            } else {
                push_rcv = "N"
            }

            if ( b_mrktEmailSendFlag ) {
                push_rcv_eml = "Y"
            }else {
                push_rcv_eml = "N"
            }

            if ( b_mrktAlimtalkSendFlag ) {
                push_rcv_ali = "Y"
            }else {
                push_rcv_ali = "N"
            }

            if (b_mrktSmsSendFlag) {
                push_sms = "Y"
            }else {
                push_sms = "N"
            }
        }


        mNetworkIO.execute(AgreementUpdateTask(this, stpl, push_rcv, push_rcv_eml, push_rcv_ali, push_sms, position, b_mrktPushSendFlag, b_pushFlag))



    }

}
