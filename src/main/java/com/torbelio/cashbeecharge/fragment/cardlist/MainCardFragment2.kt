/*
 * Shows the cards held in the activity's errorList in one of three views (a vertical list, a
 * horizontal pager and a thumbnail list) and fills a detail panel for the chosen card. selectTab
 * switches among the views and rebuilds all three adapters through setupAdapters, which copies
 * errorList into the shared cardList. bindCardDetail then sets texts, visibility and click
 * listeners from the chosen card's flags. Most methods need both mActivity and binding, so they
 * work only between onCreateView and onDestroyView while attached, and imm and backCallback exist
 * only after onViewCreated. showKeyPadPopup measures the keyboard into keyboardHeight, which
 * selecAndOpenBot15 polls before lifting the bottom sheet.
 */
package com.torbelio.cashbeecharge.fragment.cardlist

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.MainScreenBinding
import app.browser.ViewClickListener
import app.zalbenix.childdiscount.ActivityClickListener
import app.cardinfo.ClickRouter
import app.cardinfo.MultiClickListener
import app.cardlist.BackPressCallback
import app.cardlist.CardCopyClickListener
import app.cardlist.CardMenuClickListener2
import app.cardlist.CardNavClickListener
import app.cardlist.EditorActionHandler
import app.cardlist.MainCardBackListener
import app.cardlist.MainCardFocusRunnable
import app.cardlist.MainCardItemClickListener
import app.cardlist.MainCardNavClickListener
import app.cardlist.MainCardStateRunnable
import app.cardlist.CardPageSelectedListener
import app.cardlist.NavControllerClickListener
import app.cardlist.adapter.ImageListAdapter
import app.cardlist.adapter.OffsetPageTransformer
import app.cardlist2.CardListAdapter
import app.cardlist2.CardPageAdapter
import app.zalbenix.config.Utility
import app.client.StringUtils
import app.dialog.CommonDialog
import app.dialog.KeyboardHeightProvider
import app.keyboard.PopupShowRunnable
import com.ebcard.zalbenix30.callback.ZalbeNixListener
import com.google.android.material.textfield.y_2
import com.google.firebase.iid.h_2
import com.google.firebase.iid.j_2
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.base.TorbeLioBaseFragment
import com.torbelio.cashbeecharge.model.CardExInfoModel
import com.torbelio.cashbeecharge.model.CouponListModel
import com.torbelio.cashbeecharge.util.BackPressEditText

/**
 * Implements ZalbeNixListener and BackPressEditText.OnBackPressListener; onStop hands the ZalbeNix
 * listener back to the activity.
 */
