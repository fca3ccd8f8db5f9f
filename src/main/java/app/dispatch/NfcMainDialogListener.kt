/*
 * Routes dialog button presses and interstitial ad click events back to the owning
 * NfcMainActivity. The response depends on the action code fixed at construction. For several
 * codes it also depends on the nav controller's current destination. Handlers react by dismissing
 * the dialog, dispatching a back press, restarting NFC reading through nfcOn, or navigating. They
 * read and write state on the activity, including the static NfcMainActivity.retryCount and the
 * isFirstCard and isFirstCharge flags, so the order of those writes matters.
 */
package app.dispatch

import android.app.Dialog
import android.view.View
import androidx.navigation.get
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.fragment.cardinfo.CardInfoFragment
import com.torbelio.cashbeecharge.fragment.charge.CommonWebviewFragment
import com.torbelio.cashbeecharge.fragment.coupon.CouponListFragment
import com.torbelio.cashbeecharge.fragment.main.NfcMainFragment
import com.torbelio.cashbeecharge.util.`DialogGeneral$DialogGeneralListener`
import com.mobwith.sdk.Key.INTERSTITIAL_KEYCODE
import com.mobwith.sdk.callback.iInterstitialCallback

/**
 * [NfcMainActivity] 의 다이얼로그 버튼 리스너 및 전면 광고 콜백 처리.
 *
 * [action] 값으로 어느 다이얼로그에 대한 응답인지 구분한다.
 */
