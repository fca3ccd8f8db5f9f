/*
 * Builds and drives the main NFC screen. onCreateView inflates the layout, looks up every required
 * child view and packs them into a MainScreenBinding. onViewCreated picks drawables, texts, sizes
 * and click listeners by PlateApplication.simState ("Y" or anything else), by API level and by
 * screen width. Outside the "Y" mode it also fills an event banner pager from JSON that
 * auto-scrolls on a Timer. onResume reads the NFC adapter state, starts a countdown, logs an
 * analytics event, requests card data and counts unread items; onPause cancels the timers and
 * stops NFC control. The callbacks share the nullable binding and mainActivity with static flags
 * on PlateApplication and NfcMainActivity.
 */
package com.torbelio.cashbeecharge.fragment.main

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.AnimationDrawable
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import androidx.viewpager2.widget.ViewPager2
import app.binding.MainScreenBinding
import ui.OverlayBackPressedCallback
import app.cardinfo.ClickRouter
import app.zalbenix.childdiscount.ActivityClickListener
import app.zalbenix.config.Utility
import app.client.StringUtils
import app.nfc.callback.EventBannerAdapter
import app.nfc.handlers.AutoScrollTask
import app.nfc.handlers.DeferredUiRunnable
import app.nfc.handlers.FlashAnimationRunnable
import app.nfc.handlers.MultiActionClickListener
import app.nfc.handlers.NfcMainClickListener
import app.nfc.handlers.NfcMainPageChangeCallback
import app.nfc.handlers.NfcSettingClickListener
import app.nfc.handlers.TouchTimerListener
import app.calronex.ChargeCountDownTimer
import format.AmountFormatter
import views.ViewFinder
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.model.EventMainPrmnInf
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject
import java.util.Timer

/**
 * The lifecycle callbacks depend on each other's order: onAttach sets mainActivity, onCreateView
 * creates binding, and onViewCreated wires listeners and the banner pager. Most methods
 * dereference binding with !!, so they throw NullPointerException if they run before onCreateView
 * or after onDestroyView.
 */
class NfcMainFragment : Fragment() {

    /**
     * Set in onAttach by casting the host activity, so hosting this fragment in any other activity
     * throws ClassCastException there; cleared again in onDetach.
     */
    var mainActivity: NfcMainActivity? = null
    /**
     * Non-null only between a successful onCreateView and onDestroyView.
     */
    var binding: MainScreenBinding? = null

    /**
     * Turns NFC on through the activity, moves the panels and records panelState 1. The delayed
     * FlashAnimationRunnable with mode 2 runs 100 ms later on the main looper.
     */
    fun showPanels() {
        mainActivity?.nfcOn(0)
        // The menuLayout call happens only when the previous state was 2. Its target offset is the
        // layout's measured height, which is 0 if the view has not been laid out yet.
        if (panelState == 2) {
            a_2.w(
                binding!!.menuLayout,
                "translationY",
                floatArrayOf(binding!!.menuLayout.measuredHeight.toFloat()),
                300L
            )
        }
        // Written before the delayed runnable is posted, so when that runnable runs it already
        // sees state 1.
        panelState = 1
        Handler(Looper.getMainLooper()).postDelayed(
            FlashAnimationRunnable(this, 2), 100
        )
        binding!!.separator.visibility = View.VISIBLE
        binding!!.panelLayout.isClickable = true
        binding!!.overlayLayout.isClickable = true
        // The target is the negated measured height: an overlay 600 px tall gets -600, the full
        // height upward.
        a_2.w(
            binding!!.overlayLayout,
            "translationY",
            floatArrayOf(-binding!!.overlayLayout.measuredHeight.toFloat()),
            300L
        )
    }

