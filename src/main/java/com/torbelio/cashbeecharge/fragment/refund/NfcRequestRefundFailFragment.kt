/*
 * Shows the refund-failure screen and adapts its buttons to the kind of failure passed in the
 * navigation arguments. onCreateView inflates the layout and keeps the binding. onViewCreated then
 * reads failType, picks the layout variant and attaches click handlers that hand control to the
 * host activity and a router. When failType is "amtLess" the confirm button is hidden. Any other
 * value, null included, keeps it visible and replaces the message with the refund-denial string.
 */
package com.torbelio.cashbeecharge.fragment.refund

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import app.binding.RefundFailBinding
import app.cardinfo.ClickRouter
import app.nfc.refund.NfcMainClickListener
import app.nfc.refund.NfcRequestRefundFailFragmentArgs
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.base.TorbeLioBaseFragment

class NfcRequestRefundFailFragment : TorbeLioBaseFragment() {
    /**
     * Set in onCreateView; if it is null when onViewCreated runs, no buttons are configured or
     * wired.
     */
    private var binding: RefundFailBinding? = null
    @JvmField var navController: NavController? = null
    private var failType: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_refund_fail, container, false)
        binding = RefundFailBinding.bind(view)
        return view
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        val args: NfcRequestRefundFailFragmentArgs by navArgs()
        failType = args.failType
        // mActivity comes from the base class; when it is null the method returns before any
        // handler is attached.
        val nfcActivity = mActivity ?: return
        val b = binding ?: return

        // Only the exact string "amtLess" matches, so null or any other failType takes the else
        // branch.
        val isAmountLess = failType == "amtLess"

        b.apply {
            /** 환급버튼 */
            val confirmButton = confirmButton
            /** 취소버튼 */
            val cancelButton = cancelButton

            if (isAmountLess) {
                confirmButton.visibility = View.GONE
                cancelButton.background = resources.getDrawable(R.drawable.bg_round_rec_e8_5, null)
            } else {
                confirmButton.visibility = View.VISIBLE
                cancelButton.background = resources.getDrawable(R.drawable.bg_round_rec_e8_5, null)
                val spent = getString(R.string.refund_deny_msg)
                messageText.text = spent
            }
            // 닫기 버튼 클릭
            cancelButton.setOnClickListener(NfcMainClickListener(nfcActivity, 2))
            // The router gets code 25 together with this fragment and the activity, so its
            // handling can reach both.
            confirmButton.setOnClickListener(ClickRouter(25, this@NfcRequestRefundFailFragment, nfcActivity))
        }
    }
    override fun onResponse(result: Int, type: Int, body: String?) {}
}
