/*
 * Runs a screen where the user picks a cash amount to charge and sees the fee and the total. The
 * amount comes from the text field, checked when the keyboard's Done action fires, or from
 * checkAmount calls with a type other than "EDIT_TEXT", which add to the running amount.
 * onCreateView checks that every needed child view exists and wraps some of them in
 * FormScreenBinding. onViewCreated then reads the purchase type and fee info from navigation
 * arguments and the balance from the activity-scoped CardViewModel, and wires the listeners.
 * checkAmount needs purchaseType and feeRate, both set in onViewCreated, and binding is only
 * non-null between onCreateView and onDestroyView.
 */
package com.torbelio.cashbeecharge.fragment.charge

import app.binding.FormScreenBinding
import ui.OverlayBackPressedCallback
import app.cardinfo.ClickRouter
import app.cardinfo.MultiClickListener
import app.client.StringUtils
import app.dialog.CommonDialog
import format.AmountFormatter
import app.calronex.BindingVisibilityListener
import app.calronex.MultiFieldTextWatcher
import app.calronex.CalroNexBackPressListener
import app.calronex.CalroNexClickListener
import app.calronex.CalroNexDialogListener
import app.calronex.CalroNexInputCashNumArgs
import views.ViewFinder
import viewmodel.CardViewModel
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.util.BackPressEditText
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import java.util.Objects

/**
 * Also serves as the editor-action listener of the amount field and as a BackPressEditText
 * back-press listener.
 */
class CalroNexInputCashNum : Fragment(), TextView.OnEditorActionListener, BackPressEditText.OnBackPressListener {

    /**
     * Amount being charged. checkAmount overwrites it for typed input and adds to it for other
     * input, and resets it to 0 when the balance cap is exceeded.
     */
    @JvmField var cashAmount: Int = 0
    /**
     * Fee on cashAmount, truncated to whole units by the Int conversion in checkAmount.
     * totalWithFee is cashAmount plus this fee.
     */
    @JvmField var feeAmount: Int = 0
    @JvmField var totalWithFee: Int = 0
    /**
     * Holds the integer value of cardViewModel.balance. It stays 0 if that value is null or not
     * numeric, because onViewCreated swallows the exception.
     */
    var chargedAmount: Int = 0
    /**
     * Fee taken from the navigation args as a percentage. feeRate is the same value divided by
     * 100, so 1.5 gives 0.015.
     */
    var feeValue: Double = 0.0
    @JvmField var feeRate: Double = 0.0
    /**
     * Set from navigation args in onViewCreated. Reading it earlier throws
     * UninitializedPropertyAccessException, so checkAmount must not run before then.
     */
    lateinit var purchaseType: String

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance. The
     * first access needs the fragment to be attached.
     */
    val cardViewModel: CardViewModel by lazy {
        ViewModelProvider(requireActivity())[CardViewModel::class.java]
    }

    init {
        // Created but never stored.
        CalroNexBackPressListener(this, 0)
    }

    @JvmField var mainActivity: NfcMainActivity? = null
    @JvmField var binding: FormScreenBinding? = null
    @JvmField var navController: NavController? = null
    @JvmField var backCallback: OverlayBackPressedCallback? = null

