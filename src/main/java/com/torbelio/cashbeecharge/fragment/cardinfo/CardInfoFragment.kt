/*
 * Shows one card's details, its gift-charge history and its fee and registration notices, reading
 * card fields from a CardViewModel shared with the hosting NfcMainActivity and pulling history
 * rows and one-shot flags from that activity. onAttach captures the activity, onCreateView
 * inflates the binding, and onViewCreated creates the back callback, fills the history list,
 * registers LiveData observers, wires click listeners and sizes views by window width. It then
 * shows any pending welcome dialog or alert, or moves on to the history screen. The integer stage
 * records the panel state (2 after an auto-retry, 3 once a charge starts, 4 after hidePanel), and
 * onPause reads it. Activity flags such as firstTime, isAutoRetry, shouldReadIntent and
 * isCardTagActive are cleared as they are acted on, so each takes effect once.
 */
package com.torbelio.cashbeecharge.fragment.cardinfo

import app.ads.DispatchRunnable2
import app.binding.HomeScreenBinding
import app.cardinfo.CouponChargeClickListener
import app.zalbenix.childdiscount.ActivityClickListener
import ui.OverlayBackPressedCallback
import app.cardinfo.CardInfoAnimationRunnable
import app.cardinfo.CardInfoClickListener
import app.cardinfo.CardInfoVisibilityListener
import app.cardinfo.DialogButtonListener
import app.cardinfo.MultiClickListener
import app.cardinfo.PageChangeListener
import app.cardlist.adapter.ImageListAdapter
import app.cardlist.adapter.OffsetPageTransformer
import app.client.StringUtils
import app.coupon.ui.CouponListAdapter
import kotlin.properties.Delegates
import app.dialog.CommonDialog
import app.dispatch.CallbackAdapter
import app.dispatch.NfcMainTask
import format.AmountFormatter
import viewmodel.CardViewModel

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.Size
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.model.CouponListModel
import com.torbelio.cashbeecharge.util.CommonConstant

import java.util.Objects

/**
 * Most methods dereference binding, nfcActivity and backCallback with !!, so they may only run
 * between onViewCreated and onDestroyView while the fragment is attached.
 */
class CardInfoFragment : Fragment() {

    /**
     * Non-null only from onCreateView until onDestroyView. updateCouponList checks it, but the
     * other methods use !! and throw outside that window.
     */
    @JvmField var binding: HomeScreenBinding? = null
    /**
     * Set in onAttach by casting the host activity and cleared in onDetach. The cast throws if the
     * fragment is hosted by any other activity type.
     */
    @JvmField var nfcActivity: NfcMainActivity? = null
    lateinit var navController: NavController
    /**
     * Assigned in onViewCreated. hidePanel, onCardSelectionConfirmed and the auto-retry branch of
     * updateCouponList enable it, so reading it before that assignment throws.
     */
    lateinit var backCallback: OverlayBackPressedCallback
    /**
     * Scoped to the activity, so other fragments of the same NfcMainActivity see the same
     * LiveData. The !! throws if first accessed while nfcActivity is null. After that the instance
     * stays cached for the fragment's lifetime.
     */
    val cardViewModel: CardViewModel by lazy {
        nfcActivity?.let { ViewModelProvider(it) }!![CardViewModel::class.java]
    }
    /**
     * Taken from the icon view's drawable in onViewCreated. The cast throws if the chosen drawable
     * is not an AnimationDrawable.
     */
    @JvmField var loadingAnimation: AnimationDrawable? = null
    /**
     * Values written in this fragment are 2 (auto-retry), 3 (charge confirmed) and 4 (panel
     * hidden). onPause acts only on 3.
     */
    @JvmField var stage: Int = 0
    @JvmField var needsRefresh: Boolean = true
    /**
     * Starts as "N" and is replaced by the view model's statusYn when that is non-null. "Y" hides
     * the arrow and status images and attaches the extra click listeners in onViewCreated.
     */
    private var selectedState: String = "N"
    /**
     * Consumed by the next updateCouponList call. That call hides the panel only when more than
     * one card is listed.
     */
    @JvmField var pendingSlideUp: Boolean = false
    /**
     * Passed as the last argument of chargeGift in onCardSelectionConfirmed. It is the only
     * difference between that method's two charge calls.
     */
    private var isCardTagged: Boolean = false
    /**
     * A notNull delegate: reading it before any assignment throws IllegalStateException. It is
     * read only when cardNo is non-null.
     */
    private var trsmRqstAmt: Int by Delegates.notNull()
    private var cardNo: String? = null
    /**
     * Used as the constant of the second branch in showStatusMessage.
     */
    val typeSecond: Int = 1

    /**
     * Value 0 and value 1 each show a different string resource, with rowLayout5's measured height
     * passed as the first argument. Any other value shows nothing. Before layout the measured
     * height is 0.
     */
    fun showStatusMessage(value: Int) {
        when (value) {
            0 -> {
                AmountFormatter.showToast(binding!!.rowLayout5.measuredHeight, nfcActivity!!.getContext(), getString(2132018025))
            }
            typeSecond -> {
                AmountFormatter.showToast(binding!!.rowLayout5.measuredHeight, nfcActivity!!.getContext(), getString(2132018026))
            }
        }
    }

