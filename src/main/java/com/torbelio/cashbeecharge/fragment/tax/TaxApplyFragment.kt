/*
 * Collects the name and phone details for a tax deduction registration and launches an
 * identity-check web view. onViewCreated fills the name from the decrypted deviceId and the phone
 * from the saved token, formatted for the default locale. It reads the card number and
 * registration flag from the shared CardViewModel and passes them into the button listeners.
 * openTaxAuthWebView starts ActivityCommonWebView through taxAuthLauncher. When that returns, the
 * callback sets taxAuthChecked and clicks authLayout again, so its listener runs a second time.
 * navigateToRegister needs onViewCreated to have run first, because that is where navController
 * and wayFrom are set.
 */
package com.torbelio.cashbeecharge.fragment.tax

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import app.cardlist.CardActionClickListener
import app.cardlist.CardMenuClickListener2
import app.client.StringUtils
import app.zalbenix.config.Utility
import app.nfc.handlers.MultiActionClickListener
import app.nfc.refund.NfcMainClickListener
import app.tax.fragment.TaxApplyFragmentArgs
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.ActivityCommonWebView
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import databinding.GiftItemBinding
import viewmodel.CardViewModel
import java.util.Locale

class TaxApplyFragment  : Fragment() {
    private var activity: NfcMainActivity? = null
    private var binding: GiftItemBinding? = null
    private lateinit var navController: NavController
    val cardViewModel by lazy {
        ViewModelProvider(activity!!)[CardViewModel::class.java]
    }
    /**
     * Becomes true whenever the auth activity returns, whatever its result code; nothing in this
     * class sets it back to false.
     */
    @JvmField var taxAuthChecked = false
    private lateinit var wayFrom: String
    lateinit var phoneNumber: String
    /**
     * Assigned only in the deviceId branch of onViewCreated; until then it is "".
     */
    var passName: String = ""
    lateinit var ciNo: String
    lateinit var celNo: String

    // 기존 ActivityResultLauncher 준비
    private val taxAuthLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        taxAuthChecked = true
        // The safe calls skip the click if the view was destroyed while the web view was open.
        binding?.authLayout?.performClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity is not an NfcMainActivity.
        activity = getActivity() as NfcMainActivity
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_tax_apply, container, false)
        binding = GiftItemBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    override fun onDetach() {
        super.onDetach()
        activity = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        val args: TaxApplyFragmentArgs by navArgs()
        wayFrom = args.wayFrom

        val nfcActivity = activity ?: return
        val b = binding ?: return
        // Skipped when deviceId is empty or the literal text "null"; nameText then keeps its
        // layout text and passName stays "".
        if(!StringUtils.isEmpty(PlateApplication.deviceId) && PlateApplication.deviceId != "null"){
            val deviceIdDecrypt =  Utility.decryptAes(PlateApplication.deviceId)
            b.nameText.setText(deviceIdDecrypt)
            // Throws NullPointerException if decryptAes returns null.
            passName = deviceIdDecrypt!!
        }
        val phoneNum = Utility.getSavedToken(context)
        val maskPhoneNumber = PhoneNumberUtils.formatNumber(phoneNum, Locale.getDefault().country)
        b.phoneText.setText(maskPhoneNumber)
        // If the LiveData value is null, toString() gives the text "null", and appending "" leaves
        // it unchanged.
        val cardNum = cardViewModel!!.cardNumber!!.value.toString() + ""
        val cardType = cardViewModel!!.regPsbYn.value.toString()
        // 등록하기 버튼 클릭
        b.submitButton.setOnClickListener(
            CardMenuClickListener2(this, cardType, nfcActivity, cardNum, 5))
        b.cancelButton.setOnClickListener(
            CardActionClickListener(this, phoneNum, nfcActivity, cardType, cardNum))
        // Code 6 with the binding; the launcher callback re-triggers this same listener through
        // performClick.
        b.authLayout.setOnClickListener(MultiActionClickListener(b, 6))
        b.helpIcon.setOnClickListener(NfcMainClickListener(nfcActivity, 3))
    }

    // 소득공제 본인 등록 Fragment 로 이동
    fun navigateToRegister(ciNo: String) {
        val arg = Bundle()
        // regOrDel is always "reg" here; passName is "" when the deviceId branch in onViewCreated
        // did not run.
        arg.putString("regOrDel" , "reg")
        arg.putString("ciNo"     , ciNo)
        arg.putString("passName" , passName)
        arg.putString("wayFrom"  , wayFrom)
        // Throws UninitializedPropertyAccessException if called before onViewCreated has set
        // navController and wayFrom.
        navController.navigate(R.id.action_expenseIncomeFrag_taxRegisterFrag, arg)
    }

    /*소득공제 본인인증진행*/
    fun openTaxAuthWebView(){
        // activity!! throws if this is called after onDetach.
        val intent = Intent(activity!!.context, ActivityCommonWebView::class.java)
        // 1) 타이틀
        intent.putExtra("wvTitle", getString(R.string.tax_web_title))
        // 2) URL
        val phoneNumber = Utility.getPhoneNumber(activity!!.context)
        // The celno parameter takes its value from Utility.getPhoneNumber, not from the saved
        // token shown in phoneText.
        val url = "https://mob.cardservice.example:60010/01/0/01/1/1/2/1/initialComSefCtfctRqst.do?" +
                "ctfctDv=2&celno=$phoneNumber&celnoCmprTgt=1"
        intent.putExtra("wvLoadUrl", url)
        intent.putExtra("isTaxAuth", true)

        // 3) 바로 launch
        taxAuthLauncher.launch(intent)
    }

}