class NfcMainDialogListener(
    val activity: NfcMainActivity,
    val action: Int
) : `DialogGeneral$DialogGeneralListener`, iInterstitialCallback {

    /**
     * Action 0 dispatches a back press without dismissing the dialog. Actions 1 and 8 leave the
     * dialog open. Every other code only dismisses it.
     */
    override fun onDirectButtonClick(dialog: Dialog?, view: View?) {
        when (action) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1, 8 -> Unit
            else -> dialog?.dismiss()
        }
    }

    /**
     * Each branch compares the current destination with graph[id]. That lookup resolves the
     * destination with that id in the graph and throws if the graph has no such id, so every id
     * used here must exist in the graph.
     */
    override fun onPositiveButtonClick(dialog: Dialog?, view: View?) {
        when (action) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
                dialog?.dismiss()
            }
            1 -> {
                val currentDes = activity.navController.currentDestination
                // On destination 2131363537, the nav host's primary fragment is cast to
                // NfcMainFragment, so that fragment must be the one shown there.
                if (currentDes == activity.navController.graph[2131363537]) {
                    val nfcMainFragment = activity.supportFragmentManager
                        .findFragmentById(R.id.mainNavHost)?.childFragmentManager
                        ?.primaryNavigationFragment as NfcMainFragment
                    // Panels are shown unless firstTime equals "first". NFC then starts with code
                    // 0 in either case.
                    if (activity.firstTime != "first") nfcMainFragment.showPanels()
                    activity.nfcOn(0)
                } else if (currentDes == activity.navController.graph[2131362511] ||
                    currentDes == activity.navController.graph[2131363065]
                ) {
                    // Destinations 2131362511 and 2131363065 start coupon reading. Any other
                    // destination falls through to code 0.
                    activity.nfcOn(activity.ACTION_COUPON_READ)
                } else {
                    activity.nfcOn(0)
                }
                // Action 1 dismisses only after nfcOn has run, in every branch.
                dialog?.dismiss()
            }
            2 -> {
                dialog?.dismiss()
                val currentDes = activity.navController.currentDestination
                if (currentDes == activity.navController.graph[2131362482]) {
                    val webviewFragment = activity.supportFragmentManager
                        .findFragmentById(R.id.mainNavHost)?.childFragmentManager
                        ?.primaryNavigationFragment as CommonWebviewFragment
                    webviewFragment.isNfcEnabled = true
                    // Resetting the shared static counter to 3 before leaving the webview
                    // destination gives the next read session a full set of retries.
                    NfcMainActivity.retryCount = 3
                    webviewFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                } else {
                    // On any destination other than the webview one, action 2 only goes back.
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
            3 -> {
                dialog?.dismiss()
                val currentDes = activity.navController.currentDestination
                if (currentDes == activity.navController.graph[2131362482]) {
                    val webviewFragment = activity.supportFragmentManager
                        .findFragmentById(R.id.mainNavHost)?.childFragmentManager
                        ?.primaryNavigationFragment as CommonWebviewFragment
                    webviewFragment.isNfcEnabled = true
                    NfcMainActivity.retryCount = 3
                    webviewFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                } else if (currentDes == activity.navController.graph[2131362236] ||
                    currentDes == activity.navController.graph[2131362511]
                ) {
                    // On destination 2131362236 or 2131362511, the first press with isFirstCard
                    // false only sets that flag. A later press goes back and ensures isFirstCharge
                    // is true.
                    if (activity.isFirstCard) {
                        activity.onBackPressedDispatcher.onBackPressed()
                        if (!activity.isFirstCharge) activity.isFirstCharge = true
                    } else {
                        activity.isFirstCard = true
                    }
                }
            }
            // Action 4 always restarts NFC with code 0 after dismissing.
            4 -> {
                dialog?.dismiss()
                activity.nfcOn(0)
            }
            5 -> {
                dialog?.dismiss()
                activity.getActivity().onBackPressedDispatcher.onBackPressed()
            }
            6, 7 -> {
                dialog?.dismiss()
                val currentDes = activity.navController.currentDestination
                if (currentDes == activity.navController.graph[2131362482]) {
                    // 남은 재시도 횟수가 있으면 다시 읽고, 없으면 웹뷰 화면으로 복귀.
                    if (NfcMainActivity.retryCount > 0) {
                        // Worked example: starting at 3, three failed reads decrement the counter
                        // to 2, 1 and then 0, and each one retries. A fourth failure finds 0,
                        // resets the counter to 3 and leaves the webview.
                        NfcMainActivity.retryCount--
                        activity.nfcOn(activity.ACTION_READ_CARD)
                    } else {
                        val webviewFragment = activity.supportFragmentManager
                            .findFragmentById(R.id.mainNavHost)?.childFragmentManager
                            ?.primaryNavigationFragment as CommonWebviewFragment
                        webviewFragment.isNfcEnabled = true
                        NfcMainActivity.retryCount = 3
                        webviewFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                } else {
                    // Outside the webview destination no retry limit applies, and reading restarts
                    // on every press.
                    activity.nfcOn(activity.ACTION_READ_CARD)
                }
            }
            // Action 8 goes back only on destination 2131363065 and never dismisses the dialog
            // here.
            8 -> {
                val currentDes = activity.navController.currentDestination
                if (currentDes == activity.navController.graph[2131363065]) {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
            else -> {
                activity.onBackPressedDispatcher.onBackPressed()
                dialog?.dismiss()
            }
        }
    }

    /**
     * Action 0 goes back without dismissing, and action 1 ignores the press entirely. Actions 2,
     * 3, 4, 6 and 7 only close the dialog.
     */
    override fun onNegativeButtonClick(dialog: Dialog?, view: View?) {
        when (action) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> Unit
            2, 3, 4, 6, 7 -> dialog?.dismiss()
            5 -> {
                dialog?.dismiss()
                // For action 5 the negative button is the one that retries card reading, while the
                // positive button leaves the screen.
                activity.nfcOn(activity.ACTION_READ_CARD)
            }
            8 -> {
                // 현재 화면에 해당하는 액션으로 이동, 해당 화면이 없으면 뒤로가기.
                val currentDes = activity.navController.currentDestination
                // Branches are checked in order by equality against each graph lookup, so every
                // listed destination id must exist in the graph even when an earlier branch would
                // match.
                when (currentDes) {
                    activity.navController.graph[2131362236] ->
                        activity.navController.navigate(2131361866, null)
                    activity.navController.graph[2131362511] ->
                        activity.navController.navigate(2131361889, null)
                    activity.navController.graph[2131362728] ->
                        activity.navController.navigate(2131361914, null)
                    activity.navController.graph[2131362732] ->
                        activity.navController.navigate(2131361917, null)
                    activity.navController.graph[2131362724] ->
                        activity.navController.navigate(2131361903, null)
                    activity.navController.graph[2131362725] ->
                        activity.navController.navigate(2131361897, null)
                    activity.navController.graph[2131363553] ->
                        activity.navController.navigate(2131361991, null)
                    activity.navController.graph[2131364041] ->
                        activity.navController.navigate(2131362001, null)
                    activity.navController.graph[2131364085] ->
                        activity.navController.navigate(2131362003, null)
                    activity.navController.graph[2131362432] ->
                        activity.navController.navigate(2131361872, null)
                    else -> activity.onBackPressedDispatcher.onBackPressed()
                }
                // The dialog is dismissed only after navigation or the back press has been issued.
                dialog?.dismiss()
            }
            else -> {
                // Reached for any action code other than 0 through 8.
                val currentDes = activity.navController.currentDestination
                // On destination 2131362236, the primary fragment must be a CardInfoFragment,
                // which is told the card selection was confirmed. This branch does not restart
                // NFC.
                if (currentDes == activity.navController.graph[2131362236]) {
                    (activity.supportFragmentManager
                        .findFragmentById(R.id.mainNavHost)?.childFragmentManager
                        ?.primaryNavigationFragment as CardInfoFragment)
                        .onCardSelectionConfirmed()
                } else if (currentDes == activity.navController.graph[2131362511]) {
                    val couponListFragment = activity.supportFragmentManager
                        .findFragmentById(R.id.mainNavHost)?.childFragmentManager
                        ?.primaryNavigationFragment as CouponListFragment
                    // The fragment receives the activity's rcvCshbCrdno and isGiftCoupon before
                    // coupon reading starts. On any destination other than these two, only the
                    // dismiss below runs.
                    couponListFragment.showCardNumber(
                        activity.rcvCshbCrdno, activity.isGiftCoupon
                    )
                    activity.nfcOn(activity.ACTION_COUPON_READ)
                }
                dialog?.dismiss()
            }
        }
    }

    /**
     * CLOSE_APP calls prepareExit on the application before finishing the activity. CLOSE_AD asks
     * adInitializer to requestSortList, which is skipped when adInitializer is null. Any other
     * keycode, including null, is ignored.
     */
    override fun onClickEvent(keycode: INTERSTITIAL_KEYCODE?) {
        if (keycode == INTERSTITIAL_KEYCODE.CLOSE_APP) {
            PlateApplication.instance.prepareExit()
            activity.finish()
        } else if (keycode == INTERSTITIAL_KEYCODE.CLOSE_AD) {
            activity.adInitializer?.requestSortList()
        }
    }

    /**
     * The remaining interstitial callbacks have empty bodies, so load results, opening and closing
     * cause no action.
     */
    override fun onLoadedAdInfo(success: Boolean, message: String?) {}
    override fun onOpened() {}
    override fun onClosed() {}
}