    /**
     * The panel hides only when all of these hold: firstTime is not "firstTime", eventFlag is "Y",
     * state is true, and more than one card is listed. firstTime is cleared in every case, so a
     * first call with firstTime equal to "firstTime" does nothing, but the next call with the same
     * inputs hides the panel.
     */
    fun checkFirstTimeSlide(state: Boolean) {
        needsRefresh = true
        if (nfcActivity!!.firstTime != "firstTime" && cardViewModel.eventFlag.value == "Y" && state) {
            // Evaluated only after the earlier conditions pass, so a null card list throws only in
            // that case.
            if (cardViewModel.cardList.value!!.size > 1) {
                hidePanel()
            }
        }
        nfcActivity!!.firstTime = ""
    }

    /**
     * addType "Y" gives a dialog whose button listener carries targetValue, and "N" gives one
     * whose listener receives the message. Any other addType shows no dialog but still sets
     * needsRefresh. Both dialogs are non-cancelable, so the button is the only way out.
     */
    fun showConfirmDialog(targetValue: String?, dialogTitle: String?, addType: String?, dialogMessage: String?) {
        if (addType == "Y") {
            val dialog = CommonDialog(
                nfcActivity!!.getContext(),
                null,
                dialogTitle,
                dialogMessage,
                getString(2132017287),
                DialogButtonListener(this, targetValue, 0),
            )
            dialog.setCancelable(false)
            dialog.show()
        } else if (addType == "N") {
            val dialog = CommonDialog(
                nfcActivity!!.getContext(),
                null,
                dialogTitle,
                dialogMessage,
                getString(2132017350),
                com.google.firebase.iid.h_2(8, dialogMessage, this),
            )
            dialog.setCancelable(false)
            dialog.show()
        }
        needsRefresh = true
    }

    /**
     * Moves the fragment to stage 4, makes the footer clickable, shows the divider and enables
     * backCallback so the back button is handled here.
     */
    fun hidePanel() {
        stage = 4
        binding!!.footerLayout.setClickable(true)
        binding!!.divider.visibility = View.VISIBLE
        // The target value is the negated measured height of the body layout. A 600 px body gives
        // -600f, with a duration argument of 300 ms.
        androidx.privacysandbox.ads.adservices.java.internal.a_2.w(
            binding!!.bodyLayout,
            "translationY",
            floatArrayOf(-binding!!.bodyLayout.measuredHeight.toFloat()),
            300L,
        )
        backCallback.isEnabled = true
    }

    /**
     * Sets stage 3, which onPause checks, and marks the activity busy before the charge request
     * goes out.
     */
    fun onCardSelectionConfirmed() {
        stage = 3
        nfcActivity!!.isBusy = true
        binding!!.heading2.visibility = View.VISIBLE
        // The two animation runnables are posted 50 ms and 450 ms later on the main looper. The
        // charge call below runs immediately, without waiting for them.
        Handler(Looper.getMainLooper()).postDelayed(
            CardInfoAnimationRunnable(this, 1),
            50,
        )
        backCallback.isEnabled = true
        Handler(Looper.getMainLooper()).postDelayed(
            CardInfoAnimationRunnable(this, 2),
            450,
        )
        // With a null cardNo no charge is made, and trsmRqstAmt is never read.
        cardNo?.let {
            if (isCardTagged) {
                nfcActivity!!.chargeGift(trsmRqstAmt, it, "", true)
            } else {
                nfcActivity!!.chargeGift(trsmRqstAmt, it, "", false)
            }
        }
    }

