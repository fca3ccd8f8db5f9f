/*
 * Reports the outcome of a card register or unregister request on NfcMainActivity through a single
 * run method. When resultType is 0, it reads the response flag, updates the card view model's
 * statusYn on success, logs an analytics event, shows a toast and reports success or failure to
 * handleCardCheckResult. For any other resultType, it picks a dialog title from the current
 * navigation destination and shows a dialog chosen by the error code. When destination 2131362236
 * is current, it then calls checkFirstTimeSlide(false) on the shown CardInfoFragment.
 */
package app.dispatch

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.fragment.cardinfo.CardInfoFragment
import app.dialog.CommonDialog
import com.torbelio.cashbeecharge.util.`DialogGeneral$DialogGeneralListener`
import org.json.JSONObject
import format.AmountFormatter

/**
 * resultType 0 handles a register or unregister response, read from its rprcsRspCd field. Any
 * other resultType treats responseBody as an error body with code and msg fields. regYN "Y" means
 * register; any other value means unregister. type is only passed on to handleCardCheckResult.
 */
class CardRegisterResultTask(
    val resultType: Int,
    val act: NfcMainActivity,
    val responseBody: String?,
    val regYN: String,
    val type: String
) : Runnable {

    /**
     * returnMsg holds rprcsRspCd in the first branch and the dialog title in the second.
     */
    override fun run() {
        var returnMsg = ""

        if (resultType == 0) {
            // Any exception here, including a parse failure or a missing graph destination, is
            // printed, a failure toast is shown and the outcome is reported as a failure.
            try {
                // A malformed body throws here and goes to the catch below, which reports failure.
                val `object` = JSONObject(responseBody)
                // optString yields a string even when the field is absent, so only an exact "Y"
                // counts as success.
                returnMsg = `object`.optString("rprcsRspCd")

                if (regYN == "Y") {
                    // Set to "Y" only after a "Y" response. The unregister branch
                    // sets "N" only after a "Y" response.
                    if (returnMsg == "Y") {
                        act.cardViewModel.statusYn.value = "Y"
                        val params = Bundle()
                        params.putString("CardInfoFragment", "카드등록")
                        // statusYn is already "Y" at this point. If initAnalytics or logEvent
                        // throws, the catch below still shows the failure toast and reports false.
                        act.initAnalytics()
                        PlateApplication.firebaseAnalytics.logEvent("카드등록", params)
                        AmountFormatter.showToastNotCancelForZalbenixJoin(0, act, "내 카드에 등록했습니다.")
                        act.handleCardCheckResult(type, true)
                    } else {
                        AmountFormatter.showToastNotCancelForZalbenixJoin(
                            0,
                            act,
                            "카드 등록이 실패 하였습니다. 잠시후 다시 시도해주세요"
                        )
                        act.handleCardCheckResult(type, false)
                    }
                } else {
                    if (returnMsg == "Y") {
                        act.cardViewModel.statusYn.value = "N"
                        val params = Bundle()
                        params.putString("CardInfoFragment", "카드등록해제")
                        act.initAnalytics()
                        PlateApplication.firebaseAnalytics.logEvent("카드등록해제", params)
                        // The toast wording depends on the current destination: 2131363064,
                        // 2131363075 and 2131363065 get one message, and any other destination
                        // gets the other. These findNode results may be null, and a null never
                        // equals a non-null current destination.
                        val currentDestination = act.navController.currentDestination
                        val graph = act.navController.graph
                        val dest = graph.findNode(2131363064)
                        if (currentDestination != dest) {
                            val graph = act.navController.graph
                            val dest = graph.findNode(2131363075)
                            if (currentDestination != dest) {
                                val graph = act.navController.graph
                                val dest = graph.findNode(2131363065)
                                if (currentDestination != dest) {
                                    AmountFormatter.showToastNotCancelForZalbenixJoin(
                                        0,
                                        act,
                                        "내 카드에서 삭제했습니다."
                                    )
                                } else {
                                    AmountFormatter.showToastNotCancelForZalbenixJoin(0, act, "카드를 삭제했습니다.")
                                }
                            } else {
                                AmountFormatter.showToastNotCancelForZalbenixJoin(0, act, "카드를 삭제했습니다.")
                            }
                        } else {
                            AmountFormatter.showToastNotCancelForZalbenixJoin(0, act, "카드를 삭제했습니다.")
                        }
                        // Both branches report the outcome to handleCardCheckResult: true on
                        // success, false on failure.
                        act.handleCardCheckResult(type, true)
                    } else {
                        AmountFormatter.showToastNotCancelForZalbenixJoin(
                            0,
                            act,
                            "카드 등록 해제가 실패 하였습니다. 잠시후 다시 시도해주세요"
                        )
                        act.handleCardCheckResult(type, false)
                    }
                }
            } catch (e: Exception) {
                // Covers every statement in the try, including the destination lookups. Its toast
                // text follows regYN, as the branches above do.
                e.printStackTrace()
                AmountFormatter.showToastNotCancelForZalbenixJoin(
                    0,
                    act,
                    if (regYN == "Y") "카드 등록이 실패 하였습니다. 잠시후 다시 시도해주세요"
                    else "카드 등록 해제가 실패 하였습니다. 잠시후 다시 시도해주세요"
                )
                act.handleCardCheckResult(type, false)
            }
        } else {
            try {
                // Any failure in this try falls to the catch. The checkFirstTimeSlide step after
                // the try/catch runs either way.
                val object1 = JSONObject(responseBody)
                // A missing code field matches none of the listed codes and takes the else case.
                val code = object1.optString("code")
                val msg = object1.optString("msg")
                val currentDestination = act.navController.currentDestination
                val graph = act.navController.graph
                // Each findNode in this chain throws IllegalArgumentException when its id is
                // absent, so every id tried before the matching one must exist. For example, from
                // destination 2131362732, the ids 2131362728 and 2131364041 are looked up first.
                val dest = graph.findNode(2131362728) ?: throw IllegalArgumentException(
                    "No destination for 2131362728 was found in $graph"
                )

                // Dialog title depends on the screen the request came from
                returnMsg = if (currentDestination == dest) {
                    "소득공제 신청 불가"
                } else {
                    val graph = act.navController.graph
                    val dest = graph.findNode(2131364041) ?: throw IllegalArgumentException(
                        "No destination for 2131364041 was found in $graph"
                    )
                    if (currentDestination == dest) {
                        "소득공제 신청 불가"
                    } else {
                        val graph = act.navController.graph
                        val dest = graph.findNode(2131362732) ?: throw IllegalArgumentException(
                            "No destination for 2131362732 was found in $graph"
                        )
                        if (currentDestination == dest) {
                            "소득공제 해지 신청 불가"
                        } else {
                            val graph = act.navController.graph
                            val dest = graph.findNode(2131364085) ?: throw IllegalArgumentException(
                                "No destination for 2131364085 was found in $graph"
                            )
                            if (currentDestination == dest) {
                                "소득공제 해지 신청 불가"
                            } else {
                                val graph = act.navController.graph
                                val dest = graph.findNode(2131362724) ?: throw IllegalArgumentException(
                                    "No destination for 2131362724 was found in $graph"
                                )
                                if (currentDestination == dest) {
                                    "할인 신청 불가"
                                } else {
                                    val graph = act.navController.graph
                                    val dest = graph.findNode(2131362725) ?: throw IllegalArgumentException(
                                        "No destination for 2131362725 was found in $graph"
                                    )
                                    if (currentDestination == dest) {
                                        "할인 해지 신청 불가"
                                    } else {
                                        // Any destination other than the six checked above gets
                                        // its title from string resource 2132017434.
                                        act.getString(2132017434)
                                    }
                                }
                            }
                        }
                    }
                }

                // Only MB05050409 builds its own dialog with a listener. MB05050408 has a fixed
                // body text, and MB05050403 and every other code route msg by destination.
                when (code) {
                    "MB05050409" -> {
                        // The negative and direct buttons only dismiss the dialog. The positive
                        // button may also navigate back.
                        val okClick = object : `DialogGeneral$DialogGeneralListener` {
                            override fun onPositiveButtonClick(dialog: Dialog?, view: View?) {
                                dialog?.dismiss()
                                // Read when the button is pressed, not when the dialog was built,
                                // so it reflects any navigation in between.
                                val currentDestination = act.navController.currentDestination
                                // popBackStack() is called only from these four destinations. From authOKDelF
                                // or authOKF the extra text is also cleared.
                                if (currentDestination == act.navController.graph
                                        .findNode(R.id.mainAuthOKDelF) ||
                                    currentDestination == act.navController.graph
                                        .findNode(R.id.mainAuthOKF)
                                ) {
                                    act.navController.popBackStack()
                                } else if (currentDestination == act.navController.graph
                                        .findNode(R.id.authOKDelF) ||
                                    currentDestination == act.navController.graph
                                        .findNode(R.id.authOKF)
                                ) {
                                    act.navController.popBackStack()
                                    act.extraText = ""
                                }
                            }

                            override fun onNegativeButtonClick(dialog: Dialog?, view: View?) {
                                dialog?.dismiss()
                            }

                            override fun onDirectButtonClick(dialog: Dialog?, view: View?) {
                                dialog?.dismiss()
                            }
                        }
                        val messageDialog = CommonDialog(
                            act,
                            null,
                            "내 카드에 등록 가능한 카드 수를 초과하였습니다.",
                            "내 카드 보기",
                            act.getString(2132017350),
                            okClick
                        )
                        // With setCancelable(false), back presses and outside touches cannot close
                        // the dialog, so one of the listener's buttons must close it.
                        messageDialog.setCancelable(false)
                        if(!messageDialog.isShowing){
                            messageDialog.show()
                        }
                    }

                    "MB05050408" -> {
                        // Only the title varies here; it comes from the destination chain above.
                        act.showAlertDialogPopupWithTitle(
                            "소득공제가 등록되어 있을 경우 소득공제를 해지 하신 후 카드 삭제가 가능합니다.",
                            returnMsg
                        )
                    }

                    "MB05050403" -> {
                        // From destination 2131362511 or 2131363065, msg goes to
                        // showMessageDialog. Elsewhere, firstTime "first" shows msg as a toast,
                        // and any other value shows an alert with spaces turned into no-break
                        // spaces, so the text does not wrap at them.
                        val currentDestination = act.navController.currentDestination
                        val graph = act.navController.graph
                        val dest = graph.findNode(2131362511) ?: throw IllegalArgumentException(
                            "No destination for 2131362511 was found in $graph"
                        )

                        if (currentDestination != dest) {
                            val currentDestination = act.navController.currentDestination
                            val graph = act.navController.graph
                            // Unlike 2131362511, a missing 2131363065 gives null instead of
                            // throwing, and the comparison then fails unless currentDestination is
                            // also null.
                            val dest = graph.findNode(2131363065)

                            if (currentDestination != dest) {
                                if (act.firstTime == "first") {
                                    AmountFormatter.showToastNotCancelForZalbenixJoin(0, act, msg)
                                } else {
                                    act.showAlertDialogPopupWithTitle(
                                        msg.replace(" ", "\u00a0"),
                                        returnMsg
                                    )
                                }
                            } else {
                                act.showMessageDialog(msg, "계속하기")
                            }
                        } else {
                            act.showMessageDialog(msg, "계속하기")
                        }
                    }

                    else -> {
                        // Same destination routing as MB05050403, without the firstTime check or
                        // the space replacement.
                        val currentDestination = act.navController.currentDestination
                        val graph = act.navController.graph
                        val dest = graph.findNode(2131362511) ?: throw IllegalArgumentException(
                            "No destination for 2131362511 was found in $graph"
                        )

                        if (currentDestination != dest) {
                            val currentDestination = act.navController.currentDestination
                            val graph = act.navController.graph
                            val dest = graph.findNode(2131363065)

                            if (currentDestination != dest) {
                                act.showAlertDialogPopupWithTitle(msg, returnMsg)
                            } else {
                                act.showMessageDialog(msg, "계속하기")
                            }
                        } else {
                            act.showMessageDialog(msg, "계속하기")
                        }
                    }
                }
            } catch (jsonException: Exception) {
                // Reached by a parse failure or a throwing findNode. It shows responseBody as
                // received.
                act.showAlertDialogPopup(responseBody)
            }

            // Runs after the try/catch whatever the code or parse outcome. Unlike the lookups
            // inside the try, a missing 2131362236 throws out of run.
            val navFragment = act.supportFragmentManager.findFragmentById(2131363520)
            val currentDestination = act.navController.currentDestination
            val graph = act.navController.graph
            val dest = graph.findNode(2131362236) ?: throw IllegalArgumentException(
                "No destination for 2131362236 was found in $graph"
            )
            // The cast throws if the primary navigation fragment is null or is not a
            // CardInfoFragment.
            if (currentDestination == dest) {
                (
                    navFragment?.childFragmentManager
                        ?.primaryNavigationFragment as CardInfoFragment).checkFirstTimeSlide(false)
            }
        }
    }
}
