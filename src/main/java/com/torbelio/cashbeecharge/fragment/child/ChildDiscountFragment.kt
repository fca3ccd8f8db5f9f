/*
 * Entry screen of the discount flow. It keeps the wayFrom argument in disType and attaches click
 * listeners, built with this fragment, the activity or the binding plus an integer code, to
 * several binding views. It registers a back-press callback tied to the view lifecycle.
 * navController and disType are public lateinit properties assigned in onViewCreated, so anything
 * reading them through this fragment must run after that point. showCancelDialog builds a dialog
 * that cannot be dismissed by back press or outside touch.
 */
package com.torbelio.cashbeecharge.fragment.child

import app.binding.ShapeAppearanceBinding
import app.browser.ViewClickListener
import app.dispatch.IntroBackCallback
import app.zalbenix.childdiscount.ActivityClickListener
import app.cardlist.CardMenuClickListener2
import app.zalbenix.childdiscount.ChildDiscountFragmentArgs
import app.zalbenix.childdiscount.ChildDiscountNavClickListener
import app.dialog.CommonDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import viewmodel.CardViewModel
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ChildDiscountFragment : Fragment() {

    private var _binding: ShapeAppearanceBinding? = null
    private val binding get() = _binding

    private var activity: NfcMainActivity? = null

    /**
     * Public and activity-scoped; requireActivity throws if this is first accessed while the
     * fragment is detached.
     */
    val cardViewModel: CardViewModel by lazy {
        ViewModelProvider(requireActivity())[CardViewModel::class.java]
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    private lateinit var backCallback: IntroBackCallback

    /**
     * Holds the wayFrom navigation argument.
     */
    lateinit var disType: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = getActivity() as NfcMainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ShapeAppearanceBinding.bindDiscount(inflater.inflate(R.layout.fragment_child_discount, container, false))
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        // backCallback is assigned only when onViewCreated found both activity and binding
        // non-null, so the guard avoids UninitializedPropertyAccessException.
        if (::backCallback.isInitialized) {
            backCallback.remove()
        }
        // The activity reference is cleared before super.onDetach runs.
        activity = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = view.findNavController()

        val args: ChildDiscountFragmentArgs by navArgs()
        disType = args.wayFrom

        val activity = this.activity
        val binding = this.binding
        if(activity != null && binding != null) {
            // String templates turn a null LiveData value into the text "null" rather than
            // failing.
            val phoneNum = "${cardViewModel.cardNumber.value}"
            val cardKind = "${cardViewModel.regPsbYn.value}"
            (binding.topRightCorner as View).setOnClickListener(
                CardMenuClickListener2(this, cardKind, activity, phoneNum, 3)
            )
            (binding.bottomRightCorner as View).setOnClickListener(ViewClickListener(binding, 16))

            (binding.leftEdge as View).setOnClickListener(ActivityClickListener(activity, 21))
            (binding.rightEdge as View).setOnClickListener(ActivityClickListener(activity, 22))

            // Registered with viewLifecycleOwner, so the dispatcher also drops it when the view is
            // destroyed.
            backCallback = IntroBackCallback(binding, 3)
            activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

            (binding.bottomLeftCornerSize as View).setOnClickListener(ChildDiscountNavClickListener(this, 0))
            (binding.topEdge as View).setOnClickListener(ChildDiscountNavClickListener(this, 1))
            (binding.bottomRightCornerSize as View).setOnClickListener(ChildDiscountNavClickListener(this, 2))
        }
    }

    /**
     * activity!! throws if this is called while the fragment is detached.
     */
    fun showCancelDialog() {
        /*  할인 해지 신청 */
        CommonDialog(
            activity!!.context,
            null,
            "성인 사용자가 할인 등록된 카드를 사용하다 적발되면, 관련법에 의거하여 해당 승차구간 운임과 그 30배의 부가운임을 징수하오니 유의하시기 바랍니다.",
            "취소",
            "신청하기",
            androidx.work.impl.model.f(this, 28)
        ).apply {
            setCancelable(false)
            show()
        }
    }
}