    /**
     * Returns early instead of throwing when called before the view exists or after detach, since
     * the activity may call it at any time.
     */
    fun updateCouponList() {
        if (nfcActivity == null || binding == null) return
        Objects.toString(nfcActivity!!.useHistoryArray)
        Objects.toString(nfcActivity!!.failArray)
        // The list is hidden only when both JSON arrays are empty. If either has rows, the list
        // and the balance label are shown.
        val isEmpty = nfcActivity!!.useHistoryArray.length() == 0 && nfcActivity!!.failArray.length() == 0
        val emptyLayout = binding!!.emptyLayout
        val listLayout = binding!!.listLayout
        if (isEmpty) {
            listLayout.visibility = View.GONE
            emptyLayout.visibility = View.VISIBLE
        } else {
            val cardNum = cardViewModel.cardNumber.value
            val cardName = cardViewModel.cardName.value
            listLayout.visibility = View.VISIBLE
            emptyLayout.visibility = View.GONE
            // label1 shows the sum of the two activity text values read as integers. For example,
            // "1000" and "500" display as "1500".
            val balance = StringUtils.toInt(nfcActivity!!.lastSamSeqText)
            val pending = StringUtils.toInt(nfcActivity!!.pendingSamText)
            val pendingBalance = balance + pending
            binding!!.label1.setText(pendingBalance.toString())
            val items: ArrayList<CouponListModel> = ArrayList()
            // Use-history rows come first and failure rows after, each in array order. Every row
            // copies the same twelve keys with optString, so a missing key becomes an empty
            // string. getJSONObject throws if a row is not a JSON object.
            if (nfcActivity!!.useHistoryArray.length() > 0) {
                val c = nfcActivity!!.useHistoryArray.length()
                for (row in 0 until c) {
                    val item = CouponListModel()
                    val histItem = nfcActivity!!.useHistoryArray.getJSONObject(row)
                    item.rcvCshbCrdno = histItem.optString("rcvCshbCrdno")
                    item.trrvDvCd = histItem.optString("trrvDvCd")
                    item.giftTrDtti = histItem.optString("giftTrDtti")
                    item.giftTrAmt = histItem.optString("giftTrAmt")
                    item.giftTrTelno = histItem.optString("giftTrTelno")
                    item.giftTrStsCd = histItem.optString("giftTrStsCd")
                    item.trMsg = histItem.optString("trMsg")
                    item.giftMobTrNo = histItem.optString("giftMobTrNo")
                    item.giftRqstMngNo = histItem.optString("giftRqstMngNo")
                    item.mobGiftTrKndCd = histItem.optString("mobGiftTrKndCd")
                    item.giftChargPsbDt = histItem.optString("giftChargPsbDt")
                    item.prmnRmkCtt = histItem.optString("prmnRmkCtt")
                    items.add(item)
                }
            }
            if (nfcActivity!!.failArray.length() > 0) {
                val c = nfcActivity!!.failArray.length()
                for (row in 0 until c) {
                    val item = CouponListModel()
                    val histItem = nfcActivity!!.failArray.getJSONObject(row)
                    item.rcvCshbCrdno = histItem.optString("rcvCshbCrdno")
                    item.trrvDvCd = histItem.optString("trrvDvCd")
                    item.giftTrDtti = histItem.optString("giftTrDtti")
                    item.giftTrAmt = histItem.optString("giftTrAmt")
                    item.giftTrTelno = histItem.optString("giftTrTelno")
                    item.giftTrStsCd = histItem.optString("giftTrStsCd")
                    item.trMsg = histItem.optString("trMsg")
                    item.giftMobTrNo = histItem.optString("giftMobTrNo")
                    item.giftRqstMngNo = histItem.optString("giftRqstMngNo")
                    item.mobGiftTrKndCd = histItem.optString("mobGiftTrKndCd")
                    item.giftChargPsbDt = histItem.optString("giftChargPsbDt")
                    item.prmnRmkCtt = histItem.optString("prmnRmkCtt")
                    items.add(item)
                }
            }
            // A new single-column layout manager and adapter are built on every call, replacing
            // whatever the RecyclerView held before.
            val layoutManager = GridLayoutManager(nfcActivity!!.getContext(), 1)
            val recyclerView = binding!!.recyclerList
            recyclerView.layoutManager = layoutManager
            val couponListAdapter1 = CouponListAdapter(items)
            recyclerView.adapter = couponListAdapter1
            // The click listener receives the same items list the adapter shows, plus the card
            // name and number as they were when this method ran.
            couponListAdapter1.clickListener = CouponChargeClickListener(binding!!, items, this, cardName, cardNum, 3)
        }
        // isAutoRetry is cleared before the auto-retry check below. This stops that block from
        // moving stage back to 2 right after hidePanel set it to 4.
        if (pendingSlideUp) {
            pendingSlideUp = false
            if (cardViewModel.cardList.value!!.size > 1) {
                nfcActivity!!.isAutoRetry = false
                hidePanel()
            }
        }
        // The auto-retry flag is consumed here. It sets stage 2 and posts animation 0 after 50 ms,
        // which relies on backCallback already existing, as onViewCreated ensures.
        if (nfcActivity!!.isAutoRetry) {
            nfcActivity!!.isAutoRetry = false
            stage = 2
            binding!!.footerLayout.setClickable(true)
            binding!!.divider.visibility = View.VISIBLE
            Handler(
                Looper.getMainLooper(),
            ).postDelayed(CardInfoAnimationRunnable(this, 0), 50)
            backCallback.isEnabled = true
        }
    }

