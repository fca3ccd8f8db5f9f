/*
 * Implements five unrelated callback interfaces on one class, and each override casts `owner`,
 * `payload` and `extra` to the types that its own call needs, so an instance only works for the
 * interface that matches what it was built with. `kind` picks the branch in `onClick` (4 versus
 * anything else) and in `onResult` (1 versus anything else); the other overrides ignore it. `then`
 * stores an encoded token in shared preferences and passes `message` through. `execute` persists a
 * transport event and then schedules it. `onResult` turns NFC service replies into UI tasks on
 * `NfcMainActivity`.
 */
package app.callback

import app.client.StringUtils
import app.reflect.ReflectionSupport.invoke
import app.dispatch.CardExInfoTask
import app.dispatch.NfcMainActionTask
import app.dispatch.NfcMainTask
import android.content.SharedPreferences
import com.applovin.exoplayer2.h.ad_2
import com.applovin.exoplayer2.j.h_2
import com.applovin.exoplayer2.l.p_2
import com.applovin.impl.sdk.n_2
import com.ebcard.zalbenix30.callback.ZalbeNixListener
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.q_2
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.model.CardExInfoModel
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

// Shared callback; onClick and onResult pick their behaviour by kind.
class DispatchCallback(
    val owner: Any?,
    val kind: Int,
    val payload: Any?,
    val extra: Any?
) : SuccessContinuation<Any?, String?>,
    com.applovin.impl.mediation.debugger.ui.d.d_2.a_2,
    p_2.a_2<Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    ZalbeNixListener
{
    // The returned task is always a completed `Tasks.forResult(message)`, whether or not anything
    // was written to preferences or `firebaseMessaging.e` was called.
    override fun then(input: Any?): Task<String?> {
        val message = input as String?

        val firebaseMessaging = owner as FirebaseMessaging?
        val senderId = payload as String?
        val storedTokens = extra as q_2?

        val store = FirebaseMessaging.c(firebaseMessaging!!.d)
        // checkValid is FirebaseApp's private checkNotDeleted.
        invoke<Any?>(firebaseMessaging.a, "checkNotDeleted")
        // The app named "[DEFAULT]" gets an empty prefix and any other app uses its
        // `persistenceKey`. For the default app and a `senderId` of "123", the key becomes
        // "|T|123|*".
        val scope = if ("[DEFAULT]"
                .equals(firebaseMessaging.a.name)
        ) {
            ""
        } else {
            firebaseMessaging.a.persistenceKey
        }

        val entry = firebaseMessaging.k.a()
        // Encoding and commit run under `store`'s monitor, so they are serialised against any
        // other code that synchronises on the same object.
        synchronized(store) {
            val encodedToken = q_2.a(
                System.currentTimeMillis(), message, entry
            )
            // A null encoded value writes nothing, but the method still goes on to the comparison
            // and the return.
            if (encodedToken != null) {
                val rawPreferences = store.a
                val token = "|T|"
                val command = "|*"
                val sharedPreferences = rawPreferences as SharedPreferences
                val edit = sharedPreferences.edit()
                edit.putString(
                    scope + token + senderId + command, encodedToken
                )
                // `commit` writes synchronously and returns a success flag, which is ignored here.
                edit.commit()
            }
        }

        // Kotlin's nullable `equals` treats two nulls as equal, so a null `message` matching a
        // null stored value skips the call. A missing `storedTokens` always triggers it.
        if (storedTokens == null || !message.equals(
                storedTokens.a
            )
        ) {
            firebaseMessaging.e(message)
        }

        return Tasks.forResult(message)
    }

    override fun onClick(
        itemType: com.applovin.impl.mediation.debugger.ui.d.a_2,
        adDebugListItemData: com.applovin.impl.mediation.debugger.ui.d.c_2
    ) {
        // Kind 4 uses `payload` as `n_2` and `extra` as `a_2`. Every other kind uses `payload` as
        // a list and `extra` as `n_2`, so the slot meanings differ per kind.
        if (kind == 4) {
            com.applovin.impl.mediation.debugger.ui.a.c_2.a(
                owner as com.applovin.impl.mediation.debugger.ui.a.c_2?,
                payload as n_2?,
                extra as com.applovin.impl.mediation.debugger.b.a.a_2?,
                itemType,
                adDebugListItemData
            )
        } else {
            com.applovin.impl.mediation.debugger.ui.a.d_2.d(
                owner as com.applovin.impl.mediation.debugger.ui.a.d_2?,
                payload as List<Nothing>?,
                extra as n_2?,
                itemType,
                adDebugListItemData
            )
        }
    }

    // Unlike the other casts, `owner` is cast to non-nullable `DefaultScheduler`, so a null owner
    // fails here. The event is persisted before it is scheduled, and null is returned because this
    // section has no result.
    override fun execute(): Any? {
        val event = payload as TransportContext?
        val construction = extra as EventInternal?

        val defaultScheduler = owner as DefaultScheduler
        defaultScheduler.eventStore.persist(
            event,
            construction
        )
        defaultScheduler.workScheduler.schedule(
            event, 1
        )

        return null
    }

    // All three fields plus `data` are forwarded unchanged to `a_2.h0`, with `extra` cast to
    // `h_2`.
    override fun invoke(
        data: Any?
    ) {
        val result = extra as h_2?
        com.applovin.exoplayer2.a.a_2.h0(
            owner as com.applovin.exoplayer2.a.b.a_2?,
            payload as ad_2?,
            result,
            data as com.applovin.exoplayer2.a.b?
        )
    }

    // Only `resultcode` decides the branch taken; `statusCode` is read into the discarded string
    // builder and nowhere else. On success, `errorMessage` carries the response body.
    override fun onResult(
        statusCode: Int,
        resultcode: Int,
        errorMessage: String
    ) {
        if (kind == 1) {
            val nfcActivity = owner as NfcMainActivity?
            val bol = extra as Ref.BooleanRef?
            StringBuilder("mainCode - ").append(statusCode).append(" subCode - ").append(resultcode)
                .append(" msg - ").append(errorMessage)
            // With kind 1 and `resultcode` 0, the action task is posted and the flag set only when
            // `checkIncompleteCharge` returns false. When it returns true, the flag is left as it
            // was. Any non-zero `resultcode` sets the flag without posting anything.
            if (resultcode == 0) {
                val cardEncNo = payload as String?
                if (!nfcActivity!!.checkIncompleteCharge(
                        cardEncNo!!,
                        errorMessage
                    )
                ) {
                    nfcActivity.runOnUiThread(
                        NfcMainActionTask(nfcActivity, 1)
                    )
                    bol!!.element = true
                }
            } else {
                bol!!.element = true
            }
        } else {
            // In this branch the roles swap compared with kind 1: `owner` is the model, `payload`
            // the activity and `extra` the card number.
            val cardEncNo = extra as String?
            val model = owner as CardExInfoModel?
            val mCtx = payload as NfcMainActivity?
            StringBuilder("mainCode - ").append(statusCode).append(" subCode - ").append(resultcode)
                .append(" msg - ").append(errorMessage)

            // `optString` returns "" for missing keys, so each absent field overwrites the model's
            // previous value with an empty string rather than keeping it.
            if (resultcode == 0) {
                try {
                    val responseData = JSONObject(errorMessage)

                    model!!.dscTyp = responseData.optString("dscTyp")
                    model.dscTransYn = responseData.optString("dscTransYn")
                    model.inDct = responseData.optString("inDct")
                    model.inDctDate = responseData.optString("inDctDate")
                    model.mbrNm = responseData.optString("mbrNm")
                    model.crdGprtpCd = responseData.optString("crdGprtpCd")
                    model.cshbCrdnoEnc = responseData.optString("cshbCrdnoEnc")
                    model.crdGdsTypCd = responseData.optString("crdGdsTypCd")
                    model.crdGdsTypNm = responseData.optString("crdGdsTypNm")
                    model.isRegistered = responseData.optString("isRegistered")
                    model.dscRegRqstDt = responseData.optString("dscRegRqstDt")
                    model.dscRegBrthMd = responseData.optString("dscRegBrthMd")
                    model.schDvCd = responseData.optString("schDvCd")
                    model.gradDvCd = responseData.optString("gradDvCd")
                    model.dscReqChnlCd = responseData.optString("dscReqChnlCd")

                    model.imgApnFileMngNo = responseData.optString("imgApnFileMngNo")
                    model.crdGdsDvCd = responseData.optString("crdGdsDvCd")


                    model.plStsVl = responseData.optString("plStsVl")
                    model.plRcvDt = responseData.optString("plRcvDt")

                    model.robLsYn = responseData.optString("robLsYn")
                    model.robLsRegDt = responseData.optString("robLsRegDt")

                    model.locaMobAppRegPsbYn = responseData.optString("locaMobAppRegPsbYn")
                    // If the server sends a real JSON array, `optString` yields its text form,
                    // which `JSONArray` below parses again.
                    val imageFileNmList = responseData.optString("imgFileNmList")
                    // The list is cleared on every response, so an absent or empty
                    // imgFileNmList leaves no entries.
                    model.imgFileNmList.clear()
                    // For example, the value `["a.jpg","b.jpg"]` adds "a.jpg" and then "b.jpg", in
                    // array order.
                    if (!StringUtils.isEmpty(imageFileNmList)) {
                        val jsonArray = JSONArray(imageFileNmList)
                        val length = jsonArray.length()
                        var i = 0
                        while (i < length) {
                            val filename = jsonArray.getString(i)
                            model.imgFileNmList.add(filename)
                            i++
                        }
                    }


                    model.stafYn = responseData.optString("stafYn")

                    model.crdRegDtti = responseData.optString("crdRegDtti")

                    model.rpmStsCd = responseData.optString("rpmStsCd")
                    model.rpmProssStsCd = responseData.optString("rpmProssStsCd")
                    model.crdAlis = responseData.optString("crdAlis")

                    // The card task is posted only after every field is set. An exception earlier,
                    // such as malformed JSON in the body or the image list, goes to the catch
                    // block with the model partly updated.
                    mCtx!!.runOnUiThread(
                        CardExInfoTask(
                            mCtx, model, cardEncNo!!
                        )
                    )
                } catch (ex: Exception) {
                    // On a parse failure both progress bars are dismissed on the calling thread,
                    // then `NfcMainTask` is posted with 1. The non-zero `resultcode` path below
                    // posts 2 instead.
                    mCtx!!.dismissProgressBar()
                    mCtx.dismissCardTagProgressBar()
                    mCtx.runOnUiThread(
                        NfcMainTask(mCtx, 1)
                    )
                }
            } else {
                mCtx!!.dismissProgressBar()
                mCtx.dismissCardTagProgressBar()
                mCtx.runOnUiThread(
                    NfcMainTask(mCtx, 2)
                )
            }
        }
    }
}
