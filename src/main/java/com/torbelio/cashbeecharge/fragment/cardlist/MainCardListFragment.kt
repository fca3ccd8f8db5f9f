package com.torbelio.cashbeecharge.fragment.cardlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.IntroForeignRegBinding
import app.cardlist.BackPressCallback
import app.cardlist.CardListClickListener
import app.cardlist.CardListItemClickListener
import app.cardlist.adapter.CardListAdapter
import app.dialog.CommonDialog
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.base.TorbeLioBaseFragment
import com.torbelio.cashbeecharge.model.CouponListModel

/**
 * 내 카드 목록. Lists the cards in activity.errorList; tapping one opens its panel (card type,
 * tax-deduction and discount status, images, delete or loss-report history), bound by
 * CardListItemClickListener. The list is requested again on every resume, and the reply redraws it
 * (A_2 kind 13).
 */
class MainCardListFragment : TorbeLioBaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: IntroForeignRegBinding? = null
    lateinit var navController: NavController
    lateinit var backCallback: BackPressCallback

    /**
     * Which panel is open: 1 the card panel, 2 the second panel above it, 0 none.
     */
    @JvmField var selectedIndex = 0

    /**
     * Received coupons that are still to be charged. A card that is the receiver of one of them
     * cannot be deleted.
     */
    val couponList = arrayListOf<CouponListModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_main_card_list, container, false)
        binding = IntroForeignRegBinding.bind(rootView)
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
        val activity = mActivity ?: return
        val binding = binding ?: return
        navController = Navigation.findNavController(view)

        val adapter = CardListAdapter(activity.errorList)
        adapter.onItemClickListener = CardListItemClickListener(this, activity, binding)
        (binding.recyclerView as RecyclerView).apply {
            layoutManager = LinearLayoutManager(activity.context, LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter
        }

        // A tap on the dim closes the open panel.
        (binding.dimView as View).setOnClickListener(CardListClickListener(binding, this))

        // Enabled while a panel is open; a back press then closes it a step at a time.
        backCallback = BackPressCallback(binding, 2, this, false)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    override fun onResume() {
        super.onResume()
        val activity = mActivity ?: return

        // Coupons waiting on a card, from the gift box the activity loaded.
        couponList.clear()
        val purchaseArray = activity.purchaseArray
        for (i in 0 until purchaseArray.length()) {
            val coupon = CouponListModel()
            coupon.rcvCshbCrdno = purchaseArray.optJSONObject(i)?.optString("rcvCshbCrdno")
            couponList.add(coupon)
        }

        // The reply (NfcResultHandler mode 7) refills activity.errorList, redraws the list and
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
    fun showCardDialog(cardNum: String, message: String, flag: String, negativeText: String?) {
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
