/*
 * Bundles an opcode, a target and an argument into one Runnable, whose run() switches on the
 * opcode, casts both objects to the types that arm expects and does that arm's work. Fields are
 * set once by a constructor and never change. Two shortcut constructors preset opcode 1 with "NO
 * FILL" and opcode 6 with a fragment strict-mode violation. Several arms reach members of
 * androidx.work, lifecycle, fragment, window and datatransport classes through ReflectionSupport
 * by name. Opcode 4 carries the card-tag handling of NfcMainActivity, handing work to
 * CardExInfoTask, ChargeRequestTask and NfcMainActionTask.
 */
package app.ads

import android.animation.ObjectAnimator
import android.app.job.JobParameters
import android.content.ComponentName
import android.database.SQLException
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.MutableLiveData
import androidx.navigation.get
import androidx.work.ListenableWorker
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.dispatch.CardExInfoTask
import app.dispatch.ChargeRequestTask
import app.dispatch.NfcMainActionTask
import app.calronex.FlashAnimationRunnable
import app.reflect.ReflectionSupport.call
import app.reflect.ReflectionSupport.field
import com.applovin.sdk.AppLovinAd
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.datatransport.runtime.logging.Logging
import com.google.common.util.concurrent.ListenableFuture
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.fragment.cardinfo.circul.CashZoneFragment
import com.torbelio.cashbeecharge.fragment.cardinfo.circul.CirculListFragment
import com.torbelio.cashbeecharge.fragment.charge.CommonWebviewFragment
import crashreport.ReportSender
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.Future

// Runs one of several small tasks, selected by opcode, on the given target and argument.
class DispatchRunnable : Runnable {
    /**
     * Selects the arm of run(): each of 0 to 28 has its own arm, and every other value, negative
     * ones included, falls to the final else.
     */
    @JvmField
    val opcode: Int
    /**
     * target and argument are typed Any?, so nothing checks them when the runnable is built; a
     * wrong type or a null only fails at the cast inside run().
     */
    @JvmField
    val target: Any?
    @JvmField
    val argument: Any?

    constructor(opcode: Int, target: Any?, argument: Any?) {
        // General form: the caller must pair the opcode with the target and argument types that
        // its arm casts to.
        this.opcode = opcode
        this.target = target
        this.argument = argument
    }

    /**
     * Shortcut for opcode 1: when run, the loader's callback2 listener is told the ad failed with
     * the message "NO FILL".
     */
    constructor(adLoader: AdLoader) {
        this.opcode = 1
        this.target = adLoader
        this.argument = "NO FILL"
    }

    /**
     * Shortcut for opcode 6: the parameter order is argument first, then the violation, which
     * lands in target.
     */
    constructor(argument: String, violation: Violation) {
        this.opcode = 6
        this.argument = argument
        this.target = violation
    }

