/*
 * Shows the completion screen for a child discount entry. onCreateView inflates the layout, checks
 * that every listed child view exists, and wraps them in a BankInputBinding. onViewCreated reads
 * the navigation arguments and formats the birth date and grade label from them. It then sets the
 * title and row visibility by discount type, wires the click listeners and fills the description
 * from the activity-scoped CardViewModel. The binding is non-null only between onCreateView and
 * onDestroyView, and mainActivity only between onAttach and onDetach, so the setup in
 * onViewCreated depends on both.
 */
package com.torbelio.cashbeecharge.fragment.child

import android.content.Context
import android.graphics.drawable.AnimationDrawable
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
import app.binding.BankInputBinding
import app.browser.ViewClickListener
import app.zalbenix.childdiscount.ActivityClickListener
import ui.OverlayBackPressedCallback
import app.cardinfo.ClickRouter
import app.zalbenix.childdiscount.ChildDiscountInputCompleteClickListener
import app.zalbenix.childdiscount.ChildDiscountInputCompleteFragmentArgs
import app.zalbenix.config.Utility
import app.client.StringUtils
import viewmodel.CardViewModel
import com.applovin.mediation.adapters.a_2
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import java.text.ParseException
import java.text.SimpleDateFormat

class ChildDiscountInputCompleteFragment : Fragment() {
    var binding: BankInputBinding? = null
    var navController: NavController? = null
    /**
     * Assigned only inside onViewCreated when both the activity and binding are present, which is
     * why onDetach checks isInitialized before removing it.
     */
    lateinit var backCallback: OverlayBackPressedCallback
    @JvmField var animationDrawable: AnimationDrawable? = null
    /**
     * When this equals 2, onPause forwards a back press to the activity's dispatcher.
     */
    var state = 1
    var mainActivity: NfcMainActivity? = null
    /**
     * Scoped to the host activity, so every fragment of that activity shares one instance. First
     * access needs mainActivity to be set, which holds from onAttach until onDetach.
     */
    val cardViewModel: CardViewModel by lazy {
        ViewModelProvider(mainActivity!!)[CardViewModel::class.java]
    }

