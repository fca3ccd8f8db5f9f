/*
 * Drives the intro e-mail screen, which either asks for an address or, when one is already stored,
 * shows it read-only for change. onViewCreated picks the mode: the host's fromPushFlag takes
 * precedence, then a non-empty decrypted stored address, otherwise a fresh entry form. Both entry
 * modes go through updateUi, which also accepts a third, back-navigation variant. As in the other
 * intro fragments, the ActivityIntro from onAttach and the binding built in onCreateView must both
 * be present before onViewCreated or updateUi touch the views. Clicks, text changes and back
 * presses are delegated to separate listener objects that receive this fragment and the binding.
 */
package com.torbelio.cashbeecharge.fragment.intro

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.binding.IntroEMailRegBinding
import app.browser.ViewClickListener
import app.cardinfo.ClickRouter
import app.zalbenix.config.Utility
import app.datepicker.EmailRegClickListener
import app.datepicker.IntroClickListener
import app.dispatch.IntroBackCallback
import app.calronex.MultiFieldTextWatcher
import com.applovin.mediation.adapters.a_2
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.ActivityIntro
import views.ViewFinder

class IntroEMailRegFragment : Fragment() {

    private lateinit var backCallback: IntroBackCallback


    @JvmField var activity:ActivityIntro?=null
    private var binding: IntroEMailRegBinding?=null

    /**
     * Resolved lazily through requireActivity, so the first use must happen while the fragment is
     * attached; later calls reuse the same manager.
     */
    private val imm by lazy {
        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }


    @JvmField var emailText: String = ""
    @JvmField var emailFlag = false

