package com.torbelio.cashbeecharge.fragment.cardlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.binding.ProfileScreenBinding
import app.cardlist.BackPressCallback
import app.dialog.CommonDialog
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.base.TorbeLioBaseFragment
import com.torbelio.cashbeecharge.model.CouponListModel

/**
 * 내 카드 관리. Shows the cards in activity.errorList as a pager; the page controls (card number
 * copy, loss report, tax deduction, discount, images, delete) are bound per page by
 * CardPageChangeListener2. The list is requested again on every resume, and the reply redraws this
 * screen through TaskDispatcher kind 25.
 */
class MainCardFragment : TorbeLioBaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: ProfileScreenBinding? = null
    lateinit var navController: NavController
    lateinit var backCallback: BackPressCallback

    /**
     * Pager position of the card shown; the list refresh redraws that page.
     */
    var retryCount = 0

    /**
     * Received coupons that are still to be charged. A card that is the receiver of one of them
     * cannot be deleted.
     */
    val giftList = arrayListOf<CouponListModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_main_card, container, false)
        binding = ProfileScreenBinding.bind(rootView)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // onViewCreated returns before assigning backCallback when mActivity or binding is null.
        if (::backCallback.isInitialized) {
            backCallback.remove()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity ?: return
        val binding = binding ?: return
        navController = Navigation.findNavController(view)

        // Enabled while the card menu sheet is open; a back press then closes the sheet.
        backCallback = BackPressCallback(binding, 0, this, false)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    override fun onResume() {
        super.onResume()
        val activity = mActivity ?: return

        // Coupons waiting on a card, from the gift box the activity loaded.
        giftList.clear()
        val purchaseArray = activity.purchaseArray
        for (i in 0 until purchaseArray.length()) {
            val coupon = CouponListModel()
            coupon.rcvCshbCrdno = purchaseArray.optJSONObject(i)?.optString("rcvCshbCrdno")
            giftList.add(coupon)
        }

        // The reply (NfcResultHandler mode 7) refills activity.errorList, redraws this screen and
        // hides the progress bar.
        activity.showProgressBar()
        activity.requestCardRefresh()
    }

    override fun onResponse(requestCode: Int, responseCode: Int, responseMessage: String?) {
    }

    /**
     * Card-delete confirmation. A flag of "Y" offers deletion and "N" only informs, with
     * negativeText as the second button (none when null); any other flag shows no dialog.
     */
    fun showDeleteConfirmDialog(cardNum: String, message: String, flag: String, negativeText: String?) {
        val activity = mActivity ?: return
        val positiveText = when (flag) {
            "Y" -> "삭제하기"
            "N" -> "확인"
            else -> return
        }
        CommonDialog(
            activity.context, null, message, negativeText, positiveText,
            CardDeleteDialogListener(activity, navController, cardNum, flag, negativeText)
        ).apply {
            // Not cancelable, so the dialog closes only through its buttons.
            setCancelable(false)
            show()
        }
    }
}