    override fun onAttach(context: Context){
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity is not an NfcMainActivity.
        mainActivity = activity as NfcMainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = R.layout.fragment_child_discount_input_complete
        val view = inflater.inflate(layout, container, false)
        // Looks up a child view that the layout must contain, failing when it is absent
        fun <T : View> required(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Views looked up without being stored are only checked for presence, so a layout missing
        // any of them fails here with the resource name in the message.
        required<TextView>(R.id.agreementTitle)
        val confirmButton = required<Button>(R.id.confirmButton)
        required<ConstraintLayout>(R.id.bottomConstraint)
        val inputComplete = required<ConstraintLayout>(R.id.gifticonLayout)
        val iconBack = required<Button>(R.id.b_button)
        val buttonConstraint = required<ConstraintLayout>(R.id.buttonConstraint)
        val cardFinish = required<TextView>(R.id.cardFinish)
        val cardDate = required<TextView>(R.id.cardDate)
        val backImage = required<ImageView>(R.id.backImage)
        val discountTitle = required<TextView>(R.id.discountTitle)
        required<TextView>(R.id.discountLabel)
        val gradeText = required<TextView>(R.id.gradeText)
        val birthText = required<TextView>(R.id.birthText)
        val hashtagText = required<View>(R.id.hashtagText)
        val description = required<TextView>(R.id.description)
        val bottomConstraint = required<ConstraintLayout>(R.id.bottomButton)
        required<TextView>(R.id.r1_title)
        required<ConstraintLayout>(R.id.r1_info_constraint)
        val animationImage = required<ImageView>(R.id.animationImage)
        val closeLayout = required<TextView>(R.id.closeLayout)
        // The cast requires the layout's root view to be a FrameLayout.
        binding = BankInputBinding(view as FrameLayout, confirmButton, inputComplete, iconBack, buttonConstraint, cardFinish,
            cardDate, backImage, discountTitle, gradeText, birthText, hashtagText, description,
            bottomConstraint, animationImage, closeLayout)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        if (::backCallback.isInitialized) backCallback.remove()
        mainActivity = null
    }

    override fun onPause(){
        super.onPause()
        // The activity is kept until onDetach, so it is non-null on pause.
        if (state ==2) mainActivity!!.onBackPressedDispatcher.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()

        val args: ChildDiscountInputCompleteFragmentArgs by navArgs()
        val birth = args.mBirth

        var birthTxt = ""
        // Turns "yyyyMMdd" input into the longer display pattern, for example "20150304" becomes
        // "2015년03월04일". When parsing fails, birthTxt stays empty.
        val simpleDate = SimpleDateFormat("yyyyMMdd")
        try {
            val date = simpleDate.parse(birth)
            birthTxt = SimpleDateFormat("yyyy년MM월dd일").format(date)
        } catch (e: ParseException) {}

        val labels = resources.getStringArray(R.array.schooleLabel)
        val codes = Utility.carrierCodes
        val grade = args.mGrade
        lateinit var gradeTxt: String
        // A blank grade or the literal text "null" yields an empty label. Otherwise the first 12
        // codes are compared in turn and the label at the same index is taken. For example, a
        // grade equal to codes[3] gives labels[3], and if several codes match, the last one wins.
        if (!StringUtils.isBlank(grade) && grade != "null") {
            for (i in 0 until 12){
                if (grade == codes[i]) gradeTxt = labels[i]
            }
        } else {
            gradeTxt = ""
        }

        val activity = mainActivity
        val bind = binding
        // Nothing below runs unless both the activity and the view binding are present.
        if (activity != null && bind != null){
            val discountType = args.disType
            bind.title.let {
                // The when has no else branch, so any other discount type keeps the title text
                // from the layout.
                when (discountType) {
                    "grade" -> it.text = "학년제 할인"
                    "birth" -> it.text = "어린이/청소년 할인"
                    "special" -> it.text = "특별 할인"
                }
            }

            val gradeView = bind.gradeView as TextView
            gradeView.let {
                it.text = gradeTxt
            }
            bind.birthView.let {
                it.text = birthTxt
            }

            //win - grade:학년제, birth:어린이/청소년, special:특별할인
            val win = discountType == "birth"
            val gradeLabel = bind.gradeLabel as TextView
            // "birth" shows only the birth row and divider, and "grade" shows only the grade row.
            // Any other type, including "special", shows both rows.
            bind.birthDivider.let {
                if (win) {
                    gradeLabel.visibility = View.GONE
                    gradeView.visibility = View.GONE
                    bind.birthView.visibility = View.VISIBLE
                    it.visibility = View.VISIBLE
                }
                else if (discountType == "grade") {
                    gradeLabel.visibility = View.VISIBLE
                    gradeView.visibility = View.VISIBLE
                    bind.birthView.visibility = View.GONE
                    it.visibility = View.GONE
                }
                else {
                    gradeLabel.visibility = View.VISIBLE
                    gradeView.visibility = View.VISIBLE
                    bind.birthView.visibility = View.VISIBLE
                    it.visibility = View.VISIBLE
                }
            }

            (bind.b_button as Button).let {
                it.setOnClickListener(ClickRouter(8, this, bind))
            }


            (bind.backImage as ImageView).let {
                it.setOnClickListener(ActivityClickListener(activity, 25))
            }

            gradeView.let {
                it.setOnClickListener(ActivityClickListener(activity, 26))
            }
            bind.birthView.let {
                it.setOnClickListener(ActivityClickListener(activity, 27))
            }

            //완료버튼 클릭
            (bind.confirmButton as Button).let {
                val wayFrom = args.wayFrom
                it.setOnClickListener(
                    ChildDiscountInputCompleteClickListener(
                        this, activity, discountType, birth, grade, wayFrom, bind
                    )
                )
            }


            (bind.helpText as TextView).let {
                it.setOnClickListener(ViewClickListener(this, 18))
            }
            // Another destination can hand back "result_ok" through this entry's saved state. The
            // runnable is then posted to the main looper with a 200 ms delay. Observing with
            // viewLifecycleOwner stops delivery once the view is destroyed.
            findNavController().currentBackStackEntry?.savedStateHandle?.apply {
                getLiveData<String>("result").observe(viewLifecycleOwner) { result ->
                    if (result == "result_ok") {
                        Handler(Looper.getMainLooper()).postDelayed(a_2(15, this@ChildDiscountInputCompleteFragment, bind), 200)
                    }
                }
            }
            bind.closeLayout.let {
                it.setOnClickListener(ActivityClickListener(activity, 28))
            }

            // The icon is cached in a static field on the application class, so it is loaded once
            // and reused by later instances.
            if (PlateApplication.iconH == null) {
                PlateApplication.iconH = resources.getDrawable(R.drawable.gift_bee_02, null)
            }
            // The cast throws if cardHolder has no value yet.
            val holder = cardViewModel.cardHolder.value as String
            val cardNumber = cardViewModel.cardNumber.value as String?
            val holderCheck = if (holder.length > 8) holder.substring(0, 6) + ".." else holder
            // Takes the characters at indices 12 to 15, so "1234567812345678" gives "5678", and a
            // number shorter than 16 characters throws. A null number stays null.
            val number = cardNumber?.substring(12, 16)
            val posInfo = String.format(resources.getString(R.string.pos_test_res_msg), holderCheck, number)
            (bind.description as TextView).text = posInfo
            val logo = bind.animationImage
            logo.setImageDrawable(PlateApplication.iconH)
            // The cast requires the cached drawable to be an AnimationDrawable. The reference is
            // kept in the field but not started here.
            animationDrawable = logo.drawable as AnimationDrawable
            backCallback = OverlayBackPressedCallback(bind, this, activity, 4)
            // Registered with viewLifecycleOwner, so the dispatcher drops it when the view is
            // destroyed. onDetach also removes it explicitly.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        } //end if, activity
    }  //end on view

}
