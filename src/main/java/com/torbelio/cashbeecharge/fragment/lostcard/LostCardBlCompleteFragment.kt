/*
 * Shows the outcome screen of a lost-card block or cancel request. onCreateView inflates the
 * card_action layout and wraps its views in a CardActionBinding. onViewCreated copies the
 * navigation arguments into fields, starts an NfcActionTask2 on the host activity's executor, and
 * then sets texts, visibilities, button styles and click listeners according to showType. The host
 * NfcMainActivity is held from onAttach to onDetach, and the binding from onCreateView to
 * onDestroyView. All screen setup runs only when both are non-null at onViewCreated.
 */
package com.torbelio.cashbeecharge.fragment.lostcard

import android.content.Context
import android.graphics.Color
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
import androidx.navigation.Navigation
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import app.dispatch.IntroBackCallback
import app.binding.CardActionBinding
import app.browser.ViewClickListener
import app.zalbenix.childdiscount.ActivityClickListener
import app.dispatch.NfcActionTask2
import app.lostcard.LostCardBankCompleteArgs
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity

class LostCardBlCompleteFragment : Fragment() {

    lateinit var navController: NavController
    private val args: LostCardBankCompleteArgs by navArgs()
    private var binding: CardActionBinding? = null
    /**
     * Set by casting the host in onAttach, so hosting this fragment in any other activity throws
     * ClassCastException there; cleared in onDetach.
     */
    private var nfcActivity: NfcMainActivity? = null
    private lateinit var showType:String
    /**
     * These lateinit fields are filled only in onViewCreated, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cshbCrdno:String
    lateinit var cardNo:String
    lateinit var cardHolderName:String
    lateinit var cardType:String
    lateinit var cardStatus:String
    lateinit var requestId:String
    /**
     * Stays null unless the setup branch in onViewCreated ran, in which case onDetach's remove
     * call is skipped.
     */
    private var backCallback: IntroBackCallback? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        nfcActivity = activity as NfcMainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View{
        val view = inflater.inflate(R.layout.card_action, container, false)
        // Each lookup fails immediately with the resource name from missingView, so a layout that
        // lacks an ID breaks at inflation rather than later at first use.
        val primaryButton = view.findViewById<Button>(R.id.primary_button) ?: throw missingView(view, R.id.primary_button)
        val startLayout = view.findViewById<ConstraintLayout>(R.id.start_layout) ?: throw missingView(view, R.id.start_layout)
        val endLayout = view.findViewById<ConstraintLayout>(R.id.end_layout) ?: throw missingView(view, R.id.end_layout)
        val startIcon = view.findViewById<ImageView>(R.id.start_icon) ?: throw missingView(view, R.id.start_icon)
        val startProgress = view.findViewById<TextView>(R.id.start_progress) ?: throw missingView(view, R.id.start_progress)
        val iconView = view.findViewById<ImageView>(R.id.icon_view) ?: throw missingView(view, R.id.icon_view)
        val titleView = view.findViewById<TextView>(R.id.title_view) ?: throw missingView(view, R.id.title_view)
        val subtitleView = view.findViewById<TextView>(R.id.subtitle_view) ?: throw missingView(view, R.id.subtitle_view)
        val detailView = view.findViewById<TextView>(R.id.detail_view) ?: throw missingView(view, R.id.detail_view)
        val secondaryButton = view.findViewById<Button>(R.id.secondary_button) ?: throw missingView(view, R.id.secondary_button)
        // Assumes the root of card_action is a FrameLayout; any other root type throws
        // ClassCastException.
        val decorView = view as FrameLayout

        // The binding keeps references into this view tree, which is why onDestroyView drops it.
        binding = CardActionBinding(decorView,primaryButton, iconView, titleView, subtitleView, detailView, secondaryButton, 1)

        return decorView

    }