    /**
     * Each arm returns as soon as its work is done, so no arm falls through into another; opcode 6
     * instead ends by throwing.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                (target as AdFitAdapter).initBizBoard(argument as String)
                return
            }
            1 -> {
                // callback2 may be null, in which case the failure is dropped and nothing else
                // happens.
                val listener = (target as AdLoader).callback2
                if (listener != null) {
                    listener.onAdFailed(argument as String)
                }
                return
            }
            2 -> {
                // work's greedy-scheduler TimeLimiter, internal to it, with its private launcher.
                val limiter = target!!
                // The launcher is fetched by the name "launcher" and told to stop the work this
                // token identifies, together with the integer passed after it.
                val token = argument as StartStopToken
                (field(limiter, "launcher") as WorkLauncher).stopWork(token, 3)
                return
            }
            3 -> {
                // The lock, areConstraintsUnmet and future are looked up through ReflectionSupport
                // by plain string names, so the compiler checks none of them.
                val worker = target as ConstraintTrackingWorker
                @Suppress("UNCHECKED_CAST")
                val innerFuture = argument as ListenableFuture<ListenableWorker.Result>
                // Reading p and completing q both happen under worker.o, so code that also holds
                // worker.o cannot change p between the check and the completion. When p is set, q
                // is completed with a retry result and innerFuture is not followed.
                // o, p and q are the worker's lock, areConstraintsUnmet and future up to work 2.9;
                // the served 2.12.0 has none of them.
                synchronized(field<Any?>(worker, "lock")!!) {
                    // A null in areConstraintsUnmet makes the Boolean cast throw inside the block;
                    // Kotlin's synchronized still releases the lock on the way out.
                    if (field(worker, "areConstraintsUnmet") as Boolean) {
                        val future = field(worker, "future") as SettableFuture<ListenableWorker.Result>
                        // Once the flag is true, the outer future resolves to Result.retry()
                        // whatever innerFuture later yields.
                        future.set(ListenableWorker.Result.retry())
                    } else {
                        (field(worker, "future") as SettableFuture<ListenableWorker.Result>).setFuture(innerFuture)
                    }
                }
                return
            }
            4 -> {
                // Opcode 4: the current navigation destination chooses the path. It is either the
                // destination held in chargeDestination, one of the two destinations compared
                // further down, or any other destination.
                val activity = target as NfcMainActivity
                // lastSamSeq.element holds the previous sam sequence; the sequence checks below
                // compare against it only when it is not "".
                val lastSamSeq = argument as Ref.ObjectRef<*>
                val currentDestination = activity.navController.currentDestination
                val chargeDestination = activity.navController.graph[2131362482]
                // Holds the analytics event name picked by purchaseType; creditcard and checkcard
                // map to the same name.
                var s = ""
                val model = activity.cardExInfo
                // On this path the view model is filled from cardExInfo first, so its number,
                // balance and lists are set before any dialog, toast or confirm request below.
                if (currentDestination == chargeDestination) {
                    activity.dismissProgressBar()
                    activity.dismissCardTagProgressBar()
                    val viewModel = activity.cardViewModel
                    viewModel.cardNumber.value = model.cardNum
                    viewModel.balance.value = model.cardBal
                    MutableLiveData(model.cardDis)
                    viewModel.useList.value = model.useList
                    viewModel.transList.value = model.transList
                    // The first-card branch logs an event and closes the web view's overlay; it
                    // requests no charge itself.
                    if (activity.isFirstCard) {
                        val bundle = Bundle()
                        when (activity.purchaseType) {
                            "mobile" -> s = "\ud734\ub300\ud3f0\uacb0\uc81c\ucda9\uc804\uc644\ub8cc"
                            "creditcard" -> s = "\uce74\ub4dc\uacb0\uc81c\ucda9\uc804\uc644\ub8cc"
                            "bank" -> s = "\uacc4\uc88c\uc774\uccb4\ucda9\uc804\uc644\ub8cc"
                            "checkcard" -> s = "\uce74\ub4dc\uacb0\uc81c\ucda9\uc804\uc644\ub8cc"
                            else -> {}
                        }
                        bundle.putString("NfcMainActivity", s)
                        activity.initAnalytics()
                        PlateApplication.firebaseAnalytics.logEvent(s, bundle)
                        "Firebase Analytics - ".plus(s)
                        // The ?. chain gives null when the host fragment is missing, and the
                        // non-null cast then throws, as it does for any other fragment type.
                        val fragment = activity.supportFragmentManager.findFragmentById(2131363520)
                            ?.childFragmentManager?.primaryNavigationFragment as CommonWebviewFragment
                        // 0 is View.VISIBLE and 8 is View.GONE: only a visible overlay is hidden,
                        // made non-clickable and slid away.
                        if ((fragment.binding!!.overlayView as View).visibility == 0) {
                            (fragment.binding!!.overlayView as View).visibility = 8
                            (fragment.binding!!.overlayLayout as ConstraintLayout).isClickable = false
                            val sheet = fragment.binding!!.slideLayout as ConstraintLayout
                            val fs = floatArrayOf(
                                (fragment.binding!!.slideLayout as ConstraintLayout).measuredHeight.toFloat()
                            )
                            // With one value, ObjectAnimator runs from the current translationY to
                            // that value. Example: a 480 px tall sheet moves from 0 to 480 px over
                            // 300 ms.
                            ObjectAnimator.ofFloat(sheet, "translationY", *fs).setDuration(300L)
                                .start()
                            // The 350 ms delay starts FlashAnimationRunnable 50 ms after the 300
                            // ms slide ends.
                            Handler(Looper.getMainLooper()).postDelayed(FlashAnimationRunnable(fragment, 2), 350L)
                        }
                        // isBottomSheetShown is cleared even when the overlay was already hidden;
                        // NfcMainActionTask(activity, 18) then runs on the main looper after the
                        // same 350 ms.
                        fragment.isBottomSheetShown = false
                        Handler(Looper.getMainLooper()).postDelayed(NfcMainActionTask(activity, 18), 350L)
                    } else if (NfcMainActivity.retryCount > 0) {
                        val value = activity.cardViewModel.cardNumber.value
                        model.cardNum
                        Objects.toString(value)
                        Objects.toString(lastSamSeq.element)
                        // A different card costs one retry. Example: from 3, three mismatching
                        // tags bring it to 0, and the next tag reaches the final else, which shows
                        // an error and restores 3.
                        if (activity.cardNo != model.cardNum) {
                            val string = activity.getString(2132017399)
                            activity.showToast(string)
                            NfcMainActivity.retryCount--
                        } else if (lastSamSeq.element != "" && activity.cardViewModel.samSeq.value != lastSamSeq.element) {
                            NfcMainActivity.retryCount = 3
                            val string = activity.getString(2132017397)
                            val string1 = activity.getString(2132017401)
                            activity.showErrorDialog(string, string1)
                        } else {
                            val cardNum1 = model.cardNum
                            // isChargeRequested becomes true whether or not cardNum1 is null; only
                            // the confirm request and the retry reset depend on it.
                            NfcMainActivity.isChargeRequested = true
                            if (cardNum1 != null) {
                                NfcMainActivity.retryCount = 3
                                // Example: chargeAmount 10000 and chargeFee 500 ask for
                                // confirmation of 10500.
                                val amount = activity.chargeAmount + activity.chargeFee
                                val requestId = activity.mchtNo
                                val chargMobTrNo = activity.chargMobTrNo
                                val stCoKey = activity.stCoKey
                                activity.requestChargeConfirm(amount, cardNum1, requestId, chargMobTrNo, stCoKey)
                            }
                        }
                    } else {
                        // No retries left: retryCount is restored to 3 for the next attempt and
                        // the error dialog shows.
                        NfcMainActivity.retryCount = 3
                        val string = activity.getString(2132017398)
                        val string1 = activity.getString(2132017401)
                        activity.showErrorDialog(string, string1)
                    }
                } else {
                    // Outside chargeDestination, only the two destinations compared here go on.
                    // Any other destination starts CardExInfoTask on activity.executor with the
                    // card number, or does nothing when it is null, and returns.
                    val couponDestination = activity.navController.graph[2131362511]
                    if (currentDestination != couponDestination) {
                        val cardInfoDestination = activity.navController.graph[2131362236]
                        if (currentDestination != cardInfoDestination) {
                            val cardNum = model.cardNum
                            if (cardNum != null) {
                                activity.executor.execute(CardExInfoTask(activity, cardNum, model))
                            }
                            return
                        }
                    }
                    // On the first charge an analytics event is logged, with a name that depends
                    // on simState.
                    if (activity.isFirstCharge) {
                        val bundle = Bundle()
                        val s1: String
                        // When simState is "Y" (foreign mode), the event name also carries the application locale
                        // tags in parentheses, e.g. "(en-US)".
                        if (PlateApplication.simState == "Y") {
                            val s2 = AppCompatDelegate.getApplicationLocales().toLanguageTags()
                            s1 = "\ucfe0\ud3f0\ucda9\uc804\uc644\ub8cc(" + s2 + ")"
                        } else {
                            s1 = "\ucfe0\ud3f0\ucda9\uc804\uc644\ub8cc"
                        }
                        bundle.putString("NfcMainActivity", s1)
                        activity.initAnalytics()
                        PlateApplication.firebaseAnalytics.logEvent(s1, bundle)
                        // The destination is read again after logging. At the first of the two
                        // destinations the model is selected and NfcMainActionTask(activity, 19)
                        // runs on the UI thread. At the second, CardExInfoTask runs on the
                        // executor.
                        if (activity.navController.currentDestination == activity.navController.graph[2131362511]) {
                            activity.cardViewModel.selectCard(model)
                            activity.runOnUiThread(NfcMainActionTask(activity, 19))
                        } else if (activity.navController.currentDestination == activity.navController.graph[2131362236]) {
                            val cardNum = model.cardNum
                            if (cardNum != null) {
                                activity.executor.execute(CardExInfoTask(activity, cardNum, model))
                            }
                        }
                    } else {
                        // A lastMsgText that does not parse, or an amount field that is not a
                        // decimal integer, throws into the catch below, which dismisses the
                        // progress bars and shows an error for this tag.
                        try {
                            // Every field is read with optString, so a missing key yields "" and
                            // not an exception.
                            val json = JSONObject(activity.lastMsgText)
                            val cardNo = json.optString("cardNo")
                            val ntSam = json.optString("ntSam")
                            val trsmTrRqstAmt = json.optString("trsmTrRqstAmt")
                            val befAmount = json.optString("befAmount")
                            val giftMobTrNo = json.optString("giftMobTrNo")
                            val chargMobTrNo = json.optString("chargMobTrNo")
                            if (NfcMainActivity.retryCount > 0) {
                                Objects.toString(lastSamSeq.element)
                                // Gift path: a different card number costs one retry, a differing
                                // ntSam shows an error, and otherwise the charge is requested.
                                if (cardNo != model.cardNum) {
                                    activity.dismissProgressBar()
                                    activity.dismissCardTagProgressBar()
                                    // simState selects between two sets of string resources for
                                    // the same message.
                                    if (PlateApplication.simState != "Y") {
                                        val string = activity.getString(2132017399)
                                        activity.showToast(string)
                                    } else {
                                        val string = activity.getString(2132017757)
                                        activity.showToast(string)
                                    }
                                    NfcMainActivity.retryCount--
                                } else if (lastSamSeq.element != "" && lastSamSeq.element != ntSam) {
                                    activity.dismissProgressBar()
                                    activity.dismissCardTagProgressBar()
                                    if (PlateApplication.simState != "Y") {
                                        val string = activity.getString(2132017400)
                                        val string1 = activity.getString(2132017350)
                                        activity.showErrorDialog(string, string1)
                                    } else {
                                        val string = activity.getString(2132017759)
                                        val string1 = activity.getString(2132017733)
                                        activity.showErrorDialog(string, string1)
                                    }
                                } else {
                                    // Example: trsmTrRqstAmt "5000" and befAmount "12000" give
                                    // 5000 and 12000. A missing field yields "", which makes toInt
                                    // throw into the catch.
                                    val amount = trsmTrRqstAmt.toInt()
                                    val balanceBefore = befAmount.toInt()
                                    // The progress bar shows before ChargeRequestTask is queued,
                                    // so it is visible while the request runs on the executor.
                                    activity.showProgressBar()
                                    activity.executor.execute(
                                        ChargeRequestTask(amount, balanceBefore, activity, cardNo, giftMobTrNo, chargMobTrNo)
                                    )
                                }
                            } else {
                                // No retries left: the failure is shown the same way as for an
                                // unreadable message, and retryCount is not restored here.
                                showGiftChargeFailed(activity)
                            }
                        } catch (e: Exception) {
                            Log.e("NfcMainActivity", "Gift charge message could not be read", e)
                            showGiftChargeFailed(activity)
                        }
                    }
                }
                return
            }
            5 -> {
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
                return
            }
            6 -> {
                val violation = target as Violation
                // The violation is logged first because the throw below leaves run() at once and
                // escapes to whichever thread executes this runnable.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + (argument as String), violation)
                throw violation
            }
            7 -> {
                // countDown runs after the upload attempt, including when an SQLException is
                // swallowed, so a waiting thread is released. Any other exception escapes before
                // countDown.
                val reportQueue = target as ReportSender
                try {
                    val transport = reportQueue.transport
                    val priority = Priority.HIGHEST
                    // Only a transport of type u_2 is sent at Priority.HIGHEST; any other type is
                    // only logged at level 5 (Log.WARN). u_2 is datatransport's package-private
                    // TransportImpl.
                    if (Class.forName("com.google.android.datatransport.runtime.TransportImpl").isInstance(transport)) {
                        // The transport's context is taken by the method name
                        // "getTransportContext", set to Priority.HIGHEST, and handed to the
                        // runtime's uploader.
                        val context = (call(transport!!, "getTransportContext") as TransportContext).withPriority(priority)
                        TransportRuntime.getInstance().uploader.logAndUpdateState(context, 1)
                    } else {
                        Logging.w("ForcedSender", "Expected instance of `TransportImpl`, got `%s`.", transport)
                    }
                } catch (e: SQLException) {
                }
                (argument as CountDownLatch).countDown()
                return
            }
            8 -> {
                // scheduleNext sits in finally, so the executor moves to its next command even
                // when this one throws; the exception still propagates afterwards.
                val command = argument as Runnable
                // appcompat's package-private SerialExecutor; b() is its scheduleNext.
                val executor = target as Executor
                try {
                    command.run()
                } finally {
                    call<Any?>(executor, "scheduleNext")
                }
                return
            }
            9 -> {
                // DefaultSpecialEffectsController's TransitionInfo and SpecialEffectsController's
                // Operation, both internal to fragment; a() is completeSpecialEffect of fragment
                // 1.5/1.6, which the served 1.9.1 no longer has.
                val transitionInfo = target!!
                val operation = argument
                // completeSpecialEffect is reached by name; the verbose log at level 2
                // (Log.VERBOSE) follows only when FragmentManager logging is on.
                call<Any?>(transitionInfo, "completeSpecialEffect")
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed")
                }
                return
            }
            10 -> {
                // lifecycle's DispatchQueue, internal to it, with its private queue; a() is drainQueue.
                val queue = target!!
                val runnable = argument as Runnable
                // When offer refuses the runnable, IllegalStateException is thrown and drainQueue
                // is not called. Otherwise the queue is drained right away on this thread.
                if (!(field(queue, "queue") as java.util.Queue<Runnable>).offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                call<Any?>(queue, "drainQueue")
                return
            }
            11 -> {
                // SidecarWindowBackend's WindowLayoutChangeCallbackWrapper, internal to window.
                val c1 = target!!
                val newLayoutInfo = argument as androidx.window.layout.WindowLayoutInfo
                (call(c1, "getCallback") as androidx.core.util.Consumer<androidx.window.layout.WindowLayoutInfo>).accept(newLayoutInfo)
                return
            }
            12 -> {
                // Cancelling H also cancels the argument future and interrupts it if it is
                // running.
                // H is the WorkerWrapper's mWorkerResultFuture up to work 2.9; 2.12.0 has none.
                if ((field(target as androidx.work.impl.WorkerWrapper, "mWorkerResultFuture") as Future<*>).isCancelled) {
                    (argument as ListenableFuture<*>).cancel(true)
                }
                // When mWorkerResultFuture is not cancelled, this arm does nothing and the
                // argument future keeps running.
                return
            }
            13 -> {
                // target must be a List and argument a ConstraintTracker. Both go, in that order,
                // to the static member of ConstraintTracker named by this string.
                call<Any?>(ConstraintTracker::class.java, "_set_state_\$lambda\$0\$0", target as List<*>, argument as ConstraintTracker<*>)
                return
            }
            14 -> {
                // work's WorkForegroundRunnable (mFuture, mWorker) up to work 2.9; 2.12.0 has none.
                val c1 = target!!
                // Cancellation of mFuture is checked first. If it is cancelled, the argument
                // future is cancelled with interruption. Otherwise it is chained to mWorker's
                // getForegroundInfoAsync().
                val cancelled = (field(c1, "mFuture") as Future<*>).isCancelled
                @Suppress("UNCHECKED_CAST")
                val future = argument as SettableFuture<Any?>
                if (!cancelled) {
                    future.setFuture((field(c1, "mWorker") as ListenableWorker).getForegroundInfoAsync())
                } else {
                    future.cancel(true)
                }
                return
            }
            15 -> {
                val fragment = target as CashZoneFragment
                val activity = argument as NfcMainActivity
                // The fragment is bound from the activity's extraText2 before the progress bar
                // closes, so the bar stays up until the list is in place.
                fragment.bindCashZoneList(activity.extraText2)
                activity.dismissProgressBar()
                return
            }
            16 -> {
                val c1 = target as CirculListFragment
                val activity = argument as NfcMainActivity
                // Same order as opcode 15, but with extraText and bindCirculList.
                c1.bindCirculList(activity.extraText)
                activity.dismissProgressBar()
                return
            }
            17 -> {
                // Opcodes 17 to 28 and the final else each cast target and argument and pass both
                // to a static method of the target's class. A wrong type throws ClassCastException
                // here.
                com.applovin.exoplayer2.b.g_2.a_2.d(target as com.applovin.exoplayer2.b.g_2.a_2, argument as String)
                return
            }
            18 -> {
                com.applovin.exoplayer2.l.w_2.a(
                    target as com.applovin.exoplayer2.l.w_2,
                    argument as com.applovin.exoplayer2.l.w_2.b
                )
                return
            }
            19 -> {
                com.applovin.exoplayer2.m.n_2.a_2.i(target as com.applovin.exoplayer2.m.n_2.a_2, argument as Exception)
                return
            }
            20 -> {
                com.applovin.exoplayer2.m.n_2.a_2.a(
                    target as com.applovin.exoplayer2.m.n_2.a_2,
                    argument as com.applovin.exoplayer2.m.o_2
                )
                return
            }
            21 -> {
                com.applovin.exoplayer2.m.n_2.a_2.f(target as com.applovin.exoplayer2.m.n_2.a_2, argument as String)
                return
            }
            22 -> {
                com.applovin.impl.adview.activity.b.a_2.g(
                    target as com.applovin.impl.adview.activity.b.a_2,
                    argument as String
                )
                return
            }
            23 -> {
                com.applovin.impl.adview.activity.b.e_2.r(
                    target as com.applovin.impl.adview.activity.b.e_2,
                    argument as String
                )
                return
            }
            24 -> {
                com.applovin.impl.adview.activity.b.f.r(target as com.applovin.impl.adview.activity.b.f, argument as String)
                return
            }
            25 -> {
                com.applovin.impl.adview.b.t(target as com.applovin.impl.adview.b, argument as MotionEvent)
                return
            }
            26 -> {
                com.applovin.impl.adview.b.p(target as com.applovin.impl.adview.b, argument as WebView)
                return
            }
            27 -> {
                com.applovin.impl.adview.b.n(target as com.applovin.impl.adview.b, argument as AppLovinAd)
                return
            }
            28 -> {
                com.applovin.impl.adview.l_2.b(target as com.applovin.impl.adview.l_2, argument as ComponentName)
                return
            }
            else -> {
                // Reached by every opcode outside 0 to 28, so an unknown opcode is cast as s_2 and
                // AppLovinAd and throws if they do not match.
                com.applovin.impl.adview.s_2.c(target as com.applovin.impl.adview.s_2, argument as AppLovinAd)
                return
            }
        }
    }

    /** The gift charge could not be requested: the progress bars close and the failure shows. */
    private fun showGiftChargeFailed(activity: NfcMainActivity) {
        // Both progress bars close before the dialog. simState "Y" picks the other string
        // resource, and no second text goes to showErrorDialog.
        activity.dismissProgressBar()
        activity.dismissCardTagProgressBar()
        if (PlateApplication.simState != "Y") {
            val string = activity.getString(2132017398)
            activity.showErrorDialog(string, null)
        } else {
            val string = activity.getString(2132017758)
            activity.showErrorDialog(string, null)
        }
    }
}
