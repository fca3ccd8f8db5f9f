/*
 * Shows one card's header, a status web view and its use history. On view creation it reads the
 * card type and SIM state from the activity-scoped CardViewModel and PlateApplication to pick
 * labels. A type "01" card then asks for the current month's history (SIM) or a card request (no
 * SIM). Any other type gets a two-page pager built at once from the use and transaction lists.
 * setupTabs builds the tabbed pager on demand, and the tab, page and click listeners created here
 * call back into this fragment.
 */
package com.torbelio.cashbeecharge.fragment.cardinfo

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.tabs.TabLayoutMediator
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.fragment.cardinfo.circul.CirculTabFragment
import com.torbelio.cashbeecharge.util.CommonConstant

import app.binding.LostCardBankInputBinding
import app.browser.ViewClickListener
import ui.TwoPageAdapter
import ui.TabTitleStrategy
import pager.CardTabPageListener
import ui.CardUsePagerAdapter
import ui.CardUseTabsAdapter
import pager.CardUsePageListener
import app.cardinfo.RecentTabListener
import app.client.StringUtils

import logging.CrashLogger

import viewmodel.CardViewModel

class CardUseRecentFragment : Fragment() {
    @JvmField var binding: LostCardBankInputBinding? = null
    var mActivity: NfcMainActivity? = null
    /**
     * This and transList are copied from the view model once in onViewCreated and then passed to
     * whichever pager adapter is built; later view model changes do not reach them.
     */
    private var useList: String? = null
    private var transList: String? = null
    private var selectedTab = 1
    /**
     * Used only in setupTabs, where the non-SIM pager is moved to this page before its tabs are
     * attached.
     */
    var currentPageIndex = 0
    /**
     * The list page last requested for the history (1 is the first page). ClickRouter action 0
     * raises it by one per "more" click until it reaches the activity's pendingSamIndex.
     */
    @JvmField var currentPage = 1
    /** What the pending history request is for; ClickRouter action 0 sets 3 before it asks for the next page. */
    @JvmField var requestMode = 0
    /**
     * Built once when the fragment is constructed, as an eight-digit year-month-day string;
     * previousDate is derived from it.
     */
    val todayDate = CrashLogger.getCurrentDate("yyyyMMdd");
    val previousDate = CrashLogger.previousDate(todayDate);
    /**
     * Six-digit year-month string sent as the period in requestMonthlyHistory.
     */
    private val monthYearDate = CrashLogger.getCurrentDate("yyyyMM")
    /**
     * Created once with an empty, non-null arguments Bundle, and that same instance is handed to
     * whichever adapter setupTabs builds.
     */
    val circulTabFragment = CirculTabFragment().apply { arguments = Bundle() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = activity as NfcMainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        return LostCardBankInputBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be freed; methods that use binding?.let do nothing
        // until a new view exists.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        mActivity = null
    }