    // Every child view of the layout is required.
    private fun missingView(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        nfcActivity = null
        // The callback was also registered with viewLifecycleOwner, which already detaches it when
        // the view is destroyed, so this remove may act on an already-removed callback.
        backCallback?.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = Navigation.findNavController(view)
        // Local copies of the mutable properties let Kotlin smart-cast them to non-null inside the
        // if below.
        val nfcListener = nfcActivity
        val binding = binding

        // Every argument is read through the navArgs delegate, which builds the argument object
        // from the fragment's arguments bundle.
        showType = args.showType
        cshbCrdno = args.cardNum
        cardNo = args.crdGdsTypNm
        cardHolderName = args.robLsYn
        cardType = args.rpmStsCd
        cardStatus = args.rpmProssStsCd
        requestId = args.crdRegDtti

        if(nfcListener != null && binding != null){
            // The progress bar is shown before the task is handed to the activity's executor, so
            // it is visible while the task, built from code 2 and the card number, runs off the
            // main thread.
            nfcListener.showProgressBar()
            nfcListener.executor.execute(NfcActionTask2(2, cshbCrdno, nfcListener))

            val primaryButton = binding.primaryButton
            // Binding properties and locals do not share names: priceText receives the title, the
            // binding's titleView only has its visibility changed, and its subtitleView receives
            // the detail text.
            val titleView = binding.priceText
            val subtitleView = binding.titleView
            val detailView = binding.subtitleView
            val secondaryButton = binding.secondaryButton

            // Only exact string matches select a named branch; any other value, including numeric
            // codes or an empty string, falls through to else.
            when (showType) {
                "bl_request" -> {
                    titleView.text = getString(R.string.bl_reassigned)
                    subtitleView.visibility = android.view.View.VISIBLE
                    detailView.text = getString(R.string.bl_reassigned_sub)

                    secondaryButton.visibility = android.view.View.VISIBLE
                    primaryButton.background = resources.getDrawable(R.drawable.card_action_btn, null)
                    primaryButton.setTextColor(Color.parseColor("#ffffff"))
                    primaryButton.text = "나중에"
                    // Each branch hands ActivityClickListener a different code, 12 through 16,
                    // together with the host activity.
                    primaryButton.setOnClickListener(ActivityClickListener(nfcListener, 12))
                    secondaryButton.setOnClickListener(ViewClickListener(this, 25))
                }
                "bl_cancel", "bl_cancel_today" -> {
                    titleView.text = getString(R.string.bl_cancel_complete)

                    subtitleView.visibility = android.view.View.GONE
                    detailView.text = getString(R.string.bl_cancel_reassigned)
                    // The today variant gets the same detail text but then hides it, so only the
                    // title and button remain visible.
                    if(showType == "bl_cancel_today") detailView.visibility = android.view.View.GONE

                    secondaryButton.visibility = android.view.View.GONE
                    primaryButton.text = "확인"
                    primaryButton.background = resources.getDrawable(R.drawable.card_cancel_btn, null)
                    primaryButton.setTextColor(Color.parseColor("#333333"))
                    primaryButton.setOnClickListener(ActivityClickListener(nfcListener, 13))
                }
                "bl_bank_request" -> {
                    //은행에 분실신고가 입력됨!
                    titleView.text = getString(R.string.bl_bank_register)

                    subtitleView.visibility = android.view.View.GONE
                    detailView.text = getString(R.string.bl_bank_register_sub)

                    secondaryButton.visibility = android.view.View.GONE
                    primaryButton.text = "확인"
                    primaryButton.background = resources.getDrawable(R.drawable.card_cancel_btn, null)
                    primaryButton.setTextColor(Color.parseColor("#333333"))
                    primaryButton.setOnClickListener(ActivityClickListener(nfcListener, 14))
                }
                "bl_bank_cancel","bl_bank_cancel_today" -> {
                    //해지완료
                    titleView.text = getString(R.string.bl_cancel_complete)
                    subtitleView.visibility = android.view.View.GONE
                    detailView.text = getString(R.string.bl_bank_cancel_sub)
                    // Same pattern as the card cancel branch: for bl_bank_cancel_today the detail
                    // line is set but then hidden.
                    if(showType == "bl_bank_cancel_today") detailView.visibility = android.view.View.GONE

                    secondaryButton.visibility = android.view.View.GONE
                    primaryButton.text = "확인"
                    primaryButton.background = resources.getDrawable(R.drawable.card_cancel_btn, null)
                    primaryButton.setTextColor(Color.parseColor("#333333"))
                    primaryButton.setOnClickListener(ActivityClickListener(nfcListener, 15))
                }
                else -> {
                    val successDrawable = resources.getDrawable(R.drawable.card_success, null)
                    binding.logoView.background = successDrawable
                    // The raw showType is appended to the title, e.g. showType "95" yields the
                    // lost_card_complete text followed by "(CODE:95)".
                    titleView.text = getString(R.string.lost_card_complete) + "(CODE:" + showType + ")"
                    subtitleView.visibility = android.view.View.GONE
                    // Only exactly "95" or "99" choose the failed text; every other fallback value
                    // gets bl_registration_sub.
                    if(showType.equals("95") || showType.equals("99")){
                        detailView.text = getString(R.string.bl_registration_failed)
                    }else{
                        detailView.text = getString(R.string.bl_registration_sub)
                    }
                    secondaryButton.visibility = android.view.View.GONE
                    primaryButton.text = "확인"
                    primaryButton.background = resources.getDrawable(R.drawable.card_cancel_btn, null)
                    primaryButton.setTextColor(Color.parseColor("#333333"))
                    primaryButton.setOnClickListener(ActivityClickListener(nfcListener, 16))
                }
            }
            // 백버튼 처리
            backCallback = IntroBackCallback(8, this)
            // The callback was assigned just above, so the !! cannot fail. Tying it to
            // viewLifecycleOwner removes it from the dispatcher when this view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback!!)
        }
    }

}
