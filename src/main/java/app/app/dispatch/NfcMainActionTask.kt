/*
 * Runs one UI action on the main NFC activity when posted as a Runnable, choosing the branch by
 * the integer given at construction. Codes 0 through 28 each have a branch, and any other value
 * falls through to a child-discount navigation. Screen-specific branches look up a destination id
 * in the NavController graph and compare it with the current destination. On a match they cast the
 * primary navigation fragment of the mainNavHost child fragment manager to the expected type and
 * call into it. Other branches choose dialog text from PlateApplication.simState, navigate with
 * action objects built from activity fields, start manager requests that report to numbered
 * NfcResultHandler instances, or set activity flags such as isCardTagActive, shouldReadIntent,
 * pushWay and pendingIntent.
 */
package app.dispatch

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.zalbenix.childdiscount.ActionChildDiscountInputCompleteToComplete2
import app.zalbenix.childdiscount.ActionChildDiscountInputCompleteToComplete3
import app.zalbenix.childdiscount.ActionChildDiscountInputCompleteToComplete4
import app.zalbenix.childdiscount.ActionChildDiscountInputCompleteToComplete5
import app.zalbenix.childdiscount.ActionToChildDiscountComplete2
import app.zalbenix.childdiscount.ActionToChildDiscountComplete3
import app.zalbenix.childdiscount.ActionToChildDiscountComplete4
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.event.ActivityEventDetail
import com.torbelio.cashbeecharge.fragment.cardinfo.CardInfoFragment
import com.torbelio.cashbeecharge.fragment.cardinfo.CardUseRecentFragment
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardUseRecentFragment
import com.torbelio.cashbeecharge.fragment.coupon.CouponListFragment
import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBankInputFragment
import com.torbelio.cashbeecharge.fragment.main.NfcMainFragment
import com.torbelio.cashbeecharge.fragment.tax.TaxApplyInputNumFragment
import com.torbelio.cashbeecharge.notice.ActivityNotiList
import com.torbelio.cashbeecharge.notice.ActivityTimeLine
import app.coupon.ui2.CouponListTask
import app.dialog.CommonDialog
import app.keypad.SecureKeypad
import log.Logger2
import app.calronex.ActionToCalroNexComplete

/**
 * Runnable posted by NfcMainActivity; actionId selects which UI action
 * is run against the activity and its current navigation fragment.
 */
