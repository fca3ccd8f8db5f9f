/*
 * Applies the result of a card request to the current screen when run, choosing one of three
 * handlers by which constructor built the task. The three constructors take the same four values
 * in different orders and fix mode to 0, 1 or 2. Mode 0 logs a lost-card report or release event,
 * then hands work to whichever lost-card screen is showing. Mode 1 stores text for a card-use tab
 * and refreshes it, and mode 2 applies a chosen card image and navigates back from the screens
 * that show it. In every mode, code 0 is the success path, which compares the current destination
 * with graph nodes and acts on mainNavHost's primary navigation fragment; any other code shows
 * message in a dialog.
 */
package app.dispatch

import android.os.Bundle
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import format.AmountFormatter
import com.applovin.impl.sdk.callbacks.A_2
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.base.TorbeLioBaseFragment
import com.torbelio.cashbeecharge.fragment.cardinfo.CardInfoFragment
import com.torbelio.cashbeecharge.fragment.cardinfo.CardUseRecentFragment
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardLostCardReqFragment
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardUseRecentFragment
import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBlRequestFragment

/**
 * All fields are set once in a constructor and read only by run.
 */
class NfcActionTask : Runnable {

    val activity: NfcMainActivity
    val message: String?
    val code: Int
    val cardCode: String
    /**
     * Set by the constructor alone: 0 and 1 select their own branches, and 2 falls into the else
     * branch of run.
     */
    val mode: Int

    // region constructors
    constructor(cardCode: String, activity: NfcMainActivity, code: Int, message: String?) {
        // This overload, with cardCode first and code third, selects mode 0.
        mode = 0
        this.cardCode = cardCode
        this.activity = activity
        this.code = code
        this.message = message
    }
    /**
     * The same four values with code first select mode 1. Kotlin picks the overload by argument
     * types and order, so reordering the arguments changes the handler.
     */
    constructor(code: Int, activity: NfcMainActivity, cardCode: String, message: String?) {
        mode = 1
        this.code = code
        this.activity = activity
        this.cardCode = cardCode
        this.message = message
    }

    /**
     * Activity first selects mode 2, where cardCode carries the value written to the view model's
     * imgMngNo.
     */
    constructor(activity: NfcMainActivity, code: Int, cardCode: String, message: String?) {
        mode = 2
        this.activity = activity
        this.code = code
        this.cardCode = cardCode
        this.message = message
    }
    // endregion

