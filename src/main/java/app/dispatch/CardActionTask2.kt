/*
 * A Runnable that applies the result of a card request to NfcMainActivity, depending on which
 * navigation destination is current when it runs. The private primary constructor stores a mode
 * flag. The constructor that takes resultCode first sets mode 1, and the one that takes the
 * activity first sets mode 0, so the argument order alone picks the branch run takes. Mode 1
 * stores deviceCode as the card holder and then navigates with a regOrDel argument. Mode 0 either
 * chains a second requestCardStatus call or updates charge-lock state and rebuilds the tabs of
 * whichever history fragment is shown.
 */
package app.dispatch

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.fragment.cardinfo.CardUseRecentFragment
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardUseRecentFragment

/**
 * The two public constructors only ever pass 0 or 1 for mode, and run treats any nonzero value
 * like 1.
 */
class CardActionTask2 private constructor(
    val mode: Int,
    val resultCode: Int,
    val activity: NfcMainActivity,
    val deviceCode: String,
    val cardNumber: String,
    val operation: String,
    val message: String?
) : Runnable {
    /**
     * Sets mode 1. Its signature differs from the next constructor only in the order of resultCode
     * and activity, which is what lets both overloads exist.
     */
    constructor(
        resultCode: Int,
        activity: NfcMainActivity,
        deviceCode: String,
        cardNumber: String,
        operation: String,
        message: String?
    ) : this(1, resultCode, activity, deviceCode, cardNumber, operation, message)

    /**
     * Sets mode 0, the usage-history path.
     */
    constructor(
        activity: NfcMainActivity,
        resultCode: Int,
        deviceCode: String,
        cardNumber: String,
        operation: String,
        message: String?
    ) : this(0, resultCode, activity, deviceCode, cardNumber, operation, message)

    /**
     * Copies the properties into locals, then branches on mode, statusCode and the current
     * destination. Each branch ends by navigating, showing a dialog, updating activity state or
     * returning with no effect.
     */
    override fun run() {
        val resultMessage = message
        val statusCode = resultCode
        val requestCode = operation
        val code = cardNumber
        val payload = deviceCode
        val host = activity

        if (mode != 0) {
            // Name lookup result: store the name and navigate with regOrDel
            if (statusCode == 0) {
                val currentDestination = host.navController.currentDestination
                val graph = host.navController.graph
                // A null from findNode ends run with IllegalArgumentException, so this destination id
                // must exist in the graph.
                val dest = graph.findNode(2131362730) ?: throw IllegalArgumentException(
                    "No destination for 2131362730 was found in $graph"
                )
                if (currentDestination == dest) {
                    host.cardViewModel.cardHolder.value = payload
                    // Picks the action id from code and, for "inMenu", from requestCode too. For
                    // example, code "inMenu" with requestCode "del" gives 2131361909. An unlisted
                    // value returns from run after cardHolder has already been set, so the name
                    // stays stored without any navigation.
                    val actionId = when (code) {
                        "mainCardList" -> 2131361907
                        "inMenu" -> when (requestCode) {
                            "reg" -> 2131361908
                            "del" -> 2131361909
                            else -> return
                        }
                        "mainCard2" -> 2131361910
                        "mainCard" -> 2131361906
                        "cardInfo" -> 2131361905
                        else -> return
                    }
                    a_2.B("regOrDel", requestCode, host.navController, actionId)
                } else {
                    // Reached when the lookup succeeded but the expected destination is no longer
                    // shown, so cardHolder is left unchanged.
                    host.showFailDialog("")
                }
            } else {
                // On a nonzero status, message must be non-null or the !! throws
                // NullPointerException. The dialog's second argument comes from string resource
                // 2132017350.
                host.showMessageDialog(resultMessage!!, host.getString(2132017350))
            }
        } else {
            // Usage history result: refresh the history screen currently shown
            val navFragment = host.supportFragmentManager.findFragmentById(2131363520)
            // navFragment is fetched before the destination checks because both history branches
            // take their fragment from its child fragment manager.
            val currentDestination = host.navController.currentDestination
            val graph = host.navController.graph
            val dest = graph.findNode(2131362280) ?: throw IllegalArgumentException(
                "No destination for 2131362280 was found in $graph"
            )
            if (currentDestination == dest) {
                // The cast throws if navFragment is null, or if its primary navigation fragment is
                // missing or of another type. This branch therefore relies on the shown fragment
                // matching the destination.
                val fragment = navFragment?.childFragmentManager
                    ?.primaryNavigationFragment as CardUseRecentFragment
                if (statusCode == 0) {
                    // deviceCode "0" issues another requestCardStatus with "1" and keeps the
                    // message in extra. "1" completes the flow: progress hidden, message kept in
                    // extraText2, isChargeLocked set and tabs rebuilt. Any other value with status 0
                    // changes nothing.
                    if (payload == "0") {
                        // The chained request reuses cardNumber and operation, passes "1" where
                        // this task received "0", and requires message to be non-null.
                        host.requestCardStatus(code, "1", requestCode, resultMessage!!)
                        host.extraText = resultMessage
                    } else if (payload == "1") {
                        host.dismissProgressBar()
                        host.extraText2 = resultMessage!!
                        host.isChargeLocked = true
                        fragment.setupTabs()
                    }
                } else {
                    // On failure isChargeLocked is cleared before setupTabs runs, so the tabs are
                    // rebuilt with the lock off.
                    host.dismissProgressBar()
                    host.showAlertDialogPopupWithTitle(resultMessage, "유통 정보 오류")
                    host.isChargeLocked = false
                    fragment.setupTabs()
                }
            } else {
                // Checked only when the first destination does not match. It handles the same
                // result for the other history screen with the same steps, but casts to
                // MainCardUseRecentFragment.
                val mainGraph = host.navController.graph
                val mainDest = mainGraph.findNode(2131363097) ?: throw IllegalArgumentException(
                    "No destination for 2131363097 was found in $mainGraph"
                )
                // If the current destination matches neither destination, the result is dropped.
                if (currentDestination == mainDest) {
                    val fragment = navFragment?.childFragmentManager
                        ?.primaryNavigationFragment as MainCardUseRecentFragment
                    if (statusCode == 0) {
                        if (payload == "0") {
                            host.requestCardStatus(code, "1", requestCode, resultMessage!!)
                            host.extraText = resultMessage
                        } else if (payload == "1") {
                            host.dismissProgressBar()
                            host.extraText2 = resultMessage!!
                            host.isChargeLocked = true
                            fragment.setupTabs()
                        }
                    } else {
                        host.dismissProgressBar()
                        host.showAlertDialogPopupWithTitle(resultMessage, "유통 정보 오류")
                        host.isChargeLocked = false
                        fragment.setupTabs()
                    }
                }
            }
        }
    }

}
