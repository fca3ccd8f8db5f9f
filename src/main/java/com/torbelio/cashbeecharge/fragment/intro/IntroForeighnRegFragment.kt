/*
 * Hosts a registration form for foreigners that collects email, name, gender, birth date,
 * nationality, phone and address. Listener objects built in onViewCreated receive the binding and
 * this fragment and share its public validity flags, which focusFirstInvalidField and
 * updateSubmitButton read. focusFirstInvalidField first clears focus and closes any open panel,
 * then jumps to the first invalid field in a fixed order. pendingStep records which of the two
 * slide-up panels, birth date or nationality, is open so that hideStep can close the right one.
 * onCreateView checks every required child view before it builds the binding, and onViewCreated
 * fills the country list and date pickers, wires the listeners and registers a back callback.
 */
package com.torbelio.cashbeecharge.fragment.intro

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appset.DeviceInfo
import ui.OverlayBackPressedCallback
import com.applovin.exoplayer2.d.A_2
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.ActivityIntro
import com.torbelio.cashbeecharge.model.CountryListModel
import app.binding.IntroForeignRegBinding
import app.datepicker.CountryListAdapter
import app.datepicker.DatePickerChangeListener
import app.datepicker.DaySetListener
import app.datepicker.ForeignerFocusListener
import app.datepicker.IntroClickListener
import app.datepicker.IntroEditorActionListener
import app.datepicker.IntroFocusRunnable
import app.datepicker.IntroRegClickListener
import app.datepicker.IntroSubmitClickListener
import app.datepicker.IntroTextWatcher
import java.util.Calendar
import kotlin.jvm.internal.Ref
import views.ViewFinder

class IntroForeighnRegFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the listeners created in onViewCreated
     * hold the binding object itself rather than this field.
     */
    private var _binding: IntroForeignRegBinding? = null
    /**
     * Throws NullPointerException when read outside that window, so hideStep, showStep,
     * updateSubmitButton and clearFocusAndHideKeyboard may only run while the view exists.
     */
    val binding get() = _binding!!
    var backCallback: OverlayBackPressedCallback? = null
    var introActivity: ActivityIntro? = null
    /**
     * Form values are exposed as plain Java fields; this class only declares them and never
     * assigns them, so their contents are written elsewhere.
     */
    @JvmField var email = ""
    @JvmField var password = ""
    var passwordConfirm = ""
    @JvmField var phoneNumber = ""
    @JvmField var countryName = ""
    @JvmField var countryCode = ""
    var birthDate = ""
    @JvmField var nationality = ""
    @JvmField var gender = ""
    @JvmField var selectedCountry = ""

    /**
     * focusFirstInvalidField and updateSubmitButton read these flags. addressValid starts true, so
     * the address counts as valid until something clears it, while every other flag starts false.
     */
    @JvmField var emailValid = false
    @JvmField var nameValid = false
    @JvmField var genderSelected = false
    @JvmField var birthDateSelected = false
    var nationalitySelected = false
    @JvmField var phoneValid = false
    @JvmField var addressValid = true
    /**
     * The two values pendingStep can hold for an open panel; 0 means no panel is open.
     */
    @JvmField val STEP_ONE = 1
    @JvmField val STEP_TWO = 2
    @JvmField var pendingStep = 0

    /**
     * Resolved on first use through requireActivity, so the first access must happen while the
     * fragment is attached; later calls reuse the cached manager.
     */
    val inputMethodManager: InputMethodManager by lazy {
        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Returns the view's on-screen rectangle from its measured size, so an unmeasured view yields
     * a zero-size rect at its location; for example, a view at (10, 200) measured 300x48 gives
     * Rect(10, 200, 310, 248).
     */
    fun getScreenBounds(view: View): Rect {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        return Rect(x, y, x + view.measuredWidth, y + view.measuredHeight)
    }

    // 스크롤뷰 상단과 대상 뷰 사이의 거리만 계산하고 스크롤은 하지 않는다
    fun scrollToField(scrollView: ScrollView, targetView: TextView) {
        val scrollViewBounds = getScreenBounds(scrollView)
        var scrollViewTop = scrollView.scrollY
        val editTextBounds = getScreenBounds(targetView)

        // Absolute gap between the scroll view's top and the target's top shifted by the current
        // scroll; for example, scroll view top 100, scrollY 40 and target top 500 give |100 - 540|
        // = 440.
        var scrollY = Math.abs(scrollViewBounds.top - (scrollView.scrollY + editTextBounds.top))
    }

    /**
     * Checks the fields in form order (email, name, gender, birth date, nationality, phone,
     * address), acts only on the first invalid one, and does nothing once the view is gone.
     */
    fun focusFirstInvalidField() {
        _binding?.let {
            // Both calls run first, so the previous keyboard and any open panel are dismissed
            // before a new field is focused or a new panel is opened.
            clearFocusAndHideKeyboard()
            hideStep()
            if (!emailValid) {
                it.emailInput.isFocusableInTouchMode = true
                it.emailInput.requestFocus()
            } else if (!nameValid) {
                val scrollView = it.formScroll
                it.nameInput.isFocusableInTouchMode = true
                it.nameInput.requestFocus()
                scrollToField(scrollView, it.nameInput)
            } else if (!genderSelected) {
                val scrollView = it.formScroll
                scrollToField(scrollView, it.maleRadio)
            } else if (!birthDateSelected) {
                val scrollView = it.formScroll
                // Highlights the birth-date field, then records STEP_ONE before calling showStep,
                // so a later hideStep knows to close panelOne and restore this background.
                it.birthDateView.background = resources.getDrawable(R.drawable.shape_round_dynamic, null)
                pendingStep = STEP_ONE
                showStep(pendingStep)
                scrollToField(scrollView, it.birthDateView)
            } else if (!nationalitySelected) {
                val scrollView = it.formScroll
                // Same sequence as for the birth date, but with STEP_TWO and panelTwo for the
                // nationality field.
                it.nationalityView.background = resources.getDrawable(R.drawable.shape_round_dynamic, null)
                pendingStep = STEP_TWO
                showStep(pendingStep)
                scrollToField(scrollView, it.nationalityView)
            } else if (!phoneValid) {
                val scrollView = it.formScroll
                it.phoneInput.isFocusableInTouchMode = true
                it.phoneInput.requestFocus()
                scrollToField(scrollView, it.phoneInput)
            } else if (!addressValid) {
                val scrollView = it.formScroll
                it.addressInput.isFocusableInTouchMode = true
                it.addressInput.requestFocus()
                scrollToField(scrollView, it.addressInput)
            } else {
                //다음버튼 활성화
                updateSubmitButton()
            }
        }
    }

    /**
     * Undoes whatever showStep opened: it restores the field's normal background, stops stepArea
     * from taking clicks and hides dimOverlay.
     */
    fun hideStep() {
        if (pendingStep == STEP_ONE) {
            binding.birthDateView.background = resources.getDrawable(R.drawable.bg_white_round10_stroke1gy, null)
            binding.stepArea.isClickable = false
            binding.dimOverlay.visibility = View.GONE
            // Passes panelOne, the property name translationY, its positive measured height and
            // 300L to a_2.w; showStep passes the negated height for the same panel.
            a_2.w(binding.panelOne, "translationY", floatArrayOf(binding.panelOne.measuredHeight.toFloat()), 300L)
        } else
        if (pendingStep ==  STEP_TWO) {
            binding.nationalityView.background = resources.getDrawable(R.drawable.bg_white_round10_stroke1gy, null)
            binding.stepArea.isClickable = false
            binding.dimOverlay.visibility = View.GONE
            a_2.w(binding.panelTwo, "translationY", floatArrayOf(binding.panelTwo.measuredHeight.toFloat()), 300L)
        }
        // Reset even when no panel was open, so a second call in a row finds 0 and changes
        // nothing.
        pendingStep = 0
    }

    /**
     * Hides the keyboard only if the activity has a focused view, then clears focus from all four
     * text inputs regardless.
     */
    fun clearFocusAndHideKeyboard() {
        val view = activity?.currentFocus
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
        binding.emailInput.clearFocus()
        binding.nameInput.clearFocus()
        binding.phoneInput.clearFocus()
        binding.addressInput.clearFocus()

        // Both radio buttons get the same background back, which removes any highlight applied to
        // the gender choice.
        binding.maleRadio.background = resources.getDrawable(R.drawable.radiobg_top_gy10s2, null)
        binding.femaleRadio.background = resources.getDrawable(R.drawable.radiobg_top_gy10s2, null)
    }

    /**
     * The parameter shadows the field of the same name and is never stored, so callers must assign
     * pendingStep themselves before calling this method; otherwise hideStep will not close the
     * panel.
     */
    fun showStep(pendingStep: Int) {
        if (pendingStep == STEP_ONE) {
            binding.stepArea.isClickable = true
            binding.dimOverlay.visibility = View.VISIBLE
            a_2.w(binding.panelOne, "translationY", floatArrayOf(-binding.panelOne.measuredHeight.toFloat()), 300L)
        } else
        if (pendingStep == STEP_TWO) {
            binding.stepArea.isClickable = true
            binding.dimOverlay.visibility = View.VISIBLE
            a_2.w(binding.panelTwo, "translationY", floatArrayOf(-binding.panelTwo.measuredHeight.toFloat()), 300L)
        }
    }

    /**
     * nextButton is hidden and made unclickable only when all seven flags are true; if any one of
     * them is false, it is shown and clickable.
     */
    fun updateSubmitButton() {
        if (emailValid && nameValid && genderSelected && birthDateSelected && nationalitySelected && phoneValid && addressValid) {
            binding.nextButton.visibility = View.GONE
            binding.nextButton.isClickable = false
        } else {
            binding.nextButton.visibility = View.VISIBLE
            binding.nextButton.isClickable = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity is not an ActivityIntro.
        // onCreateView depends on this reference being set, and onDetach clears it.
        introActivity = activity as ActivityIntro
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // 뷰가 없으면 해당 리소스 이름과 함께 예외를 던진다
    private inline fun <reified T : View> requireChild(rootView: View, id: Int): T {
        // Casting to T? means a missing view gives null and leads to the NullPointerException that
        // names the resource, while a view of the wrong type throws ClassCastException instead.
        return ViewFinder.findChildViewById(id, rootView) as T?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val rView = inflater.inflate(R.layout.intro_foreign_reg,container,false)
        // 레이아웃의 뷰를 차례로 확인한 뒤 바인딩을 만든다
        val countryPanel = requireChild<ConstraintLayout>(rView, 2131362495)
        requireChild<TextView>(rView, 2131362496)
        requireChild<ConstraintLayout>(rView, 2131362498)
        val countryRecycler = requireChild<RecyclerView>(rView, 2131362500)
        val datePanel = requireChild<ConstraintLayout>(rView, 2131362542)
        requireChild<TextView>(rView, 2131362543)
        requireChild<ConstraintLayout>(rView, 2131362544)
        val dateConfirmButton = requireChild<Button>(rView, 2131362545)
        requireChild<ImageView>(rView, 2131362546)
        requireChild<ConstraintLayout>(rView, 2131362547)
        requireChild<ConstraintLayout>(rView, 2131362548)
        requireChild<ConstraintLayout>(rView, 2131362549)
        val addressInput = requireChild<EditText>(rView, 2131362681)
        val emailInput = requireChild<EditText>(rView, 2131362682)
        val nameInput = requireChild<EditText>(rView, 2131362683)
        val femaleRadio = requireChild<RadioButton>(rView, 2131362693)
        val maleRadio = requireChild<RadioButton>(rView, 2131362694)
        val dimOverlay = requireChild<View>(rView, 2131362695)
        val stepArea = requireChild<ConstraintLayout>(rView, 2131362696)
        requireChild<ConstraintLayout>(rView, 2131362697)
        val backImage = requireChild<ImageView>(rView, 2131362698)
        requireChild<TextView>(rView, 2131362699)
        val guideText = requireChild<TextView>(rView, 2131362700)
        val phoneInput = requireChild<EditText>(rView, 2131362701)
        requireChild<RadioGroup>(rView, 2131362702)
        val formScroll = requireChild<ScrollView>(rView, 2131362703)
        val birthDateView = requireChild<TextView>(rView, 2131362704)
        val nationalityView = requireChild<TextView>(rView, 2131362705)
        val nextButton = requireChild<Button>(rView, 2131362707)
        val submitButton = requireChild<Button>(rView, 2131362708)
        requireChild<TextView>(rView, 2131362709)
        requireChild<TextView>(rView, 2131362710)
        requireChild<TextView>(rView, 2131362711)
        requireChild<TextView>(rView, 2131362712)
        requireChild<TextView>(rView, 2131362713)
        requireChild<TextView>(rView, 2131362714)
        requireChild<TextView>(rView, 2131362715)
        requireChild<TextView>(rView, 2131362716)
        requireChild<TextView>(rView, 2131362717)
        requireChild<TextView>(rView, 2131362718)
        requireChild<TextView>(rView, 2131362719)
        requireChild<TextView>(rView, 2131362720)
        val monthPicker = requireChild<NumberPicker>(rView, 2131363598)
        val dayPicker = requireChild<NumberPicker>(rView, 2131363599)
        val yearPicker = requireChild<NumberPicker>(rView, 2131363600)
        val stepCloseArea = requireChild<ConstraintLayout>(rView, 2131363890)
        // The root is cast to FrameLayout, so the layout's top-level view must be of that type or
        // creation throws.
        _binding = IntroForeignRegBinding(
            rView as FrameLayout, countryPanel, countryRecycler,
            datePanel, dateConfirmButton, addressInput, emailInput, nameInput,
            femaleRadio, maleRadio, dimOverlay, stepArea, backImage,
            guideText, phoneInput, formScroll, birthDateView, nationalityView,
            nextButton, submitButton, monthPicker, dayPicker,
            yearPicker, stepCloseArea
        )
        // Resizes the window when the keyboard opens, so the form's scroll view shrinks instead of
        // being covered. It relies on the introActivity reference assigned in onAttach.
        introActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must come before the binding is nulled, because it reads the binding's inputs and radio
        // buttons.
        clearFocusAndHideKeyboard()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Detaches the back handler from the dispatcher even if the view-lifecycle removal has
        // already happened; removing twice does no harm.
        backCallback?.remove()
        introActivity = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The block runs only when the fragment has its activity and a live binding; otherwise
        // nothing is wired up.
        introActivity?.takeIf { _binding != null }?.let{ intro ->
            val bundle: Bundle = Bundle()
            val nowLocale = AppCompatDelegate.getApplicationLocales().toLanguageTags()
            // The language tags are built into the name; for example, tags "ko-KR" give
            // "사용자정보입력화면(ko-KR)", which is used both as the event name and as the bundle value.
            val eventName = "사용자정보입력화면(" + nowLocale + ")"
            bundle.putString("ActivityIntro", eventName)
            PlateApplication.firebaseAnalytics.logEvent(eventName, bundle)

            val countryArray = resources.getStringArray(R.array.country)
            val countryItems = ArrayList<CountryListModel>()
            countryItems.clear()
            // Each array entry must contain at least one comma, or parts[1] throws; for an entry
            // "p,c", CountryPhone becomes "p" and CountryCode becomes "c", and any further parts
            // are ignored.
            for(country in countryArray){
                val dataObject = CountryListModel()
                val parts = country.split(",")
                dataObject.CountryPhone = parts[0]
                dataObject.CountryCode = parts[1]
                countryItems.add(dataObject)
            }
            val adapter = CountryListAdapter(countryItems)
            // A grid with one span lays its items out as a single vertical column.
            var layoutManager = GridLayoutManager(introActivity!!, 1)
            binding.countryList.layoutManager = layoutManager
            binding.countryList.adapter = adapter
            // The click listener receives the same countryItems list that the adapter shows, so
            // item positions line up between the two.
            adapter.itemClickListener = DeviceInfo(24, this@IntroForeighnRegFragment, countryItems)

            // Both branches yield a width in pixels: from currentWindowMetrics bounds on API 30
            // and above, and from the display's real size on older versions. The run block's last
            // expression is sizeRect.width.
            var screenWidth = if(Build.VERSION.SDK_INT >= 30) {
                val windowMetrics = intro.windowManager.currentWindowMetrics
                val sizeRect = Size(windowMetrics.bounds.width(), windowMetrics.bounds.height())
                sizeRect.run { height; sizeRect.width; height; sizeRect.width }
            } else{
                val dm = DisplayMetrics()
                val windowManager = intro.windowManager;
                windowManager.defaultDisplay.getMetrics(dm);
                val point = Point();
                windowManager.defaultDisplay.getRealSize(point);
                point.x
            }

            _binding?.let {
                it.monthPicker.apply {
                    maxValue = 12
                    minValue = 1
                    value = 1
                }
                it.dayPicker.apply {
                    maxValue = 31
                    minValue = 1
                    value = 1
                }
                // One mutable cell, starting at 1, is shared by all three picker listeners, so a
                // value written by one is seen by the others.
                val maxYear = Ref.IntRef()
                maxYear.element = 1
                val nowYear = Calendar.getInstance().get(Calendar.YEAR)

                it.yearPicker.apply {
                    maxValue = nowYear
                    minValue = 1900
                    // Years range from 1900 up to the current year, and the picker starts 40 years
                    // before the current year.
                    value = nowYear - 40
                }
                // Wrapping lets each wheel move from its maximum back to its minimum; for example,
                // the month goes from 12 to 1.
                it.monthPicker.wrapSelectorWheel = true
                it.dayPicker.wrapSelectorWheel = true
                it.yearPicker.wrapSelectorWheel = true

                it.monthPicker.setOnValueChangedListener(DatePickerChangeListener(it, maxYear, 0))
                it.dayPicker.setOnValueChangedListener(DaySetListener(maxYear))
                it.yearPicker.setOnValueChangedListener(DatePickerChangeListener(it, maxYear, 1))

                it.dateConfirmButton.setOnClickListener(IntroRegClickListener(it, this@IntroForeighnRegFragment, 3))
            }

            binding.let {
                it.backImage.setOnClickListener(IntroClickListener(intro, 4))

                it.dimOverlay.setOnClickListener(IntroClickListener(intro, 5))

                val focusInvalidField = IntroFocusRunnable(it, this@IntroForeighnRegFragment)
                // Queued on the view's message queue so that it runs only after this method
                // returns, once every listener below has been attached.
                it.emailInput.post(focusInvalidField)
                //이메일 입력의 클릭 처리
                it.emailInput.setOnClickListener(IntroRegClickListener(this@IntroForeighnRegFragment, it, 1))
                //이메일 입력의 포커스 처리
                it.emailInput.onFocusChangeListener = ForeignerFocusListener(it, this@IntroForeighnRegFragment, 2)
                //이메일 입력 체크
                it.emailInput.addTextChangedListener(IntroTextWatcher(it, this@IntroForeighnRegFragment, 0))
                //이메일 입력 엔터 처리
                it.emailInput.setOnEditorActionListener(IntroEditorActionListener(this@IntroForeighnRegFragment, 2))

                //이름 입력 클릭 처리
                it.nameInput.setOnClickListener(IntroRegClickListener(this@IntroForeighnRegFragment,it, 2))
                //이름 입력 포커스 처리
                it.nameInput.onFocusChangeListener = ForeignerFocusListener(it, this@IntroForeighnRegFragment, 0)
                //이름 입력 체크
                it.nameInput.addTextChangedListener(IntroTextWatcher(it,this@IntroForeighnRegFragment, 1))
                //이름 입력 엔터 처리
                it.nameInput.setOnEditorActionListener(IntroEditorActionListener(this@IntroForeighnRegFragment, 1))

                //성별 남성 처리
                it.maleRadio.setOnClickListener(IntroRegClickListener(it, this@IntroForeighnRegFragment, 4))

                //성별 여성 처리
                it.femaleRadio.setOnClickListener(IntroRegClickListener(it, this@IntroForeighnRegFragment, 5))

                // Runs one second later on the main looper and receives the binding, this fragment
                // and the width computed above; it is not tied to the view's lifecycle.
                Handler(Looper.getMainLooper()).postDelayed(A_2(it, this@IntroForeighnRegFragment, screenWidth), 1000)

                //생년월일에 클릭
                it.birthDateView.setOnClickListener(IntroRegClickListener(this@IntroForeighnRegFragment, it, 6))

                //국적에 클릭
                it.nationalityView.setOnClickListener(IntroRegClickListener(this@IntroForeighnRegFragment, it, 7))

                //전화번호 클릭 처리
                it.phoneInput.setOnClickListener(IntroRegClickListener(this@IntroForeighnRegFragment, it, 8))
                //번호 입력의 포커스 처리
                it.phoneInput.onFocusChangeListener = ForeignerFocusListener(it, this@IntroForeighnRegFragment, 3)
                //전화번호 입력 체크
                it.phoneInput.addTextChangedListener(IntroTextWatcher(it,this@IntroForeighnRegFragment, 2))
                //전화번호 입력 엔터 처리
                it.phoneInput.setOnEditorActionListener(IntroEditorActionListener(this@IntroForeighnRegFragment, 3))

                //거주지입력에 클릭
                it.addressInput.setOnClickListener(IntroRegClickListener(this@IntroForeighnRegFragment, it, 0))
                //거주지 입력의 포커스 처리
                it.addressInput.onFocusChangeListener = ForeignerFocusListener(it, this@IntroForeighnRegFragment, 1)
                //거주지입력 체크
                it.addressInput.addTextChangedListener(IntroTextWatcher(it,this@IntroForeighnRegFragment, 3))
                //거주지입력 엔터 처리
                it.addressInput.setOnEditorActionListener(IntroEditorActionListener(this@IntroForeighnRegFragment, 0))

                // The close area and the submit button share one listener class, told apart by the
                // last argument, 0 or 1.
                it.stepCloseArea.setOnClickListener(IntroSubmitClickListener(this@IntroForeighnRegFragment, intro, 0))

                //다음  버튼 클릭 처리
                it.submitButton.setOnClickListener(IntroSubmitClickListener(this@IntroForeighnRegFragment, intro, 1))

                // Stored in a field so that onDetach can remove this same instance.
                backCallback = OverlayBackPressedCallback(it, 6, this@IntroForeighnRegFragment, intro)

                //onBackPressed 대체처리
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback!!)
            }
        }
    }
}