    /**
     * Activity-scoped, so values set by the activity or sibling fragments are visible here; it is
     * first read in onViewCreated, after onAttach has set mActivity.
     */
    val cardViewModel: CardViewModel by lazy { ViewModelProvider(mActivity!!).get(CardViewModel::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the current values once instead of observing them.
        useList = cardViewModel.useList.value
        transList = cardViewModel.transList.value
        "useList - $useList transList - $transList"


        mActivity?.let { nfcActivity ->
            binding?.let { cardBinding ->
                var screenWidth = 0
                // API 30 and up reads the width from the current window metrics; older versions
                // read the real display size; both give pixels.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val windowMetrics = nfcActivity.windowManager.currentWindowMetrics
                    val screenSize = Size(windowMetrics.bounds.width(), windowMetrics.bounds.height())
                    "R height is - ${screenSize.height} and R width is - ${screenSize.width}"
                    screenWidth = screenSize.width
                } else {
                    val display = nfcActivity.windowManager.defaultDisplay
                    val outMetrics = DisplayMetrics()
                    display.getMetrics(outMetrics)
                    val screenSize = Point()
                    display.getRealSize(screenSize)
                    "Q height is - ${screenSize.y} Q width is - ${screenSize.x}"
                    screenWidth = screenSize.x
                }

                val webView = cardBinding.webView
                // Wide screens get a fixed 900 by 200 pixel web view. Others keep their width, and
                // the height comes from the resources' display width: 1080 / 4.77 is about 226.4,
                // truncated to 226 pixels.
                if(screenWidth > 1700) {
                    val layoutParam: ViewGroup.LayoutParams = webView.getLayoutParams()
                    layoutParam.width = 900
                    layoutParam.height = 200
                    webView.setLayoutParams(layoutParam)
                }else {
                    val displayMetrics = getResources().getDisplayMetrics()
                    val layoutParam: ViewGroup.LayoutParams = webView.getLayoutParams()
                    layoutParam.height = (displayMetrics.widthPixels / 4.77).toInt()
                    webView.setLayoutParams(layoutParam)
                }

                webView.getSettings().setJavaScriptEnabled(true)
                webView.getSettings().setTextZoom(100) // Default is 100
                webView.getSettings().setAllowFileAccess(false); // Disable referencing local files
                webView.getSettings().setAllowFileAccessFromFileURLs(false); // Disable file URL access
                webView.getSettings().setAllowUniversalAccessFromFileURLs(false); // Disable universal access from file URLs
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                webView.setVerticalScrollBarEnabled(false); // Disable vertical scrollbars
                webView.setHorizontalScrollBarEnabled(false);
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                // cardStatus is used as the URL; isEmpty is also true for null, so a missing value
                // hides the web view instead of loading nothing.
                if(TextUtils.isEmpty(PlateApplication.cardStatus)) {
                    webView.setVisibility(View.GONE)
                } else {
                    webView.setVisibility(View.VISIBLE)
                    webView.loadUrl(PlateApplication.cardStatus)
                }

                val tabLayout = cardBinding.tabLayout
                // tabSelectedListener is declared at the end of the class, but property
                // initializers run at construction, so it is set before this runs.
                tabLayout.addOnTabSelectedListener(tabSelectedListener)

                // True only when the type is exactly "01"; a null or other type takes the pager
                // branch.
                val text = cardViewModel.cardType.value == "01"

                val iconView = cardBinding.iconView
                val titleText = cardBinding.titleText
                val labelText = cardBinding.labelText

                if (text) {
                    if(PlateApplication.simState == "Y") {
                        labelText.text = getString(R.string.lbl_use_and_rls)
                        titleText.text = getString(R.string.lbl_use_detail)
                        iconView.visibility = View.GONE
                        // Asks for the current month; the history is not built here.
                        requestMonthlyHistory()
                    } else {
                        labelText.text = getString(R.string.lbl_balance_check)
                        titleText.text = getString(R.string.lbl_refill)
                        val cardNo = cardViewModel.cardNumber.value
                        // Without a card number no request is sent and no progress bar is shown.
                        if (cardNo != null) {
                            nfcActivity.apply {
                                showProgressBar()
                                requestMyCard(cardNo, "B", "11", "1")
                            }
                        }
                    }
                } else {
                    if(PlateApplication.simState == "Y") {
                        labelText.text = getString(R.string.lbl_use_and_rls)
                        titleText.text = getString(R.string.lbl_use_detail)
                        iconView.visibility = View.GONE
                    } else {
                        labelText.text = getString(R.string.lbl_balance_check)
                        titleText.text = getString(R.string.lbl_refill)
                    }
                    // Non-"01" cards get their pager here, filled from the snapshot lists, with
                    // tabs shown at once.
                    val viewPager = cardBinding.viewPager
                    val adapter = TwoPageAdapter(viewPager.context as FragmentActivity, 0).apply { firstPage = useList; secondPage = transList }
                    viewPager.adapter = adapter

                    tabLayout.visibility = View.VISIBLE
                    cardBinding.tabContainer.visibility = View.VISIBLE
                    viewPager.registerOnPageChangeCallback(CardUsePageListener(this, cardBinding))

                    // Set up TabLayoutMediator
                    if(PlateApplication.simState == "Y") {
                        TabLayoutMediator(tabLayout, viewPager, TabTitleStrategy(this, 0)).attach()
                    } else {
                        TabLayoutMediator(tabLayout, viewPager, TabTitleStrategy(this, 1)).attach()
                    }
                }

                // Tied to viewLifecycleOwner so the observer is removed with the view; LiveData
                // also delivers the current value as soon as the view is active.
                cardViewModel.imgMngNo.observe(viewLifecycleOwner) { monthImage ->
                    if (!TextUtils.isEmpty(monthImage) && monthImage != "null") {
                        val imageUrl = "${CommonConstant.urlTorbeLioDownloadFile}${monthImage}"
                        // DiskCacheStrategy.ALL keeps both the fetched and the resized image on
                        // disk, so returning to this screen can skip the network.
                        Glide.with(nfcActivity.context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(cardBinding.cardImage)
                    }
                }

                val text2 = cardViewModel.cardName.value
                cardBinding.cardTitleText.text = text2

                val text1 = cardViewModel.cardNumber.value
                cardBinding.cardNoText.text = StringUtils.formatCardNumber(text1)

                cardBinding.infoButton.setOnClickListener(ViewClickListener(this, 1))
            }
        }
    }

    /**
     * Sends nothing when the fragment is detached, its view is destroyed or the card number is
     * null; "0" and the empty last argument are passed unchanged.
     */
    fun requestMonthlyHistory() {
        mActivity?.let { nfcActivity ->
            binding?.let { cardBinding ->
                cardViewModel.cardNumber.value?.let {
                    nfcActivity.requestCardStatus(it, "0", monthYearDate, "")
                }
            }
        }
    }

    /**
     * Builds the tabbed pager: a SIM card gets CardUsePagerAdapter and a light background, any
     * other card gets CardUseTabsAdapter with the cancel parameter, and both share
     * circulTabFragment and the page listener.
     */
    fun setupTabs() {
        mActivity?.let { nfcActivity ->
            binding?.let { cardBinding ->
                val tabLayout = cardBinding.tabLayout
                tabLayout.visibility = View.VISIBLE
                cardBinding.tabContainer.visibility = View.VISIBLE

                // The activity's cancelArray, as a string, goes both to CardUseTabsAdapter and to
                // CardTabPageListener.
                val btnName = nfcActivity.cancelArray.toString()
                val rivercoTab = circulTabFragment
                // "Y" only when simState is exactly "Y"; any other value, null included, gives
                // "N".
                val cancelSim = if(PlateApplication.simState == "Y") "Y" else "N"
                val viewPager = cardBinding.viewPager
                val adapter = if(cancelSim == "Y") {
                    tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.lbl_use)))
                    cardBinding.titleText.text = getString(R.string.lbl_use_detail)
                    CardUsePagerAdapter(viewPager.context as FragmentActivity).apply { useRecentParam = useList; useTransParam = transList; circulTabFragment = rivercoTab }
                } else {
                    tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.lbl_circul)))
                    tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.lbl_riverco)))
                    CardUseTabsAdapter(viewPager.context as FragmentActivity, 0).apply { useRecentParam = useList; useTransParam = transList; circulTabFragment = rivercoTab; useCancelParam = btnName }
                }
                viewPager.adapter = adapter

                if(cancelSim == "Y") {
                    TabLayoutMediator(tabLayout, viewPager, TabTitleStrategy(this, 3)).attach()
                    cardBinding.backgroundView.setBackgroundColor(Color.parseColor("#f9f9f9"))
                } else {
                    // Set before the mediator attaches, so the selected tab matches the restored
                    // page.
                    viewPager.setCurrentItem(currentPageIndex)
                    TabLayoutMediator(tabLayout, viewPager, TabTitleStrategy(this, 2)).attach()
                }

                // Registered after the adapter is in place, for both branches.
                viewPager.registerOnPageChangeCallback(CardTabPageListener(this, cardBinding, btnName, nfcActivity))
            }
        }
    }

    /**
     * Created during construction with this fragment, before any view exists; onViewCreated adds
     * it to the tab layout.
     */
    private val tabSelectedListener = RecentTabListener(this)
}
