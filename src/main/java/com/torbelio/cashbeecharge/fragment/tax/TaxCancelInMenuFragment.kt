/*
 * Shows a card summary read from the activity-scoped CardViewModel, wires the screen's buttons,
 * and runs a delete flow. launchTaxAuthWeb opens ActivityCommonWebView with a built URL, and an OK
 * result from that screen triggers navigateToDelete, which hands a bundle to the completion
 * destination. The host activity is held only between onAttach and onDetach, and the binding only
 * between onCreateView and onDestroyView, so both are null outside those windows. wayFrom is
 * assigned only in onViewCreated, so navigateToDelete must not run before the view exists.
 */
package com.torbelio.cashbeecharge.fragment.tax

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.binding.CompactBinding
import app.zalbenix.config.Utility
import app.nfc.handlers.MultiActionClickListener
import app.nfc.refund.NfcMainClickListener
import app.tax.fragment.TaxFragmentClickListener
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.ActivityCommonWebView
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.util.CommonConstant
import java.text.SimpleDateFormat
import java.util.Date
import viewmodel.CardViewModel

class TaxCancelInMenuFragment : Fragment() {

    private var binding: CompactBinding? = null
    private lateinit var navController: NavController
    private var regOrDel: String? = null
    private var ciNo: String? = null
    private var cardNo: String? = null

    private lateinit var wayFrom: String

    private var nfcActivity: NfcMainActivity? = null

    var passName = ""

    /**
     * Scoped to the activity, so this fragment sees whatever values other screens in the same
     * activity put there.
     */
    val cardViewModel: CardViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CardViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if any other activity type hosts this fragment.
        nfcActivity = activity as NfcMainActivity
    }

    override fun onDetach() {
        super.onDetach()
        nfcActivity = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = CompactBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view tree is not retained; code that touches views goes through
        // binding?.let.
        binding = null
    }

    @SuppressLint("SimpleDateFormat")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        wayFrom = "inMenu"

        nfcActivity?.let { mainActivity ->
            binding?.let { binding ->
                val maskingCi = cardViewModel.cardNumber.value.toString()
                val callerActivityNane = cardViewModel.statusYn.value.toString()
                val callerPackageName = cardViewModel.regPsbYn.value.toString()
                val cardNumber = cardViewModel.cardNumber.value
                val issuingDate = cardViewModel.birthLiveData.value
                val serialNumber = cardViewModel.cardHolder.value.toString()
                val alias = cardViewModel.cardHolder.value
                // Keeps the characters from index 12 on, so a 16-character number leaves its last
                // four, shown in parentheses after the holder name.
                val ciNumber = cardViewModel.cardNumber.value?.substring(12)
                val titleData = "$alias($ciNumber)"
                binding.headerText.text = titleData
                try {
                    binding.footerText.text = serialNumber
                    passName = serialNumber
                } catch (e: Exception) {
                    binding.footerText.text = ""
                    passName = ""
                }

                // Stays empty if issuingDate is null or not in eight-digit year-month-day form,
                // which leaves the label blank; otherwise the parts are rejoined with dots.
                var date = ""
                try {
                    val f: SimpleDateFormat = SimpleDateFormat("yyyyMMdd")
                    val d: Date = f.parse(issuingDate)
                    date = SimpleDateFormat("yyyy.MM.dd").format(d)
                } catch (e: Exception) {

                }

                binding.footerText.text = passName
                binding.labelText.text = date

                mainActivity.dismissProgressBar()

                // The serial number is wrapped in a Ref.ObjectRef, so the listener gets a mutable
                // holder rather than the plain string.
                binding.actionButton.setOnClickListener(
                    TaxFragmentClickListener(
                        Ref.ObjectRef<String>().also { it.element = serialNumber },
                        mainActivity,
                        this,
                        callerActivityNane,
                        callerPackageName,
                        maskingCi,
                        2
                    )
                )
                binding.leftLayout.setOnClickListener(MultiActionClickListener(binding, 10))
                binding.rightIcon.setOnClickListener(NfcMainClickListener(mainActivity, 10))
            }
        }
    }

    /**
     * Registered in a property initializer so registration happens at construction, before the
     * fragment starts, as the Activity Result API requires. Only RESULT_OK goes on to deletion,
     * and any other result leaves the user on this screen.
     */
    private val webViewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                navigateToDelete()
            }
        }

    fun navigateToDelete() {
        val saveCi = ""
        val saveWayFrom = wayFrom
        // Always sends the fixed "del" mode and an empty ciNo, together with the holder name shown
        // on screen and the route set in onViewCreated.
        val bundle = Bundle().apply {
            putString("regOrDel", "del")
            putString("ciNo", saveCi)
            putString("passName", passName)
            putString("wayFrom", saveWayFrom)
        }

        navController.navigate(R.id.action_taxCancelInMenu_to_taxCompletedInMenuFragment, bundle)
    }

    fun launchTaxAuthWeb() {
        // nfcActivity!! throws NullPointerException if this is called while the fragment is
        // detached.
        val intent = Intent(nfcActivity!!.context, ActivityCommonWebView::class.java)
        val title = getString(R.string.menu_zalbenix_tax)
        val phoneNumber = Utility.getPhoneNumber(nfcActivity!!.context)
        val url = CommonConstant.urlEventDownloadFile
        val affectedBaseUrl = "https://mob.card-service.example:60010"
        val requestMiddleUrl = "/01/0/01/1/1/2/1/"
        val requestMenu = "initialComSefCtfctRqst.do"
        val ctfctDv = 2
        // The query carries the device phone number from Utility plus fixed ctfctDv and
        // celnoCmprTgt values.
        val loadURL = "$affectedBaseUrl$requestMiddleUrl$requestMenu?ctfctDv=$ctfctDv&celno=$phoneNumber&celnoCmprTgt=1"

        intent.run {
            putExtra("wvTitle", title)
            putExtra("wvLoadUrl", loadURL)
            putExtra("isTaxAuth", true)
        }

        // The web view's result returns to webViewLauncher, which decides whether to navigate on.
        webViewLauncher.launch(intent)
    }

}