    override fun run() {
        when(mode) {
            0 -> {
                val data = Bundle()
                val name = "NfcMainActivity"
                // cardCode "1" logs the report event, and any other value logs the release event.
                // The same string is both the event name and the bundle value under the key
                // "NfcMainActivity".
                val bin = if(cardCode == "1") "분실신고" else "분실신고해제"
                data.putString(name, bin)
                activity.initAnalytics()
                // The event is logged before code is checked, so failed attempts are logged too.
                PlateApplication.firebaseAnalytics.logEvent(bin, data)
                "Firebase Analytics - $bin"
                if(code == 0) {
                    val currentDestination = activity.navController.currentDestination
                    // This branch reads the graph through activity.navGraph, while the other modes
                    // use navController.graph.
                    val navGraph = activity.navGraph
                    // A missing node throws out of run, since nothing here catches it.
                    val destination = navGraph.findNode(R.id.lostCardBlRequestFragmentNew)
                        ?: throw IllegalArgumentException(a_2.f("No destination for 2131362981 was found in ", navGraph))
                    if(currentDestination == destination) {
                        val navHostFragment = activity.getSupportFragmentManager().findFragmentById(R.id.mainNavHost)
                        val primaryNavigationFragment = navHostFragment?.getChildFragmentManager()?.getPrimaryNavigationFragment() as LostCardBlRequestFragment
                        val activity2 = primaryNavigationFragment.mainActivity
                        if(activity2 != null) {
                            // The two lost-card screens keep their activity in different
                            // properties, mainActivity and mActivity, and are given different
                            // codes, 20 and 14. Nothing runs when that property is null.
                            activity2.runOnUiThread(A_2(primaryNavigationFragment, 20))
                        }
                    } else {
                        val navGraph2 = activity.navGraph
                        val destination2 = navGraph2.findNode(R.id.mainCardLostCardReqFragment)
                            ?: throw IllegalArgumentException(a_2.f("No destination for 2131363082 was found in ", navGraph2))
                        if(currentDestination == destination2) {
                            val navHostFragment2 = activity.getSupportFragmentManager().findFragmentById(R.id.mainNavHost)
                            val primaryNavigationFragment2: TorbeLioBaseFragment = navHostFragment2?.getChildFragmentManager()?.getPrimaryNavigationFragment() as MainCardLostCardReqFragment
                            val activity3 = primaryNavigationFragment2.mActivity
                            if(activity3 != null) {
                                activity3.runOnUiThread(A_2(primaryNavigationFragment2, 14))
                            }
                        }
                    }
                } else {
                    // On failure, message must be non-null, because the !! throws otherwise.
                    activity.showMessageDialog(message!!, activity.getString(R.string.loading_message))
                }
            }
            1 -> {
                if(this.code == 0) {
                    // The host fragment is looked up once and reused for both screen checks.
                    val args = activity.getSupportFragmentManager().findFragmentById(R.id.mainNavHost)
                    val currentDestination3 = activity.navController.currentDestination
                    val navGraph3 = activity.navController.graph
                    val destination3 = navGraph3.findNode(R.id.cardUseRecentFragment)
                        ?: throw IllegalArgumentException(a_2.f("No destination for 2131362280 was found in ", navGraph3))
                    if(currentDestination3 == destination3) {
                        val primaryNavigationFragment4 = args?.getChildFragmentManager()?.getPrimaryNavigationFragment() as CardUseRecentFragment
                        // cardCode picks the text slot: "0" stores message in extraText, "1" in
                        // extraText2, and any other value stores nothing but still refreshes that
                        // tab. For example, cardCode "1" with message "A" sets extraText2 to "A"
                        // and calls refreshTabContent("1").
                        if(cardCode == "0") {
                            activity.extraText = message!!
                        } else if(cardCode == "1") {
                            activity.extraText2 = message!!
                        }
                        primaryNavigationFragment4.circulTabFragment.refreshTabContent(cardCode)
                    } else {
                        val navGraph4 = activity.navController.graph
                        val destination4 = navGraph4.findNode(R.id.mainCardUseRecentFragment)
                            ?: throw IllegalArgumentException(a_2.f("No destination for 2131363097 was found in ", navGraph4))
                        // On neither card-use screen, the result is dropped.
                        if(currentDestination3 == destination4) {
                            val primaryNavigationFragment3 = args?.getChildFragmentManager()?.getPrimaryNavigationFragment() as MainCardUseRecentFragment
                            if(cardCode == "0") {
                                activity.extraText = message!!
                            } else if(cardCode == "1") {
                                activity.extraText2 = message!!
                            }
                            primaryNavigationFragment3.circulTabFragment.refreshTabContent(cardCode)
                        }
                    }
                } else {
                    // The progress bar is dismissed before the alert, which carries a fixed title.
                    activity.dismissProgressBar()
                    activity.showAlertDialogPopupWithTitle(message, "유통 정보 오류")
                }
            }
            else -> {
                val args = activity.getSupportFragmentManager().findFragmentById(R.id.mainNavHost)
                if(code == 0) {
                    // The view model value is set and the toast shown before any navigation,
                    // whatever screen is current.
                    activity.cardViewModel.imgMngNo.setValue(cardCode)
                    AmountFormatter.showToast(0, activity, "카드 이미지 설정이 완료 되었습니다.")
                    val navCurDest = activity.navController.currentDestination
                    val navGraph = activity.navController.graph
                    // Only the card info lookup below is null-checked; the first three compare the
                    // current destination with whatever findNode returned.
                    val navDestination = navGraph.findNode(R.id.cardCustomizeFragment)
                    // On the customize screen, the card list or the image info screen, flow falls through to
                    // back navigation and refreshCardState. On card info it backs out only at
                    // stage 4 and skips the refresh; on any other screen nothing more happens.
                    if(navCurDest != navDestination) {
                        val navGraph2 = activity.navController.graph
                        val navDestination2 = navGraph2.findNode(R.id.mainCardFragment2)
                        if(navCurDest != navDestination2) {
                            val navGraph3 = activity.navController.graph
                            val navDestination3 = navGraph3.findNode(R.id.cardImageInfoFragment)
                            if(navCurDest != navDestination3) {
                                val navGraph4 = activity.navController.graph
                                val navDestination4 = navGraph4.findNode(R.id.cardInfoFragment)
                                    ?: throw IllegalArgumentException(a_2.f("No destination for 2131362236 was found in ", navGraph4))
                                if(navCurDest == navDestination4) {
                                    // The cast throws if the primary fragment is not a
                                    // CardInfoFragment, and nothing in run catches it.
                                    val cardInfoFragment = args?.getChildFragmentManager()?.getPrimaryNavigationFragment() as CardInfoFragment
                                    if(cardInfoFragment.stage == 4) {
                                        activity.getActivity().onBackPressedDispatcher.onBackPressed()
                                        return
                                    }
                                }
                                return
                            }
                        }
                    }
                    // Back navigation runs before requestCardRefresh, so the refresh is requested
                    // after the current screen is left.
                    activity.getActivity().onBackPressedDispatcher.onBackPressed()
                    activity.requestCardRefresh()
                } else {
                    // message goes to the alert as-is and may be null.
                    activity.showAlertDialogPopup(message)
                }
            }
        }
    }
}
