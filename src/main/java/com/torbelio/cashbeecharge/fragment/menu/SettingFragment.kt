/*
 * Shows a settings screen whose terms and marketing agreement state is loaded through
 * zalbenixPlate and written back on the mNetworkIO executor. onCreateView checks the layout,
 * builds the binding and takes zalbenixPlate and mNetworkIO from the application. onViewCreated
 * and onResume register this fragment as the ZalbeNixListener, and onResume starts a load by
 * posting SettingTask(this, 0). onResult parses the request 10006 reply into stplAgYn,
 * usStplAgYnVl and the marketing flags, then passes UI work to SettingTask runnables.
 * requestAgreementChange and sendAgreementUpdate rebuild the agreement string from those two
 * lists, which this class assigns only in onResult, so a successful load has to come before any
 * update.
 */
package com.torbelio.cashbeecharge.fragment.menu

import app.binding.ActivityCommonAuthBinding
import app.binding.CommonLayoutBinding
import app.zalbenix.childdiscount.ActivityClickListener
import app.zalbenix.childdiscount.CallbackDispatcher
import app.dialog.CommonDialog
import app.dispatch.MultiCallback
import tasks.AgreementUpdateTask
import app.nfc.callback.CardCompletedArgs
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

/**
 * Implements ZalbeNixListener so that onResult receives the replies to requests made through
 * zalbenixPlate.
 */
class SettingFragment : Fragment(), ZalbeNixListener {

