/*
 * Collects the refund bank account for a card: a bank chosen from a grid in a sliding panel, the
 * owner name typed on the soft keyboard, and the account number entered only through a
 * SecureKeypad. The three flags bankSelected, ownerNameFilled and bankNumFilled decide which input
 * refreshInputState opens next and whether btnIncomplete is shown. The listener, runnable and
 * observer classes wired in onViewCreated are given this fragment and call back into its public
 * members. onAttach must set mActivity and onCreateView must set binding before onViewCreated
 * wires the views and finally assigns backCallback, which the panel and keypad methods need.
 * Responses with main code 1411 arrive in onResponse and are handed to BankInputRunnable on the UI
 * thread.
 */
package com.torbelio.cashbeecharge.fragment.refund

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager

import app.keypad.SecureKeypad
import app.binding.BankInputBinding
import app.cardlist.BackPressCallback
import app.calronex.MultiFieldTextWatcher
import app.lostcard.NFilterInputListener
import app.lostcard.BankInputEditorActionListener
import app.zalbenix.childdiscount.ActivityClickListener
import app.zalbenix.childdiscount.FocusChangeListener
import app.cardlist3.BankListAdapter
import app.cardinfo.FunctionObserver
import app.nfc.handlers.DeferredUiRunnable
import app.nfc.callback.NfcDialogCallbackListener
import app.nfc.refund.BankInputRunnable
import app.nfc.refund.BankInputClickListener
import app.nfc.refund.NfcRefundBankInputClickListener
import app.nfc.refund.NfcRefundBankInputFragmentArgs
import log.Logger2

import com.ebcard.zalbenix30.callback.ZalbeNixListener
import com.google.android.material.textfield.y_2
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.base.TorbeLioBaseFragment
import com.torbelio.cashbeecharge.model.BankListModel

import androidx.navigation.fragment.findNavController

/**
 * Implementing ZalbeNixListener lets this fragment receive onResponse callbacks.
 */
class NfcRefundBankInputFragment : TorbeLioBaseFragment(), ZalbeNixListener {

    /**
     * Set in onCreateView; most methods dereference it with !!, so they must only run while the
     * view exists.
     */
    @JvmField var binding: BankInputBinding? = null
    @JvmField var navController: NavController? = null
    /**
     * Assigned only at the end of onViewCreated; calling hideKeypadPanel, resetInputHint,
     * showKeypadPanel or startNfilterInput earlier throws UninitializedPropertyAccessException.
     */
    lateinit var backCallback: BackPressCallback

    //데이터 입력 유무 체크
    @JvmField var bankSelected = false // 은행 버튼 클릭 여부
    @JvmField var ownerNameFilled = false // 예금주 입력 여부
    @JvmField var bankNumFilled = false // 은행번호 입력 여부

    /**
     * These three are filled from the navigation arguments in onViewCreated.
     */
    lateinit var cshbCrdno: String // 카드번호
    lateinit var rpmPsbAmt : String // 사용허용금액
    lateinit var rpmFeeAmt : String // 수수료 금액

    //은행 입력 유무 체크
    @JvmField var bankCode = "" //은행 코드
    @JvmField var ownerName = "" //예금주
    @JvmField var bankNum = "" //은행번호

    @JvmField var nfilter: SecureKeypad? = null //보안키패드 사용을 위한 nfilter SDK 변수 선언
    /**
     * Copied from PlateApplication.cardRegion in initNfilter and passed to setKey.
     */
    @JvmField var deviceSerial: String? = null //보안키패드에 전달하는 키 값

    @JvmField var bankNumText = "" //NFilterInput에서 얻어온 전체 스트링
    /**
     * A non-null value marks the account number as entered; resetInputHint derives bankNumFilled
     * from it.
     */
    @JvmField var inputBytes: ByteArray? =
        null //암호화된 은행번호 입력값

    /**
     * Set to 1 when the bank panel opens.
     */
    @JvmField var viewState = 0

