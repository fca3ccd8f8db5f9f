/*
 * Shows the charge-complete screen. onCreateView inflates the layout, fails on any missing
 * required view, and wraps the root, the constant 14, the button and the text view in a w_2
 * holder. onViewCreated writes a message built from the card holder, the card's last digits and
 * the charge amount from the navigation arguments, then sets the confirm button's click listener.
 */
package com.torbelio.cashbeecharge.fragment.charge

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.browser.ViewClickListener
import app.calronex.CalroNexCompleteArgs
import format.AmountFormatter
import viewmodel.CardViewModel
import com.google.common.reflect.w_2
import com.torbelio.cashbeecharge.activity.NfcMainActivity

class CalroNexComplete : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: w_2? = null
    /**
     * This is shared with the activity's other fragments, so it reads the card data set earlier in
     * the flow.
     */
    private val cardViewModel: CardViewModel by lazy {
    // Activity viewModels 사용
    ViewModelProvider(requireActivity()).get(CardViewModel::class.java)
}

    override fun onAttach(context: Context)  {
        super.onAttach(context)
        var mainActivity = activity as NfcMainActivity? as NfcMainActivity // getActivity() 대신 activity 사용
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(2131558575, container, false)

        // Each required view is checked separately; the thrown message names the missing resource.
        val btnConfirm = view.findViewById<Button>(2131362677) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362677)}")
        view.findViewById<ImageView>(2131362678) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362678)}")
        val errorText = view.findViewById<TextView>(2131362679) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362679)}")
        // The layout root must be a ConstraintLayout.
        val root = view as ConstraintLayout

        binding = w_2(
            root,
            14,
            btnConfirm,
            errorText
        )

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onDetach() {
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments are read eagerly here, so a missing or malformed bundle throws before any
        // view is filled.
        val args = navArgs<CalroNexCompleteArgs>().value

        binding?.let { binding ->
            var cardHolder = cardViewModel.cardHolder.value ?: ""
            var cardNo = cardViewModel.cardNumber.value
            // Index 12 onward gives the last four digits of a 16-digit number, for example "5678"
            // from "1234567812345678".
            var cardLastFour = cardNo?.substring(12) ?: ""

            //  카드 소유자, 카드번호 뒷자리, 충전 금액 => 결제금액이 아니라 충전금액 들어가야함. 주의
            (binding.d as TextView).text = String.format(
                resources.getString(2132018010)
                , cardHolder
                , cardLastFour
                , AmountFormatter.format(args.chargAmt)
            )

            (binding.b_3 as Button).setOnClickListener(ViewClickListener(this, 13))
        }

    }
}
