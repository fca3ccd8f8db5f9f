/*
 * Shows the coupon list screen. It binds the inflated layout, wires click listeners and back
 * handling, and asks the host NfcMainActivity for coupon pages each time the fragment resumes.
 * onAttach stores the activity and onCreateView builds TabPagerBinding. onViewCreated then uses
 * both to log an analytics event, set up a cached animated icon and register listeners. Each
 * resume requests page 1 twice, with codes "C" and "D", for the range from displayDate to
 * todayDate, after showing a progress bar. On pause the coupon panel is collapsed and NFC control
 * is stopped, and the companion helpers build the colored header text that showCardNumber
 * displays.
 */
package com.torbelio.cashbeecharge.fragment.coupon

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import androidx.viewpager2.widget.ViewPager2
import app.binding.TabPagerBinding
import ui.OverlayBackPressedCallback
import app.zalbenix.childdiscount.ActivityClickListener
import com.google.android.material.tabs.TabLayout
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import app.zalbenix.config.Utility
import app.coupon.ui2.VisibilityClickListener
import dates.DateUtils
import format.AmountFormatter

class CouponListFragment : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach; showToastByType, hideCouponPanel and
     * requestCouponList dereference it with !!, so they may only run while attached.
     */
    var mainActivity: NfcMainActivity? = null
    /**
     * Non-null between onCreateView and onDestroyView; showToastByType, hideCouponPanel and
     * showCardNumber all require it.
     */
    var binding: TabPagerBinding? = null
    /**
     * Taken from profileImage in onViewCreated; showCardNumber starts and stops it around each
     * header update.
     */
    var animationDrawable: AnimationDrawable? = null
    lateinit var backCallback: OverlayBackPressedCallback
    /**
     * The type value that showToastByType maps to the no-coupon message.
     */
    val targetIndex = 1

    /**
     * Today's date formatted as yyyyMMdd, computed once when the fragment is constructed; it ends
     * the range requested in onResume.
     */
    @JvmField val todayDate: String? = DateUtils.currentDate("yyyyMMdd")
    /**
     * Start of the range requested in onResume, derived from todayDate by DateUtils.startDateOf.
     */
    @JvmField val displayDate: String? = DateUtils.startDateOf(todayDate)
    @JvmField var currentPage = 1
    @JvmField var pageCount = 1
    @JvmField var pageIndex = 0

    /**
     * Type 0 shows the no-history toast, type 1 shows the no-coupon toast, and any other value
     * shows nothing; nameText's measured height is passed to AmountFormatter.showToast.
     */
    fun showToastByType(type: Int) {
        if (type == 0) {
            AmountFormatter.showToast(binding!!.nameText.measuredHeight, mainActivity!!.context,getString(R.string.toast_no_history))
        } else if (type == targetIndex) {
            AmountFormatter.showToast(binding!!.nameText.measuredHeight, mainActivity!!.context,getString(R.string.toast_no_coupon))
        }
    }

    fun hideCouponPanel() {
        binding!!.let { b ->
            if (b.divider.visibility == View.VISIBLE) {
                a_2.w(b.nameText, "translationY", floatArrayOf(b.nameText.measuredHeight.toFloat()), 300L) // Collapse animation
                b.divider.visibility = View.GONE
                // With divider gone and topLayout unclickable, a repeated call is a no-op and the
                // top area no longer takes taps.
                b.topLayout.setClickable(false)

                mainActivity!!.let { activity ->
                    activity.stopNfcControl()
                    // Only a pushWay of "coupon" is cleared; other values are kept.
                    if (activity.pushWay == "coupon") {
                        activity.pushWay = ""
                    }
                    activity.dismissProgressBar()

                }
            }
        }
    }

    fun showCardNumber(rcvCshbCrdno: String, visible: Boolean) {
        // The animation starts after 100 ms and stops after 150 ms, both on the main looper, so it
        // runs for about 50 ms around the header update; each step is skipped if the drawable is
        // already in that state.
        Handler(Looper.getMainLooper()).postDelayed({
            animationDrawable?.apply {
                if(!isRunning) start()
            }
        }, 100)

        // Masking needs more than 12 characters so that substring(12) leaves something, e.g.
        // 1234567812345678 shows 5678; otherwise, or when visible is false, a placeholder header
        // is shown.
        if (visible && rcvCshbCrdno.length > 12) {
            val maskedCardNo =
                String.format(resources.getString(R.string.coupon_card_number_mask), getString(R.string.card_number), rcvCshbCrdno.substring(12))
            (binding!!.headerLayout as TextView).text = formatColoredText(maskedCardNo, getString(R.string.coupon_list_header), getString(R.string.coupon_list_targets))
        } else {
            (binding!!.headerLayout as TextView).text = formatColoredText(getString(R.string.card_number_header), getString(R.string.card_number_empty), getString(
                R.string.coupon_list_no_card))
        }

        Handler(Looper.getMainLooper()).postDelayed({
            animationDrawable?.apply {
                if(isRunning) stop()
            }
        }, 150)
    }



    companion object {
        /**
         * Only the highlighted part is colored dark grey; for prefix "ab", highlighted "cd" and
         * suffix "e", indices 2 to 4 of "abcde" are spanned.
         */
        fun formatColoredText(
            prefix: String,
            highlighted: String,
            suffix: String,
        ): SpannableStringBuilder {
            val endIndex = (prefix + highlighted).length
            val darkSpan = ForegroundColorSpan(Color.rgb(34, 34, 34))
            val formattedText = "$prefix$highlighted$suffix"
            return android.text.SpannableStringBuilder(formattedText).apply {
                setSpan(darkSpan, prefix.length, endIndex, android.text.Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        fun applyPrefixSpan(input: String): SpannableStringBuilder {
            val spannable = android.text.SpannableStringBuilder(input)
            val len = input.length
            // The span always starts at index 3 and ends at 5 when input has more than 4
            // characters, otherwise at 4; for "12345" characters 3 and 4 turn orange.
            val adjustedLen =
                if (len > 4) {
                    5
                } else if (len > 5) {
                    6
                } else {
                    4
                }
            spannable.setSpan(
                ForegroundColorSpan(Color.rgb(255, 100, 0)),
                3,
                adjustedLen,
                android.text.Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            return spannable
        }
    }

    fun requestCouponList(
        pageNum: Int,
        cardNum: String,
        usbCode: String,
        sDate: String,
        eDate: String
    ) {
        // The progress bar is shown before the request is made; pageNum is sent as a string, so
        // page 1 becomes "1".
        mainActivity!!.let { activity ->
            activity.showProgressBar()
            activity.requestListPage(cardNum, usbCode, sDate, eDate, pageNum.toString())
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = activity as NfcMainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_coupon_list, container, false)
        val closeView = view.findViewById<ImageView>(R.id.coupon_close_view)
        val headerView = view.findViewById<TextView>(R.id.card_number_view)
        val cancelLabel = view.findViewById<TextView>(R.id.card_number_cancel)
        val adBox = view.findViewById<ConstraintLayout>(R.id.zalbenix_adbox_layout)
        val imgContent = view.findViewById<ConstraintLayout>(R.id.layout22)
        val myCoupon = view.findViewById<TextView>(R.id.my_coupon_number)
        val uploadCoupon = view.findViewById<TextView>(R.id.uploaded_coupon_number)
        val cashBox = view.findViewById<View>(R.id.view30)
        val cashbPanel = view.findViewById<ConstraintLayout>(R.id.layout62)
        val couponBox = view.findViewById<TextView>(R.id.textView74)
        val couponTicket = view.findViewById<ConstraintLayout>(R.id.textView80)
        val couponWaffle = view.findViewById<ConstraintLayout>(R.id.textView76)
        val couponMain = view.findViewById<ImageView>(R.id.textView71)
        val couponDisc = view.findViewById<ConstraintLayout>(R.id.textView78)
        val couponWarmly = view.findViewById<TextView>(R.id.textView82)
        val sideLayout = view.findViewById<TextView>(R.id.zalbenix_coupon_layout)
        val arrowImage = view.findViewById<TextView>(R.id.arrowup_imageview)
        val boxLayout = view.findViewById<TextView>(R.id.layout53)
        val adDate = view.findViewById<TextView>(R.id.adbox_date_text)
        val adRemainDate = view.findViewById<TextView>(R.id.adbox_date_remaining_text)
        val adCouponCount = view.findViewById<TextView>(R.id.adbox_coupon_count)
        val adPrice = view.findViewById<TextView>(R.id.adbox_price_text)
        val adStore = view.findViewById<TextView>(R.id.adbox_coupon_store)
        val adCouponName = view.findViewById<ImageView>(R.id.adbox_coupon_name)
        val adCouponImage = view.findViewById<ImageView>(R.id.adbox_coupon_imageview)
        val footerLayout = view.findViewById<ConstraintLayout>(R.id.zalbenix_footer_layout)
        val couponNoText = view.findViewById<TextView>(R.id.coupon_no_text)
        val couponViewPager = view.findViewById<ViewPager2>(R.id.zalbenix_view_pager)
        val contentView = view.findViewById<ImageView>(R.id.content_view)
        val pageIndicator = view.findViewById<TabLayout>(R.id.tab_layout)
        // The first required view that is absent decides the reported ID
        val missingId: Int? = when {
            closeView == null -> R.id.coupon_close_view
            headerView == null -> R.id.card_number_view
            cancelLabel == null -> R.id.card_number_cancel
            adBox == null -> R.id.zalbenix_adbox_layout
            imgContent == null -> R.id.layout22
            myCoupon == null -> R.id.my_coupon_number
            uploadCoupon == null -> R.id.uploaded_coupon_number
            cashBox == null -> R.id.view30
            cashbPanel == null -> R.id.layout62
            couponBox == null -> R.id.textView74
            couponTicket == null -> R.id.textView80
            couponWaffle == null -> R.id.textView76
            couponMain == null -> R.id.textView71
            couponDisc == null -> R.id.textView78
            couponWarmly == null -> R.id.textView82
            sideLayout == null -> R.id.zalbenix_coupon_layout
            arrowImage == null -> R.id.arrowup_imageview
            boxLayout == null -> R.id.layout53
            adDate == null -> R.id.adbox_date_text
            adRemainDate == null -> R.id.adbox_date_remaining_text
            adCouponCount == null -> R.id.adbox_coupon_count
            adPrice == null -> R.id.adbox_price_text
            adStore == null -> R.id.adbox_coupon_store
            adCouponName == null -> R.id.adbox_coupon_name
            adCouponImage == null -> R.id.adbox_coupon_imageview
            footerLayout == null -> R.id.zalbenix_footer_layout
            couponNoText == null -> R.id.coupon_no_text
            couponViewPager == null -> R.id.zalbenix_view_pager
            contentView == null -> R.id.content_view
            pageIndicator == null -> R.id.tab_layout
            else -> null
        }
        if (missingId != null) {
            throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(missingId)}"
            )
        }
        // All 30 views looked up above must exist, but only these twelve are kept in the binding,
        // along with the root.
        binding = TabPagerBinding(
            view as ConstraintLayout, closeView, headerView, adBox, cashBox, couponWaffle,
            couponMain, couponDisc, adCouponName, footerLayout, couponViewPager, contentView,
            pageIndicator
        )

        return view as ConstraintLayout
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // backCallback is assigned only when onViewCreated found both activity and binding, so it
        // may still be uninitialized here.
        if (::backCallback.isInitialized) {
            backCallback.remove()
        }
        mainActivity=null
    }

    override fun onPause() {
        super.onPause()
        // Collapses the panel and stops NFC control each time the fragment leaves the foreground.
        hideCouponPanel()
    }

    override fun onResume() {
        super.onResume()
        // A saved card number is required here; the two calls request page 1 of the "C" and "D"
        // lists for the same card and date range.
        val cardNum = Utility.getSavedCardNumber(requireContext())!!
        requestCouponList(1, cardNum, "C", displayDate!!, todayDate!!)
        requestCouponList(1, cardNum, "D", displayDate!!, todayDate!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity?.let {activity ->
            binding?.let {binding->
                val firebaseBundle = Bundle().apply {
                    putString("CouponListFragment", "\ucfe0\ud3f0\ub9ac\uc2a4\ud2b8")
                }.also {
                    activity.initAnalytics()
                    PlateApplication.firebaseAnalytics.logEvent("\ucfe0\ud3f0\ub9ac\uc2a4\ud2b8", it)
                }
                // The drawable is loaded once and cached in PlateApplication, so later instances
                // reuse the same object.
                if (PlateApplication.iconH == null) {
                    PlateApplication.iconH = resources.getDrawable(R.drawable.icon_h, null)
                }
                binding.profileImage.setImageDrawable(PlateApplication.iconH)

                // The cast requires icon_h to be an AnimationDrawable; any other drawable type
                // throws ClassCastException.
                animationDrawable = binding.profileImage.drawable as AnimationDrawable

                // Each listener gets the activity or the binding plus an index, and the same
                // listener classes are reused with different indices for different views.
                val adapterListener = ActivityClickListener(activity, 3)
                (binding.menuIcon as ImageView).setOnClickListener(adapterListener)

                val panelListener = ActivityClickListener(activity, 4)
                binding.divider.setOnClickListener(panelListener)

                val arrowClickListener = VisibilityClickListener(binding, 0)
                (binding.headerTitle as ImageView).setOnClickListener(arrowClickListener)

                val closeClickListener = VisibilityClickListener(binding, 1)
                binding.appLogo.setOnClickListener(closeClickListener)



                // Added with viewLifecycleOwner, so the dispatcher drops it when the view goes
                // away; it receives the binding, this fragment and the activity.
                backCallback = OverlayBackPressedCallback(binding,this,activity, 5)
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
            }


        }
    }
}