    /**
     * Lazy, so the service is looked up on first use; requireActivity throws if the fragment is
     * not attached by then.
     */
    val imm by lazy {
        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Opens the first missing input in the order bank, owner name, account number; for example,
     * with a bank chosen but no owner name it focuses etOwnerName and shows the keyboard. If all
     * three are filled, nothing opens and only the button state is updated.
     */
    fun refreshInputState() {
        binding ?: return

        // Both text fields lose focus before one input is reopened.
        hideKeyboard()

        if (!bankSelected) {
            showKeypadPanel()

        } else if (!ownerNameFilled) {
            binding!!.etOwnerName.apply {
                isFocusableInTouchMode = true
                requestFocus()
                imm.showSoftInput(this, 0)
            }
        } else if (!bankNumFilled) {
            // 은행번호 입력값 초기화
            bankNumText = ""
            inputBytes = null
            bankNumFilled = false

            // Any earlier account number was cleared just above, so the keypad starts from an
            // empty value.
            startNfilterInput()
        }
        updateButtonVisibility()
    }

    fun hideKeypadPanel() {
        // The back callback is turned off when the panel closes, and turned on by showKeypadPanel
        // and startNfilterInput.
        backCallback.isEnabled = false

        val keypad = binding!!.bankListBackground
        keypad.isClickable = false
        binding!!.viewDim.visibility = View.GONE
        // The positive measured height is the offset for the closed panel; showKeypadPanel passes
        // the negative, so a 600 px list moves between 600 and -600.
        val target_y = binding!!.layoutBankList.measuredHeight.toFloat()
        androidx.privacysandbox.ads.adservices.java.internal.a_2.w(binding!!.layoutBankList, "translationY", floatArrayOf(target_y), 300L)
    }

    fun resetInputHint() {
        backCallback.isEnabled = false
        // If the keypad closes without producing bytes, the number counts as not entered and the
        // hint below is restored.
        bankNumFilled = inputBytes != null

        // hint 업데이트 및 스타일 설정
        if (!bankNumFilled) {
            binding!!.etBankNum.hint = "하이픈(-) 없이 숫자만 입력"
        }

        binding!!.etBankNum.setTextColor(Color.parseColor("#222222"))

        // MainThread Handler로 메시지 큐에 전달하여 편집 가능하게 처리
        Handler(Looper.getMainLooper()).postDelayed(
            {
                // Runs 50 ms later, after the identically delayed post in startNfilterInput that
                // made the field unfocusable, and makes it focusable again.
                binding!!.etBankNum.apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                }
            },
            50
        )

        updateButtonVisibility()
    }