    /**
     * The title and button strings depend on whether PlateApplication.simState is "Y". The dialog
     * has no message title slot and can't be dismissed by touching outside or pressing back.
     */
    fun showAlert(message: String?) {
        val context = nfcActivity!!.getContext()
        val dialogTitle = getString(if (PlateApplication.simState != "Y") 2132017434 else 2132017778)
        val cancelButton = getString(if (PlateApplication.simState != "Y") 2132017350 else 2132017733)
        val dialog = CommonDialog(context, dialogTitle, message, null, cancelButton, com.google.firebase.iid.h_2(19, null, null))
        dialog.setCancelable(false)
        if (!dialog.isShowing) dialog.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        nfcActivity = activity as NfcMainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return HomeScreenBinding.inflate(inflater, container, false)
            .also { binding = it }
            .rootFrame
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * nfcActivity is cleared last, so anything running after detach sees null. updateCouponList
     * tolerates this; the other methods do not.
     */
    override fun onDetach() {
        super.onDetach()
        // backCallback is lateinit and is only assigned in onViewCreated. This check avoids
        // an uninitialized-property exception when the view was never fully set up.
        if (::backCallback.isInitialized) {
            backCallback.remove()
        }
        nfcActivity = null
    }

    /**
     * If the fragment leaves the foreground after a charge started (stage 3) on a first charge, a
     * back press is dispatched through the activity's dispatcher.
     */
    override fun onPause() {
        super.onPause()
        if (stage == 3 && nfcActivity!!.isFirstCharge) {
            nfcActivity!!.onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * On each return to the foreground, NFC control is stopped and NfcMainTask type 8 is posted 50
     * ms later. Then a screen-view analytics event is logged.
     */
    override fun onResume() {
        super.onResume()
        val activity = nfcActivity
        if (activity != null) {
            activity.stopNfcControl()
            Handler(Looper.getMainLooper()).postDelayed(NfcMainTask(activity, 8), 50)
            var eventName: String?
            if (PlateApplication.simState == "Y") {
                val languageTags: String = AppCompatDelegate.getApplicationLocales().toLanguageTags()
                eventName = androidx.privacysandbox.ads.adservices.java.internal.a_2.i("\uce74\ub4dc\uc815\ubcf4\uc870\ud68c\ud654\uba74(", languageTags, ")")
            } else eventName = "\uce74\ub4dc\uc815\ubcf4\uc870\ud68c\ud654\uba74"
            val firebaseBundle = Bundle()
            firebaseBundle.putString("CardInfoFragment", eventName)
            activity.initAnalytics()
            PlateApplication.firebaseAnalytics.logEvent(eventName, firebaseBundle)
            Objects.toString("Firebase Analytics - $eventName")
            activity.window.setSoftInputMode(48)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stored for the navigation to the history screen at the end of this method.
        navController = androidx.navigation.Navigation.findNavController(view)
        // Each icon drawable is stored in a static field of PlateApplication and loaded at most
        // once per process. Later fragment instances reuse it.
        if (PlateApplication.simState != "Y") {
            if (PlateApplication.iconH == null) {
                PlateApplication.iconH = resources.getDrawable(2131231372, null)
            }
        } else if (PlateApplication.iconJ == null) {
            PlateApplication.iconJ = resources.getDrawable(2131231264, null)
        }
        // All setup is skipped when either the activity or the binding is missing, so listeners,
        // observers and backCallback then stay unset.
        val activity = nfcActivity
        if (activity != null) {
            val binding = binding
            if (binding != null) {
                activity.dismissCardTagProgressBar()
                // backCallback is created only when both the activity and the binding exist, and
                // before updateCouponList, whose hidePanel and auto-retry branch write to it. It is
                // tied to viewLifecycleOwner and drops out when the view is destroyed.
                backCallback = OverlayBackPressedCallback(binding, this, activity, 0)
                requireActivity().onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner,
                    backCallback,
                )
                // Runs after backCallback exists, because its hidePanel and auto-retry paths
                // enable that callback.
                updateCouponList()
                Handler(
                    Looper.getMainLooper(),
                ).postDelayed(DispatchRunnable2(binding, 11), 50)
                val isIdMode = PlateApplication.simState == "Y"
                val iconView = binding.iconImage2
                if (!isIdMode) {
                    iconView.setImageDrawable(
                        PlateApplication.iconH,
                    )
                } else {
                    iconView.setImageResource(
                        2131231302,
                    )
                    iconView.setImageDrawable(
                        PlateApplication.iconJ,
                    )
                }
                // Must follow the icon choice above. The cast applies to whichever drawable ended
                // up on the view.
                loadingAnimation = iconView.drawable as AnimationDrawable
                // Empty values and the literal text "null" are ignored. Any other value is
                // combined with CommonConstant.urlTorbeLioDownloadFile, and Glide loads it into
                // the card image with full disk caching.
                cardViewModel.imgMngNo.observe(viewLifecycleOwner) { url ->
                    if (!TextUtils.isEmpty(url) && url != "null") {
                        val imageUrl = androidx.privacysandbox.ads.adservices.java.internal.a_2.h(CommonConstant.urlTorbeLioDownloadFile, url)
                        Glide.with(activity.getContext()).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.cardImage)
                    }
                }
                // When cardNameText is empty, the label follows cardName with truncation.
                // Otherwise it follows cardNameText unchanged.
                if (StringUtils.isEmpty(
                        cardViewModel.cardNameText.value,
                    )
                ) {
                    cardViewModel.cardName.observe(viewLifecycleOwner) { typeName ->
                        var name = typeName
                        // Long type names are shortened except for cards whose number contains "104013"
                        if (!cardViewModel.cardNumber.value.toString().contains("104013")) {
                            // A 12-character name becomes its first 10 characters plus "..". The
                            // !! throws if a null name is emitted.
                            if (name!!.length > 10) {
                                name = name.substring(0, 10) + ".."
                            }
                        }
                        binding.cardNameLabel.text = name
                    }
                } else {
                    cardViewModel.cardNameText.observe(viewLifecycleOwner) { name ->
                        binding.cardNameLabel.text = name
                    }
                }
                // Fills an empty cardName for type "01" or "99". When the cardName observer above
                // is registered, this new value reaches the label.
                if (cardViewModel.cardName.value == "") {
                    when (cardViewModel.cardType.value) {
                        "01" -> cardViewModel.cardName.value = "\uc774\uc990\uce74\ub4dc(IC\uacb8\uc6a9)"
                        "99" -> cardViewModel.cardName.value = "\uc774\uc990\uce74\ub4dc"
                    }
                }
                cardViewModel.cardNumber.observe(viewLifecycleOwner) { number ->
                    binding.cardNumberLabel.text = StringUtils.formatCardNumber(number)
                }
                cardViewModel.balance.observe(viewLifecycleOwner) { balance ->
                    binding.balanceLabel.text = AmountFormatter.formatAmount(balance)
                }
                // The header uses listener type 1. The same instance is not reused elsewhere.
                val clickListener = CardInfoClickListener(activity, this, 1)
                val cardLayout = binding.cardLayout1
                binding.cardHeaderLayout.setOnClickListener(clickListener)
                // On API 30 and later, the width comes from the current window bounds. Earlier
                // versions use the real display size.
                val windowWidth: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val metrics = activity.windowManager.currentWindowMetrics
                    val size = Size(metrics.bounds.width(), metrics.bounds.height())
                    val displayHeight = size.height
                    val displayWidth = size.width
                    val height = size.height
                    size.width
                } else {
                    val displayMetrics = DisplayMetrics()
                    val display: Display = activity.windowManager.defaultDisplay
                    display.getMetrics(displayMetrics)
                    val size = Point()
                    display.getRealSize(size)
                    size.x
                }
                // Examples: a width of 1800 px fixes the header at 900 and the three cards at
                // 1100. A width of 720 px drops the nine summary texts to 11. A width of 1080 px
                // changes nothing.
                val appScreenWidth = windowWidth
                val card1View = binding.cardLayout1
                val card2View = binding.itemLayout2
                // Wide screens get fixed card widths, narrow screens a smaller summary text size
                if (appScreenWidth > 1700) {
                    val headerView = binding.headerLayout
                    val headerParams = headerView.layoutParams
                    val card1Params = card1View.layoutParams
                    val card2Params = card2View.layoutParams
                    val card3Params = binding.cardLayout2.layoutParams
                    headerParams.width = 900
                    card1Params.width = 1100
                    card2Params.width = 1100
                    card3Params.width = 1100
                    headerView.layoutParams = headerParams
                    card1View.layoutParams = card1Params
                    card2View.layoutParams = card2Params
                    binding.cardLayout2.layoutParams = card3Params
                } else if (appScreenWidth <= 720) {
                    binding.summary1.setTextSize(11f)
                    binding.summary2.setTextSize(11f)
                    binding.summary3.setTextSize(11f)
                    binding.summary4.setTextSize(11f)
                    binding.summary5.setTextSize(11f)
                    binding.summary6.setTextSize(11f)
                    binding.summary7.setTextSize(11f)
                    binding.summary8.setTextSize(11f)
                    binding.summary9.setTextSize(11f)
                }
                val stateCode = cardViewModel.statusYn.value
                if (stateCode != null) {
                    selectedState = stateCode
                }
                // The "Y" sim state hides the thumbnail, the caption card and the card layouts,
                // and swaps in its own set of strings. The branch below applies only to the other
                // state.
                val isPhoneMode = PlateApplication.simState == "Y"
                val contentView1 = binding.value1
                val titleView = binding.toolbarTitle
                val captionView1 = binding.label2
                val flagView1 = binding.flagImage2
                val captionView2 = binding.cardLayout3
                val thumbView = binding.avatarImage
                if (isPhoneMode) {
                    thumbView.visibility = View.GONE
                    captionView2.visibility = View.GONE
                    cardLayout.visibility = View.INVISIBLE
                    card2View.visibility = View.INVISIBLE
                    binding.itemLayout1.visibility = View.INVISIBLE
                    flagView1.visibility = View.GONE
                    captionView1.text = getString(2132017717)
                    titleView.text = getString(2132017718)
                    contentView1.text = getString(2132017719)
                    val captionString1 = getString(2132017743)
                    binding.note2.text = captionString1
                    val lineHeader1 = getString(2132017787)
                    binding.heading1.text = lineHeader1
                    val lineContent1 = getString(2132017788)
                    binding.heading2.text = lineContent1
                    val emptyText = getString(2132017734)
                    binding.emptyText.text = emptyText
                } else {
                    captionView1.text = getString(2132018055)
                    titleView.text = getString(2132018049)
                    contentView1.text = getString(2132017359)
                    // The caption is three strings joined by single spaces.
                    val captionString2 = getString(2132017501) + " " + getString(2132017502) + " " + getString(2132017503)
                    val spanBuilder = SpannableStringBuilder(captionString2)
                    val highlightSpan = ForegroundColorSpan(Color.rgb(255, 248, 52))
                    // Highlight the middle part of the caption
                    val start = getString(2132017501).length
                    // With a 4-character first part and a 3-character second part, start is 4 and
                    // end is 8. The highlight covers index 4 to 7: the space and the second part.
                    val end = getString(2132017501).length + getString(2132017502).length + 1
                    spanBuilder.setSpan(highlightSpan, start, end, 18)
                    binding.note1.text = spanBuilder
                    binding.note1Layout.setOnClickListener(CardInfoVisibilityListener(binding, 0))
                    // The eventFlag observer is registered only when the state is "Y". Values
                    // other than "Y" and "N" leave the image and badge as they were.
                    if (selectedState == "Y") {
                        binding.arrowImage.visibility = View.GONE
                        binding.arrowImage.isClickable = false
                        cardViewModel.eventFlag.observe(viewLifecycleOwner) { flag ->
                            if (flag == "Y") {
                                binding.eventImage.setImageResource(2131231254)
                                binding.eventBadge.visibility = View.INVISIBLE
                            } else if (flag == "N") {
                                binding.eventImage.setImageResource(2131231178)
                                val badgeView = binding.eventBadge
                                // The badge appears only for type "01" cards whose number lacks
                                // "104013". Otherwise it stays invisible.
                                if (cardViewModel.cardType.value == "01" && !cardViewModel.cardNumber.value.toString().contains("104013")) {
                                    badgeView.visibility = View.VISIBLE
                                    badgeView.bringToFront()
                                } else {
                                    badgeView.visibility = View.INVISIBLE
                                }
                            }
                        }
                        captionView2.setOnClickListener(
                            CardInfoClickListener(
                                this,
                                activity,
                                2,
                            ),
                        )
                    } else {
                        binding.arrowImage.visibility = View.VISIBLE
                        binding.arrowImage.isClickable = true
                    }
                    // "" and "9" give the same text, grey color and listener type 3. "1" gives the
                    // other text, orange and type 4. Any other non-null code opens a notice dialog
                    // instead. A null code changes nothing.
                    val stateCode2 = cardViewModel.statusCode.value
                    if (stateCode2 != null) {
                        when (stateCode2) {
                            "" -> {
                                binding.footnote1.text = getString(2132017302)
                                binding.footnote1.setTextColor(Color.parseColor("#c5c5c5"))
                                binding.emptyImage2.visibility = View.GONE
                                binding.emptyImage2.isClickable = false
                                cardLayout.setOnClickListener(CardInfoClickListener(activity, this, 3))
                            }
                            "1" -> {
                                binding.footnote1.text = getString(2132017303)
                                binding.footnote1.setTextColor(Color.parseColor("#ff6400"))
                                binding.emptyImage2.visibility = View.GONE
                                binding.emptyImage2.isClickable = false
                                cardLayout.setOnClickListener(CardInfoClickListener(activity, this, 4))
                            }
                            "9" -> {
                                binding.footnote1.text = getString(2132017302)
                                binding.footnote1.setTextColor(Color.parseColor("#c5c5c5"))
                                binding.emptyImage2.visibility = View.GONE
                                binding.emptyImage2.isClickable = false
                                cardLayout.setOnClickListener(CardInfoClickListener(activity, this, 3))
                            }
                            else -> {
                                activity.showNoticeDialog(getString(2132017275))
                            }
                        }
                    }
                    // "" and "0" both show the first status text in grey, and any other non-null
                    // value shows the second in orange. A registrationFlag of "Y" shows the second
                    // card with listener 5, or 6 for that last case. "N" hides the card, and other
                    // values leave it unchanged.
                    val registerStatus = cardViewModel.discountFlag.value
                    if (registerStatus != null) {
                        when (registerStatus) {
                            "" -> {
                                binding.status1.text = "\ubbf8\ub4f1\ub85d"
                                binding.status1.setTextColor(Color.parseColor("#c5c5c5"))
                                if (cardViewModel.registrationFlag.value == "Y") {
                                    card2View.visibility = View.VISIBLE
                                    binding.statusImage2.visibility = View.GONE
                                    binding.statusImage2.isClickable = false
                                    card2View.setOnClickListener(CardInfoClickListener(activity, this, 5))
                                } else if (cardViewModel.registrationFlag.value == "N") {
                                    card2View.visibility = View.INVISIBLE
                                }
                            }
                            "0" -> {
                                binding.status1.text = "\ubbf8\ub4f1\ub85d"
                                binding.status1.setTextColor(Color.parseColor("#c5c5c5"))
                                if (cardViewModel.registrationFlag.value == "Y") {
                                    card2View.visibility = View.VISIBLE
                                    binding.statusImage2.visibility = View.GONE
                                    binding.statusImage2.isClickable = false
                                    card2View.setOnClickListener(CardInfoClickListener(activity, this, 5))
                                } else if (cardViewModel.registrationFlag.value == "N") {
                                    card2View.visibility = View.INVISIBLE
                                }
                            }
                            else -> {
                                binding.status1.text = "\ub4f1\ub85d\uc644\ub8cc"
                                binding.status1.setTextColor(Color.parseColor("#ff6400"))
                                if (cardViewModel.registrationFlag.value == "Y") {
                                    card2View.visibility = View.VISIBLE
                                    binding.statusImage2.visibility = View.GONE
                                    binding.statusImage2.isClickable = false
                                    card2View.setOnClickListener(CardInfoClickListener(activity, this, 6))
                                } else if (cardViewModel.registrationFlag.value == "N") {
                                    card2View.visibility = View.INVISIBLE
                                }
                            }
                        }
                    }
                    // Fee strings here must be empty or parse as a float. A positive fee hides the
                    // notice, while a zero or empty fee shows it. An empty list hides it.
                    val cardType = cardViewModel.cardType.value
                    val isCardType1 = cardType == "01"
                    val rowLayout = binding.rowLayout3
                    val captionView = binding.footnote2
                    // Fee notices are shown only when no positive fee is set for the card type
                    if (isCardType1) {
                        rowLayout.visibility = View.GONE
                        if (activity.childList.size > 0) {
                            val fee = activity.childList[0].genlFeeInf
                            if (fee != "" && fee!!.toFloat() > 0.0f) {
                                captionView.visibility = View.GONE
                            } else {
                                captionView.visibility = View.VISIBLE
                            }
                        } else {
                            captionView.visibility = View.GONE
                        }
                        // When isCardTagInit is set, historyList must have at least one element.
                        // The title hides if either fee is positive. For example, genl "0" and
                        // chcrd "500" hide it, while both "0" show it.
                        if (activity.isCardTagInit) {
                            val fee1 = activity.historyList[0].genlFeeInf
                            val fee2 = activity.historyList[0].chcrdFeeInf
                            if (fee1 != "" && fee1!!.toFloat() > 0.0f) {
                                binding.titleText.visibility = View.GONE
                            } else if (fee2 != "" && fee2!!.toFloat() > 0.0f) {
                                binding.titleText.visibility = View.GONE
                            } else {
                                binding.titleText.visibility = View.VISIBLE
                            }
                        } else {
                            binding.titleText.visibility = View.GONE
                        }
                    } else if (cardType == "03") {
                        if (activity.transList.size > 0) {
                            val fee1 = activity.transList[0].genlFeeInf
                            if (fee1 != "" && fee1!!.toFloat() > 0.0f) {
                                captionView.visibility = View.GONE
                                binding.summary10.text = getString(2132017293)
                            } else {
                                captionView.visibility = View.VISIBLE
                                binding.summary10.text = getString(2132017294)
                            }
                        } else {
                            captionView.visibility = View.GONE
                            binding.summary10.text = getString(2132017293)
                        }
                    } else if (activity.couponList.size > 0) {
                        val fee = activity.couponList[0].genlFeeInf
                        if (fee != "" && fee!!.toFloat() > 0.0f) {
                            captionView.visibility = View.GONE
                        } else {
                            captionView.visibility = View.VISIBLE
                        }
                    } else {
                        captionView.visibility = View.GONE
                    }
                    // State "Y" hides the status image and gives the badge a listener that also
                    // holds the binding.
                    if (selectedState == "Y") {
                        binding.statusImage1.visibility = View.GONE
                        binding.statusImage1.isClickable = false
                        val badgeClickListener = MultiClickListener(activity, 0, this, binding)
                        binding.badgeImage.setOnClickListener(badgeClickListener)
                    } else {
                        binding.statusImage1.visibility = View.VISIBLE
                        binding.statusImage1.isClickable = true
                    }
                    // Listener types 7, 8 and 9 are attached in the non-"Y" sim state whatever the
                    // card state.
                    binding.rowLayout2.setOnClickListener(CardInfoClickListener(activity, this, 7))
                    rowLayout.setOnClickListener(CardInfoClickListener(activity, this, 8))
                    binding.summary11Placeholder.setOnClickListener(CardInfoClickListener(activity, this, 9))
                }
                // Applies in both sim states, unlike the card-state checks inside the branch
                // above.
                if (selectedState == "Y") {
                    binding.statusImage3.visibility = View.GONE
                    binding.statusImage3.isClickable = false
                    binding.itemLayout3.setOnClickListener(CardInfoClickListener(activity, this, 10))
                    flagView1.setOnClickListener(CardInfoVisibilityListener(binding, 1))
                    binding.heading1Placeholder.setOnClickListener(CardInfoVisibilityListener(binding, 2))
                } else {
                    binding.statusImage3.visibility = View.VISIBLE
                    binding.statusImage3.isClickable = true
                }
                binding.secondaryButtonPlaceholder.setOnClickListener(
                    ActivityClickListener(activity, 0),
                )
                thumbView.setOnClickListener(CardInfoClickListener(this, activity, 0))
                // In the non-"Y" sim state, the thumbnail shows only when more than one card is
                // listed. The "Y" sim state keeps it hidden from earlier, and a null card list
                // leaves it unchanged.
                if (PlateApplication.simState != "Y") {
                    val cardList = cardViewModel.cardList.value
                    if (cardList != null) {
                        if (cardList.size > 1) {
                            thumbView.visibility = View.VISIBLE
                        } else {
                            thumbView.visibility = View.GONE
                        }
                    }
                }
                // The pager and primary button are set up only when at least one card exists.
                val cardList = cardViewModel.cardList.value
                if (cardList != null && cardList.size > 0) {
                    val adapter = ImageListAdapter(cardList)
                    val viewPager = binding.pager
                    viewPager.adapter = adapter
                    val pageMargin = resources.getDimensionPixelOffset(2131166084)
                    // containerWidth works out to the second dimension minus the page margin. For
                    // example, width 1080, dimension 900 and margin 40 give a peek of 180 and a
                    // container of 860.
                    val peekOffset = resources.displayMetrics.widthPixels - resources.getDimensionPixelOffset(2131166072)
                    val containerWidth = resources.displayMetrics.widthPixels - pageMargin - peekOffset
                    viewPager.setPageTransformer(OffsetPageTransformer(containerWidth))
                    viewPager.offscreenPageLimit = 1
                    viewPager.orientation = 0
                    // The page callback receives the binding, the card list and both hosts.
                    viewPager.registerOnPageChangeCallback(
                        PageChangeListener(
                            binding,
                            cardList,
                            this,
                            activity,
                        ),
                    )
                    binding.primaryButton.setOnClickListener(
                        ActivityClickListener(activity, 1),
                    )
                }
                binding.divider.setOnClickListener(ActivityClickListener(activity, 2))
                // Only the exact value "first" triggers registration. checkFirstTimeSlide compares
                // against a different value.
                if (activity.firstTime == "first") {
                    val cardNum = cardViewModel.cardNumber.value
                    cardNum?.let { activity.registerCard(it, "Y") }
                }
                // "Y" is reset to "" before the dialog is built, so the welcome dialog appears
                // once per set value. The alert block below runs for any non-null value, not only
                // "Y".
                val showDialog = cardViewModel.showWelcomeDialog.value
                if (showDialog != null) {
                    when (showDialog) {
                        "Y" -> {
                            cardViewModel.showWelcomeDialog.value = ""
                            val context = nfcActivity!!.getContext()
                            val title = if (PlateApplication.simState != "Y") getString(2132017289) else getString(2132017690)
                            val message = if (PlateApplication.simState != "Y") getString(2132017290) else getString(2132017691)
                            val button = if (PlateApplication.simState != "Y") getString(2132017291) else getString(2132017692)
                            val dialog = CommonDialog(
                                context,
                                null,
                                title,
                                message,
                                button,
                                CallbackAdapter(this, 21),
                            )
                            dialog.setCancelable(false)
                            dialog.show()
                        }
                    }
                    // shouldReadIntent takes precedence over isCardTagActive, so at most one alert
                    // appears. In the "Y" sim state the first flag is cleared without an alert.
                    if (activity.shouldReadIntent) {
                        activity.shouldReadIntent = false
                        if (PlateApplication.simState != "Y") {
                            showAlert(getString(2132018025))
                        }
                    } else {
                        if (activity.isCardTagActive) {
                            activity.isCardTagActive = false
                            if (PlateApplication.simState != "Y") {
                                showAlert(getString(2132018026))
                            } else {
                                showAlert(getString(2132017755))
                            }
                        }
                    }
                }
                // A static activity flag consumed here. It logs a history-screen event and then
                // navigates. This is the last step, so all setup above is already in place.
                if (NfcMainActivity.isDialogShowing) {
                    NfcMainActivity.isDialogShowing = false
                    var eventName: String?
                    if (PlateApplication.simState == "Y") {
                        val languageTags: String = AppCompatDelegate.getApplicationLocales().toLanguageTags()
                        eventName = androidx.privacysandbox.ads.adservices.java.internal.a_2.i("\uc0ac\uc6a9\ub0b4\uc5ed(", languageTags, ")")
                    } else eventName = "\uc0ac\uc6a9\ub0b4\uc5ed"
                    val firebaseBundle = Bundle()
                    firebaseBundle.putString("CardInfoFragment", eventName)
                    activity.initAnalytics()
                    PlateApplication.firebaseAnalytics.logEvent(eventName, firebaseBundle)
                    navController.navigate(R.id.action_cardInfoFragment_to_couponHistFragment, null)
                }
            }
        }
    }
}
