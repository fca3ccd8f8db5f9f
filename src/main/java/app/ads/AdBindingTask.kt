/*
 * Binds one ad item into an AdLoader's container view, fetches one value from a JSON endpoint, or
 * forwards its arguments to other handlers, all as a Runnable whose work is picked by mode. The
 * five untyped constructor fields are reinterpreted per mode and cast at the top of each branch,
 * so a caller passing the wrong types gets a ClassCastException from run(). Mode 0 picks a layout
 * from the exId prefix and adType2, fills texts and images, wires click listeners, then calls
 * openUrl and AdLoader.scheduleCallback. Mode 1 writes its result into a shared Ref.ObjectRef and
 * then signals a Condition under a ReentrantLock, so a waiting thread can read the value.
 */
package app.ads

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ad.model.AdItem
import com.applovin.impl.mediation.MediationServiceImpl
import app.util.ViewFinder
import com.torbelio.cashbeecharge.R
import format.AmountFormatter
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Besides the roles noted beside each field, mode 2 takes holder, data, slotId, link and extra as
 * an a_2 instance, a FrameLayout, a View, a ViewTreeObserver and an OnGlobalLayoutListener. Any
 * other mode takes a MediationServiceImpl, a c_2, a g_2, an Activity and an a_3 listener. Nothing
 * is checked at construction; the types are only checked by the casts inside run().
 */