class NfcMainActionTask(
    private val activity: NfcMainActivity,
    private val actionId: Int
) : Runnable {

    /**
     * Runs exactly one branch of the when and returns nothing. If the graph lacks the destination
     * a branch looks up, the branch throws IllegalArgumentException out of run. Action 27 is the
     * exception, because its own try catches the error.
     */
    override fun run() {
        when (actionId) {
            // Action 0 shows the card retry dialog. Any simState other than "Y", including null,
            // selects the unsupported-SIM text; "Y" selects the busy-after-three-tries text.
            0 -> {
                val retries = NfcMainActivity.retryCount
                if (PlateApplication.simState != "Y") {
                    val msg = activity.getString(R.string.common_not_support_sim_msg)
                    activity.showCardRetryDialog(msg)
                } else {
                    val msg = activity.getString(R.string.common_busy_after_try_three_times_msg)
                    activity.showCardRetryDialog(msg)
                }
            }
            1 -> {
                val retries = NfcMainActivity.retryCount
                // Action 1 shows the notice dialog with an empty message argument.
                activity.showNoticeDialog("")
            }
            2 -> {
                val retries = NfcMainActivity.retryCount
                // Action 2 turns NFC reading on again, passing the activity's current chipMode.
                activity.nfcOn(activity.chipMode)
            }
            3 -> {
                val retries = NfcMainActivity.retryCount
                // Action 3 shows a fixed literal toast instead of text from a string resource.
                activity.showToast("\ubbf8\uc644\ub8cc \ub0b4\uc5ed \uc804\uc1a1 \uc2e4\ud328")
            }
            4 -> {
                val retries = NfcMainActivity.retryCount
                // Action 4 tests the coupon list screen first and then the card info screen.
                // Equality is between the current NavDestination and the node found in the graph,
                // so only an exact destination match counts.
                val navControllerGetCurrentDestinationId = activity.navController.currentDestination
                val br = activity.navController.graph
                val cornerR = br.findNode(R.id.couponListFragment)
                if (cornerR == null) {
                    // The graph must contain couponListFragment; otherwise run fails here before
                    // any screen check.
                    throw IllegalArgumentException("No destination for 2131362511 was found in $br")
                } else if (navControllerGetCurrentDestinationId == cornerR) {
                    val paraDistance = activity.supportFragmentManager.findFragmentById(R.id.mainNavHost)
                    // The cast to a non-null CouponListFragment throws if the host or its primary
                    // fragment is null or of another type. The destination match above is what
                    // makes this cast expected to hold.
                    val startY2 = paraDistance?.childFragmentManager?.primaryNavigationFragment as CouponListFragment
                    // The fragment's own targetIndex is passed, whereas action 5 passes 0 to the
                    // same method.
                    startY2.showToastByType(startY2.targetIndex)
                } else {
                    val grHook = activity.navController.graph
                    val warnLimit = grHook.findNode(R.id.cardInfoFragment)
                    if (warnLimit == null) {
                        throw IllegalArgumentException("No destination for 2131362236 was found in $grHook")
                    } else if (navControllerGetCurrentDestinationId == warnLimit) {
                        val versionCode = activity.supportFragmentManager.findFragmentById(R.id.mainNavHost)
                        val destinationId = versionCode?.childFragmentManager?.primaryNavigationFragment as CardInfoFragment
                        // The card info screen receives its own typeSecond value here; action 5
                        // passes 0 instead.
                        destinationId.showStatusMessage(destinationId.typeSecond)
                    } else {
                        // no matching screen yet; handled once it is shown
                        activity.isCardTagActive = true
                    }
                }
            }
            // Action 5 follows action 4 step by step, but passes 0 to both screens and sets
            // shouldReadIntent instead of isCardTagActive when neither screen is current.
            5 -> {
                val retries = NfcMainActivity.retryCount
                val startY = activity.navController.currentDestination
                val stepSize = activity.navController.graph
                val skipHeuristicCheck = stepSize.findNode(R.id.couponListFragment)
                if (skipHeuristicCheck == null) {
                    throw IllegalArgumentException("No destination for 2131362511 was found in $stepSize")
                } else if (startY == skipHeuristicCheck) {
                    val fragment = activity.supportFragmentManager.findFragmentById(R.id.mainNavHost)
                    val childTier2 = fragment?.childFragmentManager?.primaryNavigationFragment as CouponListFragment
                    childTier2.showToastByType(0)
                } else {
                    val grNCheck = activity.navController.graph
                    val hadPreviousEdge = grNCheck.findNode(R.id.cardInfoFragment)
                    if (hadPreviousEdge == null) {
                        throw IllegalArgumentException("No destination for 2131362236 was found in $grNCheck")
                    } else if (startY == hadPreviousEdge) {
                        val isLastNode = activity.supportFragmentManager.findFragmentById(R.id.mainNavHost)
                        val previousVisitedNodeIndex = isLastNode?.childFragmentManager?.primaryNavigationFragment as CardInfoFragment
                        previousVisitedNodeIndex.showStatusMessage(0)
                    } else {
                        // no matching screen yet; handled once it is shown
                        activity.shouldReadIntent = true
                    }
                }
            }
            6 -> {
                val retries = NfcMainActivity.retryCount
                // Action 6 is action 0 with a different SIM-mode text. Here simState "Y" shows
                // card_use_only_sim_msg.
                if (PlateApplication.simState != "Y") {
                    val msg = activity.getString(R.string.common_not_support_sim_msg)
                    activity.showCardRetryDialog(msg)
                } else {
                    val msg = activity.getString(R.string.card_use_only_sim_msg)
                    activity.showCardRetryDialog(msg)
                }
            }
            7 -> {
                val retries = NfcMainActivity.retryCount
                val dT = activity.disType
                // Actions 7, 8, 9 and 20 navigate with ActionChildDiscountInputCompleteToComplete2
                // through 5, and actions 21, 25 and else use ActionToChildDiscountComplete2
                // through 4. Each of them carries activity.disType as read at the moment run
                // executes.
                val action = ActionChildDiscountInputCompleteToComplete2(dT)
                activity.navController.navigate(action)
            }
            8 -> {
                val retries = NfcMainActivity.retryCount
                val dT = activity.disType
                val next = ActionChildDiscountInputCompleteToComplete3(dT)
                activity.navController.navigate(next)
            }
            9 -> {
                val retries = NfcMainActivity.retryCount
                val dT = activity.disType
                val harvestCase = ActionChildDiscountInputCompleteToComplete4(dT)
                activity.navController.navigate(harvestCase)
            }
            10 -> {
                val retries = NfcMainActivity.retryCount
                // Action 10 only calls checkDroidX on the activity.
                activity.checkDroidX()
            }
            11 -> {
                val retries = NfcMainActivity.retryCount
                // Action 11 reads the host fragment before checking the destination. When the
                // current screen is not mainCardUseRecentFragment, nothing happens beyond the
                // graph lookup.
                val navData = activity.supportFragmentManager.findFragmentById(R.id.mainNavHost)
                val destinationChange = activity.navController.currentDestination
                val prevNavData = activity.navController.graph
                val spanRange = prevNavData.findNode(R.id.mainCardUseRecentFragment)
                if (spanRange == null) {
                    throw IllegalArgumentException("No destination for 2131363097 was found in $prevNavData")
                } else if (destinationChange == spanRange) {
                    val posNavState = navData?.childFragmentManager?.primaryNavigationFragment as MainCardUseRecentFragment
                    posNavState.showPanel()
                }
            }
            12 -> {
                val retries = NfcMainActivity.retryCount
                // Action 12 asks the activity's manager for a key and ignores any return value.
                activity.zalbenixManager.getNfilterKey()
            }
            13 -> {
                val retries = NfcMainActivity.retryCount
                val targetDest = activity.navController.currentDestination
                val prevNavState = activity.navController.graph
                // Action 13 serves two screens, tax number input and lost-card bank input. Each
                // copies PlateApplication.cardRegion into the fragment and builds a new
                // SecureKeypad for it. Any other screen gets nothing.
                val reverseLoadedPath = prevNavState.findNode(R.id.taxApplyInputNumFragment)
                if (reverseLoadedPath == null) {
                    throw IllegalArgumentException("No destination for 2131362731 was found in $prevNavState")
                } else if (targetDest == reverseLoadedPath) {
                    val indexForwardPath = activity.supportFragmentManager.findFragmentById(R.id.mainNavHost)
                    val indexReversePath = indexForwardPath?.childFragmentManager?.primaryNavigationFragment as TaxApplyInputNumFragment
                    // savedInput must be assigned before the keypad is built, because setKey below
                    // reads it back from the fragment.
                    indexReversePath.savedInput = PlateApplication.cardRegion
                    try {
                        val size = indexReversePath.nfcActivity
                        // A null nfcActivity makes this !! throw. The catch below absorbs that,
                        // leaving savedInput set but no new keypad stored.
                        val taskResultMsg = size!!.getContext()
                        val taskDurationMsg = SecureKeypad(taskResultMsg)
                        // The keypad is stored on the fragment before it is configured. An
                        // exception from setKey therefore leaves the fragment holding a keypad
                        // whose later flags were never set.
                        indexReversePath.secureKeypad = taskDurationMsg
                        // Logger2.enabled is a static flag, so this turns logging on globally each
                        // time the branch runs.
                        Logger2.enabled = true
                        taskDurationMsg.setKey(indexReversePath.savedInput)
                        taskDurationMsg.initialized = true
                        taskDurationMsg.showHints = true
                        taskDurationMsg.secureInput = true
                        taskDurationMsg.enabled = true
                        taskDurationMsg.label = "nf_serial_num_empty"
                        // version message is built but not logged
                        val keypadVersion = SecureKeypad.heapLabel
                        StringBuilder("Nfilter.version is ").append(keypadVersion)
                        // addSelectedTask runs only when every keypad step above succeeded, since
                        // a throw skips straight to the catch.
                        indexReversePath.addSelectedTask()
                    } catch (newMapVal: Exception) {
                        // Any exception from keypad setup ends the branch quietly; its message is
                        // read but not used or rethrown.
                        newMapVal.message
                    }
                } else {
                    val requiredPaths = activity.navController.graph
                    val key = requiredPaths.findNode(R.id.lostCardBankInputFragment)
                    if (key == null) {
                        throw IllegalArgumentException("No destination for 2131362974 was found in $requiredPaths")
                    } else if (targetDest == key) {
                        val bootPathIndex = activity.supportFragmentManager.findFragmentById(R.id.mainNavHost)
                        val edgeWeight = bootPathIndex?.childFragmentManager?.primaryNavigationFragment as LostCardBankInputFragment
                        val version = edgeWeight.mainActivity
                        if (version != null) {
                            // The lost-card screen dismisses the activity progress bar first, and
                            // only when the fragment still has mainActivity.
                            version.dismissProgressBar()
                        }
                        edgeWeight.pendingBankText = PlateApplication.cardRegion
                        try {
                            val adjacencyMap = edgeWeight.mainActivity
                            // mainActivity is read again rather than reusing the checked value
                            // above. A null here throws into the catch after pendingBankText has
                            // already been set.
                            val bootPathHops = adjacencyMap!!.getContext()
                            val bootPathDist = SecureKeypad(bootPathHops)
                            edgeWeight.cardReader = bootPathDist
                            Logger2.enabled = true
                            bootPathDist.setKey(edgeWeight.pendingBankText)
                            bootPathDist.initialized = true
                            bootPathDist.showHints = true
                            bootPathDist.secureInput = true
                            bootPathDist.enabled = true
                            bootPathDist.label = "nf_serial_num_empty"
                            // version message is built but not logged
                            val keypadVersion = SecureKeypad.heapLabel
                            StringBuilder("Nfilter.version is ").append(keypadVersion)
                        } catch (nodeComparator: Exception) {
                            nodeComparator.message
                        }
                    }
                }
            }
            14 -> {
                val retries = NfcMainActivity.retryCount
                val currentDestination = activity.navController.currentDestination
                val graph = activity.navController.graph
                // Action 14 shows the lost-card result dialog. On the card info screen with
                // isLostCardCheck set, the dialog has a cancel text and listener code 5. Otherwise
                // it has no cancel text and uses listener code 6.
                val cardInfoDestination = graph.findNode(R.id.cardInfoFragment)
                if (cardInfoDestination == null) {
                    // This check runs before either dialog is chosen, so a graph without
                    // cardInfoFragment shows no dialog at all.
                    throw IllegalArgumentException("No destination for 2131362236 was found in $graph")
                }
                if (currentDestination == cardInfoDestination && activity.isLostCardCheck) {
                    // All three texts depend on simState. For example, simState "Y" gives
                    // dialog_lost_card_complete_new_title, lostcard_confirm_reg_new_msg and
                    // nf_btn_ok; any other value gives nf_card_fail, lostcard_confirm_reg_msg and
                    // the check-and-retry button.
                    val message = if (PlateApplication.simState != "Y") activity.getString(R.string.nf_card_fail) else activity.getString(R.string.dialog_lost_card_complete_new_title)
                    val cancelText = if (PlateApplication.simState != "Y") activity.getString(R.string.lostcard_confirm_reg_msg) else activity.getString(R.string.lostcard_confirm_reg_new_msg)
                    val confirmText = if (PlateApplication.simState != "Y") activity.getString(R.string.common_dialog_check_and_retry_btn) else activity.getString(R.string.nf_btn_ok)
                    val listener = NfcMainDialogListener(activity, 5)
                    val dialog = CommonDialog(activity, null, message, cancelText, confirmText, listener)
                    // The dialog cannot be cancelled, so it closes only through one of its buttons
                    // and the listener.
                    dialog.setCancelable(false)
                    dialog.show()
                } else {
                    var confirmText: String
                    var message: String
                    if (PlateApplication.simState != "Y") {
                        confirmText = activity.getString(R.string.lostcard_confirm_reg_msg)
                        // When simState is not "Y", the message is a fixed literal instead of a
                        // string resource.
                        message = "\uce74\ub4dc \uc815\ubcf4\uac00 \uc77c\uce58\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\n\uce74\ub4dc \ud655\uc778 \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574\uc8fc\uc138\uc694"
                    } else {
                        message = activity.getString(R.string.dialog_lost_card_complete_new_title)
                        confirmText = activity.getString(R.string.lostcard_confirm_reg_new_msg)
                    }
                    val nDestination = activity.navController.currentDestination
                    val lostCardGraph = activity.navController.graph
                    val pointId = lostCardGraph.findNode(R.id.commonWebviewFragment)
                    // This lookup runs on every pass through the else branch, so a graph without
                    // commonWebviewFragment throws even when the dialog does not depend on it.
                    if (pointId == null) {
                        throw IllegalArgumentException("No destination for 2131362482 was found in $lostCardGraph")
                    }
                    if (nDestination == pointId) {
                        // Worked case: simState "Y" on the web view with retryCount 2 shows
                        // nf_already_done with lostcard_confirm_reg_new_msg as the button. With
                        // retryCount 0 the block below replaces both texts.
                        message = activity.getString(R.string.nf_already_done)
                        // On the payment web view the message is replaced. When retryCount
                        // is 0, both texts are overridden again with the failure wording and the
                        // retry button.
                        if (NfcMainActivity.retryCount == 0) {
                            confirmText = activity.getString(R.string.common_dialog_check_and_retry_btn)
                            message = activity.getString(R.string.nf_already_done_fail)
                        }
                    }
                    val listener = NfcMainDialogListener(activity, 6)
                    // Passing null as the cancel text gives this dialog only the confirm button's
                    // text.
                    val dialog = CommonDialog(activity, null, message, null, confirmText, listener)
                    dialog.setCancelable(false)
                    dialog.show()
                }
            }
            15 -> {
                val retries = NfcMainActivity.retryCount
                // Actions 15, 16 and 28 start manager requests. Each hands over a fresh
                // NfcResultHandler tagged 6, 7 and 11 respectively, so the results arrive there
                // and not in this task.
                activity.zalbenixManager.getPlateFeeInfo(NfcResultHandler(activity, 6))
            }
            16 -> {
                val retries = NfcMainActivity.retryCount
                activity.zalbenixManager.getPlateMainCardList(NfcResultHandler(activity, 7))
            }
            17 -> {
                val retries = NfcMainActivity.retryCount
                // With zero pending items the action returns without showing anything. Only a
                // non-empty PlateApplication.pendingItems shows the popup list for "02".
                if (PlateApplication.pendingItems.size <= 0) {
                    return
                } else {
                    activity.popupHelper.showPopupList("02")
                }
            }
            18 -> {
                val retries = NfcMainActivity.retryCount
                val chargeH = activity.chargeAmount
                // chargeAmount is turned into its string form because the navigation action takes
                // a string argument.
                val chargeHarvested = chargeH.toString()
                val evidence = ActionToCalroNexComplete(chargeHarvested)
                activity.navController.navigate(evidence)
            }
            19 -> {
                val skipCount = NfcMainActivity.retryCount
                // Action 19 navigates to charge input only when the card number has a value; a
                // null card number makes it do nothing. The bundle's wayType "clistToCom" differs
                // from the "cardInfoToCom" used in action 24.
                val cardNumber = activity.cardViewModel.cardNumber.value
                if (cardNumber != null) {
                    val value = activity.giftAmount.toString()
                    val navController = activity.navController
                    val bundle = Bundle()
                    bundle.putString("cardNum", cardNumber)
                    bundle.putString("chargeAmt", value)
                    bundle.putString("wayType", "clistToCom")
                    navController.navigate(R.id.action_mainCardUseRecentFragment_to_chargeInputFragment, bundle)
                }
            }
            20 -> {
                val retries = NfcMainActivity.retryCount
                val disType = activity.disType
                val caseNextNodeSkipCount = ActionChildDiscountInputCompleteToComplete5(disType)
                activity.navController.navigate(caseNextNodeSkipCount)
            }
            21 -> {
                val retries = NfcMainActivity.retryCount
                val disType = activity.disType
                val wayType = ActionToChildDiscountComplete2(disType)
                activity.navController.navigate(wayType)
            }
            22 -> {
                val retries = NfcMainActivity.retryCount
                // Action 22 first sets eventFlag to "Y" only for SIM mode with a usable card,
                // otherwise "N". A non-empty failArray can only raise the flag to "Y", never lower
                // it.
                activity.cardViewModel.eventFlag.value = if (PlateApplication.simState == "Y" && activity.isUseCardAvailable) "Y" else "N"
                if (activity.failArray.length() > 0) {
                    if (PlateApplication.simState != "Y") {
                        val failArray = activity.failArray
                        val length = failArray.length()
                        for (i in 0 until length) {
                            // Worked example: simState "N", isUseCardAvailable false, failArray
                            // codes "a" then "e". The flag starts at "N", stays "N" for "a" and
                            // becomes "Y" at "e", and later entries cannot undo that.
                            val mobGiftTrKndCd = failArray.getJSONObject(i).optString("mobGiftTrKndCd")
                            if (mobGiftTrKndCd != null) {
                                when (mobGiftTrKndCd) {
                                    "d", "e", "f" -> activity.cardViewModel.eventFlag.value = "Y"
                                }
                            }
                        }
                    } else {
                        // In SIM mode any failArray entry forces "Y", whatever its codes.
                        activity.cardViewModel.eventFlag.value = "Y"
                    }
                }
            }
            23 -> {
                val retries = NfcMainActivity.retryCount
                // An open card retry dialog is dismissed before leaving for the forgotten-password
                // screen, so it is not left showing over that screen.
                if (activity.cardRetryDialog != null && activity.cardRetryDialog!!.isShowing()) {
                    activity.cardRetryDialog!!.dismiss()
                }
                activity.navController.navigate(R.id.action_mainCardUseRecentFragment_to_forgetPwdInputFragment, null as Bundle?)
            }
            24 -> {
                val retries = NfcMainActivity.retryCount
                // Action 24 always dismisses both progress bars. After that, isAutoRetry takes
                // precedence: when it and isBusy are both true, only the card info coupon list is
                // updated.
                activity.dismissCardTagProgressBar()
                activity.dismissProgressBar()
                if (activity.isAutoRetry) {
                    val fragmentContainerView = activity.supportFragmentManager.findFragmentById(R.id.mainNavHost)
                    (fragmentContainerView?.childFragmentManager?.primaryNavigationFragment as CardInfoFragment).updateCouponList()
                } else if (activity.isBusy) {
                    val navRealPrefix = activity.cardViewModel.cardNumber.value
                    if (navRealPrefix != null) {
                        val value = activity.giftAmount.toString()
                        val navScore = activity.navController
                        val navDeptGroupCluster = Bundle()
                        navDeptGroupCluster.putString("cardNum", navRealPrefix)
                        navDeptGroupCluster.putString("chargeAmt", value)
                        navDeptGroupCluster.putString("wayType", "cardInfoToCom")
                        // This navigation runs only with a non-null card number and carries the
                        // gift amount as chargeAmt, as action 19 does.
                        navScore.navigate(R.id.action_cardInfoFragment_to_comRechargeFragment, navDeptGroupCluster)
                    }
                }
            }
            25 -> {
                val retries = NfcMainActivity.retryCount
                val disType = activity.disType
                val apexRecentlyVisitedCheck = ActionToChildDiscountComplete3(disType)
                activity.navController.navigate(apexRecentlyVisitedCheck)
            }
            26 -> {
                val retries = NfcMainActivity.retryCount
                val loadedCheckWrapper = activity.supportFragmentManager.findFragmentById(R.id.mainNavHost)
                // Action 26 checks three screens in order: coupon list, card use recent, then main
                // card use recent. The first match handles the action and the rest are not
                // examined.
                val nParentSrc = activity.navController.currentDestination
                val cornerNode = activity.navController.graph
                val parentDestinationNodeCaptured = cornerNode.findNode(R.id.couponListFragment)
                if (parentDestinationNodeCaptured == null) {
                    throw IllegalArgumentException("No destination for 2131362511 was found in $cornerNode")
                } else if (nParentSrc == parentDestinationNodeCaptured) {
                    val checker = loadedCheckWrapper?.childFragmentManager?.primaryNavigationFragment as CouponListFragment
                    val corner = Looper.getMainLooper()
                    // On the coupon list, the work is posted to the main looper as CouponListTask
                    // code 2 with a 100 ms delay instead of being run immediately.
                    Handler(corner).postDelayed(CouponListTask(checker, 2), 100L)
                } else {
                    // opt, cornerRT and cornerAX are vars so that the third screen check below can
                    // reuse them.
                    var opt = activity.navController.currentDestination
                    var cornerRT = activity.navController.graph
                    var cornerAX = cornerRT.findNode(R.id.cardUseRecentFragment)
                    if (cornerAX == null) {
                        throw IllegalArgumentException("No destination for 2131362280 was found in $cornerRT")
                    } else if (opt == cornerAX) {
                        // Only the two history screens dismiss the progress bar here; the coupon
                        // list path leaves it to the posted task.
                        activity.dismissProgressBar()
                        val cornerV = loadedCheckWrapper?.childFragmentManager?.primaryNavigationFragment as CardUseRecentFragment
                        cornerV.requestMonthlyHistory()
                    } else {
                        opt = activity.navController.currentDestination
                        cornerRT = activity.navController.graph
                        cornerAX = cornerRT.findNode(R.id.mainCardUseRecentFragment)
                        if (cornerAX == null) {
                            throw IllegalArgumentException("No destination for 2131363097 was found in $cornerRT")
                        } else if (opt == cornerAX) {
                            activity.dismissProgressBar()
                            val isNearPeak = loadedCheckWrapper?.childFragmentManager?.primaryNavigationFragment as MainCardUseRecentFragment
                            val mActivity = isNearPeak.mActivity
                            // History is requested only when the fragment still has its activity
                            // and binding, for the fragment's current month.
                            if (mActivity != null && isNearPeak.binding != null) {
                                val isValidTopRem = isNearPeak.cardViewModel.cardNumber.value
                                // The status request uses the fragment's own currentMonth and
                                // cardViewModel, and is skipped when its card number is null.
                                if (isValidTopRem != null) mActivity.requestCardStatus(isValidTopRem, "0", isNearPeak.currentMonth, "")
                            }
                        }
                    }
                }
            }
            27 -> {
                val retries = NfcMainActivity.retryCount
                try {
                    // Dismissing the progress bar sits inside the try, so an error here is also
                    // printed and swallowed.
                    activity.dismissProgressBar()
                    // Everything here runs only while the activity is alive. The
                    // surrounding try prints and swallows any exception, including the
                    // IllegalArgumentException from a missing destination, so this action never
                    // propagates a failure to the poster.
                    if (activity.activity != null && !activity.isFinishing) {
                        val cornerK = activity.navController.currentDestination
                        val cornerDe = activity.navController.graph
                        val parentId = cornerDe.findNode(R.id.nfcMainFragment)
                        if (parentId == null) {
                            throw IllegalArgumentException("No destination for 2131363537 was found in $cornerDe")
                        } else if (cornerK == parentId) {
                            val destination = activity.supportFragmentManager.findFragmentById(R.id.mainNavHost)
                            val targetNodeId = destination?.childFragmentManager?.primaryNavigationFragment as NfcMainFragment
                            targetNodeId.updateCouponBadge()
                            // pushWay routes a pending push to one destination. Each recognised
                            // value is cleared to "" after handling so a later post does not
                            // repeat it; unrecognised values are left as they are.
                            if (activity.pushWay == "coupon") {
                                if (PlateApplication.simState != "Y") {
                                    // For "coupon" the coupon list opens only when simState is not
                                    // "Y", but pushWay is cleared in both cases.
                                    activity.navController.navigate(R.id.action_nfcMainFragment_to_couponListFragment, null as Bundle?)
                                }
                                activity.pushWay = ""
                            } else if (activity.pushWay == "useCard") {
                                targetNodeId.showPanels()
                                // isDialogShowing is static on NfcMainActivity, so the flag is
                                // shared beyond this activity instance.
                                NfcMainActivity.isDialogShowing = true
                                activity.pushWay = ""
                            } else if (activity.pushWay == "notilist") {
                                val targetDestination = activity.activity
                                val source = Intent(targetDestination, ActivityNotiList::class.java)
                                // The extras saved in pendingIntent are copied into the new
                                // activity's intent; the notilist, event and timeline routes all
                                // work this way.
                                source.putExtras(activity.pendingIntent)
                                activity.startActivity(source)
                                activity.pushWay = ""
                            } else if (activity.pushWay == "event") {
                                val targetDest = activity.activity
                                val acCommand = Intent(targetDest, ActivityEventDetail::class.java)
                                acCommand.putExtras(activity.pendingIntent)
                                activity.startActivity(acCommand)
                                activity.pushWay = ""
                            } else if (activity.pushWay == "timeline") {
                                val acTarget = activity.activity
                                val acCommand2 = Intent(acTarget, ActivityTimeLine::class.java)
                                acCommand2.putExtras(activity.pendingIntent)
                                activity.startActivity(acCommand2)
                                activity.pushWay = ""
                            }
                            // pendingIntent is reset whenever the main screen is current, even if
                            // pushWay matched no route. Its extras are therefore dropped after one
                            // pass.
                            activity.pendingIntent = Intent()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            28 -> {
                val retries = NfcMainActivity.retryCount
                activity.zalbenixManager.getPlateCardExInfo(NfcResultHandler(activity, 11))
            }
            else -> {
                // Every code not listed above falls through to this branch, including negative
                // values and values above 28.
                val retries = NfcMainActivity.retryCount
                val secId = activity.disType
                val forkPoint = ActionToChildDiscountComplete4(secId)
                activity.navController.navigate(forkPoint)
            }
        }
    }
}
