/*
 * Parses the reply to a gift-box list request and routes it by giftBoxDvCd. When lResult is zero,
 * the JSON "list" array is written into the activity's shared arrays and counters. "B" and "D"
 * sort entries by gift kind, and "C" replaces the use history. After that, an NfcMainActionTask is
 * handed to runOnUiThread, or a follow-up request is sent, depending on the current navigation
 * destination, the fallback flag and the SIM state. A nonzero result or any exception ends in
 * showFailure on the UI thread. The listener returns nothing and changes activity fields such as
 * failArray, useHistoryArray and lastSamSeqText in place.
 */
package app.dispatch

import app.client.StringUtils
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.ebcard.zalbenix30.callback.ZalbeNixListener
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.fragment.cardinfo.CardUseRecentFragment
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardUseRecentFragment
import org.json.JSONArray
import org.json.JSONObject

/**
 * giftBoxDvCd picks the branch in onResult. fallback, cshbCrdno, giftTrStsCd and pageNo are read
 * only by the follow-up request that runs after a "C" reply.
 */
class GiftBoxResultListener(val giftBoxDvCd: String, val activity: NfcMainActivity, val fallback: Boolean, val cshbCrdno: String, val giftTrStsCd: String, val pageNo: String) : ZalbeNixListener {
    /**
     * aMessage is parsed as JSON only when lResult is 0; for any other code it goes unchanged to
     * the notice dialog. Exceptions thrown anywhere in the success path are caught below and end
     * in showFailure with an empty message. This includes missing navigation nodes and failed
     * fragment casts.
     */
    override fun onResult(i: Int, lResult: Int, aMessage: String?) {
        if(lResult == 0) {
            try {
                val responseJson = JSONObject(aMessage)
                // A reply without a "list" array makes getJSONArray throw a JSONException, which
                // takes the same failure path.
                val rsltJson = responseJson.getJSONArray("list")
                // Assigned only in the "C" branch. "B", "D" and unknown codes all return from
                // inside the when, so the code after it runs for "C" alone.
                val flag: Boolean
                when(giftBoxDvCd) {
                    "B" -> {
                        // failArray and the pending count are reset on every "B" reply, so an
                        // empty list leaves an empty array and "0". useHistoryArray is not reset
                        // here and only grows.
                        activity.failArray = JSONArray()
                        activity.pendingSamText = "0"
                        // optString returns "" for an absent key, so a reply with entries but no
                        // rcvGiftTcnt is treated like an empty one. The count's own value is not
                        // used in this branch.
                        if(rsltJson.length() != 0 && responseJson.optString("rcvGiftTcnt") != "") {
                            val subA = rsltJson.length()
                            var subC1 = 0
                            var subC = 0
                            for(index in 0 until subA) {
                                val jsonObject = rsltJson.getJSONObject(index)
                                // gift kinds "a".."f" go to the gift list, everything else to the use history
                                when(jsonObject.optString("mobGiftTrKndCd")) {
                                    "a", "b", "c", "d", "e", "f" -> {
                                        activity.failArray.put(jsonObject)
                                        subC1++
                                    }
                                    else -> {
                                        activity.useHistoryArray.put(jsonObject)
                                        subC++
                                    }
                                }
                            }
                            activity.pendingSamText = subC1.toString()
                            // lastSamSeqText is a running total: with "3" stored and two entries
                            // added to the history by this reply, it becomes "5".
                            activity.lastSamSeqText = (StringUtils.toInt(activity.lastSamSeqText) + subC).toString()
                        }
                        // NFC control is stopped before any screen is chosen, whichever
                        // destination is current.
                        activity.stopNfcControl()
                        val currentDestination = activity.navController.currentDestination
                        val navGraph = activity.navController.graph
                        // The destinations are tried in order and the first match returns. A node
                        // missing from the graph throws only when every earlier check failed, and
                        // the outer catch turns that into showFailure.
                        val destination = navGraph.findNode(2131363537)
                            ?: throw IllegalArgumentException("No destination for 2131363537 was found in " + navGraph)
                        if(currentDestination == destination) {
                            // On this destination two actions, 22 then 23, are handed to
                            // runOnUiThread in that order.
                            activity.runOnUiThread(NfcMainActionTask(activity, 22))
                            activity.runOnUiThread(NfcMainActionTask(activity, 23))
                            return
                        }
                        val navGraph2 = activity.navController.graph
                        val destination2 = navGraph2.findNode(R.id.cardInfoFragment)
                            ?: throw IllegalArgumentException("No destination for 2131362236 was found in " + navGraph2)
                        if(currentDestination == destination2) {
                            activity.runOnUiThread(NfcMainActionTask(activity, 24))
                            return
                        }
                        val navGraph3 = activity.navController.graph
                        val destination3 = navGraph3.findNode(R.id.cardUseRecentFragment)
                            ?: throw IllegalArgumentException("No destination for 2131362280 was found in " + navGraph3)
                        if(currentDestination == destination3) {
                            val navHostFragment = activity.getSupportFragmentManager().findFragmentById(R.id.mainNavHost)
                            // The cast throws if the primary navigation fragment is absent or of
                            // another type; the catch then shows the failure notice.
                            val primaryNavigationFragment = navHostFragment?.getChildFragmentManager()?.getPrimaryNavigationFragment() as CardUseRecentFragment
                            val cardNoText = primaryNavigationFragment.cardViewModel.cardNumber.value
                            if(cardNoText != null) {
                                // Reloads page "1" of the "B" list for this card over previousDate
                                // to todayDate. Nothing is requested while the card number is
                                // still null.
                                primaryNavigationFragment.mActivity!!.requestListPage(cardNoText, "B", primaryNavigationFragment.previousDate!!, primaryNavigationFragment.todayDate!!, "1")
                            }
                            return
                        }
                        val navGraph4 = activity.navController.graph
                        val destination4 = navGraph4.findNode(R.id.mainCardUseRecentFragment)
                            ?: throw IllegalArgumentException("No destination for 2131363097 was found in " + navGraph4)
                        if(currentDestination == destination4) {
                            val navHostFragment2 = activity.getSupportFragmentManager().findFragmentById(R.id.mainNavHost)
                            val primaryNavigationFragment2 = navHostFragment2?.getChildFragmentManager()?.getPrimaryNavigationFragment() as MainCardUseRecentFragment
                            val cardNoText = primaryNavigationFragment2.cardViewModel.cardNumber.value
                            if(cardNoText != null) {
                                primaryNavigationFragment2.mActivity!!.requestListPage(cardNoText, "B", primaryNavigationFragment2.previousDate!!, primaryNavigationFragment2.todayDate!!, "1")
                                return
                            }
                        }
                        // On any other destination the arrays and counters are updated, but
                        // nothing is posted or requested.
                        return
                    }
                    "C" -> {
                        if(rsltJson.length() != 0 && responseJson.optString("rcvGiftTcnt") != "") {
                            // The received array object itself becomes the use history, so later
                            // "B" or "D" replies append to it. rcvGiftTcnt is copied unchanged as
                            // the count: a three-entry list with rcvGiftTcnt "3" sets
                            // lastSamSeqText to "3".
                            activity.useHistoryArray = rsltJson
                            activity.lastSamSeqText = responseJson.optString("rcvGiftTcnt")
                            // isPaused is raised here only when simState is "Y"; otherwise it
                            // keeps its earlier value.
                            if(PlateApplication.simState == "Y")
                                activity.isPaused = true
                        }
                        else{
                            // An empty reply clears the history, the count and the pause flag
                            // together.
                            activity.useHistoryArray = JSONArray()
                            activity.lastSamSeqText = "0"
                            activity.isPaused = false
                        }
                        // simState is compared again here, whether or not the list was empty.
                        flag = PlateApplication.simState == "Y"
                    }
                    "D" -> {
                        if(rsltJson.length() != 0 && responseJson.optString("rcvGiftTcnt") != "") {
                            // purchaseArray is rebuilt from scratch on each non-empty reply, while
                            // entries of other kinds are appended to the existing history.
                            activity.purchaseArray = JSONArray()
                            val length = rsltJson.length()
                            var subC2 = 0
                            var subC3 = 0
                            for(index in 0 until length) {
                                val subBin = rsltJson.getJSONObject(index)
                                // gift kinds "a".."f" go to the purchase list, everything else to the use history
                                when(subBin.optString("mobGiftTrKndCd")) {
                                    "a", "b", "c", "d", "e", "f" -> {
                                        activity.purchaseArray.put(subBin)
                                        subC2++
                                    }
                                    else -> {
                                        activity.useHistoryArray.put(subBin)
                                        subC3++
                                    }
                                }
                            }
                            // samSeqText counts only this reply's gift entries, while
                            // lastSamSeqText adds the other entries to its previous total.
                            activity.samSeqText = subC2.toString()
                            activity.lastSamSeqText = (StringUtils.toInt(activity.lastSamSeqText) + subC3).toString()
                            // Set when the history is still empty after sorting, that is, the
                            // reply held only gift kinds and no history existed before. It is
                            // never cleared here.
                            if(activity.useHistoryArray.length() == 0) {
                                activity.isPendingLogout = true
                            }
                        } else {
                            activity.purchaseArray = JSONArray()
                            activity.samSeqText = "0"
                        }
                        // Action 27 is posted whether or not the list had entries.
                        activity.runOnUiThread(NfcMainActionTask(activity, 27))
                        return
                    }
                    else -> return
                }

                // With fallback set, checkCardWithType runs on pendingCardNo whatever flag is;
                // without it, flag false checks cshbCrdno again with "D" and flag true posts task
                // 27.
                if(!flag) {
                    if(!fallback) {
                        activity.requestMyCard(cshbCrdno, "D", giftTrStsCd, pageNo)
                    } else {
                        activity.requestCardData(activity.pendingCardNo, "B", giftTrStsCd, pageNo, true)
                    }
                } else if(!fallback) {
                    activity.runOnUiThread(NfcMainActionTask(activity, 27))
                } else {
                    activity.requestCardData(activity.pendingCardNo, "B", giftTrStsCd, pageNo, true)
                }
            } catch (e: Exception) {
                // Both progress bars are dismissed and an empty notice is shown on the UI thread;
                // the chip manager restarts only on that one destination.
                e.printStackTrace()
                // The empty message means the notice shows no text from the reply.
                activity.runOnUiThread { showFailure("") }
            }
        } else {
            // A failing result code passes the reply text, which may be null, straight to the
            // dialog.
            activity.runOnUiThread { showFailure(aMessage) }
        }
    }

    /**
     * Touches views and navigation, so both callers run it through runOnUiThread. The progress
     * bars are dismissed before the notice appears.
     */
    private fun showFailure(aMessage: String?) {
        activity.dismissProgressBar()
        activity.dismissCardTagProgressBar()
        activity.showNoticeDialog(aMessage)
        val currentDestination = activity.navController.currentDestination
        val navGraph = activity.navController.graph
        // A throw here leaves the UI thread's runnable.
        val destination = navGraph.findNode(2131363537)
            ?: throw IllegalArgumentException(a_2.f("No destination for 2131363537 was found in ", navGraph))
        if(currentDestination == destination) {
            activity.nfcOn(0)
        }
    }

}
