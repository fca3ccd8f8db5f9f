/*
 * Shows the completion screen once a discount request has gone through. In onViewCreated it reads
 * the disType navigation argument, logs an analytics event and wires the two buttons to
 * ActivityClickListener. It then fills the title and message texts and sets discountFlag on the
 * activity-scoped CardViewModel according to disType. Finally it asks the host activity to show
 * progress and refresh the card. The binding lives only between onCreateView and onDestroyView,
 * and the activity reference only between onAttach and onDetach; onViewCreated does its work only
 * while both are non-null.
 */
package com.torbelio.cashbeecharge.fragment.child

import viewbinding.AdImageSet
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.zalbenix.childdiscount.ActivityClickListener
import app.zalbenix.childdiscount.ChildDiscountCompleteFragmentArgs
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import viewmodel.CardViewModel

class ChildDiscountCompleteFragment : Fragment() {

    private var _binding: AdImageSet? = null
    private val binding get() = _binding

    private var activity: NfcMainActivity? = null

    /**
     * Scoped to the host activity, so the discountFlag written below is the same instance other
     * fragments of that activity read. The activity!! throws if first accessed before onAttach or
     * after onDetach.
     */
    private val cardViewModel: CardViewModel by lazy {
        ViewModelProvider(activity!!)[CardViewModel::class.java]
    }

    private lateinit var disType: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        activity = getActivity() as NfcMainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AdImageSet.bindComplete(inflater.inflate(R.layout.fragment_child_discount_complete, container, false))
        // The binding was assigned on the previous line, so the !! cannot fail here.
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps no view references after the view is destroyed while the
        // fragment itself may live on.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        activity = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args: ChildDiscountCompleteFragmentArgs by navArgs()
        disType = args.disType

        // Local copies let the null check below smart-cast both properties.
        val activity = this.activity
        val binding = this.binding
        if(activity != null && binding != null) {

            /* analytics */
            val params = Bundle()
            params.putString("NfcMainActivity", "권종변경완료")
            // The activity's initAnalytics is called before the static firebaseAnalytics instance
            // logs the event.
            activity.initAnalytics()
            PlateApplication.firebaseAnalytics.logEvent("권종변경완료", params)

            binding.button.setOnClickListener(ActivityClickListener(activity, 19))
            binding.closeImage.setOnClickListener(ActivityClickListener(activity, 20))

            // A disType that matches no branch leaves the layout's default texts and the current
            // discountFlag unchanged. The progress bar and card refresh below still run.
            when(disType) {
                "adult" -> {
                    binding.titleText.text = "할인 해지"
                    binding.messageText.text = "할인 해지 신청이\n완료되었습니다."
                    // Only the adult branch sets noticeText; the other branches leave it as the
                    // layout defines it.
                    binding.noticeText.text = "영업일 기준 3일 이내 해지 처리 됩니다."

                    cardViewModel.discountFlag.value = "0"  // 할인 해지
                }
                "grade" -> {
                    binding.titleText.text = "학년제 할인"
                    binding.messageText.text = "학년제 할인 신청이\n완료되었습니다."

                    cardViewModel.discountFlag.value = "4"
                }
                "birth" -> {
                    binding.titleText.text = "어린이/청소년 할인"
                    binding.messageText.text = "어린이/청소년 할인 신청이\n완료되었습니다."

                    cardViewModel.discountFlag.value = "3"  // 청소년
                }
                "special" -> {
                    binding.titleText.text = "특별 할인"
                    binding.messageText.text = "특별 할인 신청이\n완료되었습니다."

                    cardViewModel.discountFlag.value = "1"  // 특별할인
                }
            }

            // Runs for every disType, after discountFlag has already been updated.
            activity.showProgressBar()
            activity.requestCardRefresh()
        }
    }
}