    /**
     * Shows a badge with the sum of two counters from the activity, and does nothing at all when
     * simState is "Y". For example "3" and "2" give "5" and show topBar; "0" and "0" give "0" and
     * hide it.
     */
    fun updateCouponBadge() {
        if (PlateApplication.simState != "Y") {
            try {
                // toInt throws NumberFormatException for empty or non-numeric text. The catch
                // below handles it, so the badge is hidden rather than left showing an old count.
                val couponNum1 = mainActivity!!.lastSamSeqText.toInt()
                val couponNum2 = mainActivity!!.samSeqText.toInt()
                "couponNum1 is $couponNum1 and couponNum2 is $couponNum2"
                val totalCouponCount = (couponNum1 + couponNum2).toString()
                if (totalCouponCount != "0" && totalCouponCount != "" && PlateApplication.simState != "Y") {
                    (binding!!.topBar as RelativeLayout).visibility = View.VISIBLE
                    binding!!.tabTwo.text = totalCouponCount
                } else {
                    (binding!!.topBar as RelativeLayout).visibility = View.GONE
                }
            } catch (e: Exception) {
                // Any failure, including a detached activity seen through mainActivity!!, ends
                // with the badge hidden.
                e.printStackTrace()
                (binding!!.topBar as RelativeLayout).visibility = View.GONE
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = activity as NfcMainActivity
    }

    /**
     * Assigned only at the end of onViewCreated, when both the activity and the binding were
     * present, so onDetach checks isInitialized before removing it.
     */
    lateinit var backCallback: OverlayBackPressedCallback

    /**
     * Inflates without attaching to the container, because the fragment manager attaches the
     * returned view itself. On success it returns the root and leaves binding set; otherwise it
     * throws.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(2131558577, container, false)
        // Views are looked up in order; the first missing one is reported below
        var missingId = 2131362187
        // return@run leaves only this lambda, so a missing view falls through to the throw below.
        // Only the return at the end of the block leaves onCreateView normally.
        run {
            val cardLayout =
                ViewFinder.findChildViewById<ConstraintLayout>(2131362187, root) ?: return@run
            missingId = 2131362188
            // Lookups whose result is discarded still abort on null, so they only enforce that the
            // view exists in the layout.
            ViewFinder.findChildViewById<ImageView>(2131362188, root) ?: return@run
            missingId = 2131362189
            ViewFinder.findChildViewById<TextView>(2131362189, root) ?: return@run
            missingId = 2131362269
            val textLayout =
                ViewFinder.findChildViewById<ConstraintLayout>(2131362269, root) ?: return@run
            missingId = 2131362290
            val bannerImage = ViewFinder.findChildViewById<ImageView>(2131362290, root) ?: return@run
            missingId = 2131362634
            ViewFinder.findChildViewById<LinearLayout>(2131362634, root) ?: return@run
            missingId = 2131362684
            val headerText = ViewFinder.findChildViewById<TextView>(2131362684, root) ?: return@run
            missingId = 2131362706
            val headerImage = ViewFinder.findChildViewById<ImageView>(2131362706, root) ?: return@run
            missingId = 2131362721
            val actionText = ViewFinder.findChildViewById<TextView>(2131362721, root) ?: return@run
            missingId = 2131363110
            val topBarLayout =
                ViewFinder.findChildViewById<ConstraintLayout>(2131363110, root) ?: return@run
            missingId = 2131363111
            val viewPager =
                ViewFinder.findChildViewById<ViewPager2>(2131363111, root) ?: return@run
            missingId = 2131363112
            val heroImage = ViewFinder.findChildViewById<ImageView>(2131363112, root) ?: return@run
            missingId = 2131363267
            ViewFinder.findChildViewById<ImageView>(2131363267, root) ?: return@run
            missingId = 2131363268
            ViewFinder.findChildViewById<ConstraintLayout>(2131363268, root) ?: return@run
            missingId = 2131363269
            val badgeLayout =
                ViewFinder.findChildViewById<ConstraintLayout>(2131363269, root) ?: return@run
            missingId = 2131363270
            ViewFinder.findChildViewById<TextView>(2131363270, root) ?: return@run
            missingId = 2131363504
            val heroOverlay = ViewFinder.findChildViewById<ImageView>(2131363504, root) ?: return@run
            missingId = 2131363505
            val heroIcon = ViewFinder.findChildViewById<ImageView>(2131363505, root) ?: return@run
            missingId = 2131363506
            ViewFinder.findChildViewById<ConstraintLayout>(2131363506, root) ?: return@run
            missingId = 2131363507
            ViewFinder.findChildViewById<ConstraintLayout>(2131363507, root) ?: return@run
            missingId = 2131363508
            val titleIcon = ViewFinder.findChildViewById<ImageView>(2131363508, root) ?: return@run
            missingId = 2131363509
            val subtitleIcon = ViewFinder.findChildViewById<ImageView>(2131363509, root) ?: return@run
            missingId = 2131363510
            val labelLayout =
                ViewFinder.findChildViewById<RelativeLayout>(2131363510, root) ?: return@run
            missingId = 2131363511
            val subtitleText = ViewFinder.findChildViewById<TextView>(2131363511, root) ?: return@run
            missingId = 2131363512
            val subtitleText2 = ViewFinder.findChildViewById<TextView>(2131363512, root) ?: return@run
            missingId = 2131363514
            val subtitleLayout =
                ViewFinder.findChildViewById<ConstraintLayout>(2131363514, root) ?: return@run
            missingId = 2131363515
            ViewFinder.findChildViewById<ImageView>(2131363515, root) ?: return@run
            missingId = 2131363516
            ViewFinder.findChildViewById<TextView>(2131363516, root) ?: return@run
            missingId = 2131363517
            ViewFinder.findChildViewById<TextView>(2131363517, root) ?: return@run
            missingId = 2131363518
            ViewFinder.findChildViewById<TextView>(2131363518, root) ?: return@run
            missingId = 2131363519
            ViewFinder.findChildViewById<TextView>(2131363519, root) ?: return@run
            missingId = 2131363521
            val dateLayout =
                ViewFinder.findChildViewById<ConstraintLayout>(2131363521, root) ?: return@run
            missingId = 2131363523
            val dateText = ViewFinder.findChildViewById<TextView>(2131363523, root) ?: return@run
            missingId = 2131363524
            val dateIcon = ViewFinder.findChildViewById<ImageView>(2131363524, root) ?: return@run
            missingId = 2131363525
            val timeLayout =
                ViewFinder.findChildViewById<RelativeLayout>(2131363525, root) ?: return@run
            missingId = 2131363526
            val timeText = ViewFinder.findChildViewById<TextView>(2131363526, root) ?: return@run
            missingId = 2131363527
            val timeText2 = ViewFinder.findChildViewById<TextView>(2131363527, root) ?: return@run
            missingId = 2131363528
            val timeText3 = ViewFinder.findChildViewById<TextView>(2131363528, root) ?: return@run
            missingId = 2131363529
            val webView = ViewFinder.findChildViewById<WebView>(2131363529, root) ?: return@run
            missingId = 2131363530
            val separatorLayout =
                ViewFinder.findChildViewById<ConstraintLayout>(2131363530, root) ?: return@run
            missingId = 2131363536
            val separator = ViewFinder.findChildViewById<View>(2131363536, root) ?: return@run
            missingId = 2131363539
            val topBackground =
                ViewFinder.findChildViewById<ConstraintLayout>(2131363539, root) ?: return@run
            missingId = 2131363540
            val topIcon = ViewFinder.findChildViewById<ImageView>(2131363540, root) ?: return@run
            missingId = 2131363541
            val topText1 = ViewFinder.findChildViewById<TextView>(2131363541, root) ?: return@run
            missingId = 2131363542
            val topText2 = ViewFinder.findChildViewById<TextView>(2131363542, root) ?: return@run
            missingId = 2131363543
            val arrowIcon = ViewFinder.findChildViewById<ImageView>(2131363543, root) ?: return@run
            missingId = 2131363544
            val tabLayout =
                ViewFinder.findChildViewById<ConstraintLayout>(2131363544, root) ?: return@run
            missingId = 2131363545
            ViewFinder.findChildViewById<ImageView>(2131363545, root) ?: return@run
            missingId = 2131363546
            val contactLayout =
                ViewFinder.findChildViewById<RelativeLayout>(2131363546, root) ?: return@run
            missingId = 2131363547
            ViewFinder.findChildViewById<ImageView>(2131363547, root) ?: return@run
            missingId = 2131363548
            val contentLayout =
                ViewFinder.findChildViewById<ConstraintLayout>(2131363548, root) ?: return@run
            missingId = 2131363549
            val moduleText = ViewFinder.findChildViewById<TextView>(2131363549, root) ?: return@run
            missingId = 2131363550
            val moduleLabel = ViewFinder.findChildViewById<TextView>(2131363550, root) ?: return@run
            missingId = 2131363585
            val apduLayout =
                ViewFinder.findChildViewById<ConstraintLayout>(2131363585, root) ?: return@run
            missingId = 2131363586
            ViewFinder.findChildViewById<ImageView>(2131363586, root) ?: return@run
            missingId = 2131363587
            ViewFinder.findChildViewById<TextView>(2131363587, root) ?: return@run
            missingId = 2131363588
            val commandLayout =
                ViewFinder.findChildViewById<ConstraintLayout>(2131363588, root) ?: return@run
            missingId = 2131363589
            ViewFinder.findChildViewById<ImageView>(2131363589, root) ?: return@run
            missingId = 2131363590
            ViewFinder.findChildViewById<TextView>(2131363590, root) ?: return@run
            missingId = 2131363667
            val variantLayout =
                ViewFinder.findChildViewById<ConstraintLayout>(2131363667, root) ?: return@run
            missingId = 2131363668
            ViewFinder.findChildViewById<TextView>(2131363668, root) ?: return@run
            missingId = 2131364139
            val footerLayout =
                ViewFinder.findChildViewById<ConstraintLayout>(2131364139, root) ?: return@run
            missingId = 2131364140
            ViewFinder.findChildViewById<TextView>(2131364140, root) ?: return@run
            missingId = 2131364141
            ViewFinder.findChildViewById<TextView>(2131364141, root) ?: return@run
            missingId = 2131364207
            val variantText = ViewFinder.findChildViewById<TextView>(2131364207, root) ?: return@run
            missingId = 2131364208
            val variantText2 = ViewFinder.findChildViewById<TextView>(2131364208, root) ?: return@run
            missingId = 2131364291
            val bottomLayout =
                ViewFinder.findChildViewById<ConstraintLayout>(2131364291, root) ?: return@run
            missingId = 2131364292
            ViewFinder.findChildViewById<ImageView>(2131364292, root) ?: return@run
            missingId = 2131364294
            ViewFinder.findChildViewById<TextView>(2131364294, root) ?: return@run
            // The layout root must be a FrameLayout; any other root type throws ClassCastException
            // here.
            val rootLayout = root as FrameLayout
            // Arguments are positional, and many share a type (ConstraintLayout, ImageView,
            // TextView). Swapping two of them still compiles but binds the wrong views, so the
            // order must match MainScreenBinding's parameters exactly.
            binding = MainScreenBinding(
                rootLayout,
                cardLayout,
                textLayout,
                bannerImage,
                headerText,
                headerImage,
                actionText,
                topBarLayout,
                viewPager,
                heroImage,
                badgeLayout,
                heroOverlay,
                heroIcon,
                titleIcon,
                subtitleIcon,
                labelLayout,
                subtitleText,
                subtitleText2,
                subtitleLayout,
                dateLayout,
                dateText,
                dateIcon,
                timeLayout,
                timeText,
                timeText2,
                timeText3,
                webView,
                separatorLayout,
                separator,
                topBackground,
                topIcon,
                topText1,
                topText2,
                arrowIcon,
                tabLayout,
                contactLayout,
                contentLayout,
                moduleText,
                moduleLabel,
                apduLayout,
                commandLayout,
                variantLayout,
                footerLayout,
                variantText,
                variantText2,
                bottomLayout
            )
            // This is a non-local return from onCreateView out of the inline run block, so the
            // throw below is skipped.
            return rootLayout
        }
        // getResourceName turns the first missing id into its package:type/name form for the error
        // message. It throws Resources.NotFoundException if the id itself is unknown.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @JvmField var navController: NavController? = null
    /**
     * primaryAnimation and secondaryAnimation are set only on API 26 and above and stay null
     * otherwise; tertiaryAnimation is set on every API level once a binding exists.
     */
    var primaryAnimation: AnimationDrawable? = null
    var secondaryAnimation: AnimationDrawable? = null
    var tertiaryAnimation: AnimationDrawable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        // apiLevel also decides later which window-metrics API is used to read the screen width.
        val apiLevel = Build.VERSION.SDK_INT
        // On API 26 and above, two flash runnables are posted at 100 ms and 150 ms, and the
        // animated drawables used by the first two image views are loaded.
        if (apiLevel > 25) {
            Handler(Looper.getMainLooper()).postDelayed(
                FlashAnimationRunnable(this, 0), 100
            )
            Handler(Looper.getMainLooper()).postDelayed(
                FlashAnimationRunnable(this, 1), 150
            )
            // Drawables are cached in static PlateApplication fields and loaded only while still
            // null, so later instances of this fragment reuse them. Each simState mode has its own
            // cache field, so switching modes loads the other drawable once.
            if (PlateApplication.simState == "Y") {
                if (PlateApplication.iconI == null) {
                    PlateApplication.iconI =
                        resources.getDrawable(2131231265, null)
                }
            } else {
                if (PlateApplication.iconD == null) {
                    PlateApplication.iconD =
                        resources.getDrawable(2131231377, null)
                }
            }
            if (PlateApplication.iconE == null) {
                PlateApplication.iconE =
                    resources.getDrawable(2131231373, null)
            }
        }
        // Unlike the ones above, this cache is filled on every API level, because dotTwo always
        // receives an animated drawable below.
        if (PlateApplication.simState == "Y") {
            if (PlateApplication.iconJ == null) {
                PlateApplication.iconJ =
                    resources.getDrawable(2131231264, null)
            }
        } else {
            if (PlateApplication.iconH == null) {
                PlateApplication.iconH =
                    resources.getDrawable(2131231372, null)
            }
        }
        val activity = mainActivity
        if (activity != null) {
            val b = binding
            // Without a binding the method stops here, so listeners, banner and back callback are
            // never set up.
            if (b == null) {
                return
            }
            val isSimY = PlateApplication.simState == "Y"
            val iconOne = b.iconOne
            val dotTwo = b.dotTwo as ImageView
            val iconTwo = b.iconTwo
            if (isSimY) {
                iconOne.visibility = View.GONE
                iconTwo.visibility = View.VISIBLE
                iconTwo.setImageResource(2131231266)
                dotTwo.setImageResource(2131231302)
            }
            val iconThree = b.iconThree
            if (apiLevel > 25) {
                if (PlateApplication.simState != "Y") {
                    iconOne.setImageDrawable(PlateApplication.iconD)
                    // The cast throws ClassCastException unless the cached drawable is an
                    // AnimationDrawable. The cache was filled just above in the same API branch,
                    // so it is not null here.
                    primaryAnimation = iconOne.drawable as AnimationDrawable
                } else {
                    iconTwo.setImageDrawable(PlateApplication.iconI)
                    primaryAnimation = iconTwo.drawable as AnimationDrawable
                }
                iconThree.setImageDrawable(PlateApplication.iconE)
                secondaryAnimation = iconThree.drawable as AnimationDrawable
            }
            if (PlateApplication.simState != "Y") {
                dotTwo.setImageDrawable(PlateApplication.iconH)
            } else {
                dotTwo.setImageDrawable(PlateApplication.iconJ)
            }
            // This runs on every API level, so it needs iconH or iconJ, which are loaded above
            // without any API check.
            tertiaryAnimation = dotTwo.drawable as AnimationDrawable

            // On API 30 (R) and above the width comes from the current window bounds; before that
            // it comes from the display's real size. Either way the value is in pixels and is only
            // compared against 1700 below.
            val screenWidth = if (apiLevel >= Build.VERSION_CODES.R) {
                val wm = activity.windowManager
                val metrics = wm.currentWindowMetrics
                val size = Size(
                    metrics.bounds.width(),
                    metrics.bounds.height()
                )
                size.width
            } else {
                val ml = DisplayMetrics()
                val display = activity.windowManager.defaultDisplay
                display.getMetrics(ml)
                val realMetrics = Point()
                display.getRealSize(realMetrics)
                realMetrics.x
            }
            val webView = b.lineTwo as WebView
            val tab2Layout = b.tabLayout
            // Wide screens get a fixed 900 px tab layout and a 900 x 200 px WebView. A 1800 px
            // wide display takes this branch; a 1080 px one keeps the layout sizes and gets a
            // computed height further down.
            if (screenWidth > 1700) {
                val layoutParams1 = tab2Layout.layoutParams
                val layoutParams2 = webView.layoutParams
                layoutParams1.width = 900
                layoutParams2.width = 900
                layoutParams2.height = 200
                tab2Layout.layoutParams = layoutParams1
                webView.layoutParams = layoutParams2
            }
            val tabThreeTitle = b.tabThree
            val contentImage = b.bottomBar as ImageView
            val introIcon = b.headerIcon
            val textLayout = b.sidebarLayout
            val contentTitleText = b.titleText
            val arrowIcon = b.searchIcon
            // The "Y" mode hides the banner pager, WebView and several promotional views, shows
            // arrowIcon and the date title, and swaps texts and the logo.
            if (PlateApplication.simState == "Y") {
                textLayout.visibility = View.GONE
                tab2Layout.visibility = View.GONE
                webView.visibility = View.GONE
                introIcon.visibility = View.GONE
                b.footerLayout.visibility = View.GONE
                contentImage.visibility = View.GONE
                b.dateTwo.visibility = View.GONE
                arrowIcon.visibility = View.VISIBLE
                val topText1 = b.dateOne
                topText1.visibility = View.VISIBLE
                if (Utility.getPreference(context, "languageCode", "") == "ja") {
                    // keeps the Japanese title from wrapping at spaces
                    topText1.text = topText1.text.toString().replace(" ", "\u00a0")
                    // The smaller text size applies only together with the no-break title change
                    // above, that is, only for the "ja" language preference.
                    contentTitleText.setTextSize(2, 8.0f)
                }
                b.cardLayout.visibility = View.VISIBLE
                b.logoView.setImageResource(2131231705)
                val apduText = getString(2132017795)
                b.titleOne.text = apduText
                contentTitleText.text = getString(2132017797)
                tabThreeTitle.text = getString(2132017793)
                b.searchLayout.visibility = View.GONE
                // On wide screens iconTwo is widened to 1100 px; only the width is changed.
                if (screenWidth > 1700) {
                    val layoutParams1 = iconTwo.layoutParams
                    layoutParams1.width = 1100
                    iconTwo.layoutParams = layoutParams1
                }
                val bannerLayout = b.bannerLayout
                // The cast requires bannerLayout's parent to supply margin-capable layout params.
                // Only the top and right margins are set, from dimension resources; left and
                // bottom become 0.
                val layoutParams1 = bannerLayout.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams1.setMargins(
                    0,
                    resources.getDimensionPixelOffset(2131166038),
                    resources.getDimensionPixelOffset(2131166044),
                    0
                )
                bannerLayout.layoutParams = layoutParams1
            } else {
                // Outside "Y" mode the banner pager is built from PlateApplication.iconC. Any
                // exception in that block is caught at its end, so the WebView setup after it
                // still runs.
                contentTitleText.text = getString(2132018057)
                tabThreeTitle.text = getString(2132018058)
                arrowIcon.visibility = View.GONE
                try {
                    // iconC must hold a JSON array of objects. optString does not throw on absent
                    // keys, so missing fields never abort the parse, but a non-object element
                    // makes getJSONObject throw JSONException.
                    if (!TextUtils.isEmpty(PlateApplication.iconC)) {
                        val array = JSONArray(PlateApplication.iconC)
                        val events = ArrayList<EventMainPrmnInf>()
                        val len = array.length()
                        // 0..<len visits indexes 0 through len-1, so an empty array produces an
                        // empty adapter rather than an error.
                        for (i in 0..<len) {
                            val info = EventMainPrmnInf()
                            val obj: JSONObject = array.getJSONObject(i)
                            info.prmnNo = obj.optString("prmnNo")
                            info.evntTypMobCd = obj.optString("evntTypMobCd")
                            info.prmnNm = obj.optString("prmnNm")
                            info.prmnCtt = obj.optString("prmnCtt")
                            info.prmnStrtDt = obj.optString("prmnStrtDt")
                            info.prmnEndDt = obj.optString("prmnEndDt")
                            info.prmnEndYn = obj.optString("prmnEndYn")
                            info.prmnImgFilemngNo = obj.optString("prmnImgFileMngNo")
                            info.prmnImgFilemngNo1 = obj.optString("prmnImgFileMngNo1")
                            info.prmnImgFilemngNo2 = obj.optString("prmnImgFileMngNo2")
                            info.prmnImgFilemngNo3 = obj.optString("prmnImgFileMngNo3")
                            info.prmnImgFilemngNo4 = obj.optString("prmnImgFileMngNo4")
                            info.prmnBannerImgFilemngNo = obj.optString("prmnImgFileMngNo3")
                            info.rwdAmt = obj.optString("rwdAmt")
                            info.evntDtlApnFileUseYn = obj.optString("evntDtlApnFileUseYn")
                            info.inaotUrlDvCd = obj.optString("inaotUrlDvCd")
                            info.evntDtlBtnUrl = obj.optString("evntDtlBtnUrl")
                            events.add(info)
                        }
                        events.size
                        val adapter = EventBannerAdapter()
                        adapter.items = events
                        // mAdapter is assigned only here, after the whole array parsed. If parsing
                        // throws first it stays uninitialized, which is why onResume checks
                        // isInitialized.
                        mAdapter = adapter

                        binding!!.pager.adapter = mAdapter
                        (binding!!.dotsIndicator as TextView).text = "1/" + mAdapter.items.size
                        binding!!.pager.registerOnPageChangeCallback(
                            NfcMainPageChangeCallback(
                                this
                            )
                        )
                        (binding!!.dotOne as TextView).setOnClickListener(
                            NfcMainClickListener(
                                this,
                                4
                            )
                        )
                        // Items are clicked through a listener that receives the parsed event list
                        // and this fragment.
                        mAdapter.itemClickListener =
                            com.google.firebase.iid.h_2(29, events, this)
                        // Touch handling and auto-scroll are set up only with at least two pages;
                        // a single banner stays still.
                        if (mAdapter.items.size > 1) {
                            binding!!.pager.setOnTouchListener(
                                TouchTimerListener(
                                    0,
                                    this
                                )
                            )
                            startAutoScroll()
                        }
                    } else {
                        // No banner JSON at all hides the tab layout that holds the pager.
                        binding!!.tabLayout.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val current = binding
                if (current != null) {
                    val bannerWebView = current.lineTwo as WebView
                    val layoutParams1 = bannerWebView.layoutParams
                    if (screenWidth <= 1700) {
                        // Below the wide-screen threshold the WebView height follows the width at
                        // a fixed ratio: 1080 px / 4.77 = 226.4, truncated to 226 px.
                        layoutParams1.height =
                            (resources.displayMetrics.widthPixels / 4.77).toInt()
                        val widthPixels = resources.displayMetrics.widthPixels
                        bannerWebView.layoutParams = layoutParams1
                    }
                    val settings = bannerWebView.settings
                    // JavaScript is on, text zoom is pinned at 100 percent, file access is off,
                    // and hardware layering with no scrollbars is used for the banner page.
                    settings.setJavaScriptEnabled(true)
                    settings.setTextZoom(100)
                    settings.setAllowFileAccess(false)
                    @Suppress("DEPRECATION")
                    settings.setAllowFileAccessFromFileURLs(false)
                    @Suppress("DEPRECATION")
                    settings.setAllowUniversalAccessFromFileURLs(false)
                    bannerWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    bannerWebView.isVerticalScrollBarEnabled = false
                    bannerWebView.isHorizontalScrollBarEnabled = false
                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
                    // The WebView loads whatever address is stored in PlateApplication.cardNumber
                    // and is hidden when that value is empty or null.
                    if (TextUtils.isEmpty(PlateApplication.cardNumber)) {
                        bannerWebView.visibility = View.GONE
                    } else {
                        bannerWebView.visibility = View.VISIBLE
                        bannerWebView.loadUrl(PlateApplication.cardNumber)
                    }
                }
            }
            val infoText = b.tabOne
            if (PlateApplication.simState != "Y") {
                // The formatted amount message is built only when amountText is non-empty and not
                // the literal text "null"; otherwise infoText keeps its layout text.
                if (!StringUtils.isEmpty(PlateApplication.amountText) && PlateApplication.amountText != "null") {
                    val formatted = AmountFormatter.formatAmount(PlateApplication.amountText)
                    val template = resources.getString(2132018037)
                    val prefix = String.format(template, formatted)
                    val highlight = getString(2132018038)
                    val suffix = getString(2132018039)
                    val span = ForegroundColorSpan(Color.rgb(255, 100, 0))
                    val fullText = a_2.i(prefix, highlight, suffix)
                    val builder = SpannableStringBuilder(fullText)
                    // highlights the middle part of the message
                    builder.setSpan(span, prefix.length, (prefix + highlight).length, 18)
                    infoText.text = builder
                }
                // A firstTime of "first" shows the first-time guide. Any other value, null
                // included, shows the normal one.
                val isFirstEntry = activity.firstTime == "first"
                val normalGuide = b.gridLayout
                val firstGuide = b.listLayout
                if (isFirstEntry) {
                    firstGuide.visibility = View.VISIBLE
                    normalGuide.visibility = View.GONE
                } else {
                    firstGuide.visibility = View.GONE
                    normalGuide.visibility = View.VISIBLE
                }
            } else {
                // In "Y" mode the info, title and guide texts come from fixed string resources,
                // and the guide text is always orange. The first-time guide switch is not used in
                // this mode.
                infoText.text = getString(2132017794)
                b.titleTwo.text = getString(2132017787)
                val guideText = b.subtitleTwo
                guideText.text = getString(2132017788)
                guideText.setTextColor(Color.parseColor("#ff6400"))
            }
            // The second argument tells NfcMainClickListener which action to run. The views in
            // this method get the codes 0 through 8, each code once.
            contentImage.setOnClickListener(NfcMainClickListener(this, 0))
            arrowIcon.setOnClickListener(NfcMainClickListener(this, 1))
            introIcon.setOnClickListener(NfcMainClickListener(this, 2))
            iconThree.setOnClickListener(NfcMainClickListener(this, 3))
            // Registration happens during onViewCreated, before the fragment is started, which the
            // Activity Result API requires; a later registration throws IllegalStateException.
            val launcher =
                registerForActivityResult(
                    androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                    // Nothing to read from the settings screen: onResume re-reads the NFC state.
                    { }
                )
            // Both settings entry points share one launcher and differ only by their mode code, 0
            // or 1.
            b.toolbarLayout.setOnClickListener(
                NfcSettingClickListener(
                    launcher,
                    0
                )
            )
            (b.sectionOne as ImageView).setOnClickListener(NfcSettingClickListener(launcher, 1))
            b.priceOne.setOnClickListener(
                MultiActionClickListener(
                    b,
                    1
                )
            )
            b.separator.setOnClickListener(ActivityClickListener(activity, 22))
            textLayout.setOnClickListener(ClickRouter(19, this, b))
            b.drawerLayout.setOnClickListener(NfcMainClickListener(this, 5))
            b.itemPriceText.setOnClickListener(NfcMainClickListener(this, 6))
            // The observer listens on this destination's saved-state handle, so it receives values
            // a screen above writes when returning here. A "result_ok" value schedules a
            // DeferredUiRunnable 200 ms later.
            val currentBackStackEntry =
                findNavController().currentBackStackEntry
            if (currentBackStackEntry != null) {
                val savedStateHandle = currentBackStackEntry.savedStateHandle
                if (savedStateHandle != null) {
                    val savedStateData = savedStateHandle.getLiveData<String>("")

                    // Observing with viewLifecycleOwner drops the observer when this view is
                    // destroyed, so a result never reaches a stale binding.
                    savedStateData.observe(viewLifecycleOwner) { result ->
                        if (result == "result_ok") {
                            Handler(Looper.getMainLooper()).postDelayed(
                                DeferredUiRunnable(0, this, b), 200
                            )
                        }
                    }
                }
            }
            (b.focusView as ConstraintLayout).setOnClickListener(NfcMainClickListener(this, 7))
            b.containerOne.setOnClickListener(NfcMainClickListener(this, 8))
            b.fabIcon.setOnClickListener(ActivityClickListener(activity, 21))
            // The back callback is bound to the view lifecycle and is removed again explicitly in
            // onDetach.
            backCallback = OverlayBackPressedCallback(b, activity, this)
            val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        }
    }

    /**
     * Starts a non-daemon Timer that runs AutoScrollTask immediately and then every 4000 ms, on
     * the timer's own thread. The direction flag is shared with the task through a BooleanRef.
     * Each call creates a new Timer and overwrites autoScrollTimer, so callers cancel the previous
     * one first. Accessing mAdapter throws UninitializedPropertyAccessException if it was never
     * assigned.
     */
    fun startAutoScroll() {
        if (mAdapter.items.size > 1) {
            val isForward = Ref.BooleanRef()
            isForward.element = true
            val timer = Timer(false)
            timer.schedule(AutoScrollTask(this, isForward, 0), 0L, 4000L)
            autoScrollTimer = timer
        }
    }

    /**
     * Timers are not cancelled here because onPause, which always runs before onDestroyView, has
     * already cancelled them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // backCallback exists only if onViewCreated got as far as its last block.
        if (::backCallback.isInitialized) {
            backCallback.remove()
        }
        mainActivity = null
    }

    /**
     * Starts at 0; showPanels reads 2 and writes 1.
     */
    @JvmField var panelState = 0
    /**
     * Order matters: the auto-scroll timer and the countdown are cancelled before NFC control
     * stops, so neither fires into a paused screen.
     */
    override fun onPause() {
        super.onPause()
        try {
            autoScrollTimer?.cancel()
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        // Writes "setResult" into the previous destination's saved state, under the key that the
        // observer in onViewCreated reads on its own entry. A screen below this one therefore sees
        // it when it returns to the top.
        val store =
            findNavController().previousBackStackEntry
        if (store != null) {
            val savedStateHandle = store.savedStateHandle
            if (savedStateHandle != null) {
                savedStateHandle[""] = "setResult"
            }
        }
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = null
        // Cleared so that the next onResume decides it again from the adapter state.
        NfcMainActivity.isFirstLaunch = false
        if (binding != null) {
            binding!!.containerTwo.visibility = View.GONE
        }
        // Throws NullPointerException if the activity reference is gone. Within the normal
        // lifecycle onPause runs while the fragment is still attached.
        mainActivity!!.stopNfcControl()
    }

    var countDownTimer: CountDownTimer? = null

    override fun onResume() {
        super.onResume()
        // The isInitialized guard skips auto-scroll when no banner was built. Cancelling first
        // keeps two timers from scrolling the pager at once.
        if (::mAdapter.isInitialized && binding != null) {
            autoScrollTimer?.cancel()
            startAutoScroll()
        }
        try {
            // getDefaultAdapter returns null on devices without NFC, so isEnabled throws
            // NullPointerException there. The catch then shows the fallback icon, hides both views
            // and leaves isFirstLaunch false.
            val defaultAdapter = NfcAdapter.getDefaultAdapter(mainActivity)
            // NFC on hides bannerLayout, shows containerTwo outside "Y" mode and sets
            // isFirstLaunch; NFC off shows bannerLayout and hides containerTwo.
            if (defaultAdapter.isEnabled) {
                (binding!!.sectionOne as ImageView).setImageResource(2131231535)
                binding!!.bannerLayout.visibility = View.GONE
                if (PlateApplication.simState == "Y") {
                    binding!!.containerTwo.visibility = View.GONE
                } else {
                    binding!!.containerTwo.visibility = View.VISIBLE
                }
                NfcMainActivity.isFirstLaunch = true
            } else {
                (binding!!.sectionOne as ImageView).setImageResource(2131231534)
                binding!!.bannerLayout.visibility = View.VISIBLE
                binding!!.containerTwo.visibility = View.GONE
                NfcMainActivity.isFirstLaunch = false
            }
        } catch (e: Exception) {
            (binding!!.sectionOne as ImageView).setImageResource(2131231535)
            binding!!.containerTwo.visibility = View.GONE
            binding!!.bannerLayout.visibility = View.GONE
            NfcMainActivity.isFirstLaunch = false
        }
        // Only an enabled adapter starts the countdown. The refs let ChargeCountDownTimer share
        // mutable state with this call: a 5000 ms start value, two longs starting at 0 and an
        // empty string.
        if (NfcMainActivity.isFirstLaunch) {
            val finishedTime = Ref.LongRef()
            finishedTime.element = 5000L
            val interval = Ref.LongRef()
            val closestDestination = Ref.LongRef()
            val lastIndex = Ref.ObjectRef<String>()
            lastIndex.element = ""
            // start() returns the timer itself, so the field holds the running instance that
            // onPause cancels.
            countDownTimer =
                ChargeCountDownTimer(finishedTime, interval, closestDestination, lastIndex, this).start()
        } else {
            binding!!.containerTwo.visibility = View.GONE
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
        }
        if (mainActivity != null) {
            // The first resume after the activity was created skips nfcOn(0); every later resume
            // calls it.
            if (!mainActivity!!.isFirstIntent) {
                mainActivity!!.nfcOn(0)
            }
            mainActivity!!.isFirstIntent = false
            // Both flags end up true after every resume, whatever their previous value.
            if (!mainActivity!!.isFirstCard) {
                mainActivity!!.isFirstCard = true
            }
            if (!mainActivity!!.isFirstCharge) {
                mainActivity!!.isFirstCharge = true
            }
            val eventName: String
            // In "Y" mode the analytics event name also carries the app locales' language tags,
            // passed as the middle of three parts; otherwise the fixed name is used.
            if (PlateApplication.simState == "Y") {
                val languageTags = AppCompatDelegate.getApplicationLocales().toLanguageTags()
                eventName = androidx.privacysandbox.ads.adservices.java.internal.a_2.i("메인화면진입(", languageTags, ")")
            } else {
                eventName = "메인화면진입"
            }
            val params = androidx.privacysandbox.ads.adservices.java.internal.a_2.b("MainFragment", eventName)
            // Analytics are initialized before logEvent, which reads the shared
            // PlateApplication.firebaseAnalytics instance.
            mainActivity!!.initAnalytics()
            PlateApplication.firebaseAnalytics.logEvent(eventName, params)
            "Firebase Analytics - $eventName"
        }
        if (PlateApplication.simState != "Y") {
            try {
                // A null saved card number makes userNumber!! throw, and the catch skips the
                // request, so a missing card only suppresses this call.
                val userNumber = Utility.getSavedCardNumber(mainActivity!!.getContext())
                mainActivity!!.requestMyCard(userNumber!!, "C", "11", "")
            } catch (e3: Exception) {
                e3.printStackTrace()
            }
        }
        val current = binding
        if (current != null) {
            val lineOne = current.lineOne as RelativeLayout
            try {
                // Each of the three lists counts the codes for which getBooleanPreference returns
                // false. For example, 2 events, 1 notice and 0 letters give "3" in footerText and
                // show lineOne.
                var newEvntCnt = 0
                for (code in PlateApplication.listS) {
                    "list is - $code"
                    if (!Utility.getBooleanPreference(mainActivity!!.getContext(), code)) {
                        newEvntCnt++
                    }
                }
                var newAnMttCnt = 0
                for (code in PlateApplication.listT) {
                    "list is - $code"
                    if (!Utility.getBooleanPreference(mainActivity!!.getContext(), code)) {
                        newAnMttCnt++
                    }
                }
                var newsLetterCnt = 0
                for (code in PlateApplication.listU) {
                    "list is - $code"
                    if (!Utility.getBooleanPreference(mainActivity!!.getContext(), code)) {
                        newsLetterCnt++
                    }
                }
                "newAnMttCnt is $newAnMttCnt and newEvntCnt is $newEvntCnt and newNewsLetter is $newsLetterCnt"
                // A total of "0", or "Y" mode, hides lineOne, and so does any exception during
                // counting.
                val big = (newAnMttCnt + newEvntCnt + newsLetterCnt).toString()
                if (big != "0" && big != "" && PlateApplication.simState != "Y") {
                    lineOne.visibility = View.VISIBLE
                    current.footerText.text = big
                } else {
                    lineOne.visibility = View.GONE
                }
            } catch (e4: Exception) {
                e4.printStackTrace()
                lineOne.visibility = View.GONE
            }
        }
    }

    /**
     * Null until startAutoScroll runs with at least two items. A cancelled java.util.Timer cannot
     * be scheduled again, so each restart builds a new one.
     */
    @JvmField var autoScrollTimer: Timer? = null

    /**
     * Assigned only when banner JSON was present and parsed completely; check isInitialized before
     * use.
     */
    lateinit var mAdapter: EventBannerAdapter
}
