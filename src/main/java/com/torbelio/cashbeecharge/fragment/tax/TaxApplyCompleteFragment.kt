/*
 * Shows the result screen after a tax deduction request, choosing between the cancellation and
 * application cases from the regOrDel navigation argument. For either case it sets the shared
 * CardViewModel step and logs a matching analytics event. It then wires the close and confirm
 * buttons to TaxApplyCompleteClickListener with codes 0 and 1. Last, it shows the activity's
 * progress bar and asks for a card refresh. The activity reference lives from onAttach to onDetach
 * and the binding from onCreateView to onDestroyView, so onViewCreated returns early if either is
 * missing.
 */
package com.torbelio.cashbeecharge.fragment.tax

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.binding.AgreeDetailBinding
import app.tax.fragment.TaxApplyCompleteClickListener
import app.tax.fragment.TaxApplyCompleteFragmentArgs
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import viewmodel.CardViewModel

class TaxApplyCompleteFragment : Fragment() {
    private var activity: NfcMainActivity? = null
    private var binding: AgreeDetailBinding? = null
    private var regOrDel: String? = null
    /**
     * Scoped to the host activity, so the same CardViewModel instance is shared with other
     * fragments on that activity. The activity!! means first access must happen between onAttach
     * and onDetach.
     */
    private val cardViewModel by lazy {
        ViewModelProvider(activity!!)[CardViewModel::class.java]
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not an NfcMainActivity.
        activity = getActivity() as NfcMainActivity
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_tax_apply_complete, container, false)
        binding = AgreeDetailBinding.bind(view)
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
        val args: TaxApplyCompleteFragmentArgs by navArgs()
        regOrDel = args.regOrDel
        val nfcActivity = activity ?: return
        val b = binding ?: return

        val bundle = Bundle()
        // Only "del" selects the cancellation case; null or any other value falls to the
        // application branch.
        val isTodak = regOrDel == "del"

        // Firebase analytics
        if (isTodak) {
            b.messageText.text = "소득공제 등록 해지가\n완료되었습니다."
            // The cancellation case sets step to "9", while the application case sets it to "1".
            cardViewModel.step.value = "9"
            bundle.putString("CardInfoFragment", "소득공제취소완료")
            // initAnalytics is called before logEvent in each branch, so analytics is set up
            // before the event is sent.
            nfcActivity.initAnalytics()
            PlateApplication.firebaseAnalytics.logEvent("소득공제취소완료", bundle)
        } else {
            cardViewModel.step.value = "1"
            bundle.putString("CardInfoFragment", "소득공제신청완료")
            nfcActivity.initAnalytics()
            PlateApplication.firebaseAnalytics.logEvent("소득공제신청완료", bundle)
        }
        b.closeButton.setOnClickListener(TaxApplyCompleteClickListener(this, 0))

        // 확인 버튼 클릭
        b.confirmButton.setOnClickListener(TaxApplyCompleteClickListener(this, 1))
        // Runs only after both buttons are wired, and only when activity and binding were both
        // present.
        nfcActivity.showProgressBar()
        nfcActivity.requestCardRefresh()
    }
}