    fun hideKeyboard() {
        // The keyboard is hidden only when some view in the activity currently has focus.
        activity?.currentFocus?.let {
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
        binding!!.etOwnerName.clearFocus()
        binding!!.etBankNum.clearFocus()
    }

    fun showKeypadPanel() {
        viewState = 1
        backCallback.isEnabled = true

        val keypad = binding!!.bankListBackground
        keypad.isClickable = true

        binding!!.viewDim.visibility = View.VISIBLE
        // The negative height is the offset for the open panel, the mirror of the value in
        // hideKeypadPanel.
        val target_y = -binding!!.layoutBankList.measuredHeight.toFloat()
        androidx.privacysandbox.ads.adservices.java.internal.a_2.w(binding!!.layoutBankList, "translationY", floatArrayOf(target_y), 300L)
    }

    fun initNfilter() {
        // nfilter SDK 초기화 부분
        deviceSerial = PlateApplication.cardRegion

        // If construction or setup throws, the exception is swallowed and the keypad fields keep
        // whatever state was reached.
        try {
            // SecureKeypad Init
            nfilter = SecureKeypad(mActivity!!.context)
            nfilter!!.apply {
                Logger2.enabled = true
                setKey(deviceSerial)
                initialized = true
                showHints = true
                secureInput = true
                enabled = true
                label = "nf_serial_num_empty"
            }
        } catch (e: Exception) {
            // 초기화 오류는 무시
        }
    }

    /**
     * Needs nfilter to have been created by initNfilter, because it is dereferenced with !! below.
     */
    fun startNfilterInput() {
        hideKeyboard()
        backCallback.isEnabled = true

        // MainThread Handler로 메시지 큐에 전달하여 편집 불가능하게 처리
        Handler(Looper.getMainLooper()).postDelayed(
            { binding!!.etBankNum.isFocusable = false },
            50
        )

        // The visible field is emptied before the keypad opens, so old text never sits beside new
        // secure input.
        binding!!.etBankNum.setText("")
        nfilter!!.apply {
            extraBytes = "etBankNum".toByteArray()
            // This evaluates to 20, the maximum input length.
            length = Math.min(20, 64)
            // The listener receives this fragment so keypad events can update its fields.
            clickListener = NFilterInputListener(1, this@NfcRefundBankInputFragment)
            show()
        }
    }

    fun updateButtonVisibility() {
        // The incomplete button is hidden and unclickable only when all three inputs are present;
        // any missing one shows it.
        if (bankSelected && ownerNameFilled && bankNumFilled) {
            binding!!.btnIncomplete.visibility = View.GONE
            binding!!.btnIncomplete.isClickable = false
        } else {
            binding!!.btnIncomplete.visibility = View.VISIBLE
            binding!!.btnIncomplete.isClickable = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity is not an NfcMainActivity.
        mActivity = activity as NfcMainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The binding is kept for the other methods, and its root becomes the fragment's view.
        return BankInputBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDetach() {
        super.onDetach()
        // The guard is needed because detach can happen before onViewCreated assigns the callback.
        if (::backCallback.isInitialized) {
            backCallback.remove()
        }
    }

    override fun onResponse(mainCode: Int, subCode: Int, responseMessage: String?) {
        // Responses are ignored when the fragment has no activity or when the main code is
        // anything but 1411.
        if (mActivity == null || mainCode != 1411) return

        mActivity!!.apply {
            dismissProgressBar()
            // The message, sub code, fragment and activity go to BankInputRunnable, which is run
            // on the UI thread.
            runOnUiThread(BankInputRunnable(responseMessage, subCode, this@NfcRefundBankInputFragment, this))
        }
    }

    override fun onResume() {
        super.onResume()

        // 은행번호 입력값 초기화
        bankNumText = ""
        // Each resume discards the encrypted number, so the user must enter it again after the
        // screen returns.
        inputBytes = null
        bankNumFilled = false
        updateButtonVisibility()
    }

    override fun onStart() {
        super.onStart()
        // 선택한 은행코드 화면에 표시
        if (bankCode != "") {
            // The name and code arrays are paired by index, so bank_code must have at least as
            // many entries as bank_name.
            val bankNames = resources.getStringArray(R.array.bank_name)
            val bankCodes = resources.getStringArray(R.array.bank_code)
            val bankList = mutableListOf<BankListModel>()

            bankList.clear()

            for (i in bankNames.indices) {
                val bankListModel = BankListModel()
                bankListModel.bankName = bankNames[i]
                bankListModel.bankCode = bankCodes[i]
                bankList.add(bankListModel)
            }

            for (i in bankNames.indices)
                // The loop has no break, so if a code appears twice, the last matching name is
                // shown.
                if (bankCode == bankList[i].bankCode) {
                    binding!!.tvBankName.text = bankList[i].bankName
                    binding!!.tvBankName.setBackgroundResource(R.drawable.gradient2_bg)
                    binding!!.tvBankName.setTextColor(Color.parseColor("#222222"))
                }
        }
        // 예금주 입력 시 글자색 변경
        if (ownerName != "") {
            binding?.apply {
                etOwnerName.setTextColor(Color.parseColor("#222222"))
            }
        }
        // 은행번호 입력 시 글자색 변경
        if (bankNum != "") {
            binding?.apply {
                etBankNum.setTextColor(Color.parseColor("#222222"))
            }
        }
        updateButtonVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = Navigation.findNavController(view)

        // The navArgs delegate reads the destination's arguments from the fragment's bundle.
        val args: NfcRefundBankInputFragmentArgs by navArgs()
        cshbCrdno = args.cardNum // 전달받은 카드번호
        rpmPsbAmt = args.rpmPsbAmt // 전달받은 사용허용금액
        rpmFeeAmt = args.rpmFeeAmt // 전달받은 수수료

        // Without an activity or binding, the method returns before any listener or back callback
        // is set up.
        mActivity ?: return
        val binding = binding ?: return

        // The runnable is executed on mNetworkIO rather than on the main thread.
        mNetworkIO.execute(DeferredUiRunnable(3, mActivity!!, this))

        // 소프트 키보드 표시 시 화면을 이동
        mActivity!!.apply { window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) }

        val bankNames = resources.getStringArray(R.array.bank_name)
        val bankCodes = resources.getStringArray(R.array.bank_code)
        val bankList = ArrayList<BankListModel>()

        bankList.clear()

        for (i in bankNames.indices) {
            val bankListModel = BankListModel()
            bankListModel.bankName = bankNames[i]
            bankListModel.bankCode = bankCodes[i]
            bankList.add(bankListModel)
        }

        // 은행 목록 표시
        binding.rvBankList.apply {
            val adapter = BankListAdapter(bankList)
            // With four columns, for example 18 banks fill 5 rows.
            layoutManager = GridLayoutManager(mActivity!!, 4)
            this.adapter = adapter

            // The listener gets bankList so that a clicked position can be resolved to its bank.
            adapter.onItemClickListener = NfcDialogCallbackListener(this@NfcRefundBankInputFragment, bankList)
        }

        binding.apply {
            // 은행 선택클릭
            tvBankName.setOnClickListener(
                NfcRefundBankInputClickListener(this@NfcRefundBankInputFragment, 1))

            // 예금주 EditText 클릭
            etOwnerName.apply {
                setOnClickListener(BankInputClickListener(this@NfcRefundBankInputFragment, binding, 1))
                setOnEditorActionListener(BankInputEditorActionListener(1, this@NfcRefundBankInputFragment))
                setOnFocusChangeListener(FocusChangeListener(1, binding, this@NfcRefundBankInputFragment))
                addTextChangedListener(MultiFieldTextWatcher(5, binding, this@NfcRefundBankInputFragment))
            }
            // 은행번호 EditText 클릭
            etBankNum.apply {
                setOnClickListener(NfcRefundBankInputClickListener(this@NfcRefundBankInputFragment, 2))
                // An input type of 0 stops the soft keyboard from typing into this field, so the
                // number can only come from the secure keypad.
                inputType = 0
                // Disabling long click keeps the text selection and paste menu from opening on
                // this field.
                isLongClickable = false
                addTextChangedListener(y_2(binding, 3))
            }

            btnBack.apply {
                setOnClickListener(NfcRefundBankInputClickListener(this@NfcRefundBankInputFragment, 4))
            }

            btnNext.apply {
                setOnClickListener(NfcRefundBankInputClickListener(this@NfcRefundBankInputFragment, 3))
            }

            btnHide.apply {
                setOnClickListener(BankInputClickListener(this@NfcRefundBankInputFragment, binding, 0))
            }

            btnClose.setOnClickListener(ActivityClickListener(mActivity!!, 27))

            viewDim.setOnClickListener(ActivityClickListener(mActivity!!, 28))

            layoutContent.setOnClickListener(NfcRefundBankInputClickListener(this@NfcRefundBankInputFragment, 0))
        }

        // 결과값을 받는다.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>("setResult")
            ?.observe(viewLifecycleOwner, FunctionObserver(10, {
                // Only the value "result_ok" triggers any action.
                if (it == "result_ok") {
                    // The runnable is posted to the main thread with a 200 ms delay.
                    Handler(Looper.getMainLooper()).postDelayed(DeferredUiRunnable(4, this@NfcRefundBankInputFragment, binding), 200)
                    if (bankNumText != "") {
                        // This is skipped when no number was entered, leaving the field as it is.
                        binding.etBankNum.setText(bankNumText) // 암호화된 텍스트를 은행번호 EditText에 값을 입력
                    }
                }
            }))

        // Back physical key
        backCallback = BackPressCallback(this@NfcRefundBankInputFragment, 10, binding, false)
        // Because the callback is registered against viewLifecycleOwner, the dispatcher drops it
        // when the view is destroyed.
        mActivity!!.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }
}
