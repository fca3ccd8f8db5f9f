package com.torbelio.cashbeecharge.fragment.charge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cardinfo.CalroNexInputCashNumDirections
import app.chargecard.list.ChargeCardListAdapter
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.model.MchtFeeInfListModel

/**
 * Credit/check card charge home (the card info screen's card charge button): lists the card-payment
 * merchants the main screen holds; tapping one shows the credit and check card buttons, which open
 * the amount screen for that merchant.
 */
class CreditChargeHome : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_credit_charge_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException unless the host is NfcMainActivity.
        val cardList = (requireActivity() as NfcMainActivity).cardList
        lateinit var feeInfo: MchtFeeInfListModel
        val adapter = ChargeCardListAdapter(cardList)
        adapter.setOnItemClickListener { _, position ->
            feeInfo = cardList[position]
            view.findViewById<View>(R.id.creditChargeHome_choice).visibility = View.VISIBLE
        }
        view.findViewById<RecyclerView>(R.id.creditChargeHome_list).let {
            it.layoutManager = GridLayoutManager(requireContext(), 2)
            it.adapter = adapter
        }
        view.findViewById<View>(R.id.creditChargeHome_credit).setOnClickListener {
            findNavController().navigate(CalroNexInputCashNumDirections("creditcard", feeInfo))
        }
        view.findViewById<View>(R.id.creditChargeHome_check).setOnClickListener {
            findNavController().navigate(CalroNexInputCashNumDirections("checkcard", feeInfo))
        }
    }
}