    /**
     * Returns false whenever it shows a dialog or changes the amount the user gave, otherwise
     * true. The amount must be digits with optional commas: toInt throws NumberFormatException on
     * anything else, including an empty string.
     */
    fun checkAmount(amount: String, type: String): Boolean {
        val amt = amount.replace(",", "").toInt()
        var maxAmount: Int
        val currentAmount: Int

        // Typed input replaces cashAmount. Any other type adds amt to it.
        if (type == "EDIT_TEXT") {
            // The limit string equals the cap used below. The recursive call in the cap branch
            // passes that exact string, so it enters this branch even when the field is empty.
            val limit = if (purchaseType == "bank") "200000" else "90000"

            if (binding!!.inputField.text?.isNotEmpty() == true || amount == limit) {
                if (amount.isEmpty()) {
                    currentAmount = 0
                } else {
                    val digits = amount.replace(",", "").toInt()
                    // Fewer than five digits means below 10000, and such values are raised to
                    // 10000. Larger values are rounded to the nearest thousand, so "12,345"
                    // becomes 12345 / 1000.0 = 12.345, which rounds to 12000, and "12,500" becomes
                    // 13000.
                    val bankUnit = amount.replace(",", "").length < 5

                    currentAmount = if (bankUnit) {
                        10000
                    } else {
                        Math.round(digits / 1000.0).toInt() * 1000
                    }
                }

                cashAmount = currentAmount
            } else {
                // The field is empty and the amount is not the limit, so cashAmount keeps its
                // earlier value.
                currentAmount = 0
            }
        } else {
            cashAmount += amt
            currentAmount = amt
        }


        if (purchaseType == "bank") {
            maxAmount = 200000

            // If the cap is exceeded, the recursive call with the cap as typed input sets
            // cashAmount to exactly 200000. Because 200000 has six digits and is a whole thousand,
            // it passes rounding unchanged. The call also refreshes the labels and applies the
            // 500000 check before this call returns false.
            if (cashAmount > maxAmount) {
                val msg = getString(2132017448, AmountFormatter.formatAmount(maxAmount.toString()))
                showAlert(msg)

                checkAmount(maxAmount.toString(), "EDIT_TEXT")
                return false
            }

        } else {
            maxAmount = 90000

            if (cashAmount > maxAmount) {
                val msg = getString(2132017448, AmountFormatter.formatAmount(maxAmount.toString()))
                showAlert(msg)

                checkAmount(maxAmount.toString(), "EDIT_TEXT")
                return false
            }
        }


        // Only a positive amount rewrites the field and the labels. With feeRate 0.015 and
        // cashAmount 50000, the fee is 750 and the total is 50750.
        if (cashAmount > 0) {
            binding!!.inputField.setText("${AmountFormatter.formatAmount(cashAmount.toString())}")

            feeAmount = (cashAmount * feeRate).toInt()
            totalWithFee = cashAmount + feeAmount

            binding!!.labelOne.text = "${AmountFormatter.formatAmount(cashAmount.toString())}원"
            binding!!.captionText.text = "${AmountFormatter.formatAmount(feeAmount.toString())}원"
            binding!!.labelTwo.text = "${AmountFormatter.formatAmount(totalWithFee.toString())}원"
        }

        // Calling setText moves the cursor, so it is put back at the end of the text.
        binding!!.inputField.text?.let {
            (binding!!.inputField as BackPressEditText).setSelection(it.length)
        }

        // For typed input, a mismatch means rounding or the 10000 minimum changed the value, for
        // example 5000 becoming 10000 or 12345 becoming 12000. The field shows the adjusted amount
        // and an alert explains it.
        if (type == "EDIT_TEXT" && currentAmount != amt) {
            AmountFormatter.formatAmount("200000")

            binding!!.inputField.setText("${AmountFormatter.formatAmount(cashAmount.toString())}")
            val msg = getString(2132017447)
            showAlert(msg)
            return false
        } else {
            // cashAmount plus chargedAmount may not pass 500000. With chargedAmount 450000 and
            // cashAmount 90000, the sum is 540000, so the message offers 50000. The offer is
            // floored at 0 when chargedAmount is already above 500000.
            if (cashAmount + chargedAmount > 500000) {
                var balance = 500000 - chargedAmount
                if (balance < 0) {
                    balance = 0
                }

                val msg = getString(2132017449, AmountFormatter.formatAmount(balance.toString()))

                CommonDialog(
                    mainActivity!!.context,
                    "알림",
                    msg,
                    null,
                    "확인",
                    CalroNexDialogListener(this, 0)
                ).apply { setCancelable(false) }.show()
                // Rejecting the amount clears the field and resets cashAmount, so the next input
                // starts from zero.
                binding!!.inputField.setText("")

                cashAmount = 0
                return false
            }
        }

        return true
    }

