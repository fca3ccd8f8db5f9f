/*
 * Collects a grade choice and a text input for the special child discount, then moves to the
 * admission-date screen once both are present. Picking an item in the one-column grade list stores
 * the code at the same index of Utility.carrierCodes in mGrade, sets isPanelOpen and calls
 * updateButtonState. updateButtonState uses the two flags to choose one of four outcomes: show the
 * bottom panel, hide it and refocus the input, navigate with a bundle of mBirth, disType, mGrade
 * and wayFrom, or just hide the confirm button. showPanel and hidePanel also switch the back
 * callback on and off. onStart resets the flags and the text on every start.
 */
package com.torbelio.cashbeecharge.fragment.child

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import androidx.recyclerview.widget.GridLayoutManager
import com.torbelio.cashbeecharge.fragment.child.adapter.ChildDiscountGradeAdapter
import com.torbelio.cashbeecharge.fragment.child.adapter.OnItemClickListener
import app.browser.ViewClickListener
import app.cardlist.BackPressCallback
import app.zalbenix.childdiscount.ActivityClickListener
import app.zalbenix.childdiscount.ChildDiscountSpecialArgs
import app.zalbenix.childdiscount.ChildDiscountSpecialClickListener
import app.zalbenix.childdiscount.FocusChangeListener
import app.zalbenix.childdiscount.NoOpClickListener
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import app.zalbenix.config.Utility
import app.binding.ActivityCommonAuthBinding
import app.calronex.MultiFieldTextWatcher

class ChildDiscountSpecial : Fragment() {
    var binding: ActivityCommonAuthBinding? = null
    lateinit var navController: NavController
    lateinit var backCallback: BackPressCallback
    lateinit var mBirth: String
    lateinit var mGrade: String
    lateinit var disType: String
    lateinit var wayFrom: String
    /**
     * Set to true by the grade item click handler and reset in onStart. updateButtonState reads it
     * as the grade-chosen half of its decision, next to isInputValid.
     */
    @JvmField var isPanelOpen: Boolean = false
    @JvmField var isInputValid: Boolean = false
    var nfcMainActivity: NfcMainActivity? = null
    /**
     * Resolved on first use through requireActivity, which throws IllegalStateException if that
     * first use happens while the fragment is detached.
     */
    val imm by lazy { requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        nfcMainActivity = activity as NfcMainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ActivityCommonAuthBinding.inflateSpecial(inflater, container,false)

        return binding.root.also { this.binding = binding }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()

        // backCallback is assigned only inside the null checks of onViewCreated, so the
        // isInitialized check prevents UninitializedPropertyAccessException here.
        if (::backCallback.isInitialized) backCallback.remove()
        nfcMainActivity = null
    }

