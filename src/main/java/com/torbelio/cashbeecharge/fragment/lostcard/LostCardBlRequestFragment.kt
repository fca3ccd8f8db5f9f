/*
 * Shows the details of one card, taken from navigation arguments, and offers different buttons
 * depending on whether robLsYn is "N". onCreateView inflates the layout, checks that each expected
 * child view exists and wraps the kept ones in a DetailScreenBinding. onViewCreated then copies
 * the arguments into the lateinit fields, formats the two timestamp strings, and sets texts,
 * visibility and click listeners. The binding exists only between onCreateView and onDestroyView,
 * and the host activity reference only between onAttach and onDetach; onViewCreated returns early
 * if either is null. Clicks are handed to ClickRouter, LostCardClickListener and
 * VisibilityClickListener, which receive this fragment, the activity or the binding.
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
import androidx.navigation.NavController
import androidx.navigation.Navigation

import app.binding.DetailScreenBinding
import app.cardinfo.ClickRouter
import app.client.StringUtils
import app.lostcard.LostCardBlRequestFragmentArgs
import app.lostcard.LostCardClickListener
import app.lostcard.VisibilityClickListener

import com.torbelio.cashbeecharge.activity.NfcMainActivity

/**
 * Must be hosted by NfcMainActivity and reached through navigation carrying
 * LostCardBlRequestFragmentArgs; otherwise onAttach or the first argument read throws.
 */
class LostCardBlRequestFragment : Fragment() {
    /**
     * Non-null only while the view exists: assigned in onCreateView and cleared in onDestroyView,
     * so the fragment does not keep the view tree after it is torn down.
     */
    private var binding: DetailScreenBinding? = null

    /**
     * The seven lateinit strings are filled from the navigation arguments in onViewCreated;
     * reading any of them earlier throws UninitializedPropertyAccessException. They are public,
     * and this fragment is passed to the click listeners.
     */
    lateinit var cshbCrdno: String

    lateinit var crdGdsTypNm: String

    lateinit var robLsYn: String

    /**
     * Holds args.rpmStsCd, and cardRegNo below holds args.rpmProssStsCd; check the assignments in
     * onViewCreated before relying on these field names.
     */
    lateinit var cardGoodsCode: String

    lateinit var cardRegNo: String

    /**
     * Parsed as a timestamp of at least 12 characters laid out as year, month, day, hour and
     * minute; see the parsing in onViewCreated.
     */
    lateinit var crdRegDtti: String

    /**
     * Reformatted only when it is exactly 14 characters long; any other length is shown unchanged.
     */
    lateinit var robLsRegDt: String

    /**
     * Looked up from the fragment's view in onViewCreated, so it is null before that.
     */
    var navController: NavController? = null


    /**
     * Set in onAttach and cleared in onDetach; it is passed to ClickRouter when the first button
     * setup is chosen.
     */
    var mainActivity: NfcMainActivity? = null
    @JvmField var pendingText: String = ""


