/*
 * Carries out the NFC step chosen by an action code for NfcMainActivity. A card number read or a
 * card info read first logs an analytics event named for the current screen. The charge actions
 * call the activity's charge methods, and the coupon, SAM clear and refund actions start their own
 * requests. A code that matches no branch does nothing.
 */
package com.torbelio.cashbeecharge.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.get
import com.applovin.impl.sdk.callbacks.A_2
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.fragment.main.NfcMainFragment
import app.dispatch.NfcMainActionTask
import app.dispatch.NfcResultHandler
import app.dispatch.NfcMainTask

// Runs the NFC step selected by action once NfcOnListener has started it.
fun nfcOnAction(action: Int, activity: NfcMainActivity) {
    // Default event name; the card number read branch below overwrites it for every destination,
    // leaving it empty on screens it does not list.
    var analyticsMessage = "쿠폰충전카드태그"
    val navController = activity.navController
    if (action == activity.ACTION_READ_CARD) {
        activity.showProgressBar()
        val firebaseParam = Bundle()
        val destination = navController.currentDestination
        // On the charge screen the name depends on purchaseType, with "creditcard" and "checkcard"
        // sharing one name; an unknown type logs an empty name.
        if (destination == navController.graph[R.id.calroNexFragment2]) {
            analyticsMessage = when (activity.purchaseType) {
                "mobile" -> "휴대폰결제충전카드태그"
                "creditcard" -> "카드결제충전카드태그"
                "bank" -> "계좌이체충전카드태그"
                "checkcard" -> "카드결제충전카드태그"
                else -> ""
            }
        } else if (destination == navController.graph[R.id.childDiscountInputCompleteFragment]) {
            analyticsMessage = "권종변경카드태그"
        } else if (destination == navController.graph[R.id.childDiscountCancelFragment]) {
            analyticsMessage = "권종변경카드태그"
        } else if (destination == navController.graph[R.id.cardInfoFragment]) {
            // The card info screen keeps the default name unless simState is "Y", which appends
            // the locale tags.
            if (PlateApplication.simState == "Y") {
                analyticsMessage = "쿠폰충전카드태그(" + AppCompatDelegate.getApplicationLocales().toLanguageTags() + ")"
            }
        } else if (destination == navController.graph[R.id.cardInfoFragment2]) {
            analyticsMessage = when (activity.menuKind) {
                "child" -> "권종변경카드체크"
                "tax" -> "소득공제카드체크"
                "refund" -> "환급신청수수료조회카드태그"
                else -> ""
            }
        } else {
            analyticsMessage = ""
        }
        firebaseParam.putString("NfcMainActivity", analyticsMessage)
        activity.initAnalytics()
        PlateApplication.firebaseAnalytics.logEvent(analyticsMessage, firebaseParam)

        // The number comes back asynchronously; this function does not wait for it.
        activity.zalbenixInterface.getPlateCardNumber()
    } else if (action == 0) {
        activity.showCardTagProgressBar()

        try {
            // Only the main NFC screen logs the card tag event and updates its own view before the
            // read.
            if (navController.currentDestination == navController.graph[R.id.nfcMainFragment]) {
                analyticsMessage = "카드태그"
                if (PlateApplication.simState == "Y")
                    analyticsMessage = "카드태그(" + AppCompatDelegate.getApplicationLocales().toLanguageTags() + ")"

                val firebaseParam = Bundle()
                firebaseParam.putString("MainFragment", analyticsMessage)
                activity.initAnalytics()
                PlateApplication.firebaseAnalytics.logEvent(analyticsMessage, firebaseParam)

                val navHost = activity.supportFragmentManager.findFragmentById(R.id.mainNavHost)
                val mainFragment = navHost?.childFragmentManager?.primaryNavigationFragment as NfcMainFragment
                val fragmentActivity = mainFragment.mainActivity
                if (fragmentActivity != null) {
                    val binding = mainFragment.binding
                    if (binding != null) {
                        fragmentActivity.runOnUiThread(A_2(binding, 25))
                    }
                }
            }

            activity.zalbenixInterface.getPlateCardInfo()
        } catch (e: Exception) {
            activity.dismissProgressBar()
            activity.dismissCardTagProgressBar()
            activity.runOnUiThread(NfcMainTask(activity, 6))
        }
    } else if (action == activity.ACTION_CARD_CHARGE) {
        activity.showProgressBar()
        activity.chargeCard()
    } else if (action == activity.ACTION_MOBILE_CHARGE) {
        activity.showProgressBar()
        activity.chargeMobile()
    } else if (action == activity.ACTION_BANK_CHARGE) {
        activity.showProgressBar()
        activity.chargeBank()
    } else if (action == activity.ACTION_COUPON_READ) {
        // The coupon event is logged only on the coupon list screen, but action task 28 runs in
        // the background on every screen.
        if (navController.currentDestination == navController.graph[R.id.couponListFragment]) {
            val firebaseParam = Bundle()
            firebaseParam.putString("MainFragment", "쿠폰충전카드태그")
            activity.initAnalytics()
            PlateApplication.firebaseAnalytics.logEvent("쿠폰충전카드태그", firebaseParam)
        }

        activity.showProgressBar()
        activity.executor.execute(NfcMainActionTask(activity, 28))
    } else if (action == activity.ACTION_CLEAR_SAM) {
        activity.showProgressBar()
        // Clears the SAM with the argument "FF".
        activity.zalbenixInterface.clearNtSam("FF")
    } else if (action == activity.ACTION_REFUND_FEE) {
        activity.showProgressBar()
        activity.zalbenixInterface.requestRefundFee()
    } else if (action == activity.ACTION_REFUND_CARD) {
        activity.showProgressBar()
        val firebaseParam = Bundle()
        firebaseParam.putString("NfcMainActivity", "환급신청카드태그")
        activity.initAnalytics()
        PlateApplication.firebaseAnalytics.logEvent("환급신청카드태그", firebaseParam)

        // Unlike the plain card read, this result goes to NfcResultHandler kind 13.
        activity.zalbenixInterface.getPlateCardNumber(NfcResultHandler(activity, 13))
    }
}
