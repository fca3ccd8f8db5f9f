/*
 * Shows the result screen after a coupon charge. It builds a binding from the inflated layout,
 * then fills the completion message and styles the buttons from navigation arguments.
 * onViewCreated reads the binding made in onCreateView and the host NfcMainActivity stored in
 * onAttach, and sets up nothing if either is null. The wayType argument picks one of two button
 * setups, and for "clistToCom" it also asks the activity to reload card data. Back presses go
 * through a BackPressCallback tied to the view lifecycle and removed again on detach.
 */
package com.torbelio.cashbeecharge.fragment.coupon

import android.content.Context
import android.graphics.Color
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
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import app.browser.ViewClickListener
import app.cardinfo.ClickRouter
import app.cardlist.BackPressCallback
import viewmodel.CardViewModel
import com.google.firebase.messaging.p_2
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import app.zalbenix.config.Utility
import app.coupon.ui2.CouponChargeCompleteFragmentArgs
import format.AmountFormatter

class CouponChargeCompleteFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; onViewCreated skips all setup when it is null.
     */
    private var binding: p_2? = null
    /**
     * Assigned only inside onViewCreated's setup block, which is why onDetach checks isInitialized
     * before removing it.
     */
    private lateinit var backCallback: BackPressCallback
    lateinit var navController: NavController
    /**
     * Scoped to the host activity, so this fragment reads the same CardViewModel instance as other
     * fragments of that activity; it is created on first access.
     */
    private val viewModel: CardViewModel by lazy {
        ViewModelProvider(requireActivity())[CardViewModel::class.java]
    }
    private var mainActivity: NfcMainActivity? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is hosted by any other activity; the
        // reference is dropped again in onDetach.
        mainActivity = activity as NfcMainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_coupon_charge_complete, container, false)
        val btnCheck = view.findViewById<Button>(R.id.how_to_use_check_button)
        val icon = view.findViewById<ImageView>(R.id.imageView201)
        val labelText = view.findViewById<TextView>(R.id.charge_complete_label)
        val btnConfirm = view.findViewById<Button>(R.id.complete_confirm_button)
        // Any missing view aborts inflation with an exception naming the first absent ID, in the
        // order checked below.
        if (btnCheck != null && icon != null && labelText != null && btnConfirm != null) {
            binding = p_2(
                view as ConstraintLayout,
                btnCheck,
                labelText,
                btnConfirm,
                8
            )
            return view
        } else {
            throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        if (btnCheck == null) R.id.how_to_use_check_button
                        else if (icon == null) R.id.imageView201
                        else if (labelText == null) R.id.charge_complete_label
                        else R.id.complete_confirm_button
                    )
                }"
            )
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    override fun onDetach() {
        mainActivity = null
        // backCallback is never assigned when onViewCreated found mainActivity or binding null, so
        // an unchecked remove would throw here.
        if (::backCallback.isInitialized) {
            backCallback.remove()
        }
        super.onDetach()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        // navArgs is lazy, so the arguments bundle is parsed on the first access to args.
        val args by navArgs<CouponChargeCompleteFragmentArgs>()
        mainActivity?.let { activity ->
            binding?.let { binding->
                activity.isBusy = false
                // A simState of "Y" selects the mobile message with only the amount; any other
                // value, including null, uses the local message with card name, card number and
                // amount.
                val isSimY = PlateApplication.simState == "Y"
                val cardNum = args.cardNum
                val chargeAmt = args.chargeAmt
                val labelText = binding.d as TextView
                if(isSimY) {
                    val textId = resources.getString(R.string.coupon_charge_complete_mobile)
                    labelText.text = String.format(
                        textId, AmountFormatter.formatAmount(chargeAmt)
                    )
                }else {
                    val textId = resources.getString(R.string.coupon_charge_complete_local)
                    labelText.text = String.format(
                        textId,
                        viewModel.cardName.value,
                        cardNum.substring(12),
                        AmountFormatter.formatAmount(chargeAmt)
                    )
                }
                val wayType = args.wayType
                val chargeCheckButton = binding.c as Button
                val confirmButton = binding.n as Button
                // Arriving from card info: the check button is hidden, and the confirm button gets
                // the keyhall07 background, dark text and a label chosen by sim state.
                if(wayType == "cardInfoToCom") {
                    chargeCheckButton.visibility = View.GONE
                    confirmButton.setBackground(resources.getDrawable(R.drawable.keyhall07_back, null))
                    confirmButton.setTextColor(Color.parseColor("#333333"))
                    if(PlateApplication.simState != "Y") {
                        confirmButton.text = getString(R.string.show_prev_my_card)
                    }else{
                        confirmButton.text = getString(R.string.submit_confirm)
                    }
                }
                else if(wayType == "clistToCom"){
                    // Arriving from the card list: behind a progress bar, card data is requested
                    // first for the saved card with "B", then for the charged card with "C", and
                    // the check button is shown.
                    val cardNumber = Utility.getSavedCardNumber(activity.context)
                    activity.showProgressBar()
                    activity.requestMyCard(cardNumber!!, "B", "11", "")
                    activity.requestMyCard(
                        cardNum,
                        "C",
                        "11",
                        ""
                    )
                    chargeCheckButton.visibility = View.VISIBLE
                    confirmButton.setBackground(resources.getDrawable(R.drawable.keyhall05_back, null))
                    confirmButton.setTextColor(Color.parseColor("#ffffff"))
                }

                // Listeners are attached for every wayType; a value other than the two above
                // leaves the button styling as inflated.
                confirmButton.setOnClickListener(ClickRouter(activity, this, 10))
                chargeCheckButton.setOnClickListener(ViewClickListener(this, 21))

                // Registered with viewLifecycleOwner, so the dispatcher drops it when the view is
                // destroyed; onDetach removes it as well.
                backCallback = BackPressCallback(6,wayType, this)
                requireActivity().onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner,
                    backCallback
                )
            }

        }

    }


}