    /**
     * The cast throws ClassCastException if the host activity is not an NfcMainActivity, so this
     * fragment cannot run under any other activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = getActivity() as NfcMainActivity
    }

    /**
     * Inflates the layout without attaching it to container, because the fragment manager attaches
     * the returned view. It then resolves each child by ID. Every lookup throws
     * NullPointerException naming the missing resource, so a layout edit that drops one of these
     * IDs fails here at inflation rather than on first use. The twenty views that are kept go into
     * DetailScreenBinding after the root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(2131558565, container, false)
        val childAt = rootView.findViewById<ConstraintLayout>(2131362562).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131362562)
                )
            )
        }
        // Lookups like this one, whose result is not stored, still throw when the view is absent,
        // so these IDs must stay in the layout too.
        rootView.findViewById<TextView>(2131362563).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131362563)
                )
            )
        }
        val childAt2 = rootView.findViewById<ImageView>(2131362564).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131362564)
                )
            )
        }
        val childAt3 = rootView.findViewById<ConstraintLayout>(2131362566).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131362566)
                )
            )
        }
        rootView.findViewById<TextView>(2131362567).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131362567)
                )
            )
        }
        val childAt4 = rootView.findViewById<ImageView>(2131362568).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131362568)
                )
            )
        }
        val childAt5 = rootView.findViewById<Button>(2131362933).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131362933)
                )
            )
        }
        val childAt6 = rootView.findViewById<TextView>(2131362983).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131362983)
                )
            )
        }
        val childAt7 = rootView.findViewById<TextView>(2131362984).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131362984)
                )
            )
        }
        val childAt8 = rootView.findViewById<ImageView>(2131362985).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131362985)
                )
            )
        }
        rootView.findViewById<TextView>(2131362986).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131362986)
                )
            )
        }
        val childAt9 = rootView.findViewById<ConstraintLayout>(2131362987).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131362987)
                )
            )
        }
        val childAt10 = rootView.findViewById<TextView>(2131362988).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131362988)
                )
            )
        }
        rootView.findViewById<TextView>(2131362989).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131362989)
                )
            )
        }
        rootView.findViewById<TextView>(2131362990).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131362990)
                )
            )
        }
        rootView.findViewById<TextView>(2131362991).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131362991)
                )
            )
        }
        rootView.findViewById<TextView>(2131362992).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131362992)
                )
            )
        }
        rootView.findViewById<TextView>(2131362993).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131362993)
                )
            )
        }
        rootView.findViewById<ConstraintLayout>(2131362994).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131362994)
                )
            )
        }
        val childAt11 = rootView.findViewById<TextView>(2131362995).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131362995)
                )
            )
        }
        rootView.findViewById<TextView>(2131362996).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131362996)
                )
            )
        }
        val childAt12 = rootView.findViewById<TextView>(2131362997).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131362997)
                )
            )
        }
        val childAt13 = rootView.findViewById<TextView>(2131362998).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131362998)
                )
            )
        }
        rootView.findViewById<ConstraintLayout>(2131363000).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131363000)
                )
            )
        }
        val childAt14 = rootView.findViewById<ImageView>(2131363001).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131363001)
                )
            )
        }
        rootView.findViewById<ConstraintLayout>(2131363002).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131363002)
                )
            )
        }
        val childAt15 = rootView.findViewById<TextView>(2131363003).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131363003)
                )
            )
        }
        rootView.findViewById<TextView>(2131363004).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131363004)
                )
            )
        }
        rootView.findViewById<TextView>(2131363005).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131363005)
                )
            )
        }
        rootView.findViewById<TextView>(2131363006).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131363006)
                )
            )
        }
        val childAt16 = rootView.findViewById<TextView>(2131363007).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131363007)
                )
            )
        }
        val childAt17 = rootView.findViewById<ImageView>(2131363008).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131363008)
                )
            )
        }
        rootView.findViewById<TextView>(2131363009).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131363009)
                )
            )
        }
        rootView.findViewById<TextView>(2131363010).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131363010)
                )
            )
        }
        val childAt18 = rootView.findViewById<TextView>(2131363027).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131363027)
                )
            )
        }
        rootView.findViewById<TextView>(2131363028).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131363028)
                )
            )
        }
        val childAt19 = rootView.findViewById<TextView>(2131363029).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131363029)
                )
            )
        }
        rootView.findViewById<TextView>(2131363030).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131363030)
                )
            )
        }
        val childAt20 = rootView.findViewById<Button>(2131363815).let {
            it ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(2131363815)
                )
            )
        }

        // Throws ClassCastException unless the layout's root element is a FrameLayout, which the
        // binding takes as its root.
        val frameLayout = rootView as FrameLayout


        // Arguments are positional: the root first, then the kept views in ascending ID order.
        // Swapping two views of the same type would still compile but would wire the wrong views.
        binding = DetailScreenBinding(
            frameLayout,
            childAt,
            childAt2,
            childAt3,
            childAt4,
            childAt5,
            childAt6,
            childAt7,
            childAt8,
            childAt9,
            childAt10,
            childAt11,
            childAt12,
            childAt13,
            childAt14,
            childAt15,
            childAt16,
            childAt17,
            childAt18,
            childAt19,
            childAt20
        )

        // binding was assigned just above, so the non-null assertion cannot fail here.
        return binding!!.root
    }

    /**
     * The fragment can outlive its view, for example on the back stack, so the reference is
     * dropped here and rebuilt in the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    /**
     * Once this is null, a later onViewCreated returns before filling any views.
     */
    override fun onDetach() {
        super.onDetach()
        mainActivity = null
    }


