/*
 * Shows a paged card-history screen with two child fragments, a tab strip and a month label with
 * previous and next arrows. onAttach stores the host NfcMainActivity, and onCreateView builds the
 * binding by looking up each required child view in turn. When the activity's isChargeLocked is
 * true, onViewCreated fills cardMonths and cashMonths with the last three months as "yyyyMM"
 * strings and wires up the pager, tabs and page-change callback; otherwise it shows the empty
 * layout. updateTabLabel and refreshTabContent are public and depend on that setup having run.
 * onDestroyView and onDetach null out binding and mainActivity, so both are only usable between
 * those lifecycle points.
 */
package com.torbelio.cashbeecharge.fragment.cardinfo.circul

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import androidx.viewpager2.widget.ViewPager2
import app.binding.ActivityCommonAuthBinding
import ui.TwoPageAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import cardinfo.usehistory.CardPagerChangeCallback
import tabconfig.TabConfigurationCallback
import app.ads.DispatchRunnable
import views.ViewFinder
import java.util.Calendar
import java.util.Objects
import viewmodel.CardViewModel

/**
 * The fragment passes itself to TabConfigurationCallback and CardPagerChangeCallback, so its
 * public members are reachable from those objects.
 */
class CirculTabFragment : Fragment() {

    /**
     * Set in onAttach with an unchecked cast and cleared in onDetach, so it is null outside that
     * window.
     */
    var mainActivity: NfcMainActivity? = null

    /**
     * Scoped to the host activity, so any caller asking that activity's provider for CardViewModel
     * gets this same instance; first access while mainActivity is null throws, and once created
     * the value stays cached after detach.
     */
    val cardViewModel: CardViewModel by lazy {
        ViewModelProvider(mainActivity!!)[CardViewModel::class.java]
    }

    /**
     * Non-null only from a successful onCreateView until onDestroyView.
     */
    var binding: ActivityCommonAuthBinding? = null

    /**
     * Created once per instance with an empty argument bundle, and the same object is handed to
     * the adapter every time onViewCreated runs.
     */
    val listFragment = CirculListFragment().apply {
        arguments = Bundle()
    }

    val cashZoneFragment = CashZoneFragment().apply {
        arguments = Bundle()
    }

    @JvmField var cardTabCount = 2
    @JvmField var cashTabCount = 2

    /**
     * Hold three entries after onViewCreated's locked branch, oldest at index 0; updateTabLabel
     * indexes 0 to 2, so calling it earlier throws IndexOutOfBoundsException.
     */
    @JvmField val cardMonths = arrayListOf<String>()
    @JvmField val cashMonths = arrayListOf<String>()

