/*
 * Receives push messages and turns their data payload into a system notification.
 * onMessageReceived stores the application context in the context field and converts the message
 * data to a JSONObject, which is then passed to handlePushData. handlePushData decodes each field
 * as EUC-KR, drops some notification codes based on a stored preference, and picks the launch
 * intent from the code. It then builds the notification, registers the channel on API 26 and
 * later, and may download a big picture. Each post uses the shared companion notificationId, which
 * is then advanced.
 */
package com.torbelio.cashbeecharge.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.ActivityIntro
import com.torbelio.cashbeecharge.util.CommonConstant
import app.zalbenix.config.Utility
import java.net.URL
import java.net.URLDecoder
import java.util.Objects
import link.PushIntentFactory
import org.json.JSONObject
import retrofit2.C

class ZalbenixChargeFMS : FirebaseMessagingService() {
    /**
     * Set at the start of onMessageReceived; handlePushData reads it, so calling handlePushData
     * before that throws UninitializedPropertyAccessException, which the catch in
     * onMessageReceived absorbs.
     */
    lateinit var context: Context

    /**
     * Companion fields are shared by every instance of the service, so ids keep increasing across
     * messages while the process lives.
     */
    companion object {
        /** Id for the next notification, also used as its PendingIntent request code. */
        var notificationId = 0

        /** Image fetched for the last big-picture notification. */
        var bigPicture: Bitmap? = null
    }

    override fun onMessageReceived(message: RemoteMessage) {
        context = applicationContext
        // An empty data map yields null, and the elvis return below then ends handling with no
        // notification.
        val responseData = message.data.takeIf { it.isNotEmpty() }?.let {
            Objects.toString(message.data)
            val jsonObject = JSONObject(message.data)
            jsonObject
        }
        try {
            // Any exception thrown while handling, such as a malformed percent escape in one of
            // the unguarded decodes, is caught here and the message produces nothing.
            handlePushData(responseData ?: return)
        } catch (e: Exception) {
        }
    }

    // 새 토큰이 생성되면 호출되는 함수
    override fun onNewToken(token: String) {
        token.run {
            "onNewToken (token) - $token"
        }
    }