    /**
     * Moves the cursor to the end first, then shows a dialog that cannot be cancelled, with
     * listener variant 1. checkAmount uses variant 0 for the balance-cap dialog.
     */
    fun showAlert(msg: String) {
        binding!!.inputField.text?.let { (binding!!.inputField as BackPressEditText).setSelection(it.length) }

        CommonDialog(mainActivity!!.context, null, msg, null, "확인", CalroNexDialogListener(this, 1))
            .apply { setCancelable(false) }.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must be an NfcMainActivity, or the cast throws ClassCastException. Several
        // methods use this reference with !! until onDetach clears it.
        mainActivity = activity as NfcMainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(2131558576, container, false)

        // Look up every required child view; the first one missing aborts with its id.
        var missingId = 2131362019
        run lookup@{
            ViewFinder.findChildView<TextView>(missingId, root) ?: return@lookup
            missingId = 2131362033
            val button1 = ViewFinder.findChildView<Button>(missingId, root) ?: return@lookup
            missingId = 2131362034
            val layout1 = ViewFinder.findChildView<ConstraintLayout>(missingId, root) ?: return@lookup
            missingId = 2131362037
            val layout2 = ViewFinder.findChildView<ConstraintLayout>(missingId, root) ?: return@lookup
            missingId = 2131362287
            val imageView1 = ViewFinder.findChildView<ImageView>(missingId, root) ?: return@lookup
            missingId = 2131362288
            ViewFinder.findChildView<ConstraintLayout>(missingId, root) ?: return@lookup
            missingId = 2131362289
            ViewFinder.findChildView<ConstraintLayout>(missingId, root) ?: return@lookup
            missingId = 2131362300
            ViewFinder.findChildView<ConstraintLayout>(missingId, root) ?: return@lookup
            missingId = 2131362303
            ViewFinder.findChildView<TextView>(missingId, root) ?: return@lookup
            missingId = 2131362304
            val textView1 = ViewFinder.findChildView<TextView>(missingId, root) ?: return@lookup
            missingId = 2131362305
            ViewFinder.findChildView<TextView>(missingId, root) ?: return@lookup
            missingId = 2131362306
            val textView2 = ViewFinder.findChildView<TextView>(missingId, root) ?: return@lookup
            missingId = 2131362307
            ViewFinder.findChildView<TextView>(missingId, root) ?: return@lookup
            missingId = 2131362308
            val textView3 = ViewFinder.findChildView<TextView>(missingId, root) ?: return@lookup
            missingId = 2131362309
            val textView4 = ViewFinder.findChildView<TextView>(missingId, root) ?: return@lookup
            missingId = 2131362310
            val textView5 = ViewFinder.findChildView<TextView>(missingId, root) ?: return@lookup
            missingId = 2131362311
            ViewFinder.findChildView<TextView>(missingId, root) ?: return@lookup
            missingId = 2131362312
            val textView6 = ViewFinder.findChildView<TextView>(missingId, root) ?: return@lookup
            missingId = 2131362314
            ViewFinder.findChildView<TextView>(missingId, root) ?: return@lookup
            missingId = 2131362447
            val button2 = ViewFinder.findChildView<Button>(missingId, root) ?: return@lookup
            missingId = 2131362448
            val button3 = ViewFinder.findChildView<Button>(missingId, root) ?: return@lookup
            missingId = 2131362449
            val button4 = ViewFinder.findChildView<Button>(missingId, root) ?: return@lookup
            missingId = 2131362450
            val button5 = ViewFinder.findChildView<Button>(missingId, root) ?: return@lookup
            missingId = 2131362451
            val amountInput = ViewFinder.findChildView<BackPressEditText>(missingId, root) ?: return@lookup
            missingId = 2131362452
            val button6 = ViewFinder.findChildView<Button>(missingId, root) ?: return@lookup
            missingId = 2131362453
            ViewFinder.findChildView<TextView>(missingId, root) ?: return@lookup
            missingId = 2131362454
            ViewFinder.findChildView<View>(missingId, root) ?: return@lookup
            missingId = 2131362532
            ViewFinder.findChildView<TextView>(missingId, root) ?: return@lookup
            missingId = 2131362630
            val layout3 = ViewFinder.findChildView<ConstraintLayout>(missingId, root) ?: return@lookup
            missingId = 2131362631
            ViewFinder.findChildView<ConstraintLayout>(missingId, root) ?: return@lookup
            missingId = 2131362815
            val imageView2 = ViewFinder.findChildView<ImageView>(missingId, root) ?: return@lookup
            missingId = 2131363206
            val layout4 = ViewFinder.findChildView<ConstraintLayout>(missingId, root) ?: return@lookup
            missingId = 2131363207
            ViewFinder.findChildView<ConstraintLayout>(missingId, root) ?: return@lookup
            missingId = 2131363263
            val childView = ViewFinder.findChildView<View>(missingId, root) ?: return@lookup
            missingId = 2131363532
            val layout5 = ViewFinder.findChildView<ConstraintLayout>(missingId, root) ?: return@lookup
            missingId = 2131363889
            ViewFinder.findChildView<ScrollView>(missingId, root) ?: return@lookup
            missingId = 2131363939
            ViewFinder.findChildView<ImageView>(missingId, root) ?: return@lookup
            missingId = 2131363940
            ViewFinder.findChildView<TextView>(missingId, root) ?: return@lookup
            missingId = 2131363941
            ViewFinder.findChildView<TextView>(missingId, root) ?: return@lookup
            missingId = 2131363942
            ViewFinder.findChildView<TextView>(missingId, root) ?: return@lookup
            missingId = 2131363943
            ViewFinder.findChildView<TextView>(missingId, root) ?: return@lookup
            missingId = 2131363944
            ViewFinder.findChildView<TextView>(missingId, root) ?: return@lookup
            missingId = 2131363945
            ViewFinder.findChildView<TextView>(missingId, root) ?: return@lookup
            missingId = 2131363946
            ViewFinder.findChildView<TextView>(missingId, root) ?: return@lookup
            missingId = 2131364104
            ViewFinder.findChildView<ImageView>(missingId, root) ?: return@lookup

            // Control only gets here if every lookup succeeded. Some views are looked up only to
            // prove they exist and are not passed to the binding.
            val rootLayout = root as ConstraintLayout
            binding = FormScreenBinding(
                rootLayout, button1, layout1, layout2, imageView1, textView1, textView2, textView3,
                textView4, textView5, textView6, button2, button3, button4, button5, amountInput,
                button6, layout3, imageView2, layout4, childView, layout5
            )
            return rootLayout
        }
        // missingId is updated before each lookup, so it holds the id whose lookup failed when a
        // return@lookup ends the block early.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not kept alive. Any binding!! after this
        // point throws.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()

        // The callback is also tied to viewLifecycleOwner in onViewCreated, so calling remove here
        // as well is harmless.
        backCallback?.remove()
        mainActivity = null
    }

