/*
 * Collects a birth-date entry for an income-deduction registration or cancellation through a
 * secure keypad instead of the system keyboard. onViewCreated first stores the navigation
 * arguments, then shows progress and queues NfcMainActionTask with code 12 on the host activity's
 * executor. Touching the birth field hides any soft keyboard and calls setupSecureKeypad, which
 * clears the field and opens the keypad tagged "etBirth". Keypad events come back through
 * handleNFilterResult. Depending on the event, it closes the keypad, moves on after a 200 ms
 * delay, or stores the encrypted value, masks the field and keeps the plain value and its encoded
 * bytes.
 */
package com.torbelio.cashbeecharge.fragment.tax

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs

import app.binding.InputNumBinding
import app.dispatch.NfcMainActionTask
import app.keypad.SecureKeypad
import app.nfc.handlers.TouchTimerListener
import app.nfc.refund.NfcMainClickListener
import app.tax.fragment.TaxApplyInputNumClickListener
import app.tax.fragment.TaxApplyInputNumFragmentArgs
import format.AmountFormatter

import com.applovin.impl.sdk.callbacks.A_2
import com.google.android.material.textfield.y_2
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity

import crypto.CryptoHelper
import text.NFilterResult

class TaxApplyInputNumFragment : Fragment(){
    lateinit var navController: NavController
    var nfcActivity: NfcMainActivity? = null
    private var _binding: InputNumBinding? = null
    /**
     * Null outside the span from onCreateView to onDestroyView. setupSecureKeypad and
     * handleNFilterResult dereference it with !!, so they must only run while the view exists.
     */
    val binding get() = _binding

    lateinit var regOrDel: String
    lateinit var passName: String
    lateinit var wayFrom: String
    var secureKeypad: SecureKeypad? = null
    /**
     * While this is false, the confirm event shows a not-ready toast instead of hiding the keypad
     * and moving on.
     */
    var isKeypadReady = false
    /**
     * Assigned only in handleNFilterResult when a non-empty "etBirth" entry arrives, so reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var encBirth: String
    private lateinit var mPlaintxtBirth: String
    /**
     * Reset to null when the keypad reports an empty birth entry.
     */
    var birthBytes: ByteArray? = null
    var ciNo:String? = null
    var savedInput: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is hosted by any other activity type.
        nfcActivity = activity as NfcMainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstance: Bundle?
    ): View {
        _binding = InputNumBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Runs after the binding is released, which is fine because hideKeyboard works through the
        // activity's focused view and not the binding.
        hideKeyboard()
    }

    override fun onDetach() {
        super.onDetach()
        nfcActivity = null
    }

    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        navController = view.findNavController()

        // Fills the lateinit fields before any listener set up below can read them.
        val args: TaxApplyInputNumFragmentArgs by navArgs()
        regOrDel = args.regOrDel
        ciNo = args.ciNo
        passName = args.passName
        wayFrom = args.wayFrom

        nfcActivity?.apply nfc@{
            showProgressBar()
            executor.execute(NfcMainActionTask(this, 12))

            binding?.apply {
                //생년월일
                etBirth.apply {
                    // TYPE_NULL keeps the system keyboard from opening, and the disabled long
                    // click suppresses the text selection menu, so input can only come from the
                    // secure keypad.
                    inputType = InputType.TYPE_NULL
                    isLongClickable = false
                    setOnTouchListener(object : View.OnTouchListener {
                        override fun onTouch(view: View?, p1: MotionEvent?): Boolean {
                            // When no keypad exists yet, touches fall through to default handling
                            // only.
                            if (isEnabled && isCursorVisible && this@TaxApplyInputNumFragment.secureKeypad != null) {
                                hideKeyboard()
                                setupSecureKeypad()
                            }
                            // Returning false lets the EditText still take focus and place its
                            // cursor.
                            return false
                        }
                    })
                    inputType = InputType.TYPE_NULL
                    isLongClickable = false
                    addTextChangedListener(y_2(this@TaxApplyInputNumFragment, 4))
                }
            }

            binding?.apply {
                tvCertiPassName.text = passName

                backButton.setOnClickListener(NfcMainClickListener(this@nfc, 8))

                // Only the exact value "del" swaps the prompt; any other value keeps the layout's
                // default text.
                if (regOrDel == "del"){
                    tvInputDesc.text = "소득공제 해지를 위해\n기존에 신청하신 정보를 입력해주세요."
                }

                // When a keypad already exists, this replaces the touch listener set above.
                if (secureKeypad != null) {
                    TouchTimerListener(2, this@TaxApplyInputNumFragment).apply { etBirth.setOnTouchListener(this) }
                }
            }
        }
    }

    //보안키패드
    fun setupSecureKeypad() {
        this@TaxApplyInputNumFragment.hideKeyboard()

        // Clears the previous masked entry so each keypad session starts empty.
        binding!!.etBirth.setText("")

        secureKeypad!!.apply {
            // 0 is View.VISIBLE, so an already open keypad is closed before it is reconfigured and
            // shown again.
            if (visibility == 0) hide()

            // handleNFilterResult routes results by comparing fieldName with this same string.
            extraBytes = "etBirth".toByteArray()
            // 13 is below 64, so the limit stays at 13 characters.
            length = 13.coerceAtMost(64)

            clickListener = TaxApplyInputNumClickListener(this@TaxApplyInputNumFragment, 0)

            show()
        }
    }

    // Called by NfcMainActionTask once the keypad is built: from now on releasing a touch on
    // the birth field opens it, as onViewCreated does when a keypad already exists.
    fun addSelectedTask() {
        binding?.etBirth?.setOnTouchListener(TouchTimerListener(2, this))
    }

    fun hideKeyboard() {
        val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val focusedView = activity?.currentFocus

        if (focusedView != null) {
            inputManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
    }

    fun handleNFilterResult(result: NFilterResult) {
        result.run {
            when(eventCode) {
                // These events only close the keypad and leave the field and the stored values
                // untouched.
                660169175562888022L, 7265331176354107495L, 203009789166367937L -> { secureKeypad!!.hide() }
                -5743565934200411539L -> {
                    if (isKeypadReady) {
                        secureKeypad?.hide()
                        // The 200 ms delay lets the keypad finish hiding before the posted
                        // runnable runs on the main thread.
                        Handler(Looper.getMainLooper()).postDelayed(A_2(this@TaxApplyInputNumFragment, 28), 200)
                    } else {
                        AmountFormatter.showToast(Toast.LENGTH_SHORT, context, resources.getString(R.string.not_ready_alert))
                    }
                }
                else -> {
                    if (length > 0){
                        if (String(fieldName, Charsets.UTF_8) == "etBirth") {
                            binding!!.apply {
                                etBirth.setText(displayData.toString())

                                encBirth = encData

                                // One ● per entered character, for example a length of 6 shows
                                // "●●●●●●".
                                var maskedString = ""
                                for (i in 0 until length) {
                                    maskedString += "●"
                                }
                                etBirth.setText(maskedString)

                                mPlaintxtBirth = plainData
                                val birthCrypto = CryptoHelper.getInstance()
                                birthBytes =  CryptoHelper.encode(mPlaintxtBirth)
                            }
                        }
                    } else {
                        // A zero length clears the field, the plain text and the encoded bytes.
                        if (String(fieldName, Charsets.UTF_8) == "etBirth") {
                            binding!!.etBirth.setText("")
                            mPlaintxtBirth = ""
                            birthBytes = null
                        }
                    }
                }
            }
        }
    }
}
