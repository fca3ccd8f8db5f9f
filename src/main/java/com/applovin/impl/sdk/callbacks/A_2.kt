/*
 * Runs one deferred action, chosen by an integer code, against a target object passed in as Any,
 * so one Runnable class can be posted to handlers, views or executors for many unrelated jobs.
 * Each run casts the target to the type its code expects. It then either calls the target
 * directly, reaches Facebook, Firebase or carousel members by name through ReflectionSupport, or
 * drives the app's card, lost-card, refund and tax screens with navigation actions and view
 * changes. The code and target are fixed at construction, so a mismatched pair fails with a
 * ClassCastException only when run executes.
 */
package com.applovin.impl.sdk.callbacks

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads.ActivityWebViewClient
import app.binding.InputNumBinding
import app.binding.LostCardBankInputBinding
import app.binding.MainScreenBinding
import app.binding.ShapeAppearanceBinding
import app.browser.TaskDispatcher
import app.cardlist.ToLostCardBlCompleteDirections
import app.zalbenix.childdiscount.CallbackDispatcher
import app.zalbenix.config.Utility
import app.crash.FensaTix
import app.dialog.CommonDialog
import app.lostcard.ActionLostCardDetailToLostCardBankComplete
import app.lostcard.ActionToLostCardBlCompleteFragment
import app.nfc.refund.ActionNfcRefundFeeInfoFragmentToNfcRefundBankInputFragment
import app.tax.fragment.ActionFragmentTaxApplyToFragmentTaxApplyInputComplete
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.appevents.internal.AppEventUtility
import com.facebook.internal.AttributionIdentifiers
import com.facebook.internal.FacebookWebFallbackDialog
import com.facebook.internal.FetchedAppGateKeepersManager.Callback
import com.facebook.internal.FetchedAppSettingsManager.FetchedAppSettingsCallback
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.firebase.installations.FirebaseInstallations
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardListFragment
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardLostCardReqFragment
import com.torbelio.cashbeecharge.fragment.charge.CalroNexInputCashNum
import com.torbelio.cashbeecharge.fragment.child.ChildDiscountSpecial
import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBankDetailFragment
import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBlRequestFragment
import com.torbelio.cashbeecharge.fragment.lostcard.lostcardapply.LostCardApplyFragment
import com.torbelio.cashbeecharge.fragment.menu.EmlSetFragment
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundFeeInfoFragment
import com.torbelio.cashbeecharge.fragment.tax.TaxApplyInputNumFragment
import com.torbelio.cashbeecharge.notice.ActivityNotiList
import com.torbelio.cashbeecharge.util.BackPressEditText
import java.util.ArrayDeque
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import app.reflect.ReflectionSupport.call
import app.reflect.ReflectionSupport.field
import app.reflect.ReflectionSupport.setField

// facebook-core keeps AppEventQueue (with FlushReason) and CodelessMatcher internal, so they are
// named here by reflection.
private val EventFlusher: Class<*> = Class.forName("com.facebook.appevents.AppEventQueue")
/**
 * Both lookups run when these file-level values are first initialized; if either class is absent,
 * Class.forName throws a ClassNotFoundException at that point rather than inside a branch.
 */
private val IndexingTask: Class<*> = Class.forName("com.facebook.appevents.codeless.CodelessMatcher")

/**
 * Runs one of several deferred actions on [b_3], selected by [a].
 */
