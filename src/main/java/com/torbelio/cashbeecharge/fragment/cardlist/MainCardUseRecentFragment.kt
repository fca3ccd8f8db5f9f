/*
 * Shows one card's recent use and transaction history as tabs over a ViewPager2, along with the
 * card image, name, formatted number and an optional status web page. onViewCreated takes the
 * card's position from the navigation arguments and copies that entry's stored lists from the
 * activity's errorList into useList and transList. It then calls setupPager. For cards whose type
 * is not "01", setupPager builds the pages from those lists straight away. For type "01" cards, it
 * asks the activity to request the card again, and onResponse later stores the returned purse and
 * trans JSON before handing off to CardUseRecentRunnable on the UI thread. binding exists only
 * between onCreateView and onDestroyView, and the setup methods return early when it or mActivity
 * is null.
 */
package com.torbelio.cashbeecharge.fragment.cardlist

import android.graphics.Point
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.binding.WebViewBinding
import app.browser.ViewClickListener
import app.zalbenix.childdiscount.ActivityClickListener
import ui.OverlayBackPressedCallback
import ui.TwoPageAdapter
import ui.CardUseTabsAdapter
import app.cardinfo.FunctionObserver
import app.cardlist.CardPageListener
import app.cardlist.CardUseRecentRunnable
import app.cardlist.RecentCardFragmentArgs
import app.cardlist.RecentCardPageListener
import app.cardlist.RecentCardTabConfigurator
import app.cardlist.TabHighlightListener
import app.client.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ebcard.zalbenix30.callback.ZalbeNixListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.base.TorbeLioBaseFragment
import com.torbelio.cashbeecharge.fragment.cardinfo.circul.CirculTabFragment
import com.torbelio.cashbeecharge.util.CommonConstant
import format.AmountFormatter
import logging.CrashLogger
import org.json.JSONObject