    /**
     * Copies the arguments into the fields first, so the fields are set even when the method
     * returns early below. It then fills the texts, picks one of two button setups by robLsYn and
     * attaches the listeners. It depends on binding from onCreateView and mainActivity from
     * onAttach.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)

        // NavArgsLazy builds the args on first access, which is the cardNum read below. If the
        // fragment has no arguments bundle, the provider throws IllegalStateException at that
        // point.
        val args: LostCardBlRequestFragmentArgs by androidx.navigation.NavArgsLazy(
            LostCardBlRequestFragmentArgs::class
        ) {
            arguments
                ?: throw IllegalStateException("Fragment $this has null arguments")
        }

        cshbCrdno = args.cardNum
        crdGdsTypNm = args.crdGdsTypNm
        robLsYn = args.robLsYn
        // Field names and argument names differ here: cardGoodsCode receives rpmStsCd and
        // cardRegNo receives rpmProssStsCd.
        cardGoodsCode = args.rpmStsCd
        cardRegNo = args.rpmProssStsCd
        crdRegDtti = args.crdRegDtti
        robLsRegDt = args.robLsRegDt


        // Leaves the views unfilled if the activity reference or the binding is missing; the
        // fields above are already assigned either way.
        val mActivity = mainActivity ?: return
        val cardDetailBinding = binding ?: return


        // Binding property names do not match their content here: dateText gets the goods type
        // name, labelText the formatted card number and titleText the registration time.
        cardDetailBinding.dateText.text = crdGdsTypNm
        cardDetailBinding.labelText.text = StringUtils.formatCardNumber(cshbCrdno)


        // Reads the first 12 characters as year (4), month (2), day (2), hour (2) and minute (2),
        // ignoring anything after them. For a 14-character value YYYYMMDDhhmmss the result is
        // YYYY.MM.DD hh:mm. A value shorter than 12 characters makes substring throw
        // StringIndexOutOfBoundsException, which is caught so the title is blanked instead of
        // crashing.
        try {
            val year = crdRegDtti.substring(0, 4)
            val month = crdRegDtti.substring(4, 6)
            val day = crdRegDtti.substring(6, 8)
            val hour = crdRegDtti.substring(8, 10)
            val minute = crdRegDtti.substring(10, 12)
            cardDetailBinding.titleText.text = "$year.$month.$day $hour:$minute"
        } catch (e: Exception) {
            e.printStackTrace()
            cardDetailBinding.titleText.text = ""
        }

        // This label and the five views hidden below are the same for both branches; only the
        // parts after the robLsYn check differ.
        cardDetailBinding.subtitleText.text = "미신청"
        cardDetailBinding.amountText.visibility = View.GONE
        cardDetailBinding.noteIcon.visibility = View.GONE
        cardDetailBinding.infoText.visibility = View.GONE
        cardDetailBinding.footerText.visibility = View.GONE
        cardDetailBinding.detailLayout.visibility = View.GONE

        // The comparison is exact and case-sensitive. Only "N" takes the first branch; "n", an
        // empty string or any other value takes the second.
        val isUnreported = robLsYn == "N"
        if (isUnreported) {

            // In this branch actionButton keeps whatever text the layout gives it. captionText,
            // statusText and confirmButton are hidden, so no registration time is shown.
            cardDetailBinding.noteText.text = "미신청"
            cardDetailBinding.captionText.visibility = View.GONE
            cardDetailBinding.statusText.visibility = View.GONE
            cardDetailBinding.confirmButton.visibility = View.GONE

            cardDetailBinding.actionButton.apply {
                visibility = View.VISIBLE
                // getDrawable with a null theme resolves the drawable without applying a theme.
                // The background and text colour are set only in this branch, so the other branch
                // shows the layout's defaults.
                background = this@LostCardBlRequestFragment.resources.getDrawable(2131231243, null)
                setTextColor(Color.parseColor("#333333"))

                // ClickRouter receives the code 16, this fragment and the activity captured above.
                // The activity was checked for null just before, so the router never gets a null
                // activity from here.
                setOnClickListener(
                    ClickRouter(
                        16,
                        this@LostCardBlRequestFragment,
                        mActivity
                    )
                )
            }
        } else {

            cardDetailBinding.noteText.text = "신청"
            cardDetailBinding.captionText.visibility = View.VISIBLE
            cardDetailBinding.statusText.visibility = View.VISIBLE

            // Unlike crdRegDtti, this value is parsed only when it is exactly 14 characters, so
            // the substrings cannot throw. A 12- or 13-character value is shown raw rather than
            // reformatted. The two characters after the minutes are dropped, giving YYYY.MM.DD
            // hh:mm.
            val formattedDate = if (robLsRegDt.length == 14) {
                val year = robLsRegDt.substring(0, 4)
                val month = robLsRegDt.substring(4, 6)
                val day = robLsRegDt.substring(6, 8)
                val hour = robLsRegDt.substring(8, 10)
                val minute = robLsRegDt.substring(10, 12)

                val sb = StringBuilder()
                sb.append(year).append(".")
                sb.append(month).append(".")
                sb.append(day).append(" ")
                sb.append(hour).append(":")
                sb.append(minute)
                sb.toString()
            } else {
                robLsRegDt
            }

            cardDetailBinding.statusText.text = formattedDate


            // In this branch the button text is set in code, replacing the layout's text. Both
            // buttons get a LostCardClickListener on this fragment, and only the integer argument
            // differs between them and the statusIcon listener below.
            cardDetailBinding.actionButton.text = "분실신고 해제"
            cardDetailBinding.actionButton.setOnClickListener(LostCardClickListener(this, 0))

            cardDetailBinding.actionButton.visibility = View.VISIBLE
            // confirmButton is shown only in this branch; the first branch hides it.
            cardDetailBinding.confirmButton.visibility = View.VISIBLE


            cardDetailBinding.confirmButton.setOnClickListener(LostCardClickListener(this, 1))
        }


        // Attached in both branches, after the branch-specific setup, with code 2.
        cardDetailBinding.statusIcon.setOnClickListener(LostCardClickListener(this, 2))


        // Each of the four icons gets a VisibilityClickListener that holds this same binding; only
        // the index, 0 to 3, differs between them.
        cardDetailBinding.infoIcon.setOnClickListener(VisibilityClickListener(cardDetailBinding, 0))
        cardDetailBinding.contentIcon.setOnClickListener(
            VisibilityClickListener(
                cardDetailBinding,
                1
            )
        )
        cardDetailBinding.noteIcon.setOnClickListener(
            VisibilityClickListener(
                cardDetailBinding,
                2
            )
        )
        cardDetailBinding.headerIcon.setOnClickListener(
            VisibilityClickListener(
                cardDetailBinding,
                3
            )
        )

    }


}
