/*
 * Shows the user's name, formatted phone number and card details read from an activity-scoped
 * CardViewModel, and attaches click listeners to its buttons. onAttach stores the host activity,
 * which the lazy cardViewModel needs, and onCreateView inflates the binding. onViewCreated sets
 * navController and wayFrom, fills the views and creates the listeners; navigateToRegistration
 * later reads those values. openTaxAuthWebView starts a web view activity through resultLauncher,
 * and a RESULT_OK reply makes cardViewModel call getMbrNo. The binding is cleared in onDestroyView
 * and the activity reference is cleared in onDetach.
 */
package com.torbelio.cashbeecharge.fragment.tax

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.binding.ActivityCommonAuthBinding
import app.cardlist.CardActionClickListener
import app.zalbenix.config.Utility
import app.client.StringUtils
import app.nfc.handlers.MultiActionClickListener
import app.nfc.refund.NfcMainClickListener
import app.tax.fragment.TaxFragmentClickListener
import viewmodel.CardViewModel
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.ActivityCommonWebView
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.util.CommonConstant
import java.util.Locale

class TaxApplyInMenuFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so code that uses it must run while
     * the view exists.
     */
    private var binding: ActivityCommonAuthBinding? = null
    private var birthDay: String? = null
    private var activity: NfcMainActivity? = null
    private var cardNumber: String? = null
    private var ciNumber: String? = null
    private var isRegistered = false
    /**
     * Built on first access from the stored activity, so that access must come while the fragment
     * is attached; after onDetach the !! throws. Because it is scoped to the activity, other
     * fragments of the same activity get the same instance.
     */
    val cardViewModel: CardViewModel by lazy {
        activity?.let { ViewModelProvider(it) }!![CardViewModel::class.java]
    }
    private lateinit var wayFrom: String
    /**
     * Stays empty unless onViewCreated decrypts a device id, so navigateToRegistration can pass an
     * empty name.
     */
    private var passName: String = ""
    private lateinit var navController: NavController

    /**
     * Requires onViewCreated to have run. Otherwise a lateinit read throws.
     */
    fun navigateToRegistration(ciNo: String?) {
        val passName = passName
        val wayFrom = wayFrom
        val navController = navController

        // The destination reads these keys; regOrDel is always "reg" here, and ciNo may be null.
        val bundle = Bundle()
        bundle.putString("regOrDel", "reg")
        bundle.putString("ciNo", ciNo)
        bundle.putString("passName", passName)
        bundle.putString("wayFrom", wayFrom)
        navController.navigate(R.id.action_taxApplyInMenuFragment_to_usFragment, bundle)
    }

    /**
     * Registered in a field initializer, so it runs when the fragment is constructed, before it is
     * started, as the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // Any other result code, such as a cancel, is ignored and nothing is refreshed.
            cardViewModel.getMbrNo()
        }
    }

    fun openTaxAuthWebView() {
        // Uses activity!!, so this may only be called while the fragment is attached.
        val wvCallIntent = Intent(activity!!.context, ActivityCommonWebView::class.java)
        wvCallIntent.putExtra("wvTitle", getString(R.string.reg0155_txt02))
        val celNo = Utility.getPhoneNumber(activity!!.context) // This method needs a context
        val url = "https://mob.service.example:60010/01/0/01/1/1/2/1/initialComSefCtfctRqst.do?ctfctDv=2&celno=$celNo&celnoCmprTgt=1"
        wvCallIntent.putExtra("wvLoadUrl", url)
        wvCallIntent.putExtra("isTaxAuth", true)
        resultLauncher.launch(wvCallIntent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not an NfcMainActivity.
        activity = getActivity() as NfcMainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityCommonAuthBinding.inflate(inflater, container, false)
        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        activity = null
    }

    @SuppressLint("MissingPermission", "UseKtx")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before the null checks below, so navigation works even when the activity or
        // binding is missing.
        navController = Navigation.findNavController(view)

        wayFrom = "inMenu"

        // The local copy lets the null check below smart-cast the activity for the listeners.
        val activity = activity
        if (activity != null && binding != null) {

            val llBind = binding!!

            if (binding!!.tabPager != null) {
                val auth = binding!!.tabPager

                // deviceId must be neither empty nor the literal text "null" before it is
                // decrypted; the !! below throws if decryptAes returns null.
                if (!StringUtils.isEmpty(PlateApplication.deviceId) &&
                    PlateApplication.deviceId != "null") {
                    val passName = Utility.decryptAes(PlateApplication.deviceId)
                    llBind.phoneText.text = passName
                    this.passName = passName!!
                }

                // The number is formatted for the country of the device's default locale, so its
                // layout depends on device settings.
                val phoneNo = Utility.getSavedToken(context)
                val myPhoneNo =
                    PhoneNumberUtils.formatNumber(
                        phoneNo,
                        Locale.getDefault().country
                    )
                llBind.phoneNumberText.text = myPhoneNo

                auth.menuIcon.visibility = View.GONE

                val imageName = cardViewModel.imgMngNo.value
                // The image is loaded only when the name is neither null, nor empty, nor the text
                // "null"; the URL is the download base with the name appended.
                if (imageName != null && !TextUtils.isEmpty(imageName) && imageName != "null") {
                    val imageUrl = CommonConstant.urlTorbeLioDownloadFile + imageName
                    val imageView = auth.profileImage
                    Glide.with(imageView.context)
                        .load(imageUrl)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView)
                }

                val cardLabel = cardViewModel.cardName.value
                if (cardLabel != null) (auth.nameText as TextView).text = cardLabel

                val cardNumberValue = cardViewModel.cardNumber.value
                if (cardNumberValue != null) (auth.balanceText as TextView).text =
                    StringUtils.formatCardNumber(cardNumberValue)

                // Kotlin's toString on a null value returns the string "null", so the listeners
                // below receive that text rather than null when the view model has no value yet.
                val cardNumber = cardViewModel.cardNumber.value.toString()
                val cardInfo = cardViewModel.statusYn.value.toString()
                val cardDetail = cardViewModel.regPsbYn.value.toString()

                val nextButtonClickListener = CardActionClickListener(
                    cardInfo,
                    cardDetail,
                    activity,
                    cardNumber,
                    this
                )

                llBind.nextButton.setOnClickListener(
                    nextButtonClickListener
                )

                val taxButtonClickListener = TaxFragmentClickListener(
                    phoneNo,
                    activity,
                    this,
                    cardInfo,
                    cardDetail,
                    cardNumber
                )

                llBind.taxButton.setOnClickListener(
                    taxButtonClickListener
                )

                val instructionsClickListener = MultiActionClickListener(
                    llBind,
                    7
                )

                llBind.cardLayout.setOnClickListener(
                    instructionsClickListener
                )

                val helpImageClickListener = NfcMainClickListener(
                    activity,
                    4
                )

                llBind.helpImage.setOnClickListener(
                    helpImageClickListener
                )
            }
        }
    }
}
