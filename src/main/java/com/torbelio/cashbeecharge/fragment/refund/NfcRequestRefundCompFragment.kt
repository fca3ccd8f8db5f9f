/*
 * Shows the final screen after an NFC refund request and fills three amount fields from navigation
 * arguments. onViewCreated always sets the request message and the button that leaves through
 * NfcMainClickListener. Only a refundResult of exactly "success" logs the completion event and
 * fills the formatted amounts. The binding lives from onCreateView to onDestroyView and the
 * activity reference from onAttach to onDetach, and view setup is skipped if either is null.
 */
package com.torbelio.cashbeecharge.fragment.refund

import viewbinding.AdImageSet
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import format.AmountFormatter
import app.nfc.refund.NfcMainClickListener
import app.nfc.refund.NfcRequestRefundCompFragmentArgs

class NfcRequestRefundCompFragment : Fragment() {
    private var _binding: AdImageSet? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView.
     */
    private val binding: AdImageSet get() = _binding!!

    private lateinit var refundResult: String

    private var mActivity: NfcMainActivity? = null
    private lateinit var rpmRqstAmt: String
    private lateinit var rpmPsbAmt: String
    private lateinit var rpmFeeAmt: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if hosted by an activity other than NfcMainActivity.
        mActivity = activity as NfcMainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AdImageSet.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the activity reference so it is not held after detaching.
        mActivity = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findNavController()

        val args: NfcRequestRefundCompFragmentArgs by navArgs()
        refundResult = args.refundResult
        rpmRqstAmt = args.rpmRqstAmt
        rpmPsbAmt = args.rpmPsbAmt
        rpmFeeAmt = args.rpmFeeAmt

        mActivity?.let { activity ->
            _binding?.apply {
                tvPayPlusFee.text =
                    getString(R.string.nfc_refund_request_comp_ment)
                // This is a case-sensitive exact match. Any other value leaves the amount fields
                // at their layout defaults and logs nothing.
                if (refundResult == "success") {
                    val bundle = Bundle()
                    bundle.putString(
                        "NfcRequestRefundCompFragment",
                        "환급신청완료"
                    )
                    // initAnalytics runs on the activity before the event is sent through
                    // PlateApplication.firebaseAnalytics.
                    activity.initAnalytics()
                    PlateApplication.firebaseAnalytics.logEvent(
                        "환급신청완료",
                        bundle
                    )

                    // Each amount string is passed through AmountFormatter and gets the won
                    // suffix.
                    tvNowMoney.text = "${AmountFormatter.format(rpmRqstAmt)}원"
                    tvOverDeposit.text = "${AmountFormatter.format(rpmFeeAmt)}원"
                    tvTotalDeposit.text = "${AmountFormatter.format(rpmPsbAmt)}원"
                }
                // Set whatever refundResult is, so the screen can be left on failure as well.
                btnLastCompBtn.setOnClickListener(NfcMainClickListener(activity, 1))
            }
        }
    }

}
