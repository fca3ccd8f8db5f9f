/*
 * Drives the main menu screen through the fragment lifecycle. onCreateView inflates the binding,
 * and onViewCreated takes the nav controller and progress animation. Each onResume makes the
 * fragment the listener, logs a screen event, wires buttons to listener objects keyed by numeric
 * codes, and fills badges, the banner pager and the event web view from PlateApplication state.
 * onResponse routes each result by request code: it fills the shared cardInfo, rebuilds the
 * activity's errorList, or navigates to refund info. The banner Timer and back callback are
 * rebuilt on resume and must be cancelled or removed in the later lifecycle steps.
 */
package com.torbelio.cashbeecharge.fragment.menu

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import androidx.recyclerview.widget.GridLayoutManager
import app.appset.DeviceInfo
import app.binding.FragmentMenuBinding
import app.nfc.callback.EventBannerAdapter
import app.nfc.callback.EventHandler2
import app.nfc.callback.MenuPageChangeCallback
import app.nfc.callback.NfcMainMenuActionListener
import app.nfc.callback.NfcMainMenuItemClickListener
import app.nfc.callback.NfcMenuTaskRunnable
import app.nfc.callback.NfcRefundFeeInfoArgs
import ui.OverlayBackPressedCallback
import app.zalbenix.childdiscount.ActivityClickListener
import app.client.StringUtils
import com.ebcard.zalbenix30.callback.ZalbeNixListener
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.base.TorbeLioBaseFragment
import com.torbelio.cashbeecharge.model.CardExInfoModel
import com.torbelio.cashbeecharge.model.EventMainPrmnInf
import com.torbelio.cashbeecharge.model.LanguageListModel
import app.zalbenix.config.Utility
import app.datepicker.LanguageListAdapter
import app.nfc.handlers.AutoScrollTask
import app.nfc.handlers.TouchTimerListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.Timer

/**
 * Main menu fragment with two layouts chosen by PlateApplication.simState: "Y" shows the account
 * menu, any other value shows the card menu, badges, event banners and the activity web view. It
 * receives ZalbeNixListener callbacks only between onResume and onStop.
 */
class NfcMainMenuFragment : TorbeLioBaseFragment(), ZalbeNixListener {

    /**
     * Set only in onCreateView; the binding getter below uses !!, so any access before that throws
     * a NullPointerException.
     */
    private var _binding: FragmentMenuBinding? = null
    val binding get() = _binding!!
    /**
     * Assigned in onViewCreated only when both mActivity and _binding are non-null; the 10026
     * branch of onResponse navigates with it.
     */
    lateinit var navController: NavController
    /**
     * Assigned on every onResume that has a binding; showMenu reads it without a check, so calling
     * showMenu before the first onResume throws UninitializedPropertyAccessException, while
     * onDetach checks isInitialized first.
     */
    lateinit var backCallback: OverlayBackPressedCallback

    /**
     * Taken from ivProgress in onViewCreated by casting its drawable, so it is null until then.
     */
    var animationDrawable: AnimationDrawable? = null
    /**
     * showMenu compares this only against modeAlt to pick the guide text; any other value gets the
     * default guide.
     */
    @JvmField var mode = 0 //0-기본/1-원터치/2-대중교통
    /**
     * May never be assigned, for example with one or no banners, so every cancel of it sits in a
     * try that swallows the uninitialized-access exception.
     */
    lateinit var bannerTimer: Timer

    /**
     * Created in onResume only when PlateApplication.iconC is non-empty; startBannerTimer reads it
     * inside a try, so an unassigned adapter just skips the timer.
     */
    lateinit var adapter: EventBannerAdapter
    /**
     * Set to 1 by showMenu; nothing here sets it back.
     */
    @JvmField var menuState = 0 //1-메뉴:오픈

    @JvmField val modeOneTouch = 1

    /**
     * When mode equals this value, showMenu shows the transit guide string instead of the default
     * one.
     */
    @JvmField val modeAlt = 2

    /**
     * One instance is reused for every 10016 response, and each field is overwritten from the
     * JSON. optString gives "" for a missing key, so an absent field becomes empty rather than
     * keeping the previous card's value.
     */
    private val cardInfo = CardExInfoModel()

    /**
     * Kept so the next onResume can unregister the previous callback before it registers a new
     * one; without this, every resume would add another page-change callback to the same pager.
     */
    private var pageChangeCallback: MenuPageChangeCallback? = null

