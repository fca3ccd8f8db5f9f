/*
 * Shows a screen for cancelling a card discount. It inflates a fixed layout, checks that every
 * required view is present, wraps the views in a WebViewBinding, and fills them from the
 * activity-scoped CardViewModel. onAttach stores the host NfcMainActivity. onCreateView builds the
 * binding, and onViewCreated reads the navigation argument, formats the card label, discount type,
 * two dates and a carrier name, then wires the click listeners and a back-press callback. The
 * binding is cleared in onDestroyView and the activity reference in onDetach, so any code that
 * uses them must run between those points.
 */
package com.torbelio.cashbeecharge.fragment.child

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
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
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.WebViewBinding
import app.browser.ViewClickListener
import app.zalbenix.childdiscount.ActivityClickListener
import ui.OverlayBackPressedCallback
import app.cardlist.CardMenuClickListener2
import app.zalbenix.childdiscount.ChildDiscountCancelFragmentArgs
import app.zalbenix.config.Utility
import app.dialog.CommonDialog
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import viewmodel.CardViewModel

class ChildDiscountCancelFragment : Fragment() {

    var binding: WebViewBinding? = null
    /**
     * Scoped to the activity, so every fragment of the same NfcMainActivity shares this instance.
     * The lazy block first runs in onViewCreated, after the fragment is attached.
     */
    val cardViewModel by lazy { ViewModelProvider(requireActivity()).get(CardViewModel::class.java) }
    /**
     * Assigned only in the branch of onViewCreated where both the activity and the binding are
     * non-null.
     */
    lateinit var backCallback: OverlayBackPressedCallback
    /**
     * Taken from the drawable of secondImage once it has been set to the cached icon.
     */
    @JvmField var loadingAnimation: AnimationDrawable? = null
    /**
     * Filled from the wayFrom navigation argument in onViewCreated.
     */
    var discountId: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        nfcActivity = activity as NfcMainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Passing false makes the container supply layout params without attaching the view,
        // because the fragment manager attaches it.
        val view = inflater.inflate(2131558538, container, false)
        // Every child view is required; the first one that is missing is reported by its resource name
        var missingId = 2131362348
        // missingId is set before each lookup, so when return@run leaves the block it still holds
        // the ID that failed. Falling out of run reaches the throw below, while a complete set of
        // views returns from onCreateView inside the block.
        run {
            // Lookups tested only against null just prove the view exists; the binding does not
            // keep them.
            if (view.findViewById<ImageView>(missingId) == null) return@run
            missingId = 2131362349
            if (view.findViewById<ImageView>(missingId) == null) return@run
            missingId = 2131362350
            if (view.findViewById<ImageView>(missingId) == null) return@run
            missingId = 2131362351
            if (view.findViewById<ImageView>(missingId) == null) return@run
            missingId = 2131362358
            val captionText = view.findViewById<TextView>(missingId) ?: return@run
            missingId = 2131362359
            val titleText = view.findViewById<TextView>(missingId) ?: return@run
            missingId = 2131362360
            if (view.findViewById<ConstraintLayout>(missingId) == null) return@run
            missingId = 2131362361
            val starImage = view.findViewById<Button>(missingId) ?: return@run
            missingId = 2131362362
            val headerText = view.findViewById<TextView>(missingId) ?: return@run
            missingId = 2131362363
            if (view.findViewById<TextView>(missingId) == null) return@run
            missingId = 2131362364
            val imageview_travel = view.findViewById<ImageView>(missingId) ?: return@run
            missingId = 2131362365
            if (view.findViewById<TextView>(missingId) == null) return@run
            missingId = 2131362366
            if (view.findViewById<TextView>(missingId) == null) return@run
            missingId = 2131362367
            if (view.findViewById<TextView>(missingId) == null) return@run
            missingId = 2131362368
            if (view.findViewById<TextView>(missingId) == null) return@run
            missingId = 2131362369
            if (view.findViewById<TextView>(missingId) == null) return@run
            missingId = 2131362370
            val mainIssueText = view.findViewById<TextView>(missingId) ?: return@run
            missingId = 2131362371
            val cancelFavoriteInBtn = view.findViewById<TextView>(missingId) ?: return@run
            missingId = 2131362372
            val contentLayout = view.findViewById<ConstraintLayout>(missingId) ?: return@run
            missingId = 2131362373
            val arrowDown = view.findViewById<ConstraintLayout>(missingId) ?: return@run
            missingId = 2131362374
            val divider1 = view.findViewById<TextView>(missingId) ?: return@run
            missingId = 2131362375
            val divider2 = view.findViewById<TextView>(missingId) ?: return@run
            missingId = 2131362376
            if (view.findViewById<ConstraintLayout>(missingId) == null) return@run
            missingId = 2131362377
            val image = view.findViewById<ImageView>(missingId) ?: return@run
            missingId = 2131362378
            if (view.findViewById<ConstraintLayout>(missingId) == null) return@run
            missingId = 2131362379
            if (view.findViewById<TextView>(missingId) == null) return@run
            missingId = 2131362380
            val subtitleText = view.findViewById<TextView>(missingId) ?: return@run
            missingId = 2131362381
            if (view.findViewById<TextView>(missingId) == null) return@run
            missingId = 2131362382
            if (view.findViewById<ConstraintLayout>(missingId) == null) return@run
            missingId = 2131362383
            if (view.findViewById<TextView>(missingId) == null) return@run
            missingId = 2131362388
            val footerView = view.findViewById<ConstraintLayout>(missingId) ?: return@run
            missingId = 2131362392
            val secondImage = view.findViewById<ImageView>(missingId) ?: return@run
            missingId = 2131362393
            val footerText = view.findViewById<TextView>(missingId) ?: return@run
            missingId = 2131362394
            if (view.findViewById<TextView>(missingId) == null) return@run
            missingId = 2131362404
            val headerLayout = view.findViewById<View>(missingId) ?: return@run
            missingId = 2131362410
            val imageView = view.findViewById<ConstraintLayout>(missingId) ?: return@run
            // The cast throws if the layout root is not a FrameLayout.
            val rootLayout = view as FrameLayout
            binding = WebViewBinding(
                rootLayout,
                captionText,
                titleText,
                starImage,
                headerText,
                imageview_travel,
                mainIssueText,
                cancelFavoriteInBtn,
                contentLayout,
                arrowDown,
                divider1,
                divider2,
                image,
                subtitleText,
                footerView,
                secondImage,
                footerText,
                headerLayout,
                imageView
            )


            return rootLayout
        }
        // getResourceName turns the failing ID into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findNavController()