class MainCardUseRecentFragment :
    TorbeLioBaseFragment(),
    ZalbeNixListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so any use outside that window sees null.
     */
    var binding: WebViewBinding? = null
    lateinit var backCallback: OverlayBackPressedCallback
    @JvmField var loadingAnimation: AnimationDrawable? = null
    /**
     * JSON text of the card's use list, taken from the activity's errorList entry or from the
     * "purse" object of a card response; null when absent or empty.
     */
    @JvmField var useList: String? = null
    /**
     * JSON text of the card's transaction list, from the errorList entry or the response's "trans"
     * object; empty text is turned into null like useList.
     */
    @JvmField var transList: String? = null
    @JvmField var currentTabIndex = 0
    /** The history list page last requested (1 is the first); ClickRouter action 5 raises it per "more" click. */
    @JvmField var currentPage = 1

    /**
     * Computed once when the fragment object is built, so an instance that outlives the day keeps
     * the earlier date.
     */
    val todayDate: String = CrashLogger.getCurrentDate("yyyyMMdd")
    val todayDisplayDate: String = AmountFormatter.formatDate(todayDate)
    // Start of the history range the list page is asked for, as CardUseRecentFragment keeps it
    val previousDate: String = CrashLogger.previousDate(todayDate)
    val currentMonth: String = CrashLogger.getCurrentDate("yyyyMM")


    /**
     * A single instance per fragment, given an empty argument Bundle in init and handed to every
     * CardUseTabsAdapter that setupTabs builds.
     */
    val circulTabFragment = CirculTabFragment()

    init {
        circulTabFragment.arguments = Bundle()
    }

    @JvmField var defaultTabState = 1

    // Index into the activity's card list; 99 while unset
    var cardIndex = 99

    val tabSelectedListener = TabHighlightListener(this)

    /**
     * Builds the adapter variant that also carries the activity's cancel array. It then attaches
     * the tab mediator and page listener with mode 1, where setupPager uses mode 0.
     */
    fun setupTabs() {
        val activity = mActivity ?: return
        val currentBinding = binding ?: return

        with(currentBinding) {
            // These casts throw ClassCastException if the layout's views are not a TabLayout and a
            // ViewPager2.
            val tabs = divider5 as TabLayout
            val pager = container as ViewPager2
            tabs.visibility = View.VISIBLE
            separator2.visibility = View.VISIBLE

            // The cancel array is turned into text at this moment; later changes to it are not
            // seen by this adapter or page listener.
            val currentCancelArray = activity.cancelArray.toString()

            val tabRecent = tabs.newTab()
            tabRecent.text = getString(R.string.card_recent_tab_1)
            tabs.addTab(tabRecent)

            val tabDetail = tabs.newTab()
            tabDetail.text = getString(R.string.card_recent_tab_2)
            tabs.addTab(tabDetail)

            val pagerAdapter = CardUseTabsAdapter(pager.context as FragmentActivity, 1).apply {
                useRecentParam = useList
                useTransParam = transList
                circulTabFragment = this@MainCardUseRecentFragment.circulTabFragment
                useCancelParam = currentCancelArray
            }


            pager.adapter = pagerAdapter
            separator2.visibility = View.GONE
            pager.bringToFront()
            // For type "01" cards, onViewCreated has already set currentTabIndex to 2; otherwise
            // it stays 0 unless changed elsewhere.
            pager.setCurrentItem(currentTabIndex)


            TabLayoutMediator(
                tabs,
                pager,
                RecentCardTabConfigurator(this@MainCardUseRecentFragment, 1)
            ).attach()

            pager.registerOnPageChangeCallback(
                RecentCardPageListener(this@MainCardUseRecentFragment, currentBinding, currentCancelArray, activity)
            )

        }
    }

    /**
     * Clears any existing adapter first, so the pager shows no pages until one of the two branches
     * supplies data.
     */
    fun setupPager() {
        val activity = mActivity ?: return
        val currentBinding = binding ?: return

        with(currentBinding) {
            val viewPager = container as ViewPager2
            val tabs = divider5 as TabLayout
            viewPager.adapter = null
            // Type "01" cards are not paged from stored lists; the request started here is
            // answered through onResponse.
            if (cardViewModel.cardType.value == "01") {
                val cardNo = cardViewModel.cardNumber.value
                cardNo?.let {
                    activity.showProgressBar()
                    activity.requestMyCard(it, "B", "11", "1")
                }
            } else {
                val pagerAdapter = TwoPageAdapter(viewPager.context as FragmentActivity, 1).apply {
                    firstPage = useList
                    secondPage = transList
                }

                viewPager.adapter = pagerAdapter
                tabs.visibility = View.VISIBLE
                separator2.visibility = View.VISIBLE
                viewPager.registerOnPageChangeCallback(
                    CardPageListener(this@MainCardUseRecentFragment, currentBinding)
                )
                TabLayoutMediator(
                    tabs,
                    viewPager,
                    RecentCardTabConfigurator(this@MainCardUseRecentFragment, 0)
                ).attach()
            }

            // Observed with viewLifecycleOwner, so the observer stops when the view is destroyed.
            // The image loads only when the value is neither empty nor the literal text "null".
            cardViewModel.imgMngNo.observe(
                viewLifecycleOwner,
                FunctionObserver(4) { value: Any? ->
                    val cardImgPath = value as String?
                    if (!TextUtils.isEmpty(cardImgPath) && cardImgPath != "null") {
                        val fileUrl = androidx.privacysandbox.ads.adservices.java.internal.a_2.h(
                            CommonConstant.urlTorbeLioDownloadFile,
                            cardImgPath
                        )
                        // DiskCacheStrategy.ALL keeps both the source and the transformed image in
                        // Glide's disk cache, so later views of the same card reuse them.
                        Glide.with(activity.context)
                            .load(fileUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(divider1 as ImageView)
                    }
                }
            )
        }
    }

    /**
     * Needs a live view and an onViewCreated that has already run: binding!! throws when the view
     * is gone, and backCallback is lateinit.
     */
    fun showPanel() {
        val panelBinding = binding!!
        // Read at call time. Before the first layout pass it is 0. A 240 px separator gives a
        // value of -240f.
        val panelHeight = panelBinding.separator.measuredHeight
        androidx.privacysandbox.ads.adservices.java.internal.a_2.w(
            panelBinding.separator,
            "translationY",
            floatArrayOf(-panelHeight.toFloat()),
            300L
        )
        // The back callback is turned on here, so the next back press goes to
        // OverlayBackPressedCallback instead of the default navigation.
        backCallback.isEnabled = true
        panelBinding.divider3.visibility = View.VISIBLE
        panelBinding.contentLayout.isClickable = true
        panelBinding.separator.isClickable = true
        // CardUseRecentRunnable mode 2 runs on the main thread 100 ms after the panel is shown.
        Handler(Looper.getMainLooper()).postDelayed(CardUseRecentRunnable(this, 2), 100)
        val activity = mActivity!!
        activity.nfcOn(0)
    }

    /**
     * Only response code 10021 is handled; every other code is ignored. NFC control is stopped
     * first, whether the call succeeded or not.
     */
    override fun onResponse(respCode: Int, errorCode: Int, message: String?) {
        when (respCode) {
            10021 -> {
                val activity = mActivity!!
                activity.stopNfcControl()
                if (errorCode == 0) {
                    // On success the message must be non-null JSON; a null message or malformed
                    // text throws.
                    val responseObj = JSONObject(message!!)
                    val cardInfo = responseObj.optJSONObject("info")
                    val purseData = responseObj.optJSONObject("purse")
                    val transData = responseObj.optJSONObject("trans")
                    val cardNumResp = cardInfo.optString("카드번호")
                    // A response for a different card than the one in the view model is discarded.
                    // The progress bars close, mode 0 runs, and useList and transList keep their
                    // old values.
                    if (cardNumResp != (cardViewModel.cardNumber.value as String?)) {
                        activity.dismissProgressBar()
                        activity.dismissCardTagProgressBar()
                        activity.runOnUiThread(CardUseRecentRunnable(this, 0))
                        return
                    }
                    useList = purseData.toString()
                    transList = transData.toString()
                    // The new lists are also written back into the activity's list entry, except
                    // when cardIndex still holds 99.
                    if (cardIndex != 99) {
                        activity.errorList[cardIndex].useList = useList
                        activity.errorList[cardIndex].transList = transList
                    }
                    // The runnable is queued before the progress bars are dismissed. It runs on
                    // the UI thread because this callback may arrive on another thread.
                    activity.runOnUiThread(CardUseRecentRunnable(this, 1))
                    activity.dismissProgressBar()
                    activity.dismissCardTagProgressBar()
                    return
                } else {
                    activity.showNoticeDialog(getString(R.string.CM0171))
                    activity.dismissProgressBar()
                    activity.dismissCardTagProgressBar()
                    return
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_main_card_recent, container, false)
        val viewBinding = WebViewBinding.bind(view)
        binding = viewBinding

        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Checked because the fragment can detach without onViewCreated ever having assigned the
        // callback.
        if (::backCallback.isInitialized) {
            backCallback.remove()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result is discarded, but the call throws IllegalStateException if the view has no
        // NavController.
        Navigation.findNavController(view)
        // One spin drawable is created lazily and then shared through PlateApplication by every
        // instance of this fragment.
        if (PlateApplication.spinDrawable == null) {
            PlateApplication.spinDrawable = resources.getDrawable(R.drawable.spin_animation, null)
        }
        if (cardViewModel.cardType.value == "01") {
            currentTabIndex = 2
        }
        val activity = mActivity ?: return
        val currentBinding = binding ?: return

        with(currentBinding) {
            // The position argument indexes errorList directly, so a position outside that list
            // throws IndexOutOfBoundsException.
            val args: RecentCardFragmentArgs by navArgs()
            val recentCardArgs = args.position
            cardIndex = recentCardArgs
            val cardDataList = activity.errorList

            useList = cardDataList[recentCardArgs].useList
            transList = cardDataList[cardIndex].transList
            // Empty text is normalized to null so that downstream code receives null for both a
            // missing list and an empty one.
            if (useList == "") {
                useList = null
            }
            if (transList == "") {
                transList = null
            }

            val drawable = PlateApplication.spinDrawable
            val imageView8 = divider4 as ImageView
            imageView8.setImageDrawable(drawable)
            // spin_animation must be an animation-list drawable, or this cast fails.
            loadingAnimation = imageView8.drawable as AnimationDrawable
            (divider5 as TabLayout).addOnTabSelectedListener(tabSelectedListener)

            setupPager()

            val screenData: Int
            // From API 30, the width comes from the current window bounds. Earlier versions use
            // the display's real size, which includes system decorations.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val metrics = mActivity!!.windowManager.currentWindowMetrics
                val widthAndHeight = Size(metrics.bounds.width(), metrics.bounds.height())
                val heightPixels = widthAndHeight.height
                val widthPixels = widthAndHeight.width
                screenData = widthPixels
            } else {
                val displayMetrics2 = DisplayMetrics()
                val defaultDisplay2 = mActivity!!.windowManager.defaultDisplay
                defaultDisplay2.getMetrics(displayMetrics2)
                val point = Point()
                defaultDisplay2.getRealSize(point)
                screenData = point.x
            }
            val wv1 = divider6 as WebView
            // Screens wider than 1700 px get a fixed 900×200 px web view. Narrower ones keep their
            // width, and the height is the display width divided by 4.77: 1080 px gives 1080 /
            // 4.77 ≈ 226.4, truncated to 226 px.
            if (screenData > 1700) {
                val params = wv1.layoutParams
                params.width = 900
                params.height = 200
                wv1.layoutParams = params
            } else {
                val params2 = wv1.layoutParams
                params2.height = (resources.displayMetrics.widthPixels.toDouble() / 4.77).toInt()
                wv1.layoutParams = params2
            }
            val settings = wv1.settings
            settings.javaScriptEnabled = true
            // A text zoom of 100 keeps page text at its own size instead of following the system
            // font scale.
            settings.textZoom = 100
            settings.allowFileAccess = false
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
            // The value 2 is View.LAYER_TYPE_HARDWARE.
            wv1.setLayerType(2, null)
            wv1.isVerticalScrollBarEnabled = false
            wv1.isHorizontalScrollBarEnabled = false
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

            // The status page appears only when PlateApplication.cardStatus holds a URL; otherwise
            // the web view takes no space.
            if (TextUtils.isEmpty(PlateApplication.cardStatus)) {
                wv1.visibility = View.GONE
            } else {
                wv1.visibility = View.VISIBLE
                wv1.loadUrl(PlateApplication.cardStatus)
            }

            val cardName = cardViewModel.cardName.value
            footerText.text = cardName

            val cardNumber = cardViewModel.cardNumber.value
            val formattedCardNumber = StringUtils.formatCardNumber(cardNumber)
            subtitleText.text = formattedCardNumber

            secondImage.setOnClickListener(
                ActivityClickListener(
                    activity,
                    12
                )
            )
            divider2.setOnClickListener(
                ViewClickListener(
                    this@MainCardUseRecentFragment,
                    10
                )
            )
            divider3.setOnClickListener(
                ActivityClickListener(
                    activity,
                    13
                )
            )

            // Mode 1 is passed together with this fragment, its binding and the activity.
            // Registering with viewLifecycleOwner removes the callback when the view is destroyed,
            // and onDetach removes it as well.
            backCallback = OverlayBackPressedCallback(1, this@MainCardUseRecentFragment, currentBinding, activity)
            requireActivity().onBackPressedDispatcher
                .addCallback(viewLifecycleOwner, backCallback)
        }
    }
}