    /**
     * Opens the menu overlay: it marks the state, picks the guide text by mode, schedules a
     * follow-up task, enables back handling, shows the background and passes the panel animation
     * arguments. The target translationY is the negative measured height, so a 600 px panel gets
     * -600f over 300 ms.
     */
    fun showMenu() {
        menuState = 1 //메뉴:오픈
        if (mode != modeAlt) {
            binding.tvMenuGuide.text = getString(R.string.guide_get_confirm)
        } else {
            binding.tvMenuGuide.text = getString(R.string.guide_get_confirm_trans)
        }
        // Task code 3 runs on the main thread 100 ms later, after the guide text and visibility
        // changes below have been applied.
        Handler(Looper.getMainLooper()).postDelayed(NfcMenuTaskRunnable(this, 3), 100)

        // While enabled, the callback receives back presses from the dispatcher it was added to in
        // onResume.
        backCallback.isEnabled = true

        binding.menuBackground.visibility = View.VISIBLE //백그라운드 블러
        // Clickable views consume touches, so taps on the open menu area and panel do not fall
        // through to the views beneath.
        binding.menuArea.isClickable = true
        binding.menuPanel.isClickable = true
        // 메뉴 패널을 위로 슬라이드
        a_2.w(
            binding.menuPanel,
            "translationY",
            floatArrayOf(-binding.menuPanel.measuredHeight.toFloat()),
            300L
        )
        backCallback.isEnabled = true
    }

