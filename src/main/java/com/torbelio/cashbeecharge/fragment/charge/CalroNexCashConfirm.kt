/*
 * Shows the charge confirmation summary before payment. onCreateView inflates the layout, throws
 * if any required view is missing, and wraps the kept views in a SummaryBinding. onViewCreated
 * reads the navigation arguments and the card data from the activity-scoped CardViewModel, writes
 * the charge, fee and total amounts, and wires the pay, fee-info and back handlers. The binding
 * lives from onCreateView to onDestroyView and mainActivity from onAttach to onDetach, so the
 * screen is filled only while both are non-null.
 */
package com.torbelio.cashbeecharge.fragment.charge

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.SummaryBinding
import app.browser.ViewClickListener
import app.zalbenix.childdiscount.ActivityClickListener
import app.cardlist.BackPressCallback
import app.calronex.FeeInfoClickListener
import app.calronex.CalroNexCashConfirmArgs
import app.calronex.CalroNexConfirmClickListener
import format.AmountFormatter
import viewmodel.CardViewModel
import com.torbelio.cashbeecharge.activity.NfcMainActivity

class CalroNexCashConfirm : Fragment() {

    /**
     * Holds view references only between onCreateView and onDestroyView; it is null at other
     * times.
     */
    var binding: SummaryBinding? = null
    var mainActivity: NfcMainActivity? = null
    /**
     * Assigned only inside the binding/activity block of onViewCreated, so it may never be set;
     * onDetach checks isInitialized before removing it.
     */
    lateinit var backCallback: BackPressCallback
    var navController: NavController? = null

    /**
     * Resolved from the activity on first use, so this fragment shares card state with every other
     * user of the activity's store; first access must come after attach, or requireActivity
     * throws.
     */
    private val cardViewModel: CardViewModel by lazy {
        // Activity viewModels 사용
        ViewModelProvider(requireActivity()).get(CardViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Unchecked cast: a host of any other activity type throws here.
        mainActivity = activity as NfcMainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With attachToRoot false, the container only supplies layout params, and the fragment
        // manager adds the view itself.
        val view = inflater.inflate(2131558574, container, false)

        // 필수 뷰가 없으면 해당 ID 이름과 함께 예외 발생
        fun <T : View> findRequired(id: Int): T = view.findViewById<T>(id) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(id)}"
        )

        // Views that are not kept are still looked up, so the layout is checked for them too;
        // findRequired throws with the resource name of the first missing ID.
        findRequired<TextView>(2131362019)
        val dividerSide = findRequired<Button>(2131362033)
        val firstLayout = findRequired<ConstraintLayout>(2131362034)
        val secondLayout = findRequired<ConstraintLayout>(2131362037)
        val iconView = findRequired<ImageView>(2131362299)
        findRequired<ConstraintLayout>(2131362300)
        val dividerTop = findRequired<Button>(2131362301)
        val chargeLabel = findRequired<TextView>(2131362302)
        findRequired<TextView>(2131362307)
        val chargeLabelTwo = findRequired<TextView>(2131362308)
        val feeLabel = findRequired<TextView>(2131362309)
        val feeLabelTwo = findRequired<TextView>(2131362310)
        findRequired<TextView>(2131362311)
        val feeLabelThree = findRequired<TextView>(2131362312)
        val feeInfoFirst = findRequired<TextView>(2131362313)
        findRequired<TextView>(2131362314)
        findRequired<ConstraintLayout>(2131362339)
        findRequired<TextView>(2131362532)
        val primaryButton = findRequired<View>(2131363263)
        val feeInfoCharge = findRequired<ConstraintLayout>(2131363532)
        findRequired<ImageView>(2131363939)
        findRequired<TextView>(2131363940)
        findRequired<TextView>(2131363941)
        findRequired<TextView>(2131363942)
        findRequired<TextView>(2131363943)
        findRequired<TextView>(2131363944)
        findRequired<TextView>(2131363945)
        findRequired<TextView>(2131363946)

        // The layout root must be a FrameLayout, or this cast throws.
        val root = view as FrameLayout

        binding = SummaryBinding(
            root,
            dividerSide,
            firstLayout,
            secondLayout,
            iconView,
            dividerTop,
            chargeLabel,
            chargeLabelTwo,
            feeLabel,
            feeLabelTwo,
            feeLabelThree,
            feeInfoFirst,
            primaryButton,
            feeInfoCharge
        )