class MainCardFragment2 : TorbeLioBaseFragment(), ZalbeNixListener,
    BackPressEditText.OnBackPressListener {
    /**
     * Non-null only from onCreateView to onDestroyView; methods copy it into a local and return
     * early, or use !! and throw, when it is null.
     */
    @JvmField var binding: MainScreenBinding? = null
    @JvmField var navController: NavController? = null
    /**
     * Created and registered against viewLifecycleOwner in onViewCreated; hideOptionPanel disables
     * it and onDetach removes it.
     */
    lateinit var backCallback: BackPressCallback
    /**
     * Taken from fabIcon after PlateApplication.iconH is set on it; the cast throws
     * ClassCastException if that drawable is not an AnimationDrawable.
     */
    lateinit var loadingAnimation: AnimationDrawable
    /**
     * All three adapters share this list; after each setupAdapters run it holds errorList's cards
     * plus one trailing placeholder, so it is one entry longer than errorList.
     */
    @JvmField val cardList = arrayListOf<CardExInfoModel>()
    var cardListAdapter: CardListAdapter? = null
    var cardPagerAdapter: CardPageAdapter? = null
    /**
     * Has the same simple name as CardListAdapter from app.cardlist2, so this one is written fully
     * qualified; it backs the thumbnail list.
     */
    var cardThumbAdapter: app.cardlist.adapter.CardListAdapter? = null
    // Coupons waiting to be charged, rebuilt from the activity's gift box before a card delete
    val tempCardList = arrayListOf<CouponListModel>()
    /**
     * Index into activity.errorList of the card last bound by bindCardDetail.
     */
    @JvmField var selectedPosition: Int = 0
    /**
     * Starts true; selecAndOpenBot15 sets it true again once the alias field is filled.
     */
    @JvmField var isBusy = true
    /**
     * Lets bindCardDetail post its extra focus runnable (mode 1) only on its first run.
     */
    var isFirstLoad = true
    /**
     * Kept so bindCardDetail can unregister the previous page callback before registering a new
     * one; otherwise each rebind would add another callback still holding an older card.
     */
    private var imagePageCallback: CardPageSelectedListener? = null
    /**
     * Reset to 0 by hideOptionPanel.
     */
    @JvmField var keyPadHeight = 0
    /**
     * Stays 0 until the keyboard has been measured; selecAndOpenBot15 treats any non-zero value as
     * measured and uses it to lift the bottom sheet.
     */
    @JvmField var keyboardHeight = 0
    /**
     * Obtained in onViewCreated; bindCardDetail uses it to hide the keyboard, so bindCardDetail
     * must run after onViewCreated.
     */
    lateinit var imm: InputMethodManager
    var isKeyPadShown = false
    // Set by a card detail click (CardDetailClickListener); the next list refresh scrolls back to
    // selectedPosition instead of closing the option panel (MainCardStateRunnable 3).
    @JvmField var keyboardShown = false

    companion object {
        /**
         * Tab index shared by every instance: onResume passes it to selectTab and forces 3 when
         * there are no cards, and onDetach resets it to 0.
         */
        @JvmField var selectedCardCount: Int = 0
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keeps the binding for the other methods; onDestroyView clears it.
        val rootView = inflater.inflate(R.layout.main_screen, container, false)
        binding = MainScreenBinding.bind(rootView)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so nothing holds the destroyed view; later calls see null and
        // bail out or throw.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // backCallback is lateinit and is set only if onViewCreated got past its early returns.
        if (::backCallback.isInitialized) {
            backCallback.remove()
        }
        // The next attach starts on tab 0.
        selectedCardCount = 0
        mActivity = null
    }

    /**
     * Re-selects the current tab, which may rebuild the adapters, then requests card info for the
     * saved card number and shows the card count on tabThree. For example, with an empty errorList
     * selectedCardCount becomes 3, so selectTab takes its else branch: the list container shows,
     * every icon is gray and nothing is rebuilt.
     */
    override fun onResume() {
        super.onResume()

        val activity = mActivity ?: return
        val binding = binding ?: return
        val errorList = activity.errorList

        if (errorList.size < 1) selectedCardCount = 3
        selectTab(selectedCardCount)
        // The !! throws NullPointerException when no card number is saved.
        val actCardNo = Utility.getSavedCardNumber(activity.getContext())!!
        activity.requestMyCard(actCardNo, "C", "11", "")
        binding.tabThree.text = "${errorList.size}"


    }

    override fun onStop() {
        super.onStop()
        // Hands the ZalbeNix listener back to the activity, so callbacks no longer reach this
        // fragment while it is stopped.
        mActivity?.let { it.zalbenixManager.setOnZalbeNixListener(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here leaves imm and backCallback uninitialized, so later uses of them would
        // throw.
        val activity = mActivity ?: return
        val binding = binding ?: return
        navController = Navigation.findNavController(view)

        binding.logoView.setOnClickListener(ActivityClickListener(activity, 6))
        imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Each icon listener receives the tab index it stands for: 0 list, 1 pager, 2 thumbnails.
        binding.iconOne.setOnClickListener(MainCardNavClickListener(activity, this, 0))
        binding.iconTwo.setOnClickListener(MainCardNavClickListener(activity, this, 1))
        binding.iconThree.setOnClickListener(MainCardNavClickListener(activity, this, 2))
        setupAdapters()
        binding.separator.setOnClickListener(ActivityClickListener(activity, 7))

        backCallback = BackPressCallback(binding, 1, this, false)

        // Tying the callback to viewLifecycleOwner removes it from the dispatcher when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback
        )

        // The card tag animation the main screen (NfcMainFragment) cached before this screen opened
        val mIconA = PlateApplication.iconH
        (binding.fabIcon as ImageView).apply {
            setImageDrawable(mIconA)
            loadingAnimation = drawable as AnimationDrawable
        }

    }


    /**
     * Tabs 0, 1 and 2 each show one container, turn their own icon green and rebuild every
     * adapter. Any other index, such as the 3 that onResume uses for an empty card list, shows the
     * first container, leaves all icons gray and skips the rebuild.
     */
    fun selectTab(tabIndex: Int) {
        mActivity ?: return
        val binding = binding ?: return

        val lineThree = binding.iconThree
        val lineTwo = binding.iconTwo
        val lineOne = binding.iconOne
        // The local names do not follow the binding fields: dotOne is sectionOne, dotTwo is
        // containerOne and dotThree is containerTwo.
        val dotThree = binding.containerTwo
        val dotTwo = binding.containerOne
        val dotOne = binding.sectionOne

        when (tabIndex) {
            0 -> {
                dotOne.visibility = View.VISIBLE
                dotTwo.visibility = View.GONE
                dotThree.visibility = View.GONE
                lineOne.setImageResource(R.drawable.list_green)
                lineTwo.setImageResource(R.drawable.grid_gray)
                lineThree.setImageResource(R.drawable.move_gray)
                setupAdapters()
            }
            1 -> {
                dotOne.visibility = View.GONE
                dotTwo.visibility = View.VISIBLE
                dotThree.visibility = View.GONE
                lineOne.setImageResource(R.drawable.list_gray)
                lineTwo.setImageResource(R.drawable.cardbig_green)
                lineThree.setImageResource(R.drawable.move_gray)
                setupAdapters()
            }
            2 -> {
                dotOne.visibility = View.GONE
                dotTwo.visibility = View.GONE
                dotThree.visibility = View.VISIBLE
                lineOne.setImageResource(R.drawable.list_gray)
                lineTwo.setImageResource(R.drawable.grid_gray)
                lineThree.setImageResource(R.drawable.move_green)
                setupAdapters()
            }
            else -> {
                dotOne.visibility = View.VISIBLE
                dotTwo.visibility = View.GONE
                dotThree.visibility = View.GONE
                lineOne.setImageResource(R.drawable.list_gray)
                lineTwo.setImageResource(R.drawable.grid_gray)
                lineThree.setImageResource(R.drawable.move_gray)
            }
        }


    }

    /**
     * Builds a fresh KeyboardHeightProvider popup on each call. It has zero width and full height
     * and uses SOFT_INPUT_ADJUST_RESIZE, so it is resized when the keyboard opens while taking no
     * visible space. The provider is registered as its anchor's global layout listener, so it sees
     * each layout change.
     */
    fun showKeyPadPopup() {

        val activity = mActivity!!
        val popupWindow = KeyboardHeightProvider(activity).apply {

            // Clears the provider's own height before any layout pass reports one.
            this.keyboardHeight = 0

            val anchorView = View(activity)
            val layoutWidth = 0


            this.anchorView = anchorView
            this!!.setContentView(anchorView)
            anchorView.getViewTreeObserver()
                .addOnGlobalLayoutListener(this!!)
            this!!.setBackgroundDrawable(ColorDrawable(0))
            this!!.setWidth(layoutWidth)
            this!!.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            this!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            this!!.setInputMethodMode(1)
        }

        if (!popupWindow.isShowing) {
            val container = activity.window.decorView
            // Posting defers the show to a later main-thread turn, after this setup has finished.
            container.post(PopupShowRunnable(popupWindow, container, 1))
        }


        // The listener is set after the show is scheduled but before it runs, because the posted
        // runnable executes only after this method has returned.
        popupWindow.heightListener = MainCardBackListener(this)


    }

    /**
     * NFC coupon reading is switched on at once; the state runnable in mode 0 runs 100 ms later.
     */
    fun refreshCardState() {
        Handler(Looper.getMainLooper()).postDelayed(MainCardStateRunnable(this, 0), 100)
        val a = mActivity!!
        a.nfcOn(a.ACTION_COUPON_READ)
    }


    /**
     * Fills the detail panel for the card at index in errorList: title, formatted number and click
     * listeners, then one of two layouts chosen by robLsYn. index must be within errorList and the
     * entry must be a CardExInfoModel, or the get or the cast throws. Listeners capture the
     * current item, so a rebind replaces most of those set for the previous card.
     */
    fun bindCardDetail(index: Int) {
        val activity = mActivity ?: return
        val binding = binding ?: return
        selectedPosition = index
        val errorList = activity.errorList
        val item = errorList.get(index) as CardExInfoModel
        cardViewModel.selectCard(item)

        val windowManage = activity.windowManager
        // API 30 and up reads the current window bounds; older releases fall back to the display's
        // real size. Both give full pixel dimensions.
        val dim = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManage.currentWindowMetrics
            Size(windowMetrics.bounds.width(), windowMetrics.bounds.height())
        } else {
            val displayMetrics = DisplayMetrics()
            val display = windowManage.defaultDisplay
            display.getMetrics(displayMetrics)
            val size = Point()

            display.getRealSize(size)
            Size(size.x, size.y)
        }

        // The title width is capped at 80% of that width; for example, a 1080 px wide screen gives
        // 864.
        val maxWidth = dim.getWidth() * 8 / 10
        binding.subtitleTwo.apply {
            this.maxWidth = maxWidth
            when {
                // A non-blank alias wins; otherwise the product type name is shown.
                !StringUtils.isBlank(item.crdAlis) -> text = item.crdAlis
                else -> text = item.crdGdsTypNm
            }
        }

        binding.tabOne.text = StringUtils.formatCardNumber(item.cardNum)
        binding.tabTwo.setOnClickListener(CardCopyClickListener(this, item))

        binding.footerLayout.setOnClickListener(CardNavClickListener(index, this, 1))

        val size = errorList.size
        // The tabLayout link is offered only when more than one card exists.
        if (size > 1) {
            binding.tabLayout.apply {
                visibility = View.VISIBLE
                setOnClickListener(NavControllerClickListener(this@MainCardFragment2, 0))
            }

        } else {
            binding.tabLayout.visibility = View.GONE
        }

        val checkFlag = item.robLsYn == "Y"

        // robLsYn "Y" or "P" gets the reduced layout: the menu, search and list rows are hidden
        // and gridLayout is kept. The swapped argument order selects another CardCopyClickListener
        // constructor for gridLayout.
        if (checkFlag || item.robLsYn == "P") {
            binding.menuLayout.visibility = View.GONE
            binding.searchLayout.visibility = View.GONE
            binding.listLayout.visibility = View.GONE
            binding.gridLayout.visibility = View.VISIBLE
            binding.footerText.text = "분실신고 내역"
            binding.gridLayout.setOnClickListener(CardCopyClickListener(item, this))
            binding.cardLayout.setOnClickListener(MultiClickListener(activity, 2, item, this))
        } else {
            binding.menuLayout.visibility = View.VISIBLE
            binding.searchLayout.visibility = View.VISIBLE
            binding.gridLayout.visibility = View.VISIBLE
            // inDct "9" or empty shows the gray label with navigation mode 1, and "1" shows the
            // orange label with mode 2. Any other value leaves priceOne and the menuLayout
            // listener as the previous bind set them.
            if (item.inDct == "9" || item.inDct == "") {
                binding.priceOne.apply {
                    this.text = "미등록"
                    setTextColor(Color.parseColor("#c5c5c5"))
                }

                binding.menuLayout.setOnClickListener(NavControllerClickListener(this, 1))
            } else if (item.inDct == "1") {

                binding.priceOne.apply {
                    this.text = "등록완료"
                    setTextColor(Color.parseColor("#ff6400"))
                }
                binding.menuLayout.setOnClickListener(NavControllerClickListener(this, 2))

            }
            // dscTransYn "N" hides the search row. Otherwise dscTyp "0" or empty maps to mode 3
            // and every other value maps to mode 4.
            if (item.dscTransYn == "N") {

                binding.searchLayout.visibility = View.GONE
            } else {
                binding.searchLayout.visibility = View.VISIBLE

                if (item.dscTyp == "0" || item.dscTyp == "") {
                    binding.titleOne.apply {
                        this.text = "미등록"
                        setTextColor(Color.parseColor("#c5c5c5"))
                    }

                    binding.searchLayout.setOnClickListener(NavControllerClickListener(this, 3))

                } else  {
                    binding.titleOne.apply {
                        this.text = "등록완료"
                        setTextColor(Color.parseColor("#ff6400"))


                    }
                    binding.searchLayout.setOnClickListener(NavControllerClickListener(this, 4))

                }

            }

            // The image pager appears only with two or more images; one image or none hides
            // gridLayout.
            if (item.imgFileNmList.size > 1) {
                binding.gridLayout.apply {
                    visibility = View.VISIBLE
                    setOnClickListener(ClickRouter(1, this@MainCardFragment2, binding))
                }

                (binding.pager as ViewPager2).apply {
                    val adapter = ImageListAdapter(item.imgFileNmList)
                    setAdapter(adapter)
                    var nextItemVisibleOffset =
                        this@MainCardFragment2.resources.getDimensionPixelOffset(R.dimen.viewpager_next_item_visible)
                    var currentItemHorizontalMarginOffset =
                        this@MainCardFragment2.resources.getDimensionPixelOffset(R.dimen.viewpager_card_item_horizontal_margin)
                    // Worked example: a 1080 px screen with a margin of 100 and a next-item offset
                    // of 40 gives pageWidth 980 and pageTranslationX 1080 - 40 - 980 = 60, the
                    // shift passed to OffsetPageTransformer.
                    var pageWidth =
                        this@MainCardFragment2.resources.displayMetrics.widthPixels - (currentItemHorizontalMarginOffset)
                    var pageTranslationX =
                        this@MainCardFragment2.resources.displayMetrics.widthPixels - (nextItemVisibleOffset) - (pageWidth)
                    setPageTransformer(OffsetPageTransformer(pageTranslationX))
                    setOffscreenPageLimit(1)
                    setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)


                    imagePageCallback?.let { unregisterOnPageChangeCallback(it) }
                    val callback = CardPageSelectedListener(binding, activity, this@MainCardFragment2, item)
                    imagePageCallback = callback
                    registerOnPageChangeCallback(callback)
                }
            } else {
                binding.gridLayout.visibility = View.GONE
            }

            val cardNum = item.cardNum


            // Without a card number, neither the card menu listener nor listLayout is set, so both
            // stay as the last bind left them.
            if (cardNum != null) {
                binding.cardLayout.setOnClickListener(
                    CardMenuClickListener2(
                        activity,
                        this,
                        cardNum,
                        item
                    )
                )

                // listLayout shows only for crdGdsDvCd "01" cards whose number starts with neither
                // 104013 nor 104012.
                if (item.crdGdsDvCd == "01" && !cardNum.startsWith("104013") && !cardNum.startsWith("104012")) {
                    binding.listLayout.visibility = View.VISIBLE
                } else {
                    binding.listLayout.visibility = View.GONE
                }

                binding.listLayout.setOnClickListener(
                    ClickRouter(
                        2,
                        item,
                        activity
                    )
                )

            }
        }

        // The focus runnable runs 100 ms later; the first bind also posts mode 1 to the field
        // itself.
        Handler(Looper.getMainLooper()).postDelayed(MainCardFocusRunnable(this, binding), 100)
        val backPressEditText = binding.focusView as BackPressEditText
        if (isFirstLoad) {
            isFirstLoad = false
            backPressEditText.post(MainCardFocusRunnable(binding, this, 1))

        }


        // The keyboard is hidden right away, before the delayed and posted runnables run.
        imm.hideSoftInputFromWindow(backPressEditText.getWindowToken(), 0)

        binding.searchIcon.setOnClickListener(MainCardOpenClickListener(this, binding, item))

        // Back presses on the field go to MainCardBackListener, the same class that
        // showKeyPadPopup uses as heightListener.
        backPressEditText.setOnBackPressListener(MainCardBackListener(this))
        backPressEditText.setOnEditorActionListener(EditorActionHandler(binding, this, 0))
        // Nothing to do when the field drops its focus.
        backPressEditText.setOnFocusClearListener { }
        backPressEditText.addTextChangedListener(y_2(binding, 1))
        binding.itemPriceText.setOnClickListener(ViewClickListener(binding, 9))

        binding.lineOne.setOnClickListener(ProgressBackClickListener(binding, activity, this, item))

    }


    /**
     * Copies errorList into cardList and appends the placeholder, so 2 cards give 3 entries. It
     * then builds new adapters for all three views, each with its own MainCardItemClickListener
     * mode (0 list, 1 pager, 2 thumbnails). The !! on mActivity and binding throws once the
     * fragment is detached or after onDestroyView.
     */
    fun setupAdapters() {
        cardList.clear()
        val activity = mActivity!!

        val errorList = activity.errorList
        val size = errorList.size

        for (i in 0 until size) {
            val item = errorList.get(i)
            // Each entry must be a CardExInfoModel, or the cast throws.
            val cardExInfoModel = item as CardExInfoModel
            cardList.add(cardExInfoModel)
        }

        // Trailing placeholder entry marking the end of the card list
        cardList.add(CardExInfoModel().apply {
            this.lastPosiCard = "Y"

        })

        // Setup grid layout


        var context = mActivity!!.context
        // A single span makes each grid a single column.
        val spanCount = 1


        val layoutManager = GridLayoutManager(context, spanCount)
        val binding = binding!!

        val dotOne = binding.dotOne as RecyclerView
        dotOne.setLayoutManager(layoutManager)
        // empty is true when errorList has no cards; only the list and pager adapters receive it.
        var empty = errorList.size < 1
        cardListAdapter = CardListAdapter(cardList, empty)
        (binding.dotOne as RecyclerView).adapter = cardListAdapter
        cardListAdapter?.onItemClickListener = MainCardItemClickListener(this, 0)

        // Setup view pager


        cardPagerAdapter = CardPageAdapter(cardList, empty)
        (binding.dotTwo as ViewPager2).adapter = cardPagerAdapter


        var nextItemVisibleOffset =
            resources.getDimensionPixelOffset(R.dimen.viewpager_next_item_visible)
        // This pager uses viewpager_current_item_horizontal_margin, while the image pager in
        // bindCardDetail uses viewpager_card_item_horizontal_margin.
        var currentItemHorizontalMarginOffset =
            resources.getDimensionPixelOffset(R.dimen.viewpager_current_item_horizontal_margin)
        var pageWidth =
            resources.displayMetrics.widthPixels - (currentItemHorizontalMarginOffset)
        var pageTranslationX =
            resources.displayMetrics.widthPixels - (nextItemVisibleOffset) - (pageWidth)
        (binding.dotTwo as ViewPager2).setPageTransformer(OffsetPageTransformer(pageTranslationX))
        (binding.dotTwo as ViewPager2).setOffscreenPageLimit(1)
        (binding.dotTwo as ViewPager2).setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)

        cardPagerAdapter?.onItemClickListener = MainCardItemClickListener(this, 1)


        // A second LayoutManager is needed because a LayoutManager can belong to only one
        // RecyclerView, and RecyclerView throws if one is reused.
        val layoutManager2 = GridLayoutManager(mActivity!!.context, spanCount)

        val dotThree = binding.dotsIndicator as RecyclerView
        dotThree.setLayoutManager(layoutManager2)

        cardThumbAdapter = app.cardlist.adapter.CardListAdapter(cardList)
        (binding.dotsIndicator as RecyclerView).adapter = cardThumbAdapter
        (binding.dotsIndicator as RecyclerView).visibility= View.VISIBLE
        // Each rebuild hides drawerLayout and both date views and shows the thumbnail list.
        binding.drawerLayout.visibility = View.GONE

        binding.dateOne.visibility = View.GONE
        binding.dateTwo.visibility = View.GONE
        (binding.dotsIndicator as RecyclerView).adapter!!.notifyDataSetChanged()

        cardThumbAdapter?.onItemClickListener = MainCardItemClickListener(this, 2)

    }


    override fun onResponse(mainCode: Int, subCode: Int, msg: String?) {
        StringBuilder().append("mainCode - ").append(mainCode).append(" subCode - ")
            .append(subCode).append(" msg - ").append(msg).toString()
    }


    /**
     * Resets keyPadHeight, disables backCallback so the dispatcher skips it, and schedules state
     * runnable mode 1 after 100 ms. Only when separator is visible does it hide it, make
     * panelLayout non-clickable and pass toolbarLayout with its measured height to a_2.w. NFC
     * control is stopped in every case. Because backCallback is lateinit, calling this before
     * onViewCreated throws.
     */
    fun hideOptionPanel() {

        keyPadHeight = 0
        backCallback.isEnabled = false

        Handler(Looper.getMainLooper()).postDelayed(MainCardStateRunnable(this, 1), 100)
        val binding = binding!!
        if (binding.separator.visibility == View.VISIBLE) {
            binding.separator.visibility = View.GONE
            binding.panelLayout.isClickable = false
            binding.toolbarLayout.apply {
                a_2.w(
                    this,
                    "translationY",
                    floatArrayOf(measuredHeight.toFloat()),
                    300L
                )
            }
        }
        mActivity!!.stopNfcControl()
    }

    /**
     * flag "Y" opens a dialog whose button handler is built from h_2 with the card number, and "N"
     * opens one built from j_2 with the message. Any other flag shows nothing.
     */
    fun showConfirmDialog(cardNumber: String, key: String, flag: String, message: String?) {
        if (flag == "Y") {
            mActivity!!.let {
                CommonDialog(
                    it.context,
                    null,
                    key,
                    message,
                    "삭제하기",
                    h_2(23, this, cardNumber)
                ).apply {
                    // A non-cancelable dialog cannot be dismissed by back or by an outside touch,
                    // only through its button.
                    setCancelable(false)
                    show()


                }

            }
        } else if (flag == "N") {
            mActivity!!.let {
                CommonDialog(
                    it.context,
                    null,
                    key,
                    message,
                    "확인",
                    j_2(message, 23, this, false)
                ).apply {
                    setCancelable(false)
                    show()
                }


            }
        }


    }

    /**
     * Does nothing; bindCardDetail gives the field a MainCardBackListener rather than this
     * fragment.
     */
    override fun onBackPress() {
    }
}
