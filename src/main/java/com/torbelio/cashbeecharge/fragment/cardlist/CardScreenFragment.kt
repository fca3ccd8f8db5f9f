package com.torbelio.cashbeecharge.fragment.cardlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import app.cardlist.BackPressCallback
import app.dialog.CommonDialog
import com.torbelio.cashbeecharge.base.TorbeLioBaseFragment
import com.torbelio.cashbeecharge.model.CouponListModel

/**
 * What the card screens MainCardFragment and MainCardListFragment share: the layout and its binding,
 * the back callback, the list request on every resume and the card-delete confirmation.
 */
abstract class CardScreenFragment<B : Any>(private val layoutId: Int, private val bind: (View) -> B) :
    TorbeLioBaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: B? = null
    lateinit var navController: NavController
    lateinit var backCallback: BackPressCallback

    /**
     * Received coupons that are still to be charged. A card that is the receiver of one of them
     * cannot be deleted.
     */
    val couponList = arrayListOf<CouponListModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false).also { binding = bind(it) }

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

        // The reply (NfcResultHandler mode 7) refills activity.errorList, redraws the screen and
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
