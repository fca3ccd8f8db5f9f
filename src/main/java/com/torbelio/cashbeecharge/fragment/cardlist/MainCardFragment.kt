package com.torbelio.cashbeecharge.fragment.cardlist

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import app.binding.ProfileScreenBinding
import app.cardlist.BackPressCallback
import com.torbelio.cashbeecharge.R

/**
 * 내 카드 관리. Shows the cards in activity.errorList as a pager; the page controls (card number
 * copy, loss report, tax deduction, discount, images, delete) are bound per page by
 * CardPageChangeListener2. The list is requested again on every resume, and the reply redraws this
 * screen through TaskDispatcher kind 25.
 */
class MainCardFragment : CardScreenFragment<ProfileScreenBinding>(R.layout.fragment_main_card, ProfileScreenBinding::bind) {
    /**
     * Pager position of the card shown; the list refresh redraws that page.
     */
    var retryCount = 0

    /**
     * Received coupons that are still to be charged (CardScreenFragment.couponList).
     */
    val giftList get() = couponList

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity ?: return
        val binding = binding ?: return
        navController = Navigation.findNavController(view)

        // Enabled while the card menu sheet is open; a back press then closes the sheet.
        backCallback = BackPressCallback(binding, 0, this, false)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    fun showDeleteConfirmDialog(cardNum: String, message: String, flag: String, negativeText: String?) =
        showCardDialog(cardNum, message, flag, negativeText)
}
