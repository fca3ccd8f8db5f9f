/*
 * Shows the stored details of a card registered for income deduction and starts its cancellation.
 * onViewCreated reads the holder, status, birth date, card number and flags from the
 * activity-scoped CardViewModel. The fields are filled, and progress dismissed, only when the
 * status is "1"; otherwise a failure dialog is shown. The action button hands passNameRef and the
 * flags to TaxFragmentClickListener. openTaxAuthPage opens an authentication web view through
 * intentLauncher, and a RESULT_OK result navigates to TaxApplyInputNumFragment in "del" mode.
 */
package com.torbelio.cashbeecharge.fragment.tax

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs

import app.binding.CompactBinding
import app.nfc.handlers.MultiActionClickListener
import app.nfc.refund.NfcMainClickListener
import app.tax.fragment.TaxCancelFragmentArgs
import app.tax.fragment.TaxFragmentClickListener
import app.zalbenix.config.Utility
import viewmodel.CardViewModel

import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.ActivityCommonWebView
import com.torbelio.cashbeecharge.activity.NfcMainActivity

import java.text.SimpleDateFormat

import kotlin.jvm.internal.Ref

class TaxCancelFragment : Fragment() {

    private lateinit var navController: NavController
    private var nfcActivity: NfcMainActivity? = null
    private var _binding: CompactBinding? = null
    private val binding get() = _binding

    private lateinit var ciNo: String
    private lateinit var regOrDel: String
    private lateinit var birthDay: String
    lateinit var passName: String
    private lateinit var wayFrom: String

    /**
     * Scoped to the activity, so it sees values set by other fragments of the same activity. It is
     * lazy, so it is first read in onViewCreated while the fragment is attached.
     */
    private val cardViewModel: CardViewModel by lazy {
        ViewModelProvider(requireActivity())[CardViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        nfcActivity = activity as NfcMainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstance: Bundle?
    ): View {
        _binding = CompactBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        nfcActivity = null
    }

    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        navController = view.findNavController()

        val args: TaxCancelFragmentArgs by navArgs()
        wayFrom = args.wayFrom

        // pass name holder shared with the certification click listener
        val passNameRef = Ref.ObjectRef<String>()
        nfcActivity?.apply nfc@{
            binding?.apply {
                // A null holder becomes "" here, so passNameRef.element is never null when the
                // listener reads it.
                passNameRef.element =  if (cardViewModel.cardHolder.value != null){
                    cardViewModel.cardHolder.value.toString()
                } else {
                    ""
                }

                var taxStatus = if (cardViewModel.statusCode.value != null){
                    cardViewModel.statusCode.value.toString()
                } else {
                    ""
                }

                var birth = if (cardViewModel.birthLiveData.value != null){
                    cardViewModel.birthLiveData.value.toString()
                } else {
                    ""
                }

                var formattedBirth = ""
                // Only "1" counts as registered. A missing status becomes "" and takes the
                // failure-dialog branch.
                if(taxStatus == "1") {
                    headerText.text = cardViewModel.cardNumber.value
                    try {
                        footerText.text = passNameRef.element
                        // passName is assigned only on this branch. navigateToTaxApply reads it,
                        // so it relies on the status having been "1".
                        passName = passNameRef.element
                    } catch (e: Exception) {
                        footerText.text = ""
                        passName = ""
                    }
                    try {
                        // For example, "19900102" becomes "1990.01.02". A parse failure leaves
                        // formattedBirth as "", so the label is blank.
                        val sdf = SimpleDateFormat("yyyyMMdd")
                        val date = sdf.parse(birth)
                        formattedBirth = SimpleDateFormat("yyyy.MM.dd").format(date)
                    } catch (e: Exception) { }

                    footerText.text = passName
                    labelText.text = formattedBirth

                    dismissProgressBar()
                } else {
                    showFailDialog("소득공제 등록되어 있지 않은 상태")
                }

                // Calling toString on a null LiveData value yields the text "null", not "". These
                // three values are passed to the listener as authFlag, cardNum, flagNum, in that
                // order.
                var flagNum = cardViewModel.cardNumber.value.toString()
                var authFlag = cardViewModel.statusYn.value.toString()
                var cardNum = cardViewModel.regPsbYn.value.toString()

                actionButton.setOnClickListener(TaxFragmentClickListener(passNameRef, this@nfc, this@TaxCancelFragment, authFlag, cardNum, flagNum, 1))

                leftLayout.setOnClickListener(MultiActionClickListener(this@apply, 9))

                // 뒤로가기 백버튼
                rightIcon.setOnClickListener(NfcMainClickListener(this@nfc, 9))
            }
        }
    }

    /**
     * Registered as a property initializer, so it runs during construction as
     * registerForActivityResult requires. Any result other than RESULT_OK leaves the screen as it
     * is.
     */
    private val intentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult() ) {
            result -> if (result.resultCode == RESULT_OK) { navigateToTaxApply() }
    }

    fun navigateToTaxApply() {
        // The keys must match the argument names TaxApplyInputNumFragment reads through navArgs.
        // "del" switches that screen's prompt to the cancellation text.
        val bundle = Bundle().apply {
            putString("regOrDel", "del")
            putString("ciNo", "")
            putString("passName", passName)
            putString("wayFrom", wayFrom)
        }
        navController.navigate( R.id.action_taxCancelFragment_to_taxApplyInputNumFragment, bundle )
    }

    fun openTaxAuthPage() {
        // The !! throws if the fragment has already been detached.
        nfcActivity!!.context.let { context ->
            val downUrl = Utility.getPhoneNumber(nfcActivity!!.context)
            Intent(context, ActivityCommonWebView::class.java).apply {
                putExtra("wvTitle", getString(R.string.nfcHceBaseTaxAuth))
                putExtra("wvLoadUrl", "https://mob.service.example:60010/01/0/01/1/1/2/1/initialComSefCtfctRqst.do?ctfctDv=2&celno=" + downUrl + "&celnoCmprTgt=1")

                // Marks the web view session as tax authentication; the result returns to
                // intentLauncher.
                putExtra("isTaxAuth", true)

                intentLauncher.launch(this)
            }
        }
    }
}
