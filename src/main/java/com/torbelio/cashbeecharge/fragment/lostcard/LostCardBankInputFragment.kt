/*
 * Collects the refund bank details for a lost card: a bank picked from a grid panel, the owner
 * name and phone number typed with the soft keyboard, and the account number entered through a
 * SecureKeypad. Four flags record which of the four inputs are done. focusCurrentField walks them
 * in order and opens the right input for the first one not done. The view binding is built by hand
 * in onCreateView and cleared in onDestroyView, so every binding!! call is only valid between
 * those two. The card fields come from the navigation arguments and are passed on unchanged to the
 * completion screen.
 */
package com.torbelio.cashbeecharge.fragment.lostcard

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cardlist3.BankListAdapter
import app.binding.LostCardBankInputBinding
import ui.OverlayBackPressedCallback
import app.cardinfo.ClickRouter
import app.cardinfo.FunctionObserver
import app.cardinfo.MultiClickListener
import app.cardlist.EditorActionHandler
import app.zalbenix.childdiscount.ActivityClickListener
import app.zalbenix.childdiscount.NoOpClickListener
import com.applovin.impl.sdk.callbacks.A_2
import com.google.android.material.textfield.y_2
import com.google.firebase.iid.j_2
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.model.BankListModel
import app.dispatch.NfcMainActionTask
import app.keypad.SecureKeypad
import app.lostcard.BankInputEditorActionListener
import app.lostcard.BankInputFocusChangeListener
import app.lostcard.BankInputFocusClickListener
import app.lostcard.BankInputLayoutRunnable
import app.lostcard.BankInputTextWatcher
import app.lostcard.LostCardBankInputClickListener
import app.lostcard.LostCardBankInputFragmentArgs
import app.lostcard.ActionLostCardBankInputFragmentToLostCardBankCompleteFragment
import app.lostcard.NFilterInputListener
import views.ViewFinder

class LostCardBankInputFragment : Fragment() {
    lateinit var navController: NavController
    /**
     * Nullable backing field; the public binding getter returns null once onDestroyView has run,
     * which is why setup code goes through binding?.let.
     */
    private var _binding: LostCardBankInputBinding? = null
    val binding get() = _binding
    /**
     * Assigned only when both mainActivity and binding exist in onViewCreated, so onDetach checks
     * isInitialized before removing it.
     */
    lateinit var backCallback: OverlayBackPressedCallback

    /**
     * These six fields are filled from the nav args in onViewCreated and read back in
     * navigateToResult; reading any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var cshbCrdno: String //카드번호
    lateinit var crdGdsTypNm: String //카드구분명
    lateinit var robLsYn: String //도난분실여부
    lateinit var rpmStsCd: String //재발급상태코드
    lateinit var rpmProssStsCd: String //재발급처리상태코드
    lateinit var crdRegDtti: String //카드등록일시

    @JvmField var bankCode: String = "" // 선택된 은행 순서가 아닌 선택된 은행의 고유코드 값
    @JvmField var ownerName: String = ""
    @JvmField var bankNum: String = ""
    @JvmField var phoneNum: String = ""

    /**
     * Must be assigned before startNfcInput runs, because that method dereferences it with !!.
     */
    @JvmField var cardReader: SecureKeypad? = null
    @JvmField var pendingBankText: String? = null
    /**
     * Copied into bankNumView when a "result_ok" result arrives with a non-empty value, and
     * cleared by focusCurrentField before the keypad reopens.
     */
    @JvmField var receivedOwnerName: String = ""
    /**
     * Non-null means an account number has been entered; refreshBankNumField derives bankNumFilled
     * from it.
     */
    @JvmField var bankNumBytes: ByteArray? = null

    /**
     * Resolved on first use through requireActivity, so the first access must happen while the
     * fragment is attached.
     */
    val imm by lazy { requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }

    /**
     * The four flags are checked in a fixed order: bank, owner name, account number, phone.
     * focusCurrentField and updateNextButton both read them.
     */
    @JvmField var bankSelected = false
    @JvmField var ownerNameFilled = false
    @JvmField var bankNumFilled = false
    @JvmField var phoneNumFilled = false
    /**
     * Set to 1 by showPanel.
     */
    @JvmField var panelState = 0

    @JvmField var mainActivity: NfcMainActivity? = null