    fun handlePushData(obj: JSONObject) {
        // optString gives an empty string for a missing key, and URLDecoder.decode throws
        // IllegalArgumentException on a bad escape such as "%G1"; for these eight fields that
        // exception leaves the method.
        val pushNtfyMobCd = URLDecoder.decode(obj.optString("pushNtfyMobCd") ?: "", "EUC-KR")
        val contents = URLDecoder.decode(obj.optString("pushCtt") ?: "", "EUC-KR")
        val title = URLDecoder.decode(obj.optString("pushTit") ?: "", "EUC-KR")
        val pushTyMobCd = URLDecoder.decode(obj.optString("pushTyMobCd") ?: "", "EUC-KR")
        val imgApnFileMngNo = URLDecoder.decode(obj.optString("imgApnFileMngNo") ?: "", "EUC-KR")
        val pushDtlUseYn = URLDecoder.decode(obj.optString("pushDtlUseYn") ?: "N", "EUC-KR")
        val mobLinkUrl = URLDecoder.decode(obj.optString("mobLinkUrl") ?: "", "EUC-KR")
        val linkDvMobCd = URLDecoder.decode(obj.optString("linkDvMobCd") ?: "", "EUC-KR")
        // Only this decode and prmnNm fall back to an empty string when decoding fails.
        val imgResource = try {
            URLDecoder.decode(obj.optString("mobMainImgFileMngNo4") ?: "", "EUC-KR")
        } catch (e: Exception) {
            ""
        }
        val prmnNm = try {
            URLDecoder.decode(obj.optString("prmnNm") ?: "", "EUC-KR")
        } catch (e: Exception) {
            ""
        }
        // Only an exact "Y" enables this; "y" or a missing field gives false.
        val isPushConnectForResult = "Y" == pushDtlUseYn
        var connectUrl = mobLinkUrl
        if (!isPushConnectForResult && TextUtils.isEmpty(connectUrl)) {
            connectUrl = ""
        }
        // For codes "01", "02" and "09", the notification is posted only when the
        // receiveMarketing_noti preference is true; other codes skip this check.
        if (pushNtfyMobCd == "01") {
            if (!Utility.getBooleanPreference(context, "receiveMarketing_noti")
            ) {
                return
            }
        }
        if (pushNtfyMobCd == "02") {
            if (!Utility.getBooleanPreference(context, "receiveMarketing_noti")
            ) {
                return
            }
        }
        if (pushNtfyMobCd == "09") {
            if (!Utility.getBooleanPreference(context, "receiveMarketing_noti")
            ) {
                return
            }
        }
        try {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val launchIntent: Intent
            // A 25-character text becomes its first 20 characters plus "...", which is 23
            // characters; text of 20 characters or fewer is used unchanged.
            val tickerText = if (contents.length > 20) contents.substring(0, 20) + "..." else contents
            val pushWay = Bundle().apply {
                putString("pushWay", "coupon")
            }
            // Codes "07" and "10" open ActivityIntro with pushWay set to "coupon" or "useCard";
            // every other code gets its intent from PushIntentFactory using the link URL, link
            // code, detail flag, image and prmnNm.
            if (pushNtfyMobCd == "07") {
                launchIntent = Intent(context, ActivityIntro::class.java)
                launchIntent.apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    putExtra("pushWay", "coupon")
                }
            } else if (pushNtfyMobCd == "10") {
                launchIntent = Intent(context, ActivityIntro::class.java)
                launchIntent.apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    putExtra("pushWay", "useCard")
                }
            } else {
                launchIntent = PushIntentFactory.buildIntent(context, connectUrl, linkDvMobCd, isPushConnectForResult, imgResource, prmnNm)
            }
            // API 31 and later require a mutability flag on a PendingIntent. Using notificationId
            // as the request code keeps intents for different notifications apart, and
            // FLAG_UPDATE_CURRENT replaces extras if a request code repeats.
            val pendingIntent = if (Build.VERSION.SDK_INT >= 31) {
                PendingIntent.getActivity(context, notificationId, launchIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            } else {
                PendingIntent.getActivity(context, notificationId, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
            val channelId = "ZalbenixTorbeLioCharge"
            val mBuilder = NotificationCompat.Builder(context, channelId)
            mBuilder.setSmallIcon(R.mipmap.ic_launcher_round)// push 아이콘
            // DEFAULT_ALL includes DEFAULT_LIGHTS, for which setDefaults also sets FLAG_SHOW_LIGHTS.
            mBuilder.setDefaults(Notification.DEFAULT_ALL)
            // NotificationCompat treats 2 as PRIORITY_MAX.
            mBuilder.setPriority(2)
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.setBigContentTitle(title)
            bigTextStyle.bigText(contents)
            mBuilder.setStyle(bigTextStyle)
            mBuilder.setContentIntent(pendingIntent)
            mBuilder.setContentText(contents)
            mBuilder.setContentTitle(title)
            mBuilder.setWhen(System.currentTimeMillis())
            mBuilder.setTicker(tickerText)
            mBuilder.setAutoCancel(true)
            // Channels exist only from API 26, and there the group and channel are registered with
            // the manager on every message, before notify.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 알림 채널 그룹과 채널 생성
                C.h()
                notificationManager.createNotificationChannelGroup(C.b())
                C.k()
                val mChannel = C.a()
                C.i(mChannel)
                C.l(mChannel)
                C.m(mChannel)
                C.n(mChannel)
                C.o(mChannel)
                notificationManager.createNotificationChannel(mChannel)
            }
            // The image is fetched synchronously from CommonConstant.urlEventDownloadFile with the
            // id appended. On success BigPictureStyle replaces the big-text style; on failure the
            // big-text style stays.
            if (!TextUtils.isEmpty(imgApnFileMngNo)) {
                val imgUrl: String = CommonConstant.urlEventDownloadFile + imgApnFileMngNo
                try {
                    // The bitmap is kept in the shared companion field and overwritten by each
                    // later image.
                    bigPicture = URL(imgUrl).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                    val bigPictureStyle = NotificationCompat.BigPictureStyle()
                    bigPictureStyle.bigPicture(bigPicture)
                    mBuilder.setStyle(bigPictureStyle)
                } catch (e: Exception) {
                }
            }
            val notification = mBuilder.build()
            // Post-increment posts with the current id, for example 0, and leaves 1 for the next
            // message, so new notifications do not replace earlier ones.
            notificationManager.notify(notificationId++, notification)
        } catch (e: Exception) {
            "" + e.message
        }
    }
}
