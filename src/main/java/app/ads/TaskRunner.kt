/*
 * Wraps deferred work as a Runnable whose four stored values are read according to an integer
 * mode. On each run, the code casts target, source, text and arg to the types that mode expects
 * and then acts on them. Mode 0 fills an ad loader's container with an ad layout. Mode 1 hands a
 * transport event to its registered backend, mode 2 shows NFC error dialogs, and mode 3 cancels
 * and reschedules WorkManager work. Modes 4 to 9 forward the values to static helpers, and any
 * other mode runs event prediction for a clicked view. A value of the wrong type for its mode only
 * fails, as a ClassCastException, when run executes.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.work.impl.Scheduler
import androidx.work.impl.WorkDatabase
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.sdk.AppLovinAd
import com.facebook.appevents.ml.ModelManager
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import app.crash.FensaTix
import app.dialog.CommonDialog
import app.dispatch.NfcMainDialogListener
import app.ad.model.AdItem
import org.json.JSONObject
import com.facebook.FacebookSdk
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.internal.Utility
import app.callback.DefaultScheduler
import app.callback.DispatchCallback
import java.util.Locale
import app.reflect.ReflectionSupport.call
import app.reflect.ReflectionSupport.field

// facebook-core keeps FeatureExtractor (PredictionFeatures), PredictionHistoryManager
// (PredictionLogger) and ViewOnClickListener's activityName and processPredictedResult internal or
// private, so they are reached by reflection.

private const val PredictionFeatures = "com.facebook.appevents.suggestedevents.FeatureExtractor"
private const val PredictionLogger = "com.facebook.appevents.suggestedevents.PredictionHistoryManager"

// Runnable that performs one of several deferred tasks, selected by [mode].
class TaskRunner : Runnable {

    /**
     * Each slot carries a different type per mode: arg, for example, is the second openUrl
     * argument in mode 0, an EventInternal in mode 1 and the error message in mode 2.
     */
    @JvmField val arg: Any?
    @JvmField val source: Any?
    @JvmField val target: Any?
    @JvmField val text: Any?
    @JvmField val mode: Int

    /**
     * Stores the slots in the order run reads them; the secondary constructors below reorder their
     * parameters into this one, so a new mode must check which slot each value lands in.
     */
    constructor(target: Any?, source: Any?, text: Any?, arg: Any?, mode: Int) {
        this.target = target
        this.source = source
        this.text = text
        this.arg = arg
        this.mode = mode
    }

    /**
     * Every branch casts its slots only here, then returns after its work.
     */
    override fun run() {
        when (mode) {
            0 -> {
                // Mode 0: render the ad item into the loader's container
                val item = target as com.google.firebase.platforminfo.CallbackHandler
                // The handler in target must wrap an AdLoader in its own target, since the loader
                // is reached through it.
                val loader = item.target as AdLoader
                val adItem = source as AdItem
                val imgs = adItem.mobileImages
                val type = loader.adType2
                val isBannerTablet = (type == "BANNER_320x100")

                var useUrl = imgs.image320x100Url
                // This is decided from the 320x100 banner before any fallback. The banner layout is used
                // only for BANNER_320x100 with a non-blank banner URL of its own, never for a
                // fallback URL.
                var hasBanner = isBannerTablet && !AdItem.isBlank(useUrl)

                // The fallback order is the 320x100 banner, then the 250x250 thumbnail, then the
                // 300x250 image, then the product image. The first non-blank URL wins.
                if (AdItem.isBlank(useUrl)) {
                    // Example: a BANNER_320x100 loader with a blank image320x100Url and a set
                    // image250x250Url uses the thumbnail URL with hasBanner false, so the product
                    // layout is inflated.
                    useUrl = imgs.image250x250Url
                    if (AdItem.isBlank(useUrl)) {
                        useUrl = imgs.image300x250Url
                        if (AdItem.isBlank(useUrl)) {
                            useUrl = imgs.defaultImageUrl
                        }
                    }
                }

                // If even the product image URL is empty, cleanup is scheduled and nothing is
                // inflated, so no listener, openUrl call or scheduled callback follows.
                if (useUrl.isEmpty()) {
                    AdLoader.scheduleCleanup(loader)
                    return
                }

                val ctx = loader.context
                if (hasBanner) {
                    // The banner layout shows only the image, scaled with fitCenter so the whole
                    // creative stays visible; no name, price or logo is filled.
                    android.view.View.inflate(ctx, R.layout.sheet2, loader.container)
                    val img = loader.container.findViewById<ImageView>(R.id.ad_img)
                    loader.imageLoader.load(useUrl)
                        .placeholder(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
                        .fitCenter()
                        .into(img)
                } else {
                    // In the product layout the image is center-cropped to fill its view, and the
                    // name, price and logo views are filled from the item.
                    android.view.View.inflate(ctx, R.layout.layout_dolo, loader.container)
                    val img = loader.container.findViewById<ImageView>(R.id.ad_img)
                    val label = loader.container.findViewById<TextView>(R.id.ad_name_text)
                    val price = loader.container.findViewById<TextView>(R.id.ad_price_text)
                    val logo = loader.container.findViewById<ImageView>(R.id.ad_logo)

                    val itemCost = adItem.getPrice()
                    val d3 = adItem.getDesc3()
                    val n = adItem.getName()
                    // Blank logo URLs become empty strings so the isEmpty checks below treat blank
                    // and missing alike.
                    val ld = if (AdItem.isBlank(adItem.logoDefault)) "" else adItem.logoDefault
                    val ls = if (AdItem.isBlank(adItem.logoSub)) "" else adItem.logoSub

                    // desc3 takes precedence; the name is shown only when desc3 is empty.
                    label.setText(if (d3.isEmpty()) n else d3)
                    price.setText(com.google.common.reflect.s_2.r(itemCost))

                    loader.imageLoader.load(useUrl)
                        .placeholder(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
                        .centerCrop()
                        .into(img)

                    // logoDefault wins over logoSub; with both blank, the logo view keeps whatever
                    // the layout gives it.
                    if (!ld.isEmpty()) {
                        loader.imageLoader.load(ld)
                            .placeholder(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
                            .fitCenter()
                            .into(logo)
                    } else if (!ls.isEmpty()) {
                        loader.imageLoader.load(ls)
                            .placeholder(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
                            .fitCenter()
                            .into(logo)
                    }
                }

                // Checked for null because the inflated layout may not contain this view.
                val addrText = loader.container.findViewById<ImageView>(R.id.ad_addr_text)
                if (addrText != null) {
                    // A null or empty address hides the view; otherwise a click on it hands the
                    // address to ClickActionListener with mode 1.
                    val streetAddr = text as String?
                    if (TextUtils.isEmpty(streetAddr)) {
                        addrText.setVisibility(android.view.View.GONE)
                    } else {
                        addrText.setOnClickListener(ClickActionListener(loader, streetAddr!!, 1))
                    }
                }

                // A click anywhere on the container goes to ClickListener with the item's URL, the
                // item itself and mode 0.
                loader.container.setOnClickListener(ClickListener(
                    loader, adItem.getUrl(), adItem, 0
                ))

                // Runs only after the views and listeners are in place, and the scheduled callback
                // comes last, on this path only.
                loader.openUrl(adItem.getNote(), arg as String?)
                AdLoader.scheduleCallback(loader)
                return
            }
            1 -> {
                // Mode 1: hand the event to its transport backend
                val ctx = source as TransportContext
                val outer = text as TransportScheduleCallback
                val evt = arg as EventInternal
                val runner = target as DefaultScheduler
                val log = DefaultScheduler.logger
                try {
                    // The backend is looked up by the context's backend name on every run.
                    val backend = runner.registry.get(ctx.backendName)
                    if (backend == null) {
                        val err = "Transport backend '${ctx.backendName}' is not registered"
                        log.warning(err)
                        // An unregistered backend is reported to the caller through the callback
                        // rather than thrown.
                        outer.onSchedule(IllegalArgumentException(err))
                    } else {
                        val e2 = backend.decorate(evt)
                        // The decorated event, not the original one, is what enters the critical
                        // section.
                        runner.guard.runCriticalSection(
                            DispatchCallback(runner, 0, ctx, e2)
                        )
                        // Success is reported only after the critical section returns; an
                        // exception from lookup, decoration or the section goes to the catch below
                        // and is passed to the same callback.
                        outer.onSchedule(null)
                    }
                } catch (err: Exception) {
                    log.warning("Error scheduling event ${err.message}")
                    outer.onSchedule(err)
                }
                return
            }
            2 -> {
                // Mode 2: NfcMainActivity error handling
                val retries = NfcMainActivity.retryCount
                val activity = target as NfcMainActivity
                val retData = source as JSONObject
                val code = text as String?
                val msg = arg as String?
                when {
                    // Trace: CBAPP_98004 with a message lacking 910B shows that message, while
                    // CBAPP_98006, or a message containing 910B, shows one of two registration
                    // strings chosen by whether PlateApplication.simState is Y.
                    code == "CBAPP_98004" || code == "CBAPP_98006" -> {
                        if (code != "CBAPP_98006" && !msg!!.contains("910B")) {
                            activity.showNoticeDialog(msg)
                        } else if (PlateApplication.simState != "Y") {
                            activity.showNoticeDialog(activity.getString(R.string.plz_regist_nfc))
                        } else {
                            activity.showNoticeDialog(activity.getString(R.string.plz_regist_nfc_2))
                        }
                    }
                    code == "MB02030802" -> {
                        // The dialog has a fixed message and listener mode 9, and it is
                        // non-cancelable, so it closes only through its buttons.
                        val dlg = CommonDialog(activity,
                            activity.getString(R.string.noti_dialog_title),
                            "카드 정보가 일치하지 않습니다. 카드 확인 후 다시 시도해주세요.",
                            activity.getString(R.string.txt_ok),
                            activity.getString(R.string.txt_cancel),
                            NfcMainDialogListener(activity, 9))
                        dlg.setCancelable(false)
                        dlg.show()
                    }
                    code == "MB02030805" -> {
                        // The text comes from the msg field of retData, an empty string if that
                        // field is absent, not from the msg argument.
                        var ttsMsg = retData.optString("msg")
                        val dlg = CommonDialog(activity,
                            activity.getString(R.string.noti_dialog_title),
                            ttsMsg,
                            activity.getString(R.string.txt_ok),
                            activity.getString(R.string.txt_cancel),
                            NfcMainDialogListener(activity, 10))
                        dlg.setCancelable(false)
                        dlg.show()
                    }
                    code == "CBAPP_010403" -> {
                        try {
                            // msg is parsed as JSON only to store its msg field on the activity; a
                            // parse failure is swallowed, lastMsgText stays unchanged, and the
                            // dialog below is shown either way.
                            var inner = JSONObject(msg)
                            val innerMsg = inner.optString("msg")
                            activity.lastMsgText = innerMsg
                        } catch (e: Exception) { /* ignore */ }

                        // The dialog choice depends only on simState, not on the parsed message.
                        if (PlateApplication.simState != "Y") {
                            var s1 = activity.getString(R.string.plz_checkbox_phone)
                            activity.showMessageDialog(s1, null)
                        } else {
                            var s1 = activity.getString(R.string.plz_regist_phone)
                            activity.showMessageDialog(s1, null)
                        }
                    }
                    else -> {
                        // Any other code, including a null one, shows the raw message.
                        activity.showNoticeDialog(msg)
                    }
                }
                return
            }
            3 -> {
                // Mode 3: cancel the work on every scheduler
                var schedulers = target as List<Scheduler>
                // Every scheduler cancels the work spec ID first; only then does the scheduling
                // pass run with the same configuration, database and scheduler list.
                for (scheduler in schedulers) {
                    scheduler.cancel((source as androidx.work.impl.model.WorkGenerationalId).workSpecId)
                }
                androidx.work.impl.Schedulers.schedule(text as androidx.work.Configuration, arg as WorkDatabase, schedulers)
                return
            }
            4 -> {
                // The activity comes from arg and the description from text, matching the mode 4
                // constructor below; all four are passed on unchanged.
                val binder = target as com.applovin.impl.adview.l_2
                val callback = source as com.applovin.impl.adview.b
                val activity = arg as Activity?
                val description = text as String?
                com.applovin.impl.adview.l_2.d(binder, callback, activity, description)
                return
            }
            5 -> {
                // The context comes from text and the view group from source, so the call's
                // argument order differs from slot order.
                val presenter = target as com.applovin.impl.adview.s_2
                val activity = text as Context?
                val observer = arg as AppLovinFullscreenAdViewObserver?
                val viewGroup = source as ViewGroup?
                com.applovin.impl.adview.s_2.a(presenter, activity, observer, viewGroup)
                return
            }
            6 -> {
                // Forwards tracker, event data and the two strings from text and arg, in that
                // order.
                val tracker = target as com.applovin.impl.sdk.f
                val eventData = source as com.applovin.impl.sdk.f.a_2
                val b2 = text as String?
                val b3 = arg as String?
                com.applovin.impl.sdk.f.a(tracker, eventData, b2, b3)
                return
            }
            7 -> {
                // text is passed on untyped as the third argument, with the map from arg last.
                val handler = target as com.applovin.impl.sdk.r_2
                val requestData = source as com.applovin.impl.sdk.r_2.a_2
                val map = arg as Map<*, *>?
                com.applovin.impl.sdk.r_2.a(handler, requestData, text, map)
                return
            }
            8 -> {
                // The string from text goes second and the Uri from arg last, with the image view
                // between them.
                val imageLoader = target as com.applovin.impl.sdk.n_2
                val imageView = source as ImageView?
                val url = arg as Uri?
                val ads = text as String?
                ImageViewUtils.c(imageLoader, ads, imageView, url)
                return
            }
            9 -> {
                // Forwards listener, ad, view and error code in that order.
                val listener = target as AppLovinAdViewEventListener
                val ad = source as AppLovinAd?
                val adView = text as AppLovinAdView?
                val code = arg as AppLovinAdViewDisplayErrorCode?
                com.applovin.impl.sdk.utils.l_2.D(listener, ad, adView, code)
                return
            }
            else -> {
                // Predict an event label for the clicked button and record it
                val params = target as JSONObject
                // Button text used for the text feature; arg2 below is the key under which the
                // prediction is recorded.
                val text2 = text as String
                val task = source as ViewOnClickListener
                val arg2 = arg as String
                // Returns at once when FensaTix reports ViewOnClickListener as crashed; the outer
                // catch below records Throwables against that same class.
                if (FensaTix.isCrashed(ViewOnClickListener::class.java)) return
                try {
                    // The inner catch drops ordinary Exceptions silently, so only Errors and other
                    // non-Exception Throwables reach the outer catch and get recorded.
                    try {
                        var appId = Utility.getAppName(FacebookSdk.getApplicationContext())
                        // The app name, lowercased with the default locale, is fed to both feature
                        // extractors.
                        var lower = (appId as String).lowercase(Locale.getDefault())
                        var features = call(PredictionFeatures, "getDenseFeatures", params, lower) as FloatArray?
                        val pred_labels = call(PredictionFeatures, "getTextFeature", text2, field<Any?>(task, "activityName"), lower) as String
                        // Both extractions run before this check; a null dense vector ends the
                        // task with no prediction and no history entry.
                        if (features == null) return
                        // This is a one-sample batch of one feature row and one text, so result[0]
                        // is the label for this click.
                        val result = ModelManager.predict(
                            ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                            arrayOf(features),
                            arrayOf(pred_labels)
                        )
                        if (result == null) return
                        val label = result[0]
                        // The prediction is recorded before the other check, so even other labels
                        // enter the history.
                        call<Any?>(PredictionLogger, "addPrediction", arg2, label)
                        // Example: a label of other is logged by addPrediction but never reaches
                        // processPredictedResult.
                        if (label == "other") return
                        val taskSet = ViewOnClickListener.Companion
                        call<Any?>(taskSet, "processPredictedResult", label, text2, features)
                    } catch (_: Exception) {}
                } catch (th: Throwable) {
                    FensaTix.recordCrash(ViewOnClickListener::class.java, th)
                }
            }
        }
    }

    // Constructor for Mode 4
    constructor(binder: com.applovin.impl.adview.l_2, callback: com.applovin.impl.adview.b, activity: Activity, description: String) :
        this(binder, callback, description, activity, 4)

    /**
     * Parameters are declared target, text, source but forwarded as target, source, text, so
     * callers pass text second; arg must be a Comparable such as a String.
     */
    constructor(target: Any?, text: String?, source: Any?, arg: Comparable<*>?, mode: Int) :
        this(target, source, text, arg, mode)

    // Constructor for Mode 2 (NfcMainActivity error)
    constructor(errorCode: String, message: String, activity: NfcMainActivity, retData: JSONObject) :
        this(activity, retData, errorCode, message, 2)
}