    /**
     * Assigned in onCreateView only when an activity is attached; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var zalbenixPlate: ZalbenixInterface
    lateinit var mNetworkIO: Executor

    lateinit var backCallback: IntroBackCallback

    @JvmField var nfcActivity: NfcMainActivity? = null
    var binding: ActivityCommonAuthBinding? = null

    var agreementHelper: CommonLayoutBinding? = null
    /**
     * Comma-split of the reply's usStplAgYnVl field. Each entry is colon-separated: element 0 is a
     * code, and element 4, when present, is the current Y/N flag that sendAgreementUpdate reuses
     * for unselected terms.
     */
    lateinit var usStplAgYnVl: ArrayList<String>
    /**
     * Comma-split of the reply's newStpl field, read in parallel with usStplAgYnVl by index, so
     * usStplAgYnVl needs at least as many entries.
     */
    lateinit var stplAgYn: ArrayList<String>
    @JvmField var stplIndex = 0
    /**
     * Filled from the reply with optString, which gives "" for a missing key, so these stay empty
     * when the server omits them.
     */
    var tmSmsStplUpdateTime: String = ""
    var pushRcvStplUpdateTime: String = ""
    var isFirstPermissionRequest = true
    /**
     * This and the other marketing flags are true only when the reply field is exactly "Y", and
     * sendAgreementUpdate turns them back into "Y"/"N".
     */
    @JvmField var marketingEmailAgreed = false
    @JvmField var marketingAlimtalkAgreed = false
    @JvmField var marketingSmsAgreed = false
    /**
     * Read by requestAgreementChange to choose the push value when b_flagHce is true.
     */
    var isPushCheckBoxChecked = false
    @JvmField var marketingPushAgreed = false
    @JvmField var isMarketingChannelVisible = true
    @JvmField var flagCount = 0
    private lateinit var mApplication : IZalbenixApplication
    /**
     * registerForActivityResult has to run before the fragment reaches CREATED, and field
     * initializers meet that. The four launchers differ only in the SettingResultHandler int (1 to
     * 4).
     */
    val marketingPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), SettingResultHandler(this, 1) as ActivityResultCallback<Boolean>)

    val pushPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), SettingResultHandler(this, 2) as ActivityResultCallback<Boolean>)

    @JvmField val settingsLauncherOn = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SettingResultHandler(this, 3) as ActivityResultCallback<ActivityResult>)
    @JvmField val settingsLauncherOff = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SettingResultHandler(this, 4) as ActivityResultCallback<ActivityResult>)


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity is not an NfcMainActivity.
        nfcActivity = activity as NfcMainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned root itself.
        val view = inflater.inflate(R.layout.fragment_setting, container, false)

        // every view looked up here has to be present in the inflated layout
        fun requireChild(id: Int): View = ViewFinder.findView(id, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views are looked up in order. The first one missing throws with its resource name, and a
        // wrong type throws ClassCastException at the cast, even for views that are not kept.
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

        // Casting view to FrameLayout requires the layout root to be a FrameLayout.
        val mBinding = ActivityCommonAuthBinding(
            view as FrameLayout, rowView, rowLayout, menuLayout, infoText, valueText,
            itemList, popupLayout, iconImage, labelText
        )
        // Kept for later callbacks and cleared in onDestroyView, so any code that runs after the
        // view is gone sees null.
        binding = mBinding

        // Zalbenix 초기화
        val mainActivity = nfcActivity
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

        // Nothing is wired when the activity or binding is missing; this also leaves backCallback
        // uninitialized, which onDetach checks for.
        if (nfcActivity == null || binding == null) {
            return
        }

        zalbenixPlate.setOnZalbeNixListener(this)

        // Only the exact string "Y" selects the first title; any other simState, including null,
        // selects the second.
        if (PlateApplication.simState == "Y") {
            binding!!.titleText.text = getString(2132017779)
        } else {
            binding!!.titleText.text = getString(2132017434)
        }

        binding!!.iconButton.setOnClickListener(ActivityClickListener(nfcActivity!!, 25))
        binding!!.clickArea.setOnClickListener(ActivityClickListener(nfcActivity!!, 26))

        // Scoped to the view lifecycle owner, so the dispatcher drops it when the view is
        // destroyed; onDetach removes it as well.
        backCallback = IntroBackCallback(binding!!, 10)
        requireActivity().onBackPressedDispatcher.addCallback(this@SettingFragment.getViewLifecycleOwner(), backCallback)


    }

    override fun onDetach() {
        super.onDetach()
        if (this::backCallback.isInitialized) {
            backCallback.remove()
        }
        nfcActivity = null
    }

    override fun onResume() {
        super.onResume()

        // Registering again on each resume, not only in onViewCreated, keeps this fragment as the
        // listener after coming back from a screen that may have set its own.
        zalbenixPlate.setOnZalbeNixListener(this)
        nfcActivity!!.showProgressBar()

        // Runs SettingTask(this, 0) on the main looper after 100 ms. The progress bar shown just
        // before is dismissed in onResult.
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(SettingTask(this, 0), 100)
    }

    override fun onPause() {
        super.onPause()

        binding !!.overlayLayout.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The fragment can outlive its view, so the reference is dropped here to avoid holding
        // destroyed views.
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
        // including ones not handled below. Results arriving after detach are ignored.
        if (nfcActivity == null) {
            return
        }
        nfcActivity!!.dismissProgressBar()

        // Only request 10006 is acted on; any other code just dismisses the progress bar.
        when (requestCode) {
            10006 -> {
                if (resultCode == 0) {

                    // runOnUiThread runs the task at once when called on the UI thread and queues
                    // it otherwise, so this task is started before the fields below are parsed.
                    nfcActivity!!.runOnUiThread(SettingTask(this, 2))

                    // The JSONObject constructor throws JSONException on a malformed message, and
                    // this method does not catch it.
                    val jsonObject = JSONObject(resultMessage)
                    val newStpl = jsonObject.optString("newStpl")
                    // For example, "A,B,C" gives [A, B, C]; an empty or missing newStpl gives a
                    // one-element list holding "".
                    stplAgYn = ArrayList(newStpl.split(","))

                    try {
                        tmSmsStplUpdateTime = jsonObject.optString("tmSmsStplUptDtti")
                        pushRcvStplUpdateTime = jsonObject.optString("pushRcvStplUptDtti")
                        marketingPushAgreed = jsonObject.optString("mrktgPushRcvAg") == "Y"
                        marketingEmailAgreed = jsonObject.optString("mrktgEmlRcvAg") == "Y"
                        marketingAlimtalkAgreed = jsonObject.optString("mrktgAlimtalkRcvAg") == "Y"
                        marketingSmsAgreed = jsonObject.optString("mrktgSmsRcvAg") == "Y"
                    }catch (e : java.lang.Exception ) {
                        e.message
                    }

                    // optString returns "" for a missing key, which splits to a single empty
                    // entry.
                    val sStpl = jsonObject.optString("usStplAgYnVl")

                    usStplAgYnVl = ArrayList(sStpl.split(","))

                    // Posted after every field above has been assigned, so this task sees the new
                    // values.
                    nfcActivity!!.runOnUiThread(SettingTask(this, 3))

                } else {

                    // The error text passes through getErrorMessage before it is shown, so when
                    // simState is "Y" it may be replaced.
                    val message = getErrorMessage(resultMessage)

                    nfcActivity!!.runOnUiThread(CardCompletedArgs(resultCode, this, message, 1))
                }
            }
        }


    }

    /**
     * When simState is "Y", reads mode and code from the message as JSON, looks up text for code
     * in SettingsStore, and returns b() of a ZalbenixException built from them. Any parse or
     * lookup failure, or any other simState, returns the raw message.
     */
    fun getErrorMessage(resultMessage: String): String {
        var message = resultMessage
        if ("Y" == PlateApplication.simState) {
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

    /**
     * Returns false only on API 33 and above when any entry of
     * CommonConstant.notificationPermissions is not granted; below API 33 it always returns true.
     * mainActivity!! throws only when that check runs while detached.
     */
    fun checkPermissions(): Boolean {

        val mainActivity = nfcActivity
        var isNotificationPermission = true

        val mPermissions = ArrayList<String>()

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

    /**
     * A positive label is passed only when simState is "Y"; otherwise it is null. The dialog
     * cannot be dismissed by back or outside touch.
     */
    fun showSimpleDialog(title: String, message: String) {
        val la = if (PlateApplication.simState == "Y") {
            getString(R.string.positive)

        } else {
            null

        }

        val mdg = CommonDialog(nfcActivity!!.context, title, message, null, la, CallbackDispatcher(this, 14))
        mdg.setCancelable(false)
        mdg.show()
    }

    /**
     * Picks four strings by simState and passes them to CommonDialog by position; b_flag goes
     * through to MultiCallback.
     */
    fun showAgreementDialog(b_flag : Boolean) {

        val strings = if (PlateApplication.simState != "Y") {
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

        val mdg = CommonDialog(nfcActivity!!.context, strings[0], strings[1], strings[2], strings[3], MultiCallback(b_flag,this))
        mdg.setCancelable(false)
        mdg.show()
    }

    /**
     * When b_flagHce is false, push is forced on and the final argument is true. When it is true,
     * isPushCheckBoxChecked decides both the push property and the b_emailSendFlag argument.
     */
    fun requestAgreementChange(position: Int, b_flagHce : Boolean) {
        // Example: b_flagHce false gives sendAgreementUpdate(position, true, true, email,
        // alimtalk, sms, true).
        if (!b_flagHce) {
            marketingPushAgreed = true
            sendAgreementUpdate(position,true,true,marketingEmailAgreed, marketingAlimtalkAgreed, marketingSmsAgreed,true)

        } else {
            if (isPushCheckBoxChecked) {
                marketingPushAgreed = true
                sendAgreementUpdate(position,true,true,marketingEmailAgreed, marketingAlimtalkAgreed, marketingSmsAgreed,false)

            } else {
                marketingPushAgreed = false
                sendAgreementUpdate(position,true,false,marketingEmailAgreed, marketingAlimtalkAgreed, marketingSmsAgreed,false)

            }
        }
    }


    /**
     * Builds "item:flag" for each term in stplAgYn. The term at position takes the flag from
     * b_mrktPushSendFlag, and the others keep element 4 of their usStplAgYnVl entry, or "N" when
     * it has five parts or fewer.
     */
    fun sendAgreementUpdate(position: Int,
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

        // Example: stplAgYn [A, B], usStplAgYnVl ["01:a:b:c:Y", "05"], position 1, flag true. i=0
        // gives "A:Y,", i=1 gives "B:Y," and sets HceFlag, so stpl is "A:Y,B:Y".
        for (i in 0 until size) {

            val codeList = usStplAgYnVl[i].split(":")

            var flagAplYn = "N"
            if(codeList.size > 4){
                flagAplYn = codeList[4]
            }

            val value = if (b_mrktPushSendFlag) {
                "Y"
            } else {
                "N"
            }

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

        // Drops the trailing comma. If stplAgYn is empty, the buffer is empty and substring(0, -1)
        // throws StringIndexOutOfBoundsException.
        val stpl = buffer.substring(0, buffer.length - 1)

        nfcActivity!!.showProgressBar()

        //푸시
        var push_rcv = if (this.marketingPushAgreed) {
            "Y"
        }else {
            "N"
        }

        //이메일
        var push_rcv_eml = if (this.marketingEmailAgreed) {
            "Y"
        }else{
            "N"
        }

        //알림톡
        var push_rcv_ali = if (this.marketingAlimtalkAgreed) {
            "Y"
        }else {
            "N"
        }

        //SMS
        var push_sms = if (this.marketingSmsAgreed) {
            "Y"
        }else {
            "N"
        }


        // Note that b_emailSendFlag sets push_rcv here, while b_mrktEmailSendFlag sets
        // push_rcv_eml.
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


        // Runs on mNetworkIO off the main thread, with position, b_mrktPushSendFlag and b_pushFlag
        // passed on for the task to use.
        mNetworkIO.execute(AgreementUpdateTask(this, stpl, push_rcv, push_rcv_eml, push_rcv_ali, push_sms, position, b_mrktPushSendFlag, b_pushFlag))



    }

}