class AdBindingTask(
    val holder: Any?,   // 0: AdLoader를 감싼 객체, 1: URL
    val data: Any?,     // 0: AdItem, 1: Ref.ObjectRef
    val slotId: Any?,   // 0: 슬롯 ID (String), 1: 키 ID (String)
    val link: Any?,     // 0: 로고 링크 URL (String), 1: ReentrantLock
    val extra: Any?,    // 0: 로고 이미지 URL (String), 1: Condition
    val mode: Int
) : Runnable {
    /**
     * Android requires view changes on the UI thread and by default forbids network calls there,
     * so mode 0 and mode 1 tasks have to be run on different kinds of thread.
     */
    override fun run() {
        // The else branch takes every mode other than 0, 1 and 2, negative values included.
        when (mode) {
            0 -> {
                // COUPANG 광고 이미지 설정 작업
                val loader = (holder as com.google.firebase.platforminfo.CallbackHandler).target as AdLoader
                // The prefix check is case-sensitive, and an exId starting with COUPANG takes this
                // path before any MOBON check is made.
                val isCoupang = loader.exId.startsWith("COUPANG")
                val item = data as AdItem
                val exSlotId = slotId as String

                if (isCoupang) {
                    val coupangLayoutId = if (TextUtils.equals(loader.adType2, "BANNER_300x250")) {
                        R.layout.item_420 // Layout (300x250)
                    } else {
                        R.layout.item_410
                    }
                    // Inflating with container as root attaches the layout to it, which is why the
                    // following findViewById calls on container find the new views; they must come
                    // after this line.
                    View.inflate(loader.context, coupangLayoutId, loader.container)
                    val adImage = loader.container.findViewById<ImageView>(R.id.adImage)
                    val topText = loader.container.findViewById<TextView>(R.id.topText)
                    val bottomText = loader.container.findViewById<TextView>(R.id.bottomText)
                    val logoImage = loader.container.findViewById<ImageView>(R.id.adlogo)
                    val note = item.note
                    val link = item.url

                    // The Coupang path always hides the network logo and never reads the link or
                    // extra fields.
                    logoImage.visibility = View.GONE
                    topText.text = item.name

                    // 가격 표시
                    val priceText = com.google.common.reflect.s_2.r(item.price)
                    bottomText.text = priceText

                    loader.imageLoader
                        .load(item.image)
                        .placeholder(ColorDrawable(Color.TRANSPARENT))
                        .fitCenter()
                        .centerCrop()
                        .into(adImage)

                    // The whole container becomes clickable with item.url; each call site in this
                    // method passes its own integer as the third argument, 3 here.
                    val clickAction = ClickActionListener(loader, link, 3)
                    loader.container.setOnClickListener(clickAction)

                    // openUrl receives item.note rather than item.url, together with the slot id,
                    // and here it runs only after the views and click handler are set up.
                    loader.openUrl(note, exSlotId)
                } else {
                    // 나머지 경우 → 콜라주 / 300x250 / 기본 레이아웃
                    val isMobon = loader.exId.startsWith("MOBON")
                    val logoLinkTemp = link as String?

                    if (!isMobon) {
                        // MOBON 이외: 이미지 목록에서 레이아웃 구성
                        loader.run {
                            val mobileImages = item.mobileImages
                            var urlStr = item.url

                            // A missing mobileImages gives an empty list, and an empty list falls
                            // back to the single item.image, so the loop below always has at least
                            // one entry.
                            var images: ArrayList<String> = if (mobileImages != null) {
                                mobileImages.imagesFor(adType2)
                            } else {
                                ArrayList()
                            }

                            if (images.isEmpty()) {
                                images.add(item.image)
                            }

                            // 첫 번째 유효한 이미지로 레이아웃 구성
                            var i = 0
                            val n = images.size
                            // Empty strings are skipped, and the first non-empty entry decides the
                            // layout before the loop breaks, so at most one layout is inflated. If
                            // every entry is empty, nothing is inflated, but the click, logo and
                            // openUrl steps below still run.
                            while (i < n) {
                                if (images[i].isEmpty()) {
                                    i++
                                    continue
                                }

                                // The single-image layout is used when the first non-empty index
                                // is among the last two positions. With n = 1 or 2 and i = 0, 0 >=
                                // n - 2 holds. With n = 3 and i = 0, 0 >= 1 fails and the collage
                                // is used. With n = 3 and images[0] empty, i = 1 passes.
                                if (i >= n - 2) {
                                    val thumbId: Int

                                    if (TextUtils.equals(adType2, "BANNER_300x250")) {
                                        // 300x250 레이아웃
                                        thumbId = R.layout.item_420
                                        View.inflate(context, thumbId, container)

                                        val image = container.findViewById<ImageView>(R.id.adImage)
                                        // The image view in this layout is made visible explicitly
                                        // before the shared loading step below fills it.
                                        image.visibility = View.VISIBLE

                                        val title = item.title
                                        // Values that AdItem.isBlank accepts become an empty
                                        // string, so the top line then shows nothing instead of
                                        // the raw value.
                                        val titleText = if (AdItem.isBlank(title)) "" else title
                                        val priceText = item.desc3

                                        val topText = container.findViewById<TextView>(R.id.topText)
                                        val bottomText = container.findViewById<TextView>(R.id.bottomText)
                                        topText.text = titleText
                                        bottomText.text = priceText
                                    } else {
                                        // 기본 레이아웃
                                        thumbId = R.layout.item_410
                                        View.inflate(context, thumbId, container)

                                        val kindCode = item.code
                                        // Whether item.code is non-empty after the isBlank mapping
                                        // chooses the bottom text. With a code, it shows the
                                        // result of s_2.r on item.price. Without one, it shows
                                        // item.description when non-empty, else item.desc3.
                                        val hasKindCode = !TextUtils.isEmpty(if (AdItem.isBlank(kindCode)) "" else kindCode)

                                        val title = item.name
                                        val price = if (hasKindCode) {
                                            com.google.common.reflect.s_2.r(item.price)
                                        } else {
                                            val description = item.description
                                            val descText = if (AdItem.isBlank(description)) "" else description
                                            val descDefault = item.desc3
                                            if (!TextUtils.isEmpty(descText)) descText else descDefault
                                        }

                                        val topText = container.findViewById<TextView>(R.id.topText)
                                        val bottomText = container.findViewById<TextView>(R.id.bottomText)
                                        topText.text = title
                                        bottomText.text = price
                                    }

                                    // adImage is looked up after either inflate, so both
                                    // single-image layouts share one loading step. images[i] is
                                    // the entry that passed the emptiness check.
                                    val thumbImage = container.findViewById<ImageView>(R.id.adImage)
                                    loader.imageLoader
                                        .load(images[i])
                                        .placeholder(ColorDrawable(Color.TRANSPARENT))
                                        .fitCenter()
                                        .centerCrop()
                                        .into(thumbImage)

                                    break
                                } else {
                                    // 콜라주
                                    View.inflate(context, R.layout.item_412, container)
                                    val image = container.findViewById<ImageView>(R.id.adImage)
                                    loader.imageLoader
                                        .load(images[i])
                                        .placeholder(ColorDrawable(Color.TRANSPARENT))
                                        .fitCenter()
                                        .into(image)
                                    break
                                }
                            }

                            // Unlike the other container clicks, this one uses ClickListener,
                            // which also receives the whole item; 1 marks this call site.
                            val clickAction = ClickListener(loader, urlStr, item, 1)
                            container.setOnClickListener(clickAction)

                            // 광고 로고: 링크와 로고 이미지가 모두 있을 때만 표시
                            val adlogo = container.findViewById<ImageView>(R.id.adlogo)
                            // findViewById returns null when the inflated layout has no adlogo
                            // view, and in that case all logo steps are skipped.
                            if (adlogo != null) {
                                val logoLinkTempLocal = logoLinkTemp
                                val logoSubTempLocal = extra as String?

                                if (!TextUtils.isEmpty(logoLinkTempLocal)) {
                                    if (!logoSubTempLocal.isNullOrEmpty()) {
                                        // The earlier bitmap and background are cleared before
                                        // loading, so only the transparent placeholder shows until
                                        // the logo image arrives.
                                        adlogo.setImageBitmap(null)
                                        adlogo.background = null
                                        loader.imageLoader
                                            .load(logoSubTempLocal)
                                            .placeholder(ColorDrawable(Color.TRANSPARENT))
                                            .fitCenter()
                                            .into(adlogo)

                                        // Tapping the logo goes to the logo link through its own
                                        // ClickActionListener (code 2), separate from the
                                        // container click.
                                        val logoClick = ClickActionListener(loader, logoLinkTempLocal, 2)
                                        adlogo.setOnClickListener(logoClick)
                                    } else {
                                        adlogo.visibility = View.GONE
                                    }
                                } else {
                                    adlogo.visibility = View.GONE
                                }
                            }

                            // On this non-MOBON path, openUrl is called only after the layout,
                            // clicks and logo are in place.
                            loader.openUrl(item.note, exSlotId)
                        }
                    } else {
                        // MOBON
                        val mobileImages = item.mobileImages
                        val codeText = item.code
                        val codeForCheck = if (AdItem.isBlank(codeText)) "" else codeText
                        // On the MOBON path, openUrl is called before any view is built, so it
                        // happens even when no image qualifies below.
                        loader.openUrl(item.note, exSlotId)

                        // The MOBON branch splits on item.code after the isBlank mapping. An empty
                        // code builds the card from the image list; a non-empty code builds a
                        // single product card from item.image.
                        if (TextUtils.isEmpty(codeForCheck)) {
                            var firstUrl = item.url
                            var targetUrl = firstUrl

                            var images: ArrayList<String> = if (mobileImages != null) {
                                mobileImages.imagesFor(loader.adType2)
                            } else {
                                ArrayList()
                            }

                            if (images.isEmpty()) {
                                images.add(item.image)
                            }

                            // 유효한 썸네일 (jpg, png, gif)
                            var i = 0
                            val n = images.size
                            // Unlike the non-MOBON loop, entries are skipped by extension, not
                            // emptiness, and i only advances at the bottom. If no entry ends in
                            // jpg, png or gif, no layout is inflated, yet the logo and the
                            // container click below are still wired.
                            while (i < n) {
                                val url = images[i]
                                // The extension is everything after the last dot. With no dot,
                                // lastIndexOf gives -1, so the whole string is compared. For
                                // example, "photo.PNG" yields "PNG", which matches because case is
                                // ignored.
                                val ext = url.substring(url.lastIndexOf(".") + 1)

                                if ("jpg".equals(ext, ignoreCase = true) ||
                                    "png".equals(ext, ignoreCase = true) ||
                                    "gif".equals(ext, ignoreCase = true)
                                ) {
                                    // Same threshold as the non-MOBON loop: the matching image
                                    // gets a single-image card when it is one of the last two
                                    // entries, and the collage otherwise.
                                    if (i >= n - 2) {
                                        val thumbId: Int
                                        if (TextUtils.equals(loader.adType2, "BANNER_300x250")) {
                                            thumbId = R.layout.item_420
                                        } else {
                                            thumbId = R.layout.item_410
                                        }
                                        View.inflate(loader.context, thumbId, loader.container)

                                        val adImage = loader.container.findViewById<ImageView>(R.id.adImage)
                                        val adTitle = loader.container.findViewById<TextView>(R.id.topText)
                                        val adPriceOrCategory = loader.container.findViewById<TextView>(R.id.bottomText)

                                        val adTitleText = item.title
                                        val finalTitleText = if (AdItem.isBlank(adTitleText)) "" else adTitleText

                                        var kindCodeText = item.kindCode
                                        if (AdItem.isBlank(kindCodeText)) {
                                            kindCodeText = ""
                                        }
                                        val label = item.actionLabel

                                        // A kindCode of "02" or "2" restyles the bottom TextView
                                        // as a centered, white-text label showing item.actionLabel
                                        // on the button_circle_orang_10dp background. Any other
                                        // code shows item.desc3.
                                        if (TextUtils.equals(kindCodeText, "02") || TextUtils.equals(
                                                kindCodeText,
                                                "2"
                                            )
                                        ) {
                                            // The layout params object is changed and then
                                            // assigned back, which makes the view pick up the new
                                            // width and height.
                                            val btnLayoutParams = adPriceOrCategory.layoutParams
                                            btnLayoutParams.width = ViewFinder.dpToPx(
                                                loader.context,
                                                ViewFinder.dpToPx(loader.context, 26)
                                            )
                                            btnLayoutParams.height = ViewFinder.dpToPx(loader.context, 3)
                                            adPriceOrCategory.layoutParams = btnLayoutParams
                                            adPriceOrCategory.gravity = Gravity.CENTER
                                            adPriceOrCategory.setTextColor(Color.WHITE)
                                            adPriceOrCategory.text = label
                                            adPriceOrCategory.setPadding(
                                                ViewFinder.dpToPx(loader.context, 10),
                                                0,
                                                ViewFinder.dpToPx(loader.context, 10),
                                                0
                                            )
                                            adPriceOrCategory.textSize =
                                                ViewFinder.dpToPx(loader.context, 4).toFloat()
                                            adPriceOrCategory.background =
                                                loader.context.resources.getDrawable(R.drawable.button_circle_orang_10dp)
                                        } else {
                                            adPriceOrCategory.text = item.desc3
                                        }

                                        adTitle.text = finalTitleText

                                        // This load uses a white placeholder, while every other
                                        // image load in this method uses a transparent one.
                                        loader.imageLoader
                                            .load(images[i])
                                            .placeholder(ColorDrawable(Color.WHITE))
                                            .fitCenter()
                                            .centerCrop()
                                            .into(adImage)
                                    } else {
                                        // 콜라주 
                                        View.inflate(loader.context, R.layout.item_412, loader.container)

                                        val image = loader.container.findViewById<ImageView>(R.id.adImage)
                                        loader.imageLoader
                                            .load(images[i])
                                            .placeholder(ColorDrawable(Color.TRANSPARENT))
                                            .fitCenter()
                                            .into(image)
                                    }
                                    break
                                }
                                i++
                            }

                            // adlogo (MOBON)
                            var adlogo = loader.container.findViewById<ImageView>(R.id.adlogo)
                            if (adlogo != null) {
                                val logoTemp = logoLinkTemp

                                if (TextUtils.isEmpty(logoTemp)) {
                                    adlogo.visibility = View.GONE
                                } else {
                                    val logoClick = ClickActionListener(loader, logoTemp, 4)
                                    adlogo.setOnClickListener(logoClick)
                                }
                            }

                            // targetUrl holds item.url read before the loop; 5 marks this
                            // container click.
                            val clickAction = ClickActionListener(loader, targetUrl, 5)
                            loader.container.setOnClickListener(clickAction)
                        } else {
                            // codeText 있는 경우(MOBON)
                            val layoutId = if (TextUtils.equals(loader.adType2, "BANNER_300x250")) {
                                R.layout.item_420
                            } else {
                                R.layout.item_410
                            }
                            View.inflate(loader.context, layoutId, loader.container)

                            val adImage = loader.container.findViewById<ImageView>(R.id.adImage)
                            val adTitle = loader.container.findViewById<TextView>(R.id.topText)
                            val adPriceOrCategory = loader.container.findViewById<TextView>(R.id.bottomText)
                            val adlogo = loader.container.findViewById<ImageView>(R.id.adlogo)
                            // The sub-logo is only filled when findViewById finds adSublogo in the
                            // inflated layout.
                            val logoSubView = loader.container.findViewById<ImageView>(R.id.adSublogo)

                            val targetUrl = item.url
                            var codeLocal = item.kindCode
                            if (AdItem.isBlank(codeLocal)) {
                                codeLocal = ""
                            }
                            val buttonLabelLocal = item.actionLabel
                            var imgSubLogoLocal = item.logoSub
                            if (AdItem.isBlank(imgSubLogoLocal)) {
                                imgSubLogoLocal = ""
                            }

                            adTitle.text = item.name

                            // Same button rule as the image-list branch, but a non-matching code
                            // shows the result of s_2.r on item.price instead of item.desc3.
                            if (TextUtils.equals(codeLocal, "02") || TextUtils.equals(codeLocal, "2")) {
                                val btnLayoutParams = adPriceOrCategory.layoutParams
                                btnLayoutParams.width = ViewFinder.dpToPx(
                                    loader.context,
                                    ViewFinder.dpToPx(loader.context, 26)
                                )
                                btnLayoutParams.height = ViewFinder.dpToPx(loader.context, 3)
                                adPriceOrCategory.layoutParams = btnLayoutParams
                                adPriceOrCategory.gravity = Gravity.CENTER
                                adPriceOrCategory.setTextColor(Color.WHITE)
                                adPriceOrCategory.text = buttonLabelLocal
                                adPriceOrCategory.setPadding(
                                    ViewFinder.dpToPx(loader.context, 10),
                                    0,
                                    ViewFinder.dpToPx(loader.context, 10),
                                    0
                                )
                                adPriceOrCategory.textSize = ViewFinder.dpToPx(loader.context, 4).toFloat()
                                adPriceOrCategory.background =
                                    loader.context.resources.getDrawable(R.drawable.button_circle_orang_10dp)
                            } else {
                                val formatted = com.google.common.reflect.s_2.r(item.price)
                                adPriceOrCategory.text = formatted
                            }

                            if (logoSubView != null) {
                                if (TextUtils.isEmpty(imgSubLogoLocal)) {
                                    logoSubView.visibility = View.GONE
                                } else {
                                    if (imgSubLogoLocal.startsWith("http")) {
                                        loader.imageLoader
                                            .load(imgSubLogoLocal)
                                            .fitCenter()
                                            .into(logoSubView)
                                    } else {
                                        loader.imageLoader
                                            .load("https://$imgSubLogoLocal")
                                            .fitCenter()
                                            .into(logoSubView)
                                    }
                                }
                            }

                            // The logo click uses code 6. No image is loaded into adlogo in this
                            // branch, so it shows whatever the layout itself sets.
                            if (TextUtils.isEmpty(logoLinkTemp)) {
                                adlogo.visibility = View.GONE
                            } else {
                                val logoClick = ClickActionListener(loader, logoLinkTemp, 6)
                                adlogo.setOnClickListener(logoClick)
                            }

                            loader.imageLoader
                                .load(item.image)
                                .placeholder(ColorDrawable(Color.TRANSPARENT))
                                .fitCenter()
                                .centerCrop()
                                .into(adImage)

                            // 0 marks this container click, which opens item.url.
                            val clickAction = ClickActionListener(loader, targetUrl, 0)
                            loader.container.setOnClickListener(clickAction)
                        }
                    }
                }


                // Runs after every mode-0 branch, once the views and listeners have been set.
                AdLoader.scheduleCallback(loader)
            }
            1 -> {
                // The Ref.ObjectRef, lock and Condition are shared with another thread; a thread
                // waiting on latch can read publicKey.element after the signal below.
                val latch = extra as Condition
                val urlConnection = holder as URL
                val publicKey = data as Ref.ObjectRef<*>
                val publicKeyId = slotId as String
                val lock = link as ReentrantLock
                val conn = urlConnection.openConnection() as HttpURLConnection
                try {
                    val streamReader = InputStreamReader(conn.inputStream, Charsets.UTF_8)
                    val buffered: BufferedReader =
                        streamReader as? BufferedReader ?: BufferedReader(streamReader, 8 * 1024)
                    // The whole response body is read as one UTF-8 string and then parsed as a
                    // JSON object.
                    val rawKey = buffered.readText()
                    conn.inputStream.close()
                    val jsonObject = JSONObject(rawKey)
                    // org.json's optString returns an empty string when publicKeyId is absent, so
                    // a missing key stores "" instead of throwing.
                    val result = jsonObject.optString(publicKeyId)
                    @Suppress("UNCHECKED_CAST")
                    (publicKey as Ref.ObjectRef<String>).element = result
                } catch (ex: Exception) {
                    // Any failure while reading, closing or parsing is only logged, under
                    // AmountFormatter's class name as the tag. publicKey.element then keeps
                    // whatever value it held before.
                    val message = ex.message
                    Log.d(
                        AmountFormatter::class.java.name,
                        message ?: "Error getting public key",
                    )
                } finally {
                    // Condition.signal must be called while its lock is held, hence withLock.
                    // Because it runs in finally, one waiting thread is woken on both success and
                    // failure.
                    conn.disconnect()
                    lock.withLock {
                        latch.signal()
                    }
                }
            }
            2 -> {
                // Mode 2 only casts the five fields and passes them to the static f on a_2, with
                // the holder as its first argument.
                val viewTreeObserver = link as ViewTreeObserver
                val layoutListener = extra as ViewTreeObserver.OnGlobalLayoutListener
                com.applovin.impl.a.a.a_2.f(
                    holder as com.applovin.impl.a.a.a_2,
                    data as FrameLayout,
                    slotId as View,
                    viewTreeObserver,
                    layoutListener
                )
            }
            else -> {
                // Any other mode casts the five fields and passes them to MediationServiceImpl.b,
                // with the holder as the instance argument.
                val activity = link as Activity
                val listener = extra as com.applovin.impl.mediation.ads.a_2.a_3
                MediationServiceImpl.b(
                    holder as MediationServiceImpl,
                    data as com.applovin.impl.mediation.b.c_2,
                    slotId as com.applovin.impl.mediation.g_2,
                    activity,
                    listener
                )
            }
        }
    }
}