        return root
    }

    override fun onDestroyView() {
        // Drops the view references so the fragment does not keep a destroyed hierarchy alive
        // while it sits on the back stack.
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Stays uninitialized when onViewCreated never reached the block with both binding and
        // activity present.
        if (::backCallback.isInitialized) backCallback.remove()
        mainActivity = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = view.findNavController() // 네비게이션 초기화

        // The navArgs delegate parses the arguments bundle lazily, on the first read below.
        val args: CalroNexCashConfirmArgs by navArgs()

        val feeInfo = args.feeInfo
        val chargeAmt = args.chargeAmt
        val feeAmt = args.feeAmt
        val feeRate = args.feeRate
        val purchaseType = args.purchaseType
        // This may be null when the view model holds no card number, and it is then carried
        // through as null into the text below.
        val cardNo = cardViewModel.cardNumber.value

        binding?.let { binding ->
            mainActivity?.let { activity ->
                val cost = chargeAmt + feeAmt
                
                // 사용자가 입력한 충전 금액
                binding.bankText.text = "${AmountFormatter.format(chargeAmt.toString())}원"
                
                // 수수료
                binding.idText.text = "${AmountFormatter.format(feeAmt.toString())}원"
                
                // 합계
                binding.dateText.text = "${AmountFormatter.format(cost.toString())}원"
                
                // 수수료 정책 텍스트
                (binding.labelThree as TextView).text = String.format(resources.getString(2132017370), feeRate)

                // The holder text is rebuilt only when the view model has a holder value.
                val cardHolder = cardViewModel.cardHolder.value

                // With no holder, amountText keeps its layout text.
                if (cardHolder != null) {
                    //  카드 소유자, 카드번호 뒷자리, 가맹점 이름, 충전 금액 => 결제금액이 아니라 충전금액 들어가야함. 주의
                    var mchtNm = feeInfo.mchtNm

                    // 충전 거래 수단별 라벨 표시
                    when (purchaseType) {
                        "checkcard" -> { mchtNm = "$mchtNm(체크)" }
                        "creditcard" -> { mchtNm = "$mchtNm(신용)" }
                    }

                    // Takes the characters from index 12 onward; for the 16-digit
                    // "1234567812345678" this yields "5678".
                    val cardLastFour = cardNo?.substring(12)
                    // The format arguments are, in order, the holder, the last digits, the
                    // merchant name with its purchase-type suffix, and the formatted charge amount
                    // rather than the total.
                    val txt = String.format(
                        resources.getString(2132018016)
                        , cardHolder
                        , cardLastFour
                        , mchtNm
                        , AmountFormatter.format(chargeAmt.toString())
                    )
                    binding.amountText.text = txt
                }

                // labelOne is shown only for "checkcard" or "creditcard"; any other purchaseType,
                // including an unknown one, hides it.
                if (purchaseType == "checkcard" || purchaseType == "creditcard") {
                    binding.labelOne.visibility = View.VISIBLE
                } else {
                    binding.labelOne.visibility = View.GONE
                }

                binding.iconView.setOnClickListener(ActivityClickListener(activity, 15))

                binding.dividerSide.setOnClickListener(ActivityClickListener(activity, 16))

                (binding.dividerTop as Button).text = "${AmountFormatter.format(cost.toString())}원 결제하기"
                // The pay listener receives both amounts, the fee info, the binding and this
                // fragment, so the payment flow runs from there.
                val clickListener = CalroNexConfirmClickListener(purchaseType, feeInfo, activity, chargeAmt, feeAmt, binding, this)
                binding.dividerTop.setOnClickListener(clickListener)

                // 이전 화면에서 전달된 결과 수신
                val navBackStackEntry = findNavController().previousBackStackEntry // 이전 NavBackStackEntry

                // The observer is bound to viewLifecycleOwner, so it stops when the view is
                // destroyed; only the value "result_ok" is acted on.
                navBackStackEntry?.savedStateHandle?.getLiveData<String>("setResult")?.observe(viewLifecycleOwner){

                    val result = it

                    if(result == "result_ok"){

                        Handler(Looper.getMainLooper()).postDelayed({
                        }, 200)

                    }

                }


                val dialog = FeeInfoClickListener(activity, purchaseType, chargeAmt, feeAmt, feeInfo)
                binding.primaryButton.setOnClickListener(dialog)

                binding.firstLayout.setOnClickListener(ViewClickListener(this, 12))

                // backCallback 초기화
                backCallback = BackPressCallback(binding, 3, activity, false)
                // Registering with viewLifecycleOwner removes the callback automatically when the
                // view is destroyed.
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
            }
        }
    }
}