class A_2(@JvmField val b_3: Any, @JvmField val a: Int) : Runnable {
    // Picks one branch by a. Codes 0 through 28 are handled explicitly, and any other value falls
    // to the final branch, so an out-of-range code is treated as that case rather than rejected.
    override fun run() {
        when (a) {
            0 -> {
                val task = b_3 as f
                f.c(task)
            }
            1 -> {
                val task = b_3 as s_2
                s_2.c(task)
            }
            2 -> {
                val adView = b_3 as MaxNativeAdView
                MaxNativeAdView.a(adView)
            }
            3 -> {
                val placer = b_3 as MaxAdPlacer
                MaxAdPlacer.c(placer)
            }
            4 -> {
                var task = b_3 as FacebookWebFallbackDialog
                // Invokes the static member named cancel$lambda-0 by reflection with the dialog as
                // its only argument; the dollar sign is escaped so Kotlin does not read it as a
                // string template.
                call<Any?>(FacebookWebFallbackDialog::class.java, "cancel\$lambda-0", task)
            }
            5 -> {
                (b_3 as Callback).onCompleted()
            }
            6 -> {
                val callback = b_3 as FetchedAppSettingsCallback
                callback.onError()
            }
            7 -> {
                val layoutManager = b_3 as CarouselLayoutManager
                // The method is called by name through reflection, so if it is renamed or removed
                // the failure appears only at run time.
                call<Any?>(layoutManager, "refreshKeylineState")
            }
            8 -> {
                // Invokes doRegistrationOrRefresh reflectively on the instance, passing false as
                // its single argument.
                call<Any?>(b_3 as FirebaseInstallations, "doRegistrationOrRefresh", false)
            }
            9 -> {
                // Persists the queued entries, each followed by the separator, under the stored key
                val store = b_3 as InputNumBinding
                // Locking on the queue itself keeps the loop below from reading it mid-change, but
                // only against writers that synchronize on the same queue object.
                synchronized(store.queue as ArrayDeque<*>) {
                    val editor = (store.preferences as SharedPreferences).edit()
                    val key = store.key as String
                    val builder = StringBuilder()
                    // Every entry is followed by the separator. For example, entries a and b with
                    // separator ";" are stored as "a;b;", and an empty queue stores a string with
                    // no characters.
                    for (s in store.queue as ArrayDeque<String>) {
                        builder.append(s)
                        builder.append(store.separator as String)
                    }
                    // commit writes synchronously and its boolean result is not checked. Because
                    // it runs inside the lock, two runs against the same store commit in the order
                    // they took the lock.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            10 -> {
                val intentTask = b_3 as com.google.firebase.messaging.z_2
                // The warning is built from the intent's action, and it is logged before the
                // result is set.
                Log.w("FirebaseMessaging", "Service took too long to process intent: ${intentTask.a.getAction()} finishing.")
                intentTask.b.trySetResult(null)
            }
            11 -> {
                // The mediation asks its current network for an ad.
                val manager = b_3 as com.mobwith.manager.MediationManager
                manager.requestCurrentAd()
            }
            12 -> {
                var frag = b_3 as MainCardFragment
                // Nothing happens if the fragment has no activity or no binding at this moment;
                // the progress bar is dismissed only when both are present.
                val activity: NfcMainActivity? = frag.mActivity
                if (activity != null) {
                    val binding = frag.binding
                    if (binding != null) {
                        // runOnUiThread runs the dispatcher (code 25) immediately when already on
                        // the UI thread and otherwise queues it. In the queued case,
                        // dismissProgressBar below runs first.
                        activity.runOnUiThread(
                            TaskDispatcher(
                                activity,
                                25,
                                binding,
                                frag
                            )
                        )
                        activity.dismissProgressBar()
                    }
                }
            }
            13 -> {
                var frag = b_3 as MainCardListFragment
                // The !! assertions throw a NullPointerException if the activity or view binding
                // is gone when this runs.
                val homeActivity: NfcMainActivity = frag.mActivity!!
                val errorList = homeActivity.errorList
                // An empty error list shows the empty layout and text and hides the content. A
                // non-empty list does the reverse and makes the adapter rebind all rows.
                if (errorList.size <= 0) {
                    (frag.binding!!.emptyLayout as LinearLayout).setVisibility(View.VISIBLE)
                    (frag.binding!!.contentLayout as ConstraintLayout).setVisibility(View.GONE)
                    (frag.binding!!.emptyText as TextView).setVisibility(View.VISIBLE)
                } else {
                    (frag.binding!!.emptyLayout as LinearLayout).setVisibility(View.GONE)
                    (frag.binding!!.contentLayout as ConstraintLayout).setVisibility(View.VISIBLE)
                    (frag.binding!!.emptyText as TextView).setVisibility(View.GONE)
                    (frag.binding!!.recyclerView as RecyclerView).adapter!!.notifyDataSetChanged()
                }
            }
            14 -> {
                val fragment = b_3 as MainCardLostCardReqFragment
                // The card fields are read when run executes, not when the action was posted, so
                // any values changed in between are the ones sent.
                val action = ToLostCardBlCompleteDirections(
                    fragment.cshbCrdno,
                    fragment.crdGdsTypNm,
                    fragment.cardProductCode,
                    fragment.cardStatusCode,
                    fragment.cardNoticeCode,
                    fragment.crdRegDtti
                )
                // navigate throws an IllegalArgumentException if the current destination has no
                // such action, for example after the user has already left this screen.
                fragment.navController!!.navigate(action)
            }
            15 -> {
                // Fetches the input method manager, then posts a second runnable (code 13,
                // carrying the fragment and the manager) onto the input field's message queue, so
                // it runs on a later UI pass.
                var frag = b_3 as CalroNexInputCashNum
                (frag.requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).also { imm: InputMethodManager ->
                    (frag.binding!!.inputField as BackPressEditText).post(com.applovin.mediation.adapters.a_2(13, frag, imm))
                }
            }
            16 -> {
                (b_3 as ChildDiscountSpecial).showPanel()
            }
            17 -> {
                // The target stays untyped and is forwarded unchanged as the flush reason.
                val reason = b_3 // a FlushReason
                // The flush is skipped once FensaTix.isCrashed reports the queue class. Any
                // throwable from the reflective call goes to recordCrash instead of propagating
                // out of run.
                if (!FensaTix.isCrashed(EventFlusher)) {
                    try {
                        call<Any?>(EventFlusher, "flushAndWait", reason)
                    } catch (th: Throwable) {
                        FensaTix.recordCrash(EventFlusher, th)
                    }
                } else {
                    return
                }
            }
            18 -> {
                val fragment = b_3 as LostCardBankDetailFragment
                val action = ActionLostCardDetailToLostCardBankComplete(
                    fragment.showType,
                    fragment.cshbCrdno,
                    fragment.crdGdsTypNm,
                    fragment.robLsYn,
                    fragment.rpmStsCd,
                    fragment.rpmProssStsCd,
                    fragment.crdRegDtti
                )
                // Like code 14, this navigates with seven fragment fields read at run time.
                fragment.navController.navigate(action)
            }
            19 -> {
                // Makes the fade overlay visible and the back container clickable before moving
                // the input layout.
                var binding: LostCardBankInputBinding = b_3 as LostCardBankInputBinding
                (binding.imFade as View).setVisibility(View.VISIBLE)
                (binding.clInputBack as ConstraintLayout).setClickable(true)
                val inputLayout = binding.llInputLayout as ConstraintLayout
                // Passes the layout, the property translationY, a single target of minus its
                // measured height, and 300L. For example, a height of 480 px gives -480f, and an
                // unmeasured layout gives 0f.
                androidx.privacysandbox.ads.adservices.java.internal.a_2.w(inputLayout, "translationY", floatArrayOf(-inputLayout.measuredHeight.toFloat()), 300L)
                return
            }
            20 -> {
                val fragment = b_3 as LostCardBlRequestFragment
                val action = ActionToLostCardBlCompleteFragment(
                    fragment.pendingText,
                    fragment.cshbCrdno,
                    fragment.crdGdsTypNm,
                    fragment.robLsYn,
                    fragment.cardGoodsCode,
                    fragment.cardRegNo,
                    fragment.crdRegDtti
                )
                // navController is asserted non-null, and the action must exist from the current
                // destination or navigate throws.
                fragment.navController!!.navigate(action)
                return
            }
            21 -> {
                var binding: ShapeAppearanceBinding = b_3 as ShapeAppearanceBinding
                val infoLayout = binding.topRightCornerSize as ConstraintLayout
                // Makes the same call as code 19, here on the topRightCornerSize layout, with
                // minus its measured height as the target.
                androidx.privacysandbox.ads.adservices.java.internal.a_2.w(infoLayout, "translationY", floatArrayOf(-infoLayout.measuredHeight.toFloat()), 300L)
                return
            }
            22 -> {
                // Asks the server whether app indexing is enabled for the given application id
                var strApplicationId: String = b_3 as String
                // This is the emulator flag's default, replaced by "1" when
                // AppEventUtility.isEmulator returns true.
                var devicerAttribute: String = "0"
                if (!FensaTix.isCrashed(CodelessManager::class.java)) {
                    try {
                        var bundle = Bundle()
                        // A missing attribution record or advertiser id puts an empty string in
                        // the second slot instead of failing.
                        var string = AttributionIdentifiers.getAttributionIdentifiers(FacebookSdk.getApplicationContext())?.androidAdvertiserId ?: ""
                        // extinfo keeps a fixed order: model, advertiser id, the constant "0",
                        // emulator flag, then locale.
                        var jSONArray = JSONArray()
                        jSONArray.put(Build.MODEL ?: "")
                        jSONArray.put(string)
                        jSONArray.put("0")
                        jSONArray.put(if (AppEventUtility.isEmulator()) "1" else devicerAttribute)
                        var locale: Locale? = null
                        // Any exception while reading the configuration locale is swallowed, and a
                        // null result falls back to Locale.getDefault(), so the last slot is
                        // always filled. For example, Korean in Korea gives "ko_KR".
                        try {
                            locale = FacebookSdk.getApplicationContext().getResources().getConfiguration().locale
                        } catch (e: java.lang.Exception) {
                        }
                        if (locale == null) {
                            locale = Locale.getDefault()
                        }
                        jSONArray.put("${locale.language}_${locale.country}")
                        // The session id comes from a reflective call to a static getter; a null
                        // return is stored as a null extra.
                        bundle.putString("device_session_id", call(CodelessManager::class.java, "getCurrentDeviceSessionID\$facebook_core_release") as String?)
                        bundle.putString("extinfo", jSONArray.toString())
                        // executeAndWait blocks the calling thread until the POST completes. The
                        // path is the application id followed by /app_indexing_session; for
                        // example, id 123 gives "123/app_indexing_session".
                        var fetchedAppGateKeepers = GraphRequest(null, String.format(Locale.US, "%s/app_indexing_session", *arrayOf(strApplicationId)), bundle, HttpMethod.POST, null).executeAndWait().jsonObject
                        var atomicBoolean: AtomicBoolean = field(CodelessManager::class.java, "isAppIndexingEnabled") as AtomicBoolean
                        // Indexing is enabled only when a JSON body came back with
                        // is_app_indexing_enabled set to true; a response with no JSON object
                        // disables it.
                        atomicBoolean.set(fetchedAppGateKeepers != null && fetchedAppGateKeepers.optBoolean("is_app_indexing_enabled", false))
                        // When disabled, the stored device session id is cleared. When enabled,
                        // the view indexer is scheduled if one exists.
                        if (!atomicBoolean.get()) {
                            setField(CodelessManager::class.java, "deviceSessionID", null)
                        } else {
                            (field(CodelessManager::class.java, "viewIndexer") as ViewIndexer?)?.schedule()
                        }
                        // Resets isCheckingSession after the outcome has been stored. A throwable
                        // from any step above skips this and goes to recordCrash.
                        setField(CodelessManager::class.java, "isCheckingSession", false)
                    } catch (th: Throwable) {
                        FensaTix.recordCrash(CodelessManager::class.java, th)
                    }
                }
            }
            23 -> {
                var indexingTask = b_3 // a CodelessMatcher
                if (!FensaTix.isCrashed(IndexingTask)) {
                    try {
                        // matchViews is invoked by name on the matcher instance, with the same
                        // guard and crash recording as code 17.
                        call<Any?>(indexingTask, "matchViews")
                    } catch (th: Throwable) {
                        FensaTix.recordCrash(IndexingTask, th)
                    }
                } else {
                    return
                }
            }
            24 -> {
                val fragment = b_3 as LostCardApplyFragment
                // Shows a dialog titled with kyc_warn, a fixed warning text, next and previous
                // labels, and a CallbackDispatcher built with this fragment and code 11 as the
                // last argument.
                CommonDialog(
                    fragment.getActivity(),
                    fragment.getString(R.string.kyc_warn),
                    "분실/도난 신고 신청 완료 후에는 카드를 사용할 수 없으며, 신고 철회가 불가능합니다.",
                    fragment.getString(R.string.common_next),
                    fragment.getString(R.string.common_prev),
                    CallbackDispatcher(fragment, 11)
                ).apply {
                    // Set before show so the dialog is non-cancelable from the moment it appears.
                    setCancelable(false)
                }.show()
                return
            }
            25 -> {
                // Hides the main screen's second container.
                var binding: MainScreenBinding = b_3 as MainScreenBinding
                (binding.containerTwo as ConstraintLayout).setVisibility(View.GONE)
                return
            }
            26 -> {
                val fragment = b_3 as EmlSetFragment
                // The terminal id is read from Utility when this runs, between the fixed arguments
                // "2" and "00".
                fragment.zalbenixPlate.getPlateProvisionCheck("2", Utility.terminalId, "00")
                return
            }
            27 -> {
                val fragment = b_3 as NfcRefundFeeInfoFragment
                // The card number's current value is converted with toString, so an unset value is
                // passed as the text "null" rather than causing a failure.
                val action = ActionNfcRefundFeeInfoFragmentToNfcRefundBankInputFragment(
                    fragment.cardViewModel.cardNumber.getValue().toString(),
                    fragment.rpmPsbAmt,
                    fragment.rpmFeeAmt
                )
                fragment.navController!!.navigate(action)
            }
            28 -> {
                var fragment = b_3 as TaxApplyInputNumFragment
                val navController = fragment.navController
                val currentDestination = navController.currentDestination
                val navGraph = navController.graph
                val destId = R.id.taxApplyInputNumFragment
                val destination = navGraph.findNode(destId)
                // Throws an IllegalArgumentException, with a message naming the id and the graph,
                // when the graph has no taxApplyInputNumFragment node.
                require(destination != null) {
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.f("No destination for $destId was found in ", navGraph)
                }
                // Navigation happens only while that node is still the current destination, so a
                // run that arrives after the user has moved on does nothing.
                if (currentDestination == destination) {
                    val sEnc = fragment.encBirth
                    // The encrypted birth value is taken and the field cleared before the checks
                    // below, so any later run sees it empty.
                    fragment.encBirth = ""
                    var birthBy = fragment.birthBytes
                    // birthBytes is decoded as UTF-8. When it is null, clearing encBirth is the
                    // only effect.
                    var sDec = if (birthBy != null) String(birthBy, Charsets.UTF_8) else null
                    if (sDec != null) {
                        val binding = fragment.binding!!
                        (binding.inputView as EditText).setText("")
                        val regOrDel = fragment.regOrDel
                        // regOrDel must equal exactly "reg" or "del" to navigate. Both branches
                        // pass the same six values, and regOrDel itself tells the next screen
                        // which case applies.
                        if (regOrDel.equals("reg")) {
                            val ciNo = fragment.ciNo
                            val pass = fragment.passName
                            val wayFrom = fragment.wayFrom
                            navController.navigate(ActionFragmentTaxApplyToFragmentTaxApplyInputComplete(sEnc, regOrDel, ciNo, sDec, pass, wayFrom))
                        } else if (regOrDel.equals("del")) {
                            val ciNo = fragment.ciNo
                            val pass = fragment.passName
                            val wayFrom = fragment.wayFrom
                            navController.navigate(ActionFragmentTaxApplyToFragmentTaxApplyInputComplete(sEnc, regOrDel, ciNo, sDec, pass, wayFrom))
                        }
                    }
                }
                return
            }
            else -> {
                var sb = StringBuilder("onPageFinished anMttMngNoStr is ")
                // For any unlisted code, the target must be an ActivityWebViewClient whose
                // activity is an ActivityNotiList, or the casts throw.
                val activityNotiList: ActivityNotiList = (b_3 as ActivityWebViewClient).activity as ActivityNotiList
                sb.append(activityNotiList.extraNotice)
                // The notice key is stored as true only when it is non-empty and not the literal
                // text "null".
                if (!TextUtils.isEmpty(activityNotiList.extraNotice) && !"null".equals(activityNotiList.extraNotice)) {
                    Utility.savePreferenceBoolean(activityNotiList.getApplicationContext(), activityNotiList.extraNotice, true)
                }
            }
        }
    }
}