    /**
     * Hides the soft keyboard using whichever view currently has focus in the activity, then
     * clears focus from the email field. If nothing has focus, the keyboard step is skipped but
     * focus is still cleared. binding!! throws NullPointerException if this runs after
     * onDestroyView.
     */
    fun hideKeyboard() {
        val view = getActivity()?.currentFocus
        view?.let {
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
        (binding!!.emailEdit as EditText).clearFocus()

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an ActivityIntro, or the cast throws; the public field holds it until
        // onDetach.
        activity = getActivity() as ActivityIntro
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.intro_e_mail_reg, container, false)
        // Each required child view is checked in turn; the id tried last names the missing one.
        var missingId = 2131362592
        val imageView = ViewFinder.findChildView(2131362592, root) as ImageView?
        if (imageView != null) {
            missingId = 2131362593
            if ((ViewFinder.findChildView(2131362593, root) as ConstraintLayout?) != null) {
                missingId = 2131362604
                val editText = ViewFinder.findChildView(2131362604, root) as EditText?
                if (editText != null) {
                    missingId = 2131362605
                    val button = ViewFinder.findChildView(2131362605, root) as Button?
                    if (button != null) {
                        missingId = 2131362606
                        val secondButton = ViewFinder.findChildView(2131362606, root) as Button?
                        if (secondButton != null) {
                            missingId = 2131362607
                            val thirdButton = ViewFinder.findChildView(2131362607, root) as Button?
                            if (thirdButton != null) {
                                missingId = 2131362610
                                val secondImageView = ViewFinder.findChildView(2131362610, root) as ImageView?
                                if (secondImageView != null) {
                                    missingId = 2131362611
                                    val thirdImageView = ViewFinder.findChildView(2131362611, root) as ImageView?
                                    if (thirdImageView != null) {
                                        missingId = 2131362612
                                        val checkBox = ViewFinder.findChildView(2131362612, root) as CheckBox?
                                        if (checkBox != null) {
                                            missingId = 2131364106
                                            val textView = ViewFinder.findChildView(2131364106, root) as TextView?
                                            if (textView != null) {
                                                missingId = 2131364108
                                                val secondTextView = ViewFinder.findChildView(2131364108, root) as TextView?
                                                if (secondTextView != null) {
                                                    // The root must be a ConstraintLayout. The checked
                                                    // views go to the binding in lookup order, except
                                                    // the inner ConstraintLayout, which is only checked
                                                    // for presence.
                                                    val layout = root as ConstraintLayout
                                                    binding = IntroEMailRegBinding(
                                                        layout,
                                                        imageView,
                                                        editText,
                                                        button,
                                                        secondButton,
                                                        thirdButton,
                                                        secondImageView,
                                                        thirdImageView,
                                                        checkBox,
                                                        textView,
                                                        secondTextView
                                                    )
                                                    return layout
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; missingId names the first absent view, e.g. a missing
        // checkbox leaves it at 2131362612.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released together with the view; updateUi then returns early, while hideKeyboard
        // requires it to be set.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // backCallback is assigned only late in onViewCreated, which may return early, so removal
        // is guarded against UninitializedPropertyAccessException.
        if (::backCallback.isInitialized ) {
            backCallback.remove()
        }

        activity = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns without any setup if the fragment is detached or the view was not built.
        val act = activity ?: return
        val b = binding ?: return
        // Resize mode shrinks the window when the keyboard opens, so the email field and buttons
        // stay reachable; the setting applies to the whole host window and is not reset here.
        act.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val bundle= Bundle().apply {
            putString("ActivityIntro", "가입후이메일입력")
        }
        // The event name and the bundle value under key ActivityIntro are the same string.
        PlateApplication.firebaseAnalytics.logEvent("가입후이메일입력", bundle)

        // An entry that came from a push skips the stored-address check entirely and uses the skip
        // variant of updateUi.
        if (act.fromPushFlag) {
            updateUi(true, false)
        } else {
            val mainInfoAlt = PlateApplication.mainInfoAlt
            // The stored address is decrypted here and again below; any non-empty result switches
            // the screen to change mode.
            if (!app.client.StringUtils.isEmpty(Utility.decryptAes(mainInfoAlt.emlEnc))) {
                (b.backImage as ImageView).visibility = View.VISIBLE
                (b.cancelButton as Button).visibility = View.VISIBLE
                // Change mode shows back and cancel controls, hides the close icon, the secondary
                // button and the opt-out area, and swaps in the e-mail banner icon.
                b.titleText.text = getString(R.string.change_email)
                (b.closeImage as ImageView).visibility = View.INVISIBLE
                (b.iconImage as ImageView).setImageResource(R.drawable.banner_email_icon)
                (b.secondaryButton as Button).visibility = View.GONE

                val txt = getString(R.string.modify_01)
                (b.primaryButton as Button).setText(txt)

                b.optOutLayout.visibility = View.GONE

                // The field is filled with the stored address and disabled, with an explicit text
                // colour so the read-only value stays dark. The primary, cancel and back controls
                // then get their own listeners (IntroClickListener codes 2 and 3, ClickRouter 12).
                // updateUi is not called in this mode, so no EmailRegClickListener, close listener
                // or text watcher is attached.
                val email = Utility.decryptAes(mainInfoAlt.emlEnc)
                (b.emailEdit as EditText).setText(email)
                (b.emailEdit as EditText).setEnabled(false)
                (b.emailEdit as EditText).setTextColor(Color.parseColor("#111111"))

                (b.primaryButton as Button).setOnClickListener(IntroClickListener(act, 2))
                (b.cancelButton as Button).setOnClickListener(IntroClickListener(act, 3))
                (b.backImage as ImageView).setOnClickListener(ClickRouter(12, b, this))
            } else {
                // With no stored address, the fresh entry form shows the opt-out checkbox
                // pre-checked.
                updateUi(false, false)
            }
        }
        // Uses code 2, where the auth screen passes 1 to the same callback class.
        backCallback = IntroBackCallback(act, 2)

        // Tied to viewLifecycleOwner, so the dispatcher drops the callback with the view; onDetach
        // also removes it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    /**
     * Configures one of three form variants, then attaches the shared behaviour: a task posted on
     * the email field, an EmailRegClickListener on the primary button that receives the same skip
     * and back flags, a close listener with code 22, and a MultiFieldTextWatcher. When skip is
     * true, back is ignored. addTextChangedListener appends, so every call adds another watcher
     * alongside any attached by earlier calls.
     */
    fun updateUi(skip: Boolean, back: Boolean) {
        // Does nothing once the view has been destroyed.
        val b = binding ?: return
        // Skip variant: the checkbox is hidden and both buttons are labelled mobile_payment_02;
        // the opt-out layout's visibility is left as it was.
        if (skip) {
            (b.optOutCheckBox as CheckBox).visibility = View.GONE
            val txt = getString(R.string.mobile_payment_02)
            (b.primaryButton as Button).text = txt
            (b.secondaryButton as Button).text = txt
        } else {
            // Fresh entry (skip false, back false) shows the checkbox, checked by default,
            // together with the opt-out layout.
            if (!back) {
                (b.optOutCheckBox as CheckBox).visibility = View.VISIBLE
                (b.optOutCheckBox as CheckBox).isChecked = true
                b.optOutLayout.visibility = View.VISIBLE
                val txt = getString(R.string.mobile_payment_02)
                (b.primaryButton as Button).text = txt
                (b.secondaryButton as Button).text = txt
            } else {
                (b.optOutCheckBox as CheckBox).visibility = View.GONE
                // Back variant (skip false, back true): hides the opt-out controls, relabels both
                // buttons with mobile_payment_03, clears the typed address and makes the secondary
                // button visible.
                b.optOutLayout.visibility = View.GONE
                val txt = getString(R.string.mobile_payment_03)
                (b.primaryButton as Button).text = txt
                (b.secondaryButton as Button).text = txt
                (b.emailEdit as EditText).setText("")
                (b.secondaryButton as Button).visibility = View.VISIBLE
            }
        }
        (b.emailEdit as EditText).post(a_2(23, b, this@IntroEMailRegFragment))
        // Primary button click listener
        (b.primaryButton as Button).setOnClickListener(
            EmailRegClickListener(
                this@IntroEMailRegFragment,
                skip,
                back,
                b
            )
        )
        (b.closeImage as ImageView).setOnClickListener(ViewClickListener(this@IntroEMailRegFragment, 22))
        (b.emailEdit as EditText).addTextChangedListener(MultiFieldTextWatcher(3, b, this@IntroEMailRegFragment))
    }
}