    /**
     * Only "0" (list page) and "1" (cash page) are handled, and any other value does nothing.
     */
    fun refreshTabContent(tabPosition: String) {
        if (tabPosition == "0") {
            val fragment = listFragment
            val hostActivity: Activity? = fragment.nfcActivity
            // The dispatch runs only when the child fragment has both a host activity and a live
            // binding, i.e. its view currently exists.
            if (hostActivity != null && fragment.binding != null) {
                hostActivity.runOnUiThread(DispatchRunnable(16, fragment, hostActivity))
            }
        } else if (tabPosition == "1") {
            val fragment = cashZoneFragment
            val hostActivity: Activity? = fragment.nfcActivity
            if (hostActivity != null && fragment.binding != null) {
                hostActivity.runOnUiThread(DispatchRunnable(15, fragment, hostActivity))
            }
        }
    }
    /**
     * Positions outside 0 to 2 change nothing; "cc" selects cardMonths and any other kind selects
     * cashMonths.
     */
    fun updateTabLabel(position: Int, paymentKind: String) {
        // Returns silently when the view has already been destroyed.
        binding?.let {
            val prevArrow = binding!!.prevArrow as ImageView
            val nextArrow = binding!!.nextArrow as ImageView
            val tv = it.monthText as TextView
            // Position 0 shows the oldest month and hides the next arrow, 2 shows the newest and
            // hides the previous arrow, and 1 shows both arrows.
            when (position) {
                0 -> {
                    if (paymentKind == "cc") {
                        tv.text = formatMonthLabel(cardMonths[0])
                    } else {
                        tv.text = formatMonthLabel(cashMonths[0])
                    }
                    nextArrow.visibility = View.GONE
                    prevArrow.visibility = View.VISIBLE
                }
                1 -> {
                    if (paymentKind == "cc") {
                        tv.text = formatMonthLabel(cardMonths[1])
                    } else {
                        tv.text = formatMonthLabel(cashMonths[1])
                    }
                    nextArrow.visibility = View.VISIBLE
                    prevArrow.visibility = View.VISIBLE
                }
                2 -> {
                    if (paymentKind == "cc") {
                        tv.text = formatMonthLabel(cardMonths[2])
                    } else {
                        tv.text = formatMonthLabel(cashMonths[2])
                    }
                    nextArrow.visibility = View.VISIBLE
                    prevArrow.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The first four characters are treated as the year and the rest as the month, so a string
     * shorter than four characters throws. With simState "Y" and an application locale tag of
     * exactly "ja" or "zh", the year and month are joined with resource strings; with "Y" and any
     * other tag, such as "ja-JP" or a list of several locales, an English name is used; without
     * "Y", the label_year and label_month strings are used.
     */
    fun formatMonthLabel(date: String): String {
        val result = if (PlateApplication.simState == "Y") {
            if (AppCompatDelegate.getApplicationLocales().toLanguageTags() == "ja" || AppCompatDelegate.getApplicationLocales().toLanguageTags() == "zh") {
                "${date.substring(0, 4)}${getString(R.string.ADT_327871)} ${date.substring(4)}${getString(2132017685)}"
            } else {
                // Both "5" and "05" map to "May", giving "May, yyyy"; an unrecognised month part
                // yields an empty name and a label like ", yyyy".
                val month = when (date.substring(4)) {
                    "1", "01" -> "January"
                    "2", "02" -> "February"
                    "3", "03" -> "March"
                    "4", "04" -> "April"
                    "5", "05" -> "May"
                    "6", "06" -> "June"
                    "7", "07" -> "July"
                    "8", "08" -> "August"
                    "9", "09" -> "September"
                    "10" -> "October"
                    "11" -> "November"
                    "12" -> "December"
                    else -> ""
                }
                "${month}, ${date.substring(0, 4)}"
            }
        } else {
            "${date.substring(0, 4)}${getString(R.string.label_year)} ${date.substring(4)}${getString(R.string.label_month)}"
        }
        return result
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not an NfcMainActivity.
        mainActivity = (activity as NfcMainActivity)
    }

    /**
     * Each lookup is nested inside the previous one's null check, so the first missing view leaves
     * id at its value and control falls through to the throw below; some views are checked only
     * for presence and are not passed to the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(2131558547, container, false)
        // Tracks the view being looked up so a missing one can be reported by name.
        var id = 2131362016
        val firstImage = ViewFinder.findChildViewById(2131362016, view) as ImageView?
        if (firstImage != null) {
            id = 2131362142
            val secondImage = ViewFinder.findChildViewById(2131362142, view) as ImageView?
            if (secondImage != null) {
                id = 2131362457
                val titleText = ViewFinder.findChildViewById(2131362457, view) as TextView?
                if (titleText != null) {
                    id = 2131362459
                    val tabLayout = ViewFinder.findChildViewById(2131362459, view) as TabLayout?
                    if (tabLayout != null) {
                        id = 2131362460
                        val firstLayout = ViewFinder.findChildViewById(2131362460, view) as ConstraintLayout?
                        if (firstLayout != null) {
                            id = 2131362458
                            val pager = ViewFinder.findChildViewById(2131362458, view) as ViewPager2?
                            if (pager != null) {
                                id = 2131362461
                                if ((ViewFinder.findChildViewById(2131362461, view) as ConstraintLayout?) != null) {
                                    id = 2131362615
                                    val secondLayout = ViewFinder.findChildViewById(2131362615, view) as ConstraintLayout?
                                    if (secondLayout != null) {
                                        id = 2131362863
                                        if ((ViewFinder.findChildViewById(2131362863, view) as ImageView?) != null) {
                                            id = 2131363847
                                            if ((ViewFinder.findChildViewById(2131363847, view) as LinearLayout?) != null) {
                                                id = 2131363959
                                                val scrollView = ViewFinder.findChildViewById(2131363959, view) as NestedScrollView?
                                                if (scrollView != null) {
                                                    id = 2131364237
                                                    val bottomText = ViewFinder.findChildViewById(2131364237, view) as TextView?
                                                    if (bottomText != null) {
                                                        // The inflated layout root must be a
                                                        // ConstraintLayout, or this cast throws.
                                                        val root = view as ConstraintLayout
                                                        binding = ActivityCommonAuthBinding(
                                                            root, firstImage, secondImage, titleText, tabLayout, firstLayout,
                                                            pager, secondLayout, scrollView, bottomText
                                                        )
                                                        return root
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
        }
        // getResourceName throws Resources.NotFoundException if the id is unknown, before the
        // intended NullPointerException is built.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so refreshTabContent and updateTabLabel see a null binding
        // after teardown.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // After this, the cardViewModel getter throws on first access, though an already-created
        // instance stays cached.
        mainActivity = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is set up unless both the host activity and the binding are present.
        mainActivity?.let { activity ->
            binding?.let { binding ->
                if (activity.isChargeLocked) {
                    (binding.contentScroll as NestedScrollView).visibility = View.VISIBLE
                    (binding.emptyLayout as ConstraintLayout).visibility = View.GONE
                    val calendar = Calendar.getInstance()
                    // Clearing first keeps each list at exactly three entries when the view is
                    // recreated.
                    cardMonths.clear()
                    cashMonths.clear()
                    // The three most recent months, oldest first, as "yyyyMM".
                    calendar.add(Calendar.MONTH, -(3 - 1))
                    // Calendar.MONTH is zero-based, hence the +1. If the current month is March,
                    // the loop starts in January and adds January, February and March; in January
                    // it starts in November of the previous year, because Calendar rolls the year.
                    for (i in 0 until 3) {
                        val month = calendar.get(Calendar.MONTH) + 1
                        // Months below 10 go through a_2.e with "0", while months 10 to 12 are
                        // appended as plain numbers.
                        cardMonths.add("${calendar.get(Calendar.YEAR)}${if (month < 10) a_2.e(month, "0") else month}")
                        cashMonths.add("${calendar.get(Calendar.YEAR)}${if (month < 10) a_2.e(month, "0") else month}")
                        calendar.add(Calendar.MONTH, 1)
                        Objects.toString(cardMonths[i])
                        Objects.toString(cashMonths[i])
                    }
                    (binding.monthText as TextView).text = formatMonthLabel(cardMonths[3 - 1])
                    val pager = binding.pager as ViewPager2
                    // The pager's context must be a FragmentActivity, or this cast throws.
                    val adapter = TwoPageAdapter(
                        pager.context as FragmentActivity,
                        3
                    ).apply {
                        // The same two child fragment instances are reused for every new adapter.
                        firstPage = listFragment
                        secondPage = cashZoneFragment
                    }
                    pager.adapter = adapter


                    // Must come after pager.adapter is set, because TabLayoutMediator.attach
                    // throws IllegalStateException when the ViewPager2 has no adapter.
                    TabLayoutMediator(binding.tabLayout as TabLayout, pager, TabConfigurationCallback(this, 19)).attach()

                    // Registered on the pager of this view, so each recreated view gets its own
                    // callback.
                    pager.registerOnPageChangeCallback(CardPagerChangeCallback(this, binding, activity))

                    // A null displayFlag value fails the comparison and hides the flagged layout.
                    if (cardViewModel.displayFlag.value == "Y") {
                        (binding.flaggedLayout as ConstraintLayout).visibility = View.VISIBLE
                    } else {
                        (binding.flaggedLayout as ConstraintLayout).visibility = View.GONE
                    }

                } else {
                    (binding.contentScroll as NestedScrollView).visibility = View.GONE
                    (binding.emptyLayout as ConstraintLayout).visibility = View.VISIBLE
                    // The message is replaced only when simState is "Y"; otherwise the text stays
                    // as inflated.
                    if (PlateApplication.simState == "Y") {
                        val message = getString(R.string.ADT_296200)
                        (binding.messageText as TextView).text = message
                    }
                }
            }
        }
    }


}