    /**
     * Acts only on the first incomplete input. For example, if bankSelected is true and
     * ownerNameFilled is false, only ownerNameEdit gets focus and the keyboard; the later checks
     * are skipped. It does nothing when the view is gone.
     */
    fun focusCurrentField() {
        binding?.let { b ->
            hideKeyboard()
            when {
                !bankSelected -> showPanel()
                // Focusable-in-touch-mode is set before requestFocus so that the request can take
                // effect and showSoftInput has a focused target.
                !ownerNameFilled -> { val editText = b.ownerNameEdit; editText.isFocusableInTouchMode = true; editText.requestFocus(); imm.showSoftInput(editText, 0) }
                // Drops any earlier account number before the keypad reopens, so the flag stays
                // false until refreshBankNumField sees new bytes.
                !bankNumFilled -> { receivedOwnerName = ""; bankNumBytes = null; bankNumFilled = false; startNfcInput() }
                !phoneNumFilled -> { val editText = b.phoneNumEdit; editText.isFocusableInTouchMode = true; editText.requestFocus(); imm.showSoftInput(editText, 0) }
            }
            // Runs after every branch, including the case where all four inputs are done and no
            // branch matches.
            updateNextButton()
        }
    }

    /**
     * Inflates the layout and builds LostCardBankInputBinding by hand. Some children are only
     * checked for presence and are not stored in the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558563, container, false)
        // Looks up every required child view; the id of the first missing one is reported
        var missingId = 2131362019
        // The labelled do/while(false) is used only as a block to break out of; success returns
        // from inside it.
        lookup@ do {
            if ((ViewFinder.findChild(2131362019, view) as TextView?) == null) break@lookup
            missingId = 2131362033
            val firstButton = ViewFinder.findChild(2131362033, view) as Button? ?: break@lookup
            missingId = 2131362034
            val firstLayout = ViewFinder.findChild(2131362034, view) as ConstraintLayout? ?: break@lookup
            missingId = 2131362035
            val secondLayout = ViewFinder.findChild(2131362035, view) as ConstraintLayout? ?: break@lookup
            missingId = 2131362036
            val thirdLayout = ViewFinder.findChild(2131362036, view) as ConstraintLayout? ?: break@lookup
            missingId = 2131362037
            val fourthLayout = ViewFinder.findChild(2131362037, view) as ConstraintLayout? ?: break@lookup
            missingId = 2131362038
            val overlayView = ViewFinder.findChild<View>(2131362038, view) ?: break@lookup
            missingId = 2131362125
            val fifthLayout = ViewFinder.findChild(2131362125, view) as ConstraintLayout? ?: break@lookup
            missingId = 2131362126
            if ((ViewFinder.findChild(2131362126, view) as TextView?) == null) break@lookup
            missingId = 2131362127
            val sixthLayout = ViewFinder.findChild(2131362127, view) as ConstraintLayout? ?: break@lookup
            missingId = 2131362130
            if ((ViewFinder.findChild(2131362130, view) as ConstraintLayout?) == null) break@lookup
            missingId = 2131362134
            val recyclerView = ViewFinder.findChild(2131362134, view) as RecyclerView? ?: break@lookup
            missingId = 2131362174
            val secondButton = ViewFinder.findChild(2131362174, view) as Button? ?: break@lookup
            missingId = 2131362175
            val thirdButton = ViewFinder.findChild(2131362175, view) as Button? ?: break@lookup
            missingId = 2131362532
            if ((ViewFinder.findChild(2131362532, view) as TextView?) == null) break@lookup
            missingId = 2131362533
            if ((ViewFinder.findChild(2131362533, view) as TextView?) == null) break@lookup
            missingId = 2131362975
            if ((ViewFinder.findChild(2131362975, view) as ConstraintLayout?) == null) break@lookup
            missingId = 2131362976
            val imageView = ViewFinder.findChild(2131362976, view) as ImageView? ?: break@lookup
            missingId = 2131362977
            if ((ViewFinder.findChild(2131362977, view) as TextView?) == null) break@lookup
            missingId = 2131362978
            if ((ViewFinder.findChild(2131362978, view) as TextView?) == null) break@lookup
            missingId = 2131362979
            val seventhLayout = ViewFinder.findChild(2131362979, view) as ConstraintLayout? ?: break@lookup
            missingId = 2131363017
            val firstTextView = ViewFinder.findChild(2131363017, view) as TextView? ?: break@lookup
            missingId = 2131363018
            val secondTextView = ViewFinder.findChild(2131363018, view) as TextView? ?: break@lookup
            missingId = 2131363019
            if ((ViewFinder.findChild(2131363019, view) as TextView?) == null) break@lookup
            missingId = 2131363020
            if ((ViewFinder.findChild(2131363020, view) as TextView?) == null) break@lookup
            missingId = 2131363021
            val firstEditText = ViewFinder.findChild(2131363021, view) as EditText? ?: break@lookup
            missingId = 2131363022
            if ((ViewFinder.findChild(2131363022, view) as TextView?) == null) break@lookup
            missingId = 2131363023
            val secondEditText = ViewFinder.findChild(2131363023, view) as EditText? ?: break@lookup
            missingId = 2131363024
            if ((ViewFinder.findChild(2131363024, view) as TextView?) == null) break@lookup
            missingId = 2131363477
            if (ViewFinder.findChild<View>(2131363477, view) == null) break@lookup
            // The layout root is cast to FrameLayout; a different root type would throw
            // ClassCastException here.
            val rootLayout = view as FrameLayout
            _binding = LostCardBankInputBinding(rootLayout, firstButton, firstLayout, secondLayout,
                thirdLayout, fourthLayout, overlayView, fifthLayout,
                sixthLayout, recyclerView, secondButton, thirdButton, imageView,
                seventhLayout, firstTextView, secondTextView, firstEditText, secondEditText)
            return rootLayout
        } while (false)
        // Reached only through a break, so missingId names the first child that could not be
        // found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() { super.onDestroyView(); _binding = null }
    /**
     * Removing the callback here also covers the case where it was added but the view lifecycle
     * has not yet dropped it.
     */
    override fun onDetach() { super.onDetach(); if (::backCallback.isInitialized) backCallback.remove(); mainActivity = null }
    /**
     * The unchecked cast throws ClassCastException if the host activity is not NfcMainActivity.
     */
    override fun onAttach(context: Context) { super.onAttach(context); mainActivity = activity as NfcMainActivity }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)

        // The args are read lazily from the fragment's arguments bundle when first accessed on the
        // next line.
        val args: LostCardBankInputFragmentArgs by navArgs()

        cshbCrdno = args.cardNum
        crdGdsTypNm = args.crdGdsTypNm
        robLsYn = args.robLsYn
        rpmStsCd = args.rpmStsCd
        rpmProssStsCd = args.rpmProssStsCd
        crdRegDtti = args.crdRegDtti

        // All setup is skipped unless the fragment is attached to NfcMainActivity and the view
        // binding exists.
        mainActivity?.let { mainAct ->
            binding?.let { b ->
                mainAct.zalbenixManager.setOnZalbeNixListener(mainAct)
                // The progress bar is shown before the task with code 12 is queued on the
                // activity's executor.
                mainAct.showProgressBar()
                mainAct.executor.execute(NfcMainActionTask(mainAct, 12))
                // ADJUST_PAN shifts the window so the focused field stays visible instead of
                // resizing the layout.
                mainAct.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                setupBankList(b)
                setupBankSelectListener(b)
                setupOwnerNameField(b)
                setupBankNumField(b)
                setupPhoneNumField(b)
                setupButtonClickListeners(b, mainAct)
                setupFragmentResultListener(b)
                // Registered against viewLifecycleOwner, so the dispatcher drops it when this view
                // is destroyed.
                backCallback = OverlayBackPressedCallback(this, 7, b, mainAct)
                mainAct.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Status text of the current input; it is built but not written anywhere
        "bankCode is $bankCode ownerName is $ownerName bankNum is $bankNum phoneNum is $phoneNum"
        // Restores the chosen bank's name when the fragment starts again with a code already
        // picked. bankIds supplies names and bankLists supplies codes, paired by index. For
        // example, if bankCode equals bankLists[3], the view shows bankIds[3]. When nothing
        // matches, the view is left as is; bankLists must be at least as long as bankIds, or the
        // index goes out of bounds.
        if (bankCode != "") {
            val bankIds = resources.getStringArray(R.array.bankIds)
            val bankLists = resources.getStringArray(R.array.bankLists)
            val bankList = ArrayList<BankListModel>()
            bankList.clear()
            for (i in bankIds.indices) {
                val bankListModel = BankListModel()
                bankListModel.bankName = bankIds[i]
                bankListModel.bankCode = bankLists[i]
                bankList.add(bankListModel)
            }
            for (i in bankIds.indices) {
                if (bankCode == bankList[i].bankCode) {
                    binding!!.bankNameView.text = bankList[i].bankName
                    binding!!.bankNameView.setBackgroundResource(R.drawable.write_textfield)
                    binding!!.bankNameView.setTextColor(Color.parseColor("#222222"))
                }
            }
        }
        // Only the text colours are restored here; the text itself is whatever the views already
        // hold.
        if (ownerName != "") { binding?.ownerNameEdit?.setTextColor(Color.parseColor("#222222")) }
        if (bankNum != "") { binding?.bankNumView?.setTextColor(Color.parseColor("#222222")) }
        if (phoneNum != "") { binding?.phoneNumEdit?.setTextColor(Color.parseColor("#222222")) }
        updateNextButton()
    }

    override fun onResume() { super.onResume() }

    /**
     * Builds the same name/code pairs as onStart and shows them in a four-column grid. The click
     * handler gets the same list, so a clicked position maps back to its code.
     */
    private fun setupBankList(b: LostCardBankInputBinding) {
        val bankIds = resources.getStringArray(R.array.bankIds)
        val bankLists = resources.getStringArray(R.array.bankLists)
        val bankList = ArrayList<BankListModel>()
        bankList.clear()
        for (i in bankIds.indices) {
            val bankListModel = BankListModel()
            bankListModel.bankName = bankIds[i]
            bankListModel.bankCode = bankLists[i]
            bankList.add(bankListModel)
        }
        val bankListAdapter = BankListAdapter(bankList)
        // mainActivity!! requires the fragment to still be attached here.
        val glmBankList = GridLayoutManager(mainActivity!!, 4)
        b.bankList.layoutManager = glmBankList
        b.bankList.adapter = bankListAdapter
        bankListAdapter.onItemClickListener = j_2(this, 27, bankList, false)
    }

    private fun setupBankSelectListener(b: LostCardBankInputBinding) {
        val bankNameClickListener = LostCardBankInputClickListener(this, 0)
        b.bankNameView.setOnClickListener(bankNameClickListener);
    }

    private fun setupOwnerNameField(b: LostCardBankInputBinding) {
        // Uses the same listener classes as the phone field, with a different leading selector
        // argument.
        val ownerNameClickListener = BankInputFocusClickListener(1, b, this)
        b.ownerNameEdit.setOnClickListener(ownerNameClickListener);
        b.ownerNameEdit.setOnEditorActionListener(BankInputEditorActionListener(0, this));
        b.ownerNameEdit.setOnFocusChangeListener(BankInputFocusChangeListener(1, b, this));
        b.ownerNameEdit.addTextChangedListener(BankInputTextWatcher(0, b, this))
    }

    private fun setupBankNumField(b: LostCardBankInputBinding) {
        val bankNumClickListener = LostCardBankInputClickListener(this, 3)
        b.bankNumView.setOnClickListener(bankNumClickListener);
        // TYPE_NULL keeps the system keyboard from opening on this field. Disabling long-click
        // blocks the long-press selection/paste menu, so the value can come only through the
        // keypad.
        b.bankNumView.inputType = InputType.TYPE_NULL;
        b.bankNumView.isLongClickable = false;
        b.bankNumView.addTextChangedListener(y_2(b, 2))
    }

    private fun setupPhoneNumField(b: LostCardBankInputBinding) {
        val phoneNumClickListener = BankInputFocusClickListener(0, b, this)
        b.phoneNumEdit.setOnClickListener(phoneNumClickListener);
        b.phoneNumEdit.addTextChangedListener(BankInputTextWatcher(1, b, this))
        b.phoneNumEdit.setOnEditorActionListener(EditorActionHandler(b, this, 1));
        b.phoneNumEdit.setOnFocusChangeListener(BankInputFocusChangeListener(0, b, this))
    }

    private fun setupButtonClickListeners(b: LostCardBankInputBinding, mainAct: NfcMainActivity) {
        // Each listener below gets its own selector number, so one listener class can serve
        // several views.
        val mainListener = ClickRouter(15, this, mainAct)
        b.closeButton.setOnClickListener(mainListener)
        val noOpClickListener = NoOpClickListener()
        // The no-op listener makes this layout consume taps, so they do not reach the views under
        // it.
        b.noOpLayout.setOnClickListener(noOpClickListener)
        val bankLayoutClickListener = LostCardBankInputClickListener(this, 1)
        b.bankLayout.setOnClickListener(bankLayoutClickListener)
        val keypadClickListener = MultiClickListener(6, this, b, mainAct)
        b.keypadButton.setOnClickListener(keypadClickListener);
        val closeImageClickListener = ActivityClickListener(mainAct, 10)
        b.closeImage.setOnClickListener(closeImageClickListener);
        val dimViewClickListener = ActivityClickListener(mainAct, 11)
        b.dimView.setOnClickListener(dimViewClickListener)
        val cardReaderClickListener = LostCardBankInputClickListener(this, 2)
        b.cardReaderLayout.setOnClickListener(cardReaderClickListener);
    }

    /**
     * Listens on the current back stack entry's SavedStateHandle under "setResult", and returns
     * early when there is no current entry.
     */
    private fun setupFragmentResultListener(b: LostCardBankInputBinding) {
        val backStackEntry = findNavController().currentBackStackEntry
        if (backStackEntry == null) { return }
        val savedStateHandle = backStackEntry.savedStateHandle
        if (savedStateHandle == null) { return }
        val data = savedStateHandle.getLiveData<String>("setResult")
        data.observe(viewLifecycleOwner, FunctionObserver(8, { o: Any? ->
            val result = o as String? ?: ""
            when (result) {
                "result_ok" -> {
                    // The runnable is posted 200 ms later, and the field is updated right away
                    // without waiting for it.
                    Handler(Looper.getMainLooper()).postDelayed(A_2(b, 19), 200)
                    if (receivedOwnerName != "") { b.bankNumView.text = receivedOwnerName }
                }
            }
            Unit
        }))
    }

    /**
     * Opens the secure keypad for the account number. It clears the visible text first, so a stale
     * number never shows while the keypad is up.
     */
    fun startNfcInput() {
        hideKeyboard()
        // Delayed by 50 ms so that the keyboard hide from hideKeyboard is requested before this
        // runnable runs.
        Handler(Looper.getMainLooper()).postDelayed(BankInputLayoutRunnable(this, 1), 50)
        binding!!.bankNumView.text = ""
        cardReader!!.extraBytes = "etBankNum".toByteArray()
        // Math.min(20, 64) evaluates to 20.
        cardReader!!.length = Math.min(20, 64)
        // Set before show(), so the listener is already attached by the time the keypad appears.
        cardReader!!.clickListener = NFilterInputListener(0, this)
        cardReader!!.show()
    }

    /**
     * Called after keypad input ends. It sets bankNumFilled from whether bankNumBytes is non-null,
     * shows the hint again when it is null, and refreshes the button.
     */
    fun refreshBankNumField() {
        bankNumFilled = bankNumBytes != null
        if (!bankNumFilled) {
            binding!!.bankNumView.hint = "하이픈(-) 없이 숫자만 입력"
        }
        binding!!.bankNumView.setTextColor(Color.parseColor("#222222"))
        Handler(Looper.getMainLooper()).postDelayed(BankInputLayoutRunnable(this, 0), 50)
        updateNextButton()
    }

    /**
     * Needs navController and all six card fields from onViewCreated; calling it earlier throws on
     * the lateinit access.
     */
    fun navigateToResult() {
        val action = ActionLostCardBankInputFragmentToLostCardBankCompleteFragment(cshbCrdno, crdGdsTypNm, robLsYn, rpmStsCd, rpmProssStsCd, crdRegDtti)
        navController.navigate(action)
    }

    fun updateNextButton() {
        // The first branch runs only when all four flags are true; any single false flag takes the
        // else branch.
        if (bankSelected && ownerNameFilled && bankNumFilled && phoneNumFilled) {
            binding!!.nextButton.visibility = View.GONE
            binding!!.nextButton.isClickable = false
        } else {
            binding!!.nextButton.visibility = View.VISIBLE
            binding!!.nextButton.isClickable = true
        }
    }

    /**
     * Makes the overlay clickable so it takes taps, shows the dim view, and passes the negated
     * measured panel height with 300 to a_2.w. measuredHeight is 0 before the first layout pass;
     * with a 600 px panel, showPanel passes -600.
     */
    fun showPanel() { panelState = 1; binding!!.panelOverlay.isClickable = true; binding!!.dimView.visibility = View.VISIBLE; val panelHeight = binding!!.panelLayout.measuredHeight.toFloat(); a_2.w(binding!!.panelLayout, "translationY", floatArrayOf(-panelHeight), 300) }
    /**
     * Mirrors showPanel with the positive height, so the same 600 px panel passes 600. It does not
     * change panelState.
     */
    fun hidePanel() { binding!!.panelOverlay.isClickable = false; binding!!.dimView.visibility = View.GONE; val panelHeight = binding!!.panelLayout.measuredHeight.toFloat(); a_2.w(binding!!.panelLayout, "translationY", floatArrayOf(panelHeight), 300) }

    /**
     * Hides the keyboard only if some view has focus, but it clears focus on all three fields
     * either way. The binding!! calls throw if the view has been destroyed.
     */
    fun hideKeyboard() { val focus = activity?.currentFocus; if (focus != null) imm.hideSoftInputFromWindow(focus.windowToken, 0); binding!!.ownerNameEdit.clearFocus(); binding!!.bankNumView.clearFocus(); binding!!.phoneNumEdit.clearFocus() }

}