    /**
     * Handles results routed to this fragment while it is the listener, choosing a branch by
     * request code; codes not listed are ignored. Success is resultStatus 0 for 10026, 10016,
     * 10014 and 10020, and 1300 reacts only to -1. The result text is parsed as JSON in each
     * parsing branch.
     */
    override fun onResponse(requestCode: Int, resultStatus: Int, resultXml: String?) {
        when (requestCode) {
            // Stops NFC control and the progress bar whatever the status; only status -1 shows the
            // result text as an alert, and other statuses end silently.
            1300 -> {
                mActivity!!.stopNfcControl()
                mActivity!!.dismissProgressBar()
                if (resultStatus == -1) {
                    mActivity!!.showAlertDialogPopup(resultXml)
                }
            }
            10026 -> {
                //환급 가능 여부 체크
                mActivity!!.stopNfcControl()
                mActivity!!.dismissProgressBar()
                if (resultStatus == 0) {
                    // The three refund fields are read as strings; a missing key gives "" through
                    // optString.
                    val reader = JSONObject(resultXml)
                    val rpmPsbAmt = reader.optString("rpmPsbAmt")
                    val rpmPsbYn = reader.optString("rpmPsbYn")
                    val rpmFeeAmt = reader.optString("rpmFeeAmt")

                    // Navigation runs in a coroutine on the main dispatcher, so navigate is called
                    // on the main thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        // If restrictionYn holds null, toString below turns it into the text
                        // "null", which is then passed as the fourth argument.
                        val isBLCard = cardViewModel.restrictionYn.value

                        // Arguments go in the order amount, yes/no flag, fee and restriction flag;
                        // the destination receives them in that order.
                        navController.navigate(
                            NfcRefundFeeInfoArgs(
                                rpmPsbAmt,
                                rpmPsbYn,
                                rpmFeeAmt, isBLCard.toString()
                            )
                        )
                    }
                } else {
                    // Only the error code CBAPP_98004 shows the notice with an empty message; any
                    // other failure shows the raw result text.
                    if (JSONObject(resultXml).optString("code") == "CBAPP_98004") {

                        mActivity!!.showNoticeDialog("")
                    } else {

                        mActivity!!.showNoticeDialog(resultXml)
                    }
                }
            }
            // Card-detail result: both progress indicators are dismissed first. On success,
            // cardInfo is refilled, handed to the view model and followed by UI task 1; on failure
            // an empty notice is shown.
            10016 -> {
                mActivity!!.dismissCardTagProgressBar()
                mActivity!!.dismissProgressBar()
                if (resultStatus == 0) {
                    val reader = JSONObject(resultXml)
                    cardInfo.apply {
                        dscTyp = reader.optString("dscTyp")
                        dscTransYn = reader.optString("dscTransYn")
                        inDct = reader.optString("inDct")
                        inDctDate = reader.optString("inDctDate")
                        mbrNm = reader.optString("mbrNm")
                        crdGprtpCd = reader.optString("crdGprtpCd")
                        cshbCrdnoEnc = reader.optString("cshbCrdnoEnc")
                        crdGdsTypCd = reader.optString("crdGdsTypCd")
                        crdGdsTypNm = reader.optString("crdGdsTypNm")
                        isRegistered = reader.optString("isRegistered")
                        dscRegRqstDt = reader.optString("dscRegRqstDt")
                        dscRegBrthMd = reader.optString("dscRegBrthMd")
                        schDvCd = reader.optString("schDvCd")
                        gradDvCd = reader.optString("gradDvCd")
                        dscReqChnlCd = reader.optString("dscReqChnlCd")
                        imgApnFileMngNo = reader.optString("imgApnFileMngNo")
                        crdGdsDvCd = reader.optString("crdGdsDvCd")
                        plStsVl =
                            reader.optString("plStsVl")
                        plRcvDt =
                            reader.optString("plRcvDt")
                        robLsYn = reader.optString("robLsYn")
                        robLsRegDt = reader.optString("robLsRegDt")
                        locaMobAppRegPsbYn = reader.optString("locaMobAppRegPsbYn")

                        val imgFileList = reader.optString("imgFileNmList")
                        // The old image list is cleared on every response, so an empty or
                        // absent imgFileNmList leaves no names.
                        imgFileNmList.clear()
                        if (!StringUtils.isEmpty(imgFileList)) {

                            // imgFileNmList arrives as a string that holds a JSON array, so it is
                            // parsed a second time; for example ["a.jpg","b.jpg"] adds two names
                            // in that order.
                            val imgArray = JSONArray(imgFileList)
                            for (i in 0 until imgArray.length()) {
                                imgFileNmList.add(imgArray.getString(i))
                            }
                        }

                        crdRegDtti = reader.optString("crdRegDtti")
                        rpmStsCd = reader.optString("rpmStsCd")
                        rpmProssStsCd = reader.optString("rpmProssStsCd")

                        // cardNum comes from cshbCrdno, while the cshbCrdnoEnc value read earlier
                        // goes to its own field.
                        cardNum =
                            reader.optString("cshbCrdno")
                        crdAlis = reader.optString("crdAlis")
                    }

                    // selectCard receives the same cardInfo instance each time, after all of its
                    // fields have been written.
                    with(cardViewModel) {
                        selectCard(cardInfo)
                    }

                    // UI task 1 is posted only after the view model has the new card.
                    mActivity!!.runOnUiThread(NfcMenuTaskRunnable(this, 1))
                } else {

                    mActivity!!.showNoticeDialog("")
                }
            }
            // Card-list result: on success, the activity's errorList is replaced with one model
            // per element of the JSON array. Any parsing exception is caught and dropped, which
            // leaves the list as far as it got, cardListLoaded false and task 0 unposted.
            10014 -> {
                if (resultStatus == 0) {
                    try {

                        // Cleared before parsing, so the list holds only the cards from this
                        // response.
                        mActivity!!.errorList.clear()

                        val read = JSONArray(resultXml)
                        for (i in 0 until read.length()) {
                            // A fresh model is built for each element, so values from earlier
                            // elements never carry over.
                            val card = CardExInfoModel()
                            val reader = read.getJSONObject(i)
                            card.apply {
                                // Every card from this list is marked registered; the flag is not
                                // read from the JSON here, unlike the 10016 branch.
                                isRegistered = "Y"
                                cardNum =
                                    reader.optString("cshbCrdno")
                                crdGdsTypCd = reader.optString("crdGdsTypCd")
                                crdGdsTypNm = reader.optString("crdGdsTypNm")
                            }


                            card.apply {
                                imgApnFileMngNo = reader.optString("imgApnFileMngNo")
                                dscTyp = reader.optString("dscTyp")
                                dscRegRqstDt = reader.optString("dscRegRqstDt")
                                dscRegBrthMd = reader.optString("dscRegBrthMd")
                                schDvCd = reader.optString("schDvCd")
                                gradDvCd = reader.optString("gradDvCd")
                                dscReqChnlCd = reader.optString("dscReqChnlCd")
                                dscTransYn = reader.optString("dscTransYn")
                                inDct = reader.optString("inDct")
                                inDctDate = reader.optString("inDctDate")
                                mbrNm = reader.optString("mbrNm")
                                crdGprtpCd = reader.optString("crdGprtpCd")
                                crdGdsDvCd = reader.optString("crdGdsDvCd")
                                locaMobAppRegPsbYn = reader.optString("locaMobAppRegPsbYn")
                                // Same nested-array parsing as in 10016; an empty or missing
                                // imgFileNmList adds no names.
                                val imgFileList = reader.optString("imgFileNmList")
                                if (!StringUtils.isEmpty(imgFileList)) {
                                    val imgArray = JSONArray(imgFileList)
                                    for (j in 0 until imgArray.length()) {
                                        imgFileNmList.add(imgArray.getString(j))
                                    }
                                }
                                plStsVl =
                                    reader.optString("plStsVl")
                                plRcvDt =
                                    reader.optString("plRcvDt")
                                robLsYn = reader.optString("robLsYn")
                                robLsRegDt = reader.optString("robLsRegDt")
                                crdRegDtti = reader.optString("crdRegDtti")
                                rpmStsCd = reader.optString("rpmStsCd")
                                rpmProssStsCd = reader.optString("rpmProssStsCd")

                                // stafYn is read only in this list branch; the single-card branch
                                // never sets it.
                                stafYn = reader.optString("stafYn")
                                crdAlis = reader.optString("crdAlis")
                            }

                            mActivity!!.errorList.add(card)
                        }
                        // The activity keeps the list, so later resumes need not fetch it again.
                        mActivity!!.cardListLoaded = true

                        // Task 0 is posted only after the whole array has parsed without an
                        // exception.
                        mActivity!!.runOnUiThread(NfcMenuTaskRunnable(this, 0))
                    } catch (e: Exception) {

                    }
                } else {
                    // A failure status shows the raw result text as the notice.
                    mActivity!!.showNoticeDialog(resultXml)
                }

                // The progress bar is dismissed in every outcome of this branch, including a
                // caught parsing exception.
                mActivity!!.dismissProgressBar()
            }
            // NFC control is stopped first. On success, menuKind is cleared and the result is
            // passed on to zalbenixPlate for card details; otherwise a try-again notice is shown.
            10020 -> {
                mActivity!!.stopNfcControl()
                if (resultStatus == 0) {
                    mActivity!!.menuKind = ""
                    zalbenixPlate.getPlateCardExInfo(resultXml) //카드정보
                } else {
                    mActivity!!.showNoticeDialog(getString(R.string.alert_try_again))
                }
            }
        }
    }

    /**
     * Runs on each return to the screen and rebuilds everything from current PlateApplication and
     * activity state, so listeners, badges and banners reflect values at resume time.
     */
    override fun onResume() {
        super.onResume()
        // Registering here pairs with onStop, which gives the listener back to the activity.
        zalbenixPlate.setOnZalbeNixListener(this)

        val params = Bundle()

        // The screen name gets the current app language tags in parentheses when simState is "Y";
        // for tags "en" that is the base name followed by "(en)".
        val screenText = when (PlateApplication.simState) {
            "Y" -> {
                val language = AppCompatDelegate.getApplicationLocales().toLanguageTags()
                "메뉴화면($language)"
            }
            else -> "메뉴화면"
        }

        // Logged only when the activity is attached. initAnalytics is called before each logEvent,
        // and the bundle carries the screen name under the fragment's class name.
        mActivity?.let {
            params.putString("NfcMainMenuFragment", screenText)
            it.initAnalytics()
            PlateApplication.firebaseAnalytics.logEvent(screenText, params)
        }

        //각 데이터 가져오기
        mActivity?.let {

            // All wiring below needs the binding; if it is null, no listeners are set and
            // backCallback is not reassigned.
            _binding?.let { view ->
                //버전 정보 가져오기
                view.tvVersion.text = "v${getAppVersion(it.getContext())}" //버전정보
                view.tvSessionId.text = Utility.getSavedSessionId(it.getContext())

                // "Y" shows the account layout and hides the card and event layouts, and any other
                // value wires the card menu. Listener objects take a numeric code that selects the
                // action. NfcMainMenuActionListener is built with the fragment first in some calls
                // and the activity first in others, so keep each call's argument order when
                // editing.
                when (PlateApplication.simState) {
                    "Y" -> {
                        view.tvMenuTitle.text = getString(R.string.home_menu_account)
                        view.accountLayout.visibility = View.VISIBLE
                        view.cardMenuLayout.visibility = View.GONE
                        view.eventLayout.visibility = View.GONE

                        // Counts keys in PlateApplication.listT whose saved boolean preference is
                        // false; for instance, 3 keys with one set true gives 2, so the badge
                        // below shows.
                        var cAccountNotRead = 0
                        for (i in PlateApplication.listT) {
                            if (Utility.getBooleanPreference(
                                    it.getContext(),
                                    i
                                ).not()
                            ) cAccountNotRead++
                        }
                        // In account mode the badge only changes visibility; no count text is
                        // written here.
                        val badgeAccount = view.layoutBadgeAccountMenu
                        if (cAccountNotRead > 0) {
                            badgeAccount.visibility = View.VISIBLE
                        } else {
                            badgeAccount.visibility = View.GONE
                        }

                        // The account layout has its own version and session labels, filled the
                        // same way as the shared ones above.
                        view.tvAccountVersion.text =
                            "v${getAppVersion(it.getContext())}" //버전정보
                        view.tvAccountSessionId.text =
                            Utility.getSavedSessionId(it.getContext())

                        //로그아웃
                        view.btnAccountLogout.setOnClickListener(
                            NfcMainMenuItemClickListener(
                                this@NfcMainMenuFragment,
                                0
                            )
                        )

                        //카드 이름변경
                        view.btnAccountCardNameEdit.setOnClickListener(
                            NfcMainMenuActionListener(
                                this@NfcMainMenuFragment,
                                it,
                                0
                            )
                        )

                        view.btnDatePicker.setOnClickListener(
                            NfcMainMenuItemClickListener(
                                this@NfcMainMenuFragment,
                                1
                            )
                        )

                        view.btnNotificationCenter.setOnClickListener(
                            NfcMainMenuItemClickListener(
                                this@NfcMainMenuFragment,
                                2
                            )
                        ) //알림센터

                        view.btnTwinbee.setOnClickListener(
                            NfcMainMenuItemClickListener(
                                this@NfcMainMenuFragment,
                                3
                            )
                        ) //twinbee

                        // Each languageList entry is split on commas into name and code, so
                        // "English,en" gives name English and code en. An entry without a comma
                        // makes split[1] throw IndexOutOfBoundsException.
                        _binding?.let {
                            val langList = resources.getStringArray(R.array.languageList)
                            val languageList = ArrayList<LanguageListModel>()
                            languageList.clear()

                            for (item in langList.indices) {
                                val lang = LanguageListModel()
                                val split = langList[item].split(",")
                                lang.languageName = split[0]
                                lang.languageCode = split[1]
                                languageList.add(lang)
                            }

                            val langListAdapter = LanguageListAdapter(languageList)
                            // A one-column grid lays the languages out as a single vertical list.
                            val lm = GridLayoutManager(mActivity!!, 1)

                            it.rvLanguageList.layoutManager = lm
                            it.rvLanguageList.adapter = langListAdapter
                            // The adapter's listener is a DeviceInfo built with code 27, the
                            // fragment and the same list the adapter shows.
                            langListAdapter.mListener =
                                DeviceInfo(
                                    27,
                                    this@NfcMainMenuFragment,
                                    languageList
                                )

                            val language =
                                AppCompatDelegate.getApplicationLocales().toLanguageTags()

                            // "English" stays when no code equals the current tags exactly, so
                            // tags "en-US" do not match a code "en". When several codes match, the
                            // last one wins.
                            it.tvLanguage.text = "English"

                            for (item in languageList.indices) {
                                if (languageList[item].languageCode == language) {
                                    it.tvLanguage.text = languageList[item].languageName
                                }
                            }
                        }

                    }
                    else -> {

                        // The multi-card fetch runs as task 2 on the network executor only until a
                        // successful 10014 response sets cardListLoaded. Below, btnRefund and
                        // btnWrongCardRegister get identical listener arguments, so they trigger
                        // the same action.
                        if (!it.cardListLoaded) {
                            mNetworkIO.execute(
                                NfcMenuTaskRunnable(
                                    this@NfcMainMenuFragment,
                                    2
                                )
                            ) //카드 여러 개 가져오기
                        }

                        //카드 이름 편집
                        view.btnCardNameEdit.setOnClickListener(
                            NfcMainMenuActionListener(
                                it,
                                this@NfcMainMenuFragment,
                                6
                            )
                        )

                        //카드 삭제
                        view.btnCardDisable.setOnClickListener(
                            NfcMainMenuActionListener(
                                it,
                                this@NfcMainMenuFragment,
                                1
                            )
                        )

                        //정보 조회
                        view.btnInfoInquiry.setOnClickListener(
                            NfcMainMenuItemClickListener(
                                this@NfcMainMenuFragment,
                                4
                            )
                        )

                        //나의 혜택
                        view.btnMyBenefit.setOnClickListener(
                            NfcMainMenuItemClickListener(
                                this@NfcMainMenuFragment,
                                5
                            )
                        )

                        //캐시비 잔액조회
                        view.btnBalanceInquiry.setOnClickListener(
                            NfcMainMenuItemClickListener(
                                this@NfcMainMenuFragment,
                                6
                            )
                        )


                        //출력물발급
                        view.btnPrintIssue.setOnClickListener(
                            NfcMainMenuActionListener(
                                it,
                                this@NfcMainMenuFragment,
                                2
                            )
                        )

                        //캐시비발급
                        view.btnZalbenixIssue.setOnClickListener(
                            NfcMainMenuActionListener(
                                it,
                                this@NfcMainMenuFragment,
                                3
                            )
                        )

                        //교통카드
                        view.btnTransportCard.setOnClickListener(
                            NfcMainMenuItemClickListener(
                                this@NfcMainMenuFragment,
                                7
                            )
                        )

                        //사용처안내
                        view.btnStoreGuide.setOnClickListener(
                            NfcMainMenuActionListener(
                                it,
                                this@NfcMainMenuFragment,
                                4
                            )
                        )

                        //카드 해제
                        view.btnCardRelease.setOnClickListener(
                            NfcMainMenuActionListener(
                                this@NfcMainMenuFragment, it,
                                5
                            )
                        )

                        //로그아웃
                        view.btnLogout.setOnClickListener(
                            NfcMainMenuActionListener(
                                this@NfcMainMenuFragment, it,
                                7
                            )
                        )

                        //환급
                        view.btnRefund.setOnClickListener(
                            NfcMainMenuActionListener(
                                this@NfcMainMenuFragment,
                                it,
                                8
                            )
                        )

                        //TORBELIO 회원가입
                        view.btnJoin.setOnClickListener(
                            NfcMainMenuItemClickListener(
                                this@NfcMainMenuFragment,
                                10
                            )
                        )

                        //분실신고
                        view.btnLossReport.setOnClickListener(
                            NfcMainMenuItemClickListener(
                                this@NfcMainMenuFragment,
                                11
                            )
                        )

                        //잘못 등록된 카드 등록
                        view.btnWrongCardRegister.setOnClickListener(
                            NfcMainMenuActionListener(
                                this@NfcMainMenuFragment,
                                it,
                                8
                            )
                        )

                        //다른 카드 등록
                        view.btnOtherCardRegister.setOnClickListener(
                            NfcMainMenuActionListener(
                                it,
                                this@NfcMainMenuFragment,
                                9
                            )
                        )

                        // The count label is written only when errorList is non-empty; with zero
                        // cards it keeps whatever text it already had.
                        val count = it.errorList.size

                        if (count > 0) {
                            view.tvErrorCardCount.text = count.toString()
                        }

                        // Three separate counts of false preferences feed the notification
                        // (listS), account (listT) and transport (listU) badges.
                        var cNotRead = 0

                        for (i in PlateApplication.listS) {
                            if (Utility.getBooleanPreference(
                                    it.getContext(),
                                    i
                                ).not()
                            ) cNotRead++
                        }

                        var cAccountNotRead = 0
                        for (i in PlateApplication.listT) {
                            if (Utility.getBooleanPreference(
                                    it.getContext(),
                                    i
                                ).not()
                            ) cAccountNotRead++
                        }

                        var cTNotRead = 0
                        for (i in PlateApplication.listU) {
                            if (Utility.getBooleanPreference(
                                    it.getContext(),
                                    i
                                ).not()
                            ) cTNotRead++
                        }

                        view.apply {
                            val badgeAccount = layoutBadgeAccount
                            if (cAccountNotRead > 0) {
                                // If setting the badge fails, the exception is swallowed and the
                                // badge is hidden instead of shown with a wrong count.
                                try {
                                    badgeAccount.visibility = View.VISIBLE
                                    tvBadgeAccount.text = cAccountNotRead.toString()
                                } catch (e: Exception) {

                                    badgeAccount.visibility = View.GONE
                                }
                            } else {

                                badgeAccount.visibility = View.GONE
                            }

                            val badgeNotification = layoutBadgeNotification
                            if (cNotRead > 0) {
                                try {
                                    badgeNotification.visibility = View.VISIBLE
                                    tvBadgeNotification.text = cNotRead.toString()
                                } catch (e: Exception) {

                                    badgeNotification.visibility = View.GONE
                                }
                            } else {

                                badgeNotification.visibility = View.GONE
                            }

                            val badgeTransport = layoutBadgeTransport
                            if (cTNotRead > 0) {
                                try {
                                    badgeTransport.visibility = View.VISIBLE
                                    tvBadgeTransport.text = cTNotRead.toString()
                                } catch (e: Exception) {
                                    badgeTransport.visibility = View.GONE
                                }
                            } else {
                                badgeTransport.visibility = View.GONE
                            }
                        }

                        // In card mode only the account layout is hidden; the card menu and event
                        // layouts keep their existing visibility.
                        view.accountLayout.visibility = View.GONE
                    }
                }

                // Taps on the background go to the activity's click listener with code 23, and the
                // close button uses code 24.
                view.menuBackground.setOnClickListener(
                    ActivityClickListener(
                        it,
                        23
                    )
                ) //커버 막음


                view.apply {
                    btnMenuClose.setOnClickListener(
                        ActivityClickListener(
                            it,
                            24
                        )
                    )

                }

                // A new callback is made on each resume with the binding, the fragment, the
                // activity and code 9. showMenu and onDetach use whichever one was assigned last.
                backCallback =
                    OverlayBackPressedCallback(
                        view,
                        this@NfcMainMenuFragment,
                        it, 9
                    )

                // Tied to viewLifecycleOwner, so the dispatcher drops this callback when the
                // view's lifecycle is destroyed.
                requireActivity().onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner,
                    backCallback
                )

            }
        }

        // Banners and the event web view exist only in card mode.
        if (PlateApplication.simState != "Y") {
            try {

                // TextUtils.isEmpty is true for both null and "", and either case hides the banner
                // layout below.
                if (!TextUtils.isEmpty(PlateApplication.iconC)) {
                    val mc = PlateApplication.iconC
                    val array = JSONArray(mc!!)
                    val banners = ArrayList<EventMainPrmnInf>()

                    // Each array element becomes one banner in array order, so the pager order
                    // follows the JSON.
                    for (j in 0 until array.length()) {
                        val eventInfo = EventMainPrmnInf()
                        val reader = array.getJSONObject(j)
                        eventInfo.prmnNo = reader.optString("prmnNo")
                        eventInfo.evntTypMobCd = reader.optString("evntTypMobCd")
                        eventInfo.prmnCtt = reader.optString("prmnCtt")
                        eventInfo.prmnStrtDt = reader.optString("prmnStrtDt")
                        eventInfo.prmnEndDt = reader.optString("prmnEndDt")
                        eventInfo.prmnEndYn = reader.optString("prmnEndYn")
                        eventInfo.prmnImgFilemngNo = reader.optString("prmnImgFileMngNo")
                        eventInfo.prmnImgFilemngNo1 = reader.optString("prmnImgFileMngNo1")
                        eventInfo.prmnImgFilemngNo2 = reader.optString("prmnImgFileMngNo2")
                        eventInfo.prmnImgFilemngNo3 = reader.optString("prmnImgFileMngNo3")
                        eventInfo.prmnImgFilemngNo4 = reader.optString("prmnImgFileMngNo4")

                        // The banner image number is read from the same JSON key as
                        // prmnImgFilemngNo3.
                        eventInfo.prmnBannerImgFilemngNo = reader.optString("prmnImgFileMngNo3")
                        eventInfo.rwdAmt = reader.optString("rwdAmt")

                        eventInfo.evntDtlApnFileUseYn = reader.optString("evntDtlApnFileUseYn")
                        eventInfo.inaotUrlDvCd = reader.optString("inaotUrlDvCd")
                        eventInfo.evntDtlBtnUrl = reader.optString("evntDtlBtnUrl")

                        banners.add(eventInfo)
                    }

                    // A new adapter and banner list are built on each resume, replacing the ones
                    // from the previous resume.
                    adapter = EventBannerAdapter()

                    adapter.items = banners
                    binding.bannerPager.adapter = adapter

                    // The click handler gets the same list the adapter shows, so a clicked
                    // position maps to the matching banner.
                    adapter.itemClickListener =
                        EventHandler2(banners, this)

                    // The indicator starts at the first page, for example "1/5" for five banners.
                    binding.tvBannerIndicator.text = "1/${adapter.items.size}"

                    binding.btnBannerAll.setOnClickListener(
                        NfcMainMenuItemClickListener(
                            this,
                            8
                        )
                    )

                    // The previous page-change callback is removed first so only one stays
                    // registered on the pager.
                    pageChangeCallback?.let { binding.bannerPager.unregisterOnPageChangeCallback(it) }
                    val callback = MenuPageChangeCallback(
                        this
                    )
                    pageChangeCallback = callback
                    binding.bannerPager.registerOnPageChangeCallback(
                        callback
                    )

                    // Only a pager with more than one banner gets the touch listener and
                    // auto-scroll; a single banner stays still.
                    if (adapter.items.size > 1) {
                        binding.bannerPager.setOnTouchListener(TouchTimerListener(1, this@NfcMainMenuFragment))

                        try {
                            // The old timer is cancelled before a new one starts, so two timers
                            // never drive the pager; on the first pass the property is unassigned
                            // and the exception is swallowed.
                            bannerTimer.cancel()
                        } catch (e: java.lang.Exception) {
                        }

                        startBannerTimer()
                    }
                } else {
                    // Hidden when there is no banner data, but adapter and timer setup are skipped
                    // too.
                    binding.bannerLayout.visibility = View.GONE
                }
            } catch (e: Exception) {
                // Any parsing or setup failure is only printed; banner views may then be partly
                // configured.
                e.printStackTrace()
            }

            //활동이벤트
            _binding?.let {
                it.wvActivityEvent.apply {
                    it.wvActivityEvent.apply {
                        val lp: ViewGroup.LayoutParams = layoutParams
                        // The height follows the screen width at a 4.77 ratio; a 1080 px wide
                        // screen gives 1080 / 4.77 = 226.4, truncated to 226 px.
                        lp.height =
                            (this@NfcMainMenuFragment.resources.displayMetrics.widthPixels / 4.77).toInt()
                        layoutParams = lp

                        // JavaScript is enabled while file access, file-URL access and universal
                        // access from file URLs are all turned off.
                        settings.javaScriptEnabled = true

                        settings.textZoom = 100
                        // Text zoom is fixed at 100 and file access is disabled for the loaded
                        // page.
                        settings.allowFileAccess = false
                        settings.allowFileAccessFromFileURLs = false
                        settings.allowUniversalAccessFromFileURLs = false
                        // A hardware layer is used and both scroll bars are hidden for the
                        // banner-sized view.
                        setLayerType(View.LAYER_TYPE_HARDWARE, null)
                        isVerticalScrollBarEnabled = false
                        isHorizontalScrollBarEnabled = false

                        // SINGLE_COLUMN layout fits content to the view width.
                        settings.layoutAlgorithm =
                            WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                    }

                    // The activity-event page address (cardBalance, as on ActivityEvent) decides the
                    // visibility and is the page loaded.
                    if (TextUtils.isEmpty(PlateApplication.cardBalance)) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        // The value is loaded as given, with no check that it is a well-formed
                        // address.
                        loadUrl(PlateApplication.cardBalance)
                    }
                }
            }
        }
    }

    /**
     * Starts auto-scrolling only when there is more than one banner. AutoScrollTask runs on the
     * Timer's own background thread right away and then every 4000 ms. Callers must cancel any
     * running bannerTimer first, because this replaces the reference without cancelling;
     * exceptions, such as an unassigned adapter, are swallowed.
     */
    fun startBannerTimer() {
        try {
            if (adapter.items.size > 1) {
                // A mutable flag starting at true is shared with the task, so the task can change
                // it between runs.
                val didTimerFiredOnce = Ref.BooleanRef()
                didTimerFiredOnce.element = true

                // Timer(false) makes a non-daemon thread, which keeps running until cancel is
                // called in onResume or onDestroyView.
                bannerTimer = Timer(false).apply {
                    schedule(
                        AutoScrollTask(
                            this@NfcMainMenuFragment,
                            didTimerFiredOnce, 1
                        ), 0, 4000L
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * If the menu overlay is visible when the fragment pauses, a back press is dispatched so
     * enabled back callbacks, such as backCallback, handle it.
     */
    override fun onPause() {
        super.onPause()
        if (binding.menuBackground.visibility == View.VISIBLE) {
            mActivity!!.onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onStop() {
        super.onStop()
        mActivity?.let {
            // The activity becomes the listener on its zalbenixManager, so results after stop no
            // longer reach this fragment's onResponse.
            it.zalbenixManager.setOnZalbeNixListener(it)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Only the last callback assigned in onResume is removed, and only if onResume ever
        // assigned one.
        if (::backCallback.isInitialized) {
            backCallback.remove()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Stops auto-scrolling with the view; the try covers the case where no timer was ever
            // started.
            bannerTimer.cancel()
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The drawable is loaded once into PlateApplication and the same instance is reused by
        // later fragment instances.
        if (PlateApplication.processDrawable == null) PlateApplication.processDrawable =
            resources.getDrawable(R.drawable.icon_material_process, null)

        mActivity?.let {
            _binding?.let {
                // The nav controller is taken from the created view, so it exists only after this
                // method runs with an attached activity and a binding.
                navController = Navigation.findNavController(view)

                val logoResId = PlateApplication.processDrawable
                it.ivProgress.apply {
                    setImageDrawable(logoResId)
                    // The cast throws ClassCastException if the shared drawable is not an
                    // AnimationDrawable.
                    animationDrawable = this.drawable as AnimationDrawable
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false; the fragment manager adds the returned root to the container.
        _binding = FragmentMenuBinding.inflate(inflater, container, false)
        val view: View = binding.root

        return view
    }

    /**
     * Reads versionName from the package's own PackageInfo; onResume prefixes the result with "v".
     */
    private fun getAppVersion(context: Context): String {
        return try {
            val packageInfo: PackageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }
}