    override fun onStart() {
        super.onStart()
        // 初始化狀態
        isPanelOpen = false
        // onStart runs after onViewCreated and before onDestroyView, so the binding is set here;
        // the !! throws NullPointerException outside that window.
        binding!!.run {
            gradeText.setTextColor(Color.parseColor("#959595"))
        }
        isInputValid = false
        mBirth = ""
        mGrade = ""

        // 清空 EditText
        binding?.inputEdit?.setText(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = view.findNavController()
        val args: ChildDiscountSpecialArgs by navArgs()
        wayFrom = args.wayFrom

        nfcMainActivity?.let { activity ->
            binding?.let { binding ->
                val items = resources.getStringArray(R.array.grade_items)
                val adapter = ChildDiscountGradeAdapter(items)
                val layoutManager = GridLayoutManager(activity.context, 1)
                val carrierCodes = Utility.carrierCodes

                binding.gradeList.layoutManager = layoutManager
                binding.gradeList.adapter = adapter

                binding.gradeText.post { binding.gradeList.scrollToPosition(items.size - 1) }
                binding.gradeText.setOnClickListener(ChildDiscountSpecialClickListener(this, binding))
                // When the grade text gains focus, the input's hint is cleared.
                binding.gradeText.setOnFocusChangeListener { _, hasFocus ->
                    if(hasFocus) {
                        binding.inputEdit.hint = ""
                    }
                }

                binding.selectLayout.setOnClickListener(ViewClickListener(this, 20))
                adapter.itemClickListener = object : OnItemClickListener {
                    override fun onItemClick(v: View, position: Int) {
                        // position indexes both carrierCodes and items, so the two must line up by
                        // index; clicking position 2 stores carrierCodes[2] in mGrade and shows
                        // items[2], and a shorter carrierCodes throws an index exception.
                        mGrade = carrierCodes[position]
                        binding.gradeText.text = items[position]
                        // The flag is set before updateButtonState runs, so picking a grade after
                        // the input is already valid goes straight to navigation.
                        isPanelOpen = true
                        updateButtonState()
                    }
                }

                binding.backImage.setOnClickListener(ActivityClickListener(activity, 1))

                binding.inputEdit.setOnClickListener(ChildDiscountSpecialClickListener(binding, this))
                binding.inputEdit.setOnFocusChangeListener(FocusChangeListener(0, this, binding))
                binding.inputEdit.addTextChangedListener(MultiFieldTextWatcher(2, this, binding))

                binding.confirmButton.setOnClickListener(NoOpClickListener())
                binding.dimView.setOnClickListener(ActivityClickListener(activity, 2))

                // Tied to viewLifecycleOwner; showPanel switches its isEnabled on and hidePanel
                // switches it off.
                backCallback = BackPressCallback(binding, 5, this, false)
                activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
            }

        }
    }

    fun hideKeyboard() {
        // If nothing has focus, the method does nothing and does not clear the input's focus
        // either.
        val view = activity?.currentFocus
        view?.let { imm.hideSoftInputFromWindow(it.windowToken, 0)
            binding!!.inputEdit.clearFocus() // 確認清除焦點
        }
    }

    // 收起面板
    fun hidePanel() {
        // A disabled callback is skipped by the dispatcher, so while the panel is hidden the back
        // press goes to other handlers.
        backCallback.isEnabled = false
        binding!!.run {
            panelContainer.isClickable = false
            dimView.visibility = View.GONE
            // a_2.w receives bottomPanel, the property name "translationY", one target value and
            // 300L. The target is the panel's measured height, so 480 px gives 480f, and an
            // unmeasured panel gives 0f.
            a_2.w(
                bottomPanel,
                "translationY",
                floatArrayOf(bottomPanel.measuredHeight.toFloat()),
                300L
            )
        }
    }

    // 彈起面板
    fun showPanel() {
        backCallback.isEnabled = true
        binding!!.run {
            panelContainer.isClickable = true
            dimView.visibility = View.VISIBLE
            // Same call with the negated height, so a 480 px panel gives -480f.
            a_2.w(
                bottomPanel,
                "translationY",
                floatArrayOf(-(bottomPanel.measuredHeight.toFloat())),
                300L
            )
        }
    }

    // 更新按鈕狀態
    fun updateButtonState() {
        // Outcome by (isPanelOpen, isInputValid): (false, true) shows the panel, (true, false)
        // hides it and refocuses the input, (true, true) navigates, and (false, false) only hides
        // the confirm button.
        when {
            !isPanelOpen && isInputValid -> {
                showPanel()
                binding?.confirmButton!!.visibility = View.GONE
            }
            isPanelOpen && !isInputValid -> {
                // dimView is visible only after showPanel, so hidePanel runs only when the panel
                // is up.
                if (binding?.dimView!!.visibility == View.VISIBLE) hidePanel()
                binding!!.inputEdit.run {
                    // In touch mode, requestFocus returns false for a view that is not focusable
                    // in touch mode, so this flag has to be set first.
                    isFocusableInTouchMode = true
                    requestFocus()
                    imm.showSoftInput(this, 0)
                }
                binding?.confirmButton!!.visibility = View.GONE
            }
            isPanelOpen && isInputValid -> {
                // disType is fixed to "special" and the input is emptied before the values are
                // copied into the bundle.
                disType = "special"
                binding!!.inputEdit.setText(null)
                val args = disType
                val args1 = mBirth
                val args2 = mGrade
                val argsWayFrom = wayFrom
                val controller = navController

                fun navigateToAdmission(
                    mBirth: String,
                    disType: String,
                    mGrade: String,
                    wayFrom: String,
                    navController: NavController,
                    navId: Int
                ) {
                    // The destination reads these bundle entries by key name, so renaming a key on
                    // either side breaks the argument lookup.
                    val bundle = bundleOf(
                        "mBirth" to mBirth,
                        "disType" to disType,
                        "mGrade" to mGrade,
                        "wayFrom" to wayFrom
                    )
                    navController.navigate(navId, bundle)
                }
                navigateToAdmission(args1, args, args2, argsWayFrom, controller, R.id.toCHildDiscountAdmissionDate)
            }
            else -> {
                // With no grade and no valid input, only the confirm button is hidden and the
                // panel is left as it is.
                binding?.confirmButton!!.visibility = View.GONE
            }
        }
    }
}