        // The delegate reads the arguments bundle the navigation action passed to this fragment.
        val navArgs by navArgs<ChildDiscountCancelFragmentArgs>()
        discountId = navArgs.wayFrom


        val nfcActivity = nfcActivity
        val binding = binding
        // If either value is null, none of the views are filled and no back callback is
        // registered.
        if(nfcActivity!= null && binding != null){
            val cardName = cardViewModel.cardHolder.value
            val cardNumber = cardViewModel.cardNumber.value
            // Keeps everything after the twelfth character, so a 16-digit card number yields its
            // last four digits. A number shorter than 12 characters makes substring throw.
            val cardNumberValue = cardNumber?.substring(12)
            // A null holder or suffix is rendered as the text null inside the template.
            val cardNameValue = "$cardName($cardNumberValue)"

            binding.footerText.text = cardNameValue
            val suhackGubun = cardViewModel.discountFlag.value

            // Flags "1" and "4" share one label, as do "2" and "3". Any other value leaves
            // divider4 with its layout text.
            if (suhackGubun != null) {
                when (suhackGubun) {
                    "1" -> (binding.divider4 as TextView).text = "학년제 할인"
                    "2" -> (binding.divider4 as TextView).text = "어린이/청소년 할인"
                    "3" -> (binding.divider4 as TextView).text = "어린이/청소년 할인"
                    "4" -> (binding.divider4 as TextView).text = "학년제 할인"
                }
            }

            val subhackdate = cardViewModel.o.value
            val hackdividerFirst = binding.divider1
            val subhackDate = binding.captionText
            try {
                // An empty string or "0" counts as no date, and both the caption and its divider
                // are hidden.
                if (subhackdate == null || subhackdate == "" || subhackdate == "0") {
                    hackdividerFirst.visibility = View.GONE
                    subhackDate.visibility = View.GONE
                } else {
                    // Splits 4/2/rest, so "12345678" becomes "1234.56.78".
                    val year = subhackdate.substring(0, 4)
                    val month = subhackdate.substring(4, 6)
                    val day = subhackdate.substring(6)
                    subhackDate.text = "$year.$month.$day"
                }
            } catch (e: Exception) {
                hackdividerFirst.visibility = View.GONE
                subhackDate.visibility = View.GONE
            }


            val enrollDate = cardViewModel.p.value
            val enrollDateText = binding.subtitleText
            val enrollDateFirst = binding.headerText
            try {
                // The same rules apply as for the first date: null, empty or "0" hides the
                // header/subtitle pair, and a short value lands in the catch.
                if (enrollDate == null || enrollDate == "" || enrollDate == "0") {
                    enrollDateFirst.visibility = View.GONE
                    enrollDateText.visibility = View.GONE
                } else {
                    val year = enrollDate.substring(0, 4)
                    val month = enrollDate.substring(4, 6)
                    val day = enrollDate.substring(6)
                    enrollDateText.text = "$year.$month.$day"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                enrollDateFirst.visibility = View.GONE
                enrollDateText.visibility = View.GONE
            }


            val hackText = cardViewModel.q.value
            val subhackText = cardViewModel.r.value
            // The two view-model strings are concatenated into the key that is matched against
            // Utility.carrierCodes.
            val hackNum = hackText+subhackText
            val carrierCodeArray = Utility.carrierCodes
            var telecomName = ""
            // Checks indices 0 to 11, so carrierCodes and the string array must each have at least
            // 12 entries. If several codes match, the last one wins.
            for (item in 0..11){
                if( carrierCodeArray[item] == hackNum ){
                    // The name comes from the string array at the same index as the matching code.
                    telecomName = resources.getStringArray(2130903045)[item]
                }
            }

            // With no match the name stays empty, and both carrier views are hidden.
            if(telecomName == ""){
                binding.divider2.visibility= View.GONE
                binding.divider3.visibility = View.GONE
            }else{
                (binding.divider2 as TextView).text = telecomName
            }

            binding.imageView.setOnClickListener(ActivityClickListener(nfcActivity, 17))
            binding.divider6.setOnClickListener(CardMenuClickListener2(
                this,
                cardViewModel.regPsbYn.value.toString(),
                nfcActivity,
                cardViewModel.cardNumber.value.toString(),
                2))
            binding.rootLayout.setOnClickListener(ViewClickListener(binding, 15))



            // The icon is loaded only once into PlateApplication.iconH, and later views reuse that
            // same drawable.
            if (PlateApplication.iconH == null) {

                PlateApplication.iconH  =resources.getDrawable(2131231372, null)
            }
            // The !! throws if the card holder LiveData has no value yet.
            var cardNameTitle = cardViewModel.cardHolder.value!!
            // Names longer than 8 characters become their first 6 characters plus "..", so a
            // 10-character name becomes 8 characters. A name of exactly 8 characters is kept
            // whole.
            if(cardNameTitle.length > 8){
                cardNameTitle = cardNameTitle.substring(0,6) + ".."
            }

            // The format string takes the shortened name and the same 12-character-offset card
            // suffix used for the footer.
            val refill = String.format(resources.getString(2132018009), cardNameTitle, cardNumber?.substring(12))
            (binding.divider5 as TextView).text = refill
            binding.secondImage.setImageDrawable(PlateApplication.iconH)
            // The cast throws if the cached icon is not an AnimationDrawable.
            loadingAnimation = binding.secondImage.drawable as AnimationDrawable
            binding.footerView.setOnClickListener(ActivityClickListener(nfcActivity,18))
            backCallback = OverlayBackPressedCallback(3,this,binding,nfcActivity)
            // Registering against viewLifecycleOwner removes the callback automatically when the
            // view is destroyed, so it is not stacked on each recreation.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,backCallback)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding prevents the fragment from holding views after they are destroyed;
        // binding is null until the next onCreateView.
        binding = null
    }

    override fun onDetach() {

        super.onDetach()
        // Cleared here, so showCancelDialog and onPause work only while the fragment is attached.
        nfcActivity = null
    }

    override fun onPause() {
        super.onPause()
        val binding = binding!!
        // When the footer view is showing as the fragment pauses, a back press is dispatched
        // through the activity's dispatcher to whichever callbacks are enabled.
        if(binding.footerView.visibility == View.VISIBLE){
            nfcActivity!!.onBackPressedDispatcher.onBackPressed()
        }
    }


    /**
     * Set in onAttach and cleared in onDetach. onViewCreated copies it into a local before the
     * null check.
     */
    var nfcActivity: NfcMainActivity? = null

    fun showCancelDialog(){
        val nfcActivity = nfcActivity!!
        // This builds a two-button dialog with the notice text as its message. The last argument
        // is passed through unchanged.
        val dialog = CommonDialog(nfcActivity.context,null,
            "할인 등록/해지 신청은 신청 종류에 상관없이 신청일 포함 3일 1회만 가능합니다.\n\n할인을 해지하시겠습니까?", "취소", "해지하기", androidx.work.impl.model.f(this, 29))
        // Because the dialog is not cancelable, back presses and outside touches do not dismiss
        // it, so one of the two buttons must be chosen.
        dialog.setCancelable(false)
        if(!dialog.isShowing)dialog.show()

    }

}
