/*
 * Shows the refund-reason screen for an NFC card refund. onViewCreated copies the navigation
 * arguments into fields, works out the fee and total amounts, and wires the reason buttons, info
 * layer, refund button and back handling to listener classes that receive this fragment or the
 * activity. Results come back through onResponse, which only reacts to main code 5001 and passes
 * the sub code to RefundResponseTask on the UI thread. The binding exists only between
 * onCreateView and onDestroyView, so calls that touch the binding, such as hideRefundButton, must
 * happen while the view is alive.
 */
package com.torbelio.cashbeecharge.fragment.refund

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.BankInputBinding
import ui.OverlayBackPressedCallback
import app.cardinfo.ClickRouter
import app.zalbenix.childdiscount.ActivityClickListener
import app.nfc.refund.NfcMainClickListener
import app.nfc.refund.NfcRefundReasonClickListener
import app.nfc.refund.NfcRefundReasonArgs
import response.RefundResponseTask
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.base.TorbeLioBaseFragment

class NfcRefundReasonFragment : TorbeLioBaseFragment() {
    private var _binding: BankInputBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    val binding: BankInputBinding get() = _binding!!

    lateinit var navController: NavController
    /**
     * These fields are filled from navigation arguments in onViewCreated, and reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var cshbCrdno: String
    lateinit var ownerName: String
    lateinit var bankCode: String
    lateinit var bankNum: String
    lateinit var rpmFeeAmt: String
    lateinit var rpmPsbAmt: String
    /**
     * Starts null and is never assigned inside this class.
     */
    @JvmField var refundReasonCode: String? = null
    /**
     * totalAmount keeps 0 if either amount string fails to parse, while feeAmount keeps 0 only if
     * the fee string itself fails.
     */
    @JvmField var feeAmount: Int = 0
    @JvmField var totalAmount: Int = 0
    lateinit var backCallback: OverlayBackPressedCallback
    lateinit var animationDrawable: AnimationDrawable

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity is not an NfcMainActivity.
        mActivity = activity as NfcMainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BankInputBinding.inflateReason(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = view.findNavController()

        val args: NfcRefundReasonArgs by navArgs()
        cshbCrdno = args.cardNum
        rpmPsbAmt = args.rpmPsbAmt
        rpmFeeAmt = args.rpmFeeAmt
        ownerName = args.ownerName
        bankNum = args.bankNum
        bankCode = args.bankCode


        // All view wiring is skipped when mActivity or _binding is null, which leaves
        // animationDrawable and backCallback uninitialized.
        mActivity?.let { activity ->
            _binding?.apply {
                val drawable = PlateApplication.iconH
                imgLogo.setImageDrawable(drawable)
                // The cast requires PlateApplication.iconH to be an AnimationDrawable, and any
                // other drawable throws here.
                animationDrawable = imgLogo.drawable as AnimationDrawable
                // Amounts arrive as strings; a malformed value shows an empty notice dialog
                try {
                    feeAmount = rpmFeeAmt.toInt()
                    // The total adds the fee on top of the other amount. For example, rpmPsbAmt
                    // "10000" and rpmFeeAmt "500" give feeAmount 500 and totalAmount 10500.
                    totalAmount = rpmPsbAmt.toInt() + rpmFeeAmt.toInt()
                } catch (e: Exception) {
                    activity.showNoticeDialog("")
                }
                rlInfoLayer.setOnClickListener(ActivityClickListener(activity, 29))

                // Each reason button gets its own index from 1 to 7 on the same listener class,
                // and the close button further down uses index 0.
                rb4300.setOnClickListener(NfcRefundReasonClickListener(this@NfcRefundReasonFragment,
                    1
                ))
                rb4301.setOnClickListener(NfcRefundReasonClickListener(this@NfcRefundReasonFragment,
                    2
                ))
                rb4302.setOnClickListener(NfcRefundReasonClickListener(this@NfcRefundReasonFragment,
                    3
                ))
                rb4303.setOnClickListener(NfcRefundReasonClickListener(this@NfcRefundReasonFragment,
                    4
                ))
                rb4304.setOnClickListener(NfcRefundReasonClickListener(this@NfcRefundReasonFragment,
                    5
                ))
                rb4400.setOnClickListener(NfcRefundReasonClickListener(this@NfcRefundReasonFragment,
                    6
                ))
                rb4900.setOnClickListener(NfcRefundReasonClickListener(this@NfcRefundReasonFragment,
                    7
                ))
                btnGetRefundBtn.setOnClickListener(ClickRouter(activity,this@NfcRefundReasonFragment,23))

                imgCSHBHome.setOnClickListener(NfcMainClickListener(activity, 0))

                backCallback = OverlayBackPressedCallback(this@NfcRefundReasonFragment, this, activity, 10)
                // Registering with viewLifecycleOwner drops the callback when the view is
                // destroyed, and onDetach also removes it explicitly.
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

                btnCloseInfoBtn.setOnClickListener(NfcRefundReasonClickListener(this@NfcRefundReasonFragment, 0))

            }
        }

    }

    override fun onResponse(mainCode: Int, subCode: Int, responseMessage: String?) {
        mActivity?.let { activity ->
            if (mainCode == 5001) {
                activity.dismissProgressBar()
                activity.stopNfcControl()
                // The progress bar and NFC control are stopped first, and then the result task is
                // queued on the UI thread with the sub code and message.
                activity.runOnUiThread(RefundResponseTask(subCode, this@NfcRefundReasonFragment, responseMessage, activity))
            }
        }
    }


    override fun onPause() {
        super.onPause()

        // 'info' 레이어 팝업창이 떠 있는 상태일 때 동작
        if (binding.rlInfoLayer.visibility == View.VISIBLE)
            // Routes a back press through the dispatcher, where backCallback is registered,
            // whenever the fragment pauses with the info layer open. The mActivity!! throws if the
            // activity reference is null.
            mActivity!!.onBackPressedDispatcher.onBackPressed()

    }
    // 충전취소신청버튼 hide
    fun hideRefundButton() {
        // Does nothing when the button is already hidden. Otherwise the button is removed from
        // layout and made non-clickable.
        if (binding.btnRequestRefundBtn.visibility == View.VISIBLE) {
            binding.btnRequestRefundBtn.visibility = View.GONE
            binding.btnRequestRefundBtn.isClickable = false
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // The check avoids an exception when setup in onViewCreated never ran, for example because
        // mActivity was null.
        if (::backCallback.isInitialized) {
            backCallback.remove()
        }
    }
}