    override fun onBackPress() {
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Reacts only to the Done action of the amount field. Other views and other actions fall
        // through to the return.
        if (v?.id == binding?.inputField?.id && actionId == EditorInfo.IME_ACTION_DONE) {

            mainActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

            // An empty field is not checked, which keeps the empty string away from the toInt call
            // in checkAmount.
            binding?.inputField?.text?.let {
                if (it.isNotEmpty()) {
                    checkAmount(binding?.inputField?.text.toString(), "EDIT_TEXT")
                }
            }
        }
        // Returning false leaves the action unconsumed, so the platform's default handling for
        // Done still runs.
        return false
    }

    override fun onResume() {
        super.onResume()

        // Resetting the mode on every resume means that when the keyboard appears, it overlays
        // this screen and does not resize it.
        mainActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        navController = Navigation.findNavController(v)
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager


        binding!!.inputField.setOnEditorActionListener(this)


        val args by navArgs<CalroNexInputCashNumArgs>()
        args.let {
            // Must be set before any listener can call checkAmount, which branches on this value.
            purchaseType = it.purchaseType

            try {
                chargedAmount = cardViewModel.balance.value!!.toInt()
            } catch (ignore: Exception) {

            }

            if (purchaseType == "checkcard") {
                feeValue = it.feeInfo.chcrdFeeInf!!.toDouble()
            } else {
                feeValue = it.feeInfo.genlFeeInf!!.toDouble()
            }

            feeRate = feeValue / 100

            Objects.toString(it.feeInfo)
        }

        binding?.let {
            it.logoView.setOnClickListener(CalroNexClickListener(this, 0))
            // The resource string works as a format template that takes feeValue as a percentage,
            // not feeRate.
            it.noteText.text = resources.getString(2132017370).format(feeValue)
            it.hintText.text = cardViewModel.cardName.value.toString()
            it.errorText.text = StringUtils.formatCardNumber(cardViewModel.cardNumber.value.toString())

            getString(2132017322).let { it1 -> (it.dividerView as Button).text = it1 }
            it.dividerView.setOnClickListener(CalroNexClickListener(this, 3))
            getString(2132017323).let { it1 -> (it.rowTwo as Button).text = it1 }
            it.rowTwo.setOnClickListener(CalroNexClickListener(this, 4))

            // The button label and its listener variant follow the caps that checkAmount applies,
            // 200000 for "bank" and 90000 otherwise.
            val isBank = purchaseType == "bank"

            (it.rowFour as Button).apply {
                if (isBank) {
                    text = "(1회 최대 금액) 20만원"
                    setOnClickListener(CalroNexClickListener(this@CalroNexInputCashNum, 5))
                } else {
                    text = "(1회 최대 금액) 9만원"
                    setOnClickListener(CalroNexClickListener(this@CalroNexInputCashNum, 6))
                }
            }

            it.rowThree.setOnClickListener(CalroNexClickListener(this, 7))
            it.hintTwo.setOnClickListener(MultiClickListener(it, 4, this, args.feeInfo))
            it.headerLayout.setOnClickListener(CalroNexClickListener(this, 1))
            it.submitButton.setOnClickListener(ClickRouter(6, this, args.feeInfo))

            // Watches for a "setResult" value written back to this back-stack entry. Observing
            // with viewLifecycleOwner stops delivery once the view is destroyed.
            findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>("setResult")?.observe(viewLifecycleOwner) { result ->
                if (result == "result_ok") {
                    // The 200 ms delay lets the returning screen settle before the cursor is moved
                    // to the end of the amount.
                    Handler(Looper.getMainLooper()).postDelayed({
                        it.inputField.text?.let { text -> (it.inputField as BackPressEditText).setSelection(text.length) }
                    }, 200L)
                }
            }

            it.rowFive.setOnClickListener(CalroNexClickListener(this, 2))

            (it.inputField as BackPressEditText).setOnBackPressListener(CalroNexBackPressListener(this, 1))
            // Because this watcher is attached to the field, every setText call in checkAmount
            // also reaches it.
            it.inputField.addTextChangedListener(MultiFieldTextWatcher(0, it, this))

            it.rowOne.setOnClickListener(BindingVisibilityListener(it, 0))
            it.rowSeven.setOnClickListener(BindingVisibilityListener(it, 1))

            // Registered with viewLifecycleOwner, so the dispatcher drops the callback when the
            // view is destroyed. The field is kept so that onDetach can also remove it.
            backCallback = OverlayBackPressedCallback(it, 2, this, imm)
            backCallback?.let {
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, it)
            }
        }
    }

}
