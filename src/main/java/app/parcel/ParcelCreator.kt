/*
 * Rebuilds objects from Parcels for a fixed table of types, with one creator per kind number, and
 * allocates typed arrays for the same table. For each kind, createFromParcel does one of three
 * things: it calls the type's own Parcel constructor, directly or by reflection when that
 * constructor is not public; it reads fields itself in a fixed order and assigns them; or it
 * decodes the length-prefixed SafeParcelReader format and then rebuilds derived state by writing
 * private fields. newArray has to list the same kinds with the same types as createFromParcel,
 * because callers use both through one creator. Kinds not listed fall through to the media item
 * type in both methods.
 */
package app.parcel

import android.database.CursorWindow
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat.MediaItem
import androidx.fragment.app.Fragment
import androidx.versionedparcelable.ParcelImpl
import com.facebook.internal.Utility
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.DeviceAuthMethodHandler
import com.facebook.login.GetTokenLoginMethodHandler
import com.facebook.login.KatanaProxyLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.LoginMethodHandler
import com.facebook.login.WebViewLoginMethodHandler
import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.data.DataHolder
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.kt.ollehusimmanager.rcvdata.OTAResultData
import com.kt.ollehusimmanager.wallet.data.AccountInfo
import com.kt.ollehusimmanager.wallet.data.CardEntry
import com.kt.ollehusimmanager.wallet.data.CardItem
import com.priralio.usimlib.TsmMsg
import com.priralio.usimlib.TsmRequest
import com.priralio.usimlib.TsmResponse
import log.Logger2
import org.json.JSONException
import app.reflect.ReflectionSupport.construct
import app.reflect.ReflectionSupport.field
import app.reflect.ReflectionSupport.setField

// Parcel constructors and members that the served libraries keep protected, package-private,
// private or internal are reached by reflection (app.reflect.ReflectionSupport). type is the class
// or its name.
private fun newArray(type: String, size: Int): Array<out Any?> =
    java.lang.reflect.Array.newInstance(Class.forName(type), size) as Array<out Any?>

// kind selects which type this creator reads and allocates
class ParcelCreator<T>(val kind: Int) : Parcelable.Creator<T> {
    // Each kind maps to exactly one branch. The cast of the result to T is unchecked, so a creator
    // whose T does not match the built type fails at the caller rather than here.
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // Reflectively calls the type's Parcel constructor, and the type reads its own fields.
        // Nothing in this branch depends on the parcel layout.
        0 -> construct<Any>(ParcelImpl::class.java, parcel)
        1 -> construct<Any>(CustomTabLoginMethodHandler::class.java, parcel)
        2 -> construct<Any>(DeviceAuthMethodHandler::class.java, parcel)
        // This handler's Parcel constructor can be called directly, so no reflection is used.
        3 -> GetTokenLoginMethodHandler(parcel)
        // The class is given by name, so renaming or removing it breaks this branch only at run
        // time, not at compile time.
        4 -> construct<Any>("com.facebook.login.InstagramAppLoginMethodHandler", parcel)
        5 -> KatanaProxyLoginMethodHandler(parcel)
        6 -> {
            // The client is rebuilt without a fragment; LoginClient only takes one in its
            // constructor, so a placeholder is passed and cleared at once.
            val loginClient = LoginClient(Fragment())
            loginClient.fragment = null
            // b (currentHandler, private) stays -1 while the handlers are attached and is only
            // replaced by the saved value read after them.
            setField(loginClient, "currentHandler", -1)
            // The reads below must follow the writer's order exactly: handler array, saved handler
            // index, pending request, then the two string maps. A missing array becomes an empty
            // one, so the client gets zero handlers instead of the read failing.
            val readParcelableArray = parcel.readParcelableArray(LoginMethodHandler::class.java.getClassLoader()) ?: emptyArray<LoginMethodHandler>()
            val arrayList = ArrayList<LoginMethodHandler>()
            for (parcelable in readParcelableArray) {
                // Entries that are not login handlers are skipped rather than failing the read.
                val loginMethodHandler = parcelable as? LoginMethodHandler
                if (loginMethodHandler != null) {
                    // Each kept handler is linked to the rebuilt client before the client takes
                    // the list.
                    loginMethodHandler.loginClient = loginClient
                    arrayList.add(loginMethodHandler)
                }
            }
            loginClient.handlersToTry = arrayList.toTypedArray()
            setField(loginClient, "currentHandler", parcel.readInt())
            loginClient.pendingRequest = parcel.readParcelable<LoginClient.Request>(LoginClient.Request::class.java.getClassLoader())
            // A null map leaves the field null; otherwise the map is copied into a new mutable
            // map.
            loginClient.loggingExtras = Utility.readNonnullStringMapFromParcel(parcel)?.let { it.toMutableMap() }
            loginClient.extraData = Utility.readNonnullStringMapFromParcel(parcel)?.let { it.toMutableMap() }
            loginClient
        }
        7 -> WebViewLoginMethodHandler(parcel)
        8 -> construct<Any>(CameraEffectArguments::class.java, parcel)
        9 -> construct<Any>(CameraEffectTextures::class.java, parcel)
        10 -> construct<Any>(ShareCameraEffectContent::class.java, parcel)
        11 -> construct<Any>(ShareHashtag::class.java, parcel)
        12 -> construct<Any>(ShareLinkContent::class.java, parcel)
        13 -> construct<Any>(ShareMediaContent::class.java, parcel)
        14 -> construct<Any>(SharePhoto::class.java, parcel)
        15 -> construct<Any>(SharePhotoContent::class.java, parcel)
        16 -> construct<Any>(ShareStoryContent::class.java, parcel)
        17 -> construct<Any>(ShareVideo::class.java, parcel)
        18 -> construct<Any>(ShareVideoContent::class.java, parcel)
        19 -> {
            val resultData = OTAResultData()
            // A single value is read with this class's own loader, so custom types inside it can
            // be resolved.
            resultData.value = parcel.readValue(OTAResultData::class.java.classLoader)
            resultData
        }
        20 -> {
            // The seventeen reads below follow the writer's field order. Inserting, removing or
            // reordering any one of them misaligns every later field. createByteArray returns null
            // when a negative length was written.
            val item = CardEntry()
            item.type = parcel.readByte()
            item.status = parcel.readByte()
            item.id = parcel.createByteArray()
            item.key = parcel.createByteArray()
            item.extraData = parcel.createByteArray()
            item.name = parcel.readString()
            item.description = parcel.readString()
            item.version = parcel.readInt()
            item.payload = parcel.createByteArray()
            item.size = parcel.readInt()
            item.flag = parcel.readByte()
            item.mode = parcel.readByte()
            item.signature = parcel.createByteArray()
            item.priority = parcel.readByte()
            item.category = parcel.readByte()
            item.option = parcel.readByte()
            item.checksum = parcel.createByteArray()
            item
        }
        21 -> {
            // Same fixed-order rule as above, with five fields.
            val item = CardItem()
            item.type = parcel.readByte()
            item.status = parcel.readByte()
            item.name = parcel.readString()
            item.description = parcel.readString()
            item.data = parcel.createByteArray()
            item
        }
        22 -> {
            // Name first, then status; this order must match the writer.
            val item = AccountInfo()
            item.name = parcel.readString()
            item.status = parcel.readInt()
            item
        }
        // A JSONException while reading yields a null entry instead of an exception, so callers
        // must accept null from this kind. The error is logged.
        23 -> try { TsmMsg(parcel) } catch (e: JSONException) { Logger2.error("TsmMsg", "createFromParcel", e); null }
        // Same null-on-failure rule as kinds 23 and 25, but here the error is only printed to
        // standard error.
        24 -> try { TsmRequest(parcel) } catch (e: JSONException) { e.printStackTrace(); null }
        25 -> try { TsmResponse(parcel) } catch (e: JSONException) { Logger2.error("TsmResponse", "createFromParcel", e); null }
        26 -> {
            // The header check returns the end position of this object's data, and fields are read
            // until the parcel reaches that position.
            val s = SafeParcelReader.validateObjectHeader(parcel)
            var field2: String? = null
            var field3: String? = null
            var field4: String? = null
            var field5: String? = null
            var uri: Uri? = null
            var field7: String? = null
            var field9: String? = null
            var scopes: ArrayList<Scope>? = null
            var field11: String? = null
            var field12: String? = null
            var j = 0L
            var i = 0
            while (parcel.dataPosition() < s) {
                val k = parcel.readInt()
                // Each field starts with a header int. The cast to Char keeps its low 16 bits,
                // which hold the field id; any other id is skipped by its length, so extra fields
                // do not break the read.
                when (k.toChar()) {
                    '\u0001' -> i = SafeParcelReader.readInt(parcel, k)
                    '\u0002' -> field2 = SafeParcelReader.createString(parcel, k)
                    '\u0003' -> field3 = SafeParcelReader.createString(parcel, k)
                    '\u0004' -> field4 = SafeParcelReader.createString(parcel, k)
                    '\u0005' -> field5 = SafeParcelReader.createString(parcel, k)
                    '\u0006' -> uri = SafeParcelReader.createParcelable(parcel, k, Uri.CREATOR)
                    '\u0007' -> field7 = SafeParcelReader.createString(parcel, k)
                    '\u0008' -> j = SafeParcelReader.readLong(parcel, k)
                    '\u0009' -> field9 = SafeParcelReader.createString(parcel, k)
                    '\u000a' -> scopes = SafeParcelReader.createTypedList(parcel, k, Scope.CREATOR)
                    '\u000b' -> field11 = SafeParcelReader.createString(parcel, k)
                    '\u000c' -> field12 = SafeParcelReader.createString(parcel, k)
                    else -> SafeParcelReader.skipUnknownField(parcel, k)
                }
            }
            // Fails if reading stopped anywhere other than the object's end, which catches a size
            // mismatch between fields and header.
            SafeParcelReader.ensureAtEnd(parcel, s)
            // Fields absent from the parcel keep their defaults of null, 0 or 0L. Arguments follow
            // the constructor's order, with the field-1 int first and the field-8 long in eighth
            // place.
            construct<Any>(GoogleSignInAccount::class.java, i, field2, field3, field4, field5, uri, field7, j, field9, scopes, field11, field12)
        }
        27 -> {
            // Same header and loop scheme as kind 26, ending at the returned end position.
            val s2 = SafeParcelReader.validateObjectHeader(parcel)
            var strings: Array<String>? = null
            var windows: Array<CursorWindow>? = null
            var bundle: Bundle? = null
            var i2 = 0
            var i3 = 0
            while (parcel.dataPosition() < s2) {
                val k2 = parcel.readInt()
                when (k2.toChar()) {
                    '\u0001' -> {
                        // Field 1 is read by hand: its size comes from the header, and a size of 0
                        // means no array.
                        val m = SafeParcelReader.readSize(parcel, k2)
                        val dataPosition = parcel.dataPosition()
                        if (m == 0) {
                            strings = null
                        } else {
                            strings = parcel.createStringArray()
                            // Jumps to the field's end using its declared size rather than where
                            // the array read stopped, so the next header is read from the right
                            // place even if the two differ.
                            parcel.setDataPosition(dataPosition + m)
                        }
                    }
                    '\u0002' -> windows = SafeParcelReader.createTypedArray(parcel, k2, CursorWindow.CREATOR)
                    '\u0003' -> i2 = SafeParcelReader.readInt(parcel, k2)
                    '\u0004' -> bundle = SafeParcelReader.createBundle(parcel, k2)
                    // Field id 1000 fills i3, which the constructor takes as its first argument.
                    1000.toChar() -> i3 = SafeParcelReader.readInt(parcel, k2)
                    else -> SafeParcelReader.skipUnknownField(parcel, k2)
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, s2)
            // The constructor order is i3, strings, windows, i2, bundle, which differs from the
            // field id order.
            val dataHolder = construct<Any>(DataHolder::class.java, i3, strings, windows, i2, bundle) as DataHolder
            // DataHolder keeps c (zab), b_3 (zag), d (zah), p (zac) and q (zad) package-private
            // or private.
            // map each string to its index
            setField(dataHolder, "zab", Bundle())
            var i4 = 0
            while (true) {
                // The string array is fetched again on each pass. With an empty array the loop
                // ends at once and the bundle stays empty; a repeated string keeps its later
                // index, because putInt overwrites.
                val strArr = field(dataHolder, "zag") as Array<String>
                if (i4 >= strArr.size) {
                    break
                }
                (field(dataHolder, "zab") as Bundle).putInt(strArr[i4], i4)
                i4 += 1
            }
            // starting row of each window, then the total row count
            val ois = field(dataHolder, "zah") as Array<CursorWindow>
            // One starting row per window. With no windows the array is empty and the total stays
            // 0.
            setField(dataHolder, "zac", IntArray(ois.size))
            var total = 0
            for (i in 0 until ois.size) {
                (field(dataHolder, "zac") as IntArray)[i] = total
                val start = ois[i].getStartPosition()
                // Rows overlapping earlier windows are not counted twice, because total - start is
                // the overlap. Windows of 10 rows at 0 and 5 rows at 10 give starts 0 and 10 and a
                // total of 15; if the second window started at 8 instead, the total would be 13.
                total += ois[i].getNumRows() - (total - start)
            }
            // The summed row count is stored only after every window has been counted.
            setField(dataHolder, "zad", total)
            dataHolder
        }
        // Given by name like kind 4, so the class is resolved only at run time.
        28 -> construct<Any>("androidx.navigation.NavBackStackEntryState", parcel)
        else -> construct<Any>(MediaItem::class.java, parcel)
    } as T

    // Must keep the same kinds and types as createFromParcel so that arrays hold what the creator
    // builds. The cast to Array<T> is unchecked.
    override fun newArray(size: Int): Array<T> = when (kind) {
        0 -> arrayOfNulls<ParcelImpl>(size)
        1 -> arrayOfNulls<CustomTabLoginMethodHandler>(size)
        2 -> arrayOfNulls<DeviceAuthMethodHandler>(size)
        3 -> arrayOfNulls<GetTokenLoginMethodHandler>(size)
        // The type is looked up by name through the file's newArray helper, matching the by-name
        // construction in createFromParcel.
        4 -> newArray("com.facebook.login.InstagramAppLoginMethodHandler", size)
        5 -> arrayOfNulls<KatanaProxyLoginMethodHandler>(size)
        6 -> arrayOfNulls<LoginClient>(size)
        7 -> arrayOfNulls<WebViewLoginMethodHandler>(size)
        8 -> arrayOfNulls<CameraEffectArguments>(size)
        9 -> arrayOfNulls<CameraEffectTextures>(size)
        10 -> arrayOfNulls<ShareCameraEffectContent>(size)
        11 -> arrayOfNulls<ShareHashtag>(size)
        12 -> arrayOfNulls<ShareLinkContent>(size)
        13 -> arrayOfNulls<ShareMediaContent>(size)
        14 -> arrayOfNulls<SharePhoto>(size)
        15 -> arrayOfNulls<SharePhotoContent>(size)
        16 -> arrayOfNulls<ShareStoryContent>(size)
        17 -> arrayOfNulls<ShareVideo>(size)
        18 -> arrayOfNulls<ShareVideoContent>(size)
        19 -> arrayOfNulls<OTAResultData>(size)
        20 -> arrayOfNulls<CardEntry>(size)
        21 -> arrayOfNulls<CardItem>(size)
        22 -> arrayOfNulls<AccountInfo>(size)
        23 -> arrayOfNulls<TsmMsg>(size)
        24 -> arrayOfNulls<TsmRequest>(size)
        25 -> arrayOfNulls<TsmResponse>(size)
        26 -> arrayOfNulls<GoogleSignInAccount>(size)
        27 -> arrayOfNulls<DataHolder>(size)
        28 -> newArray("androidx.navigation.NavBackStackEntryState", size)
        else -> arrayOfNulls<MediaItem>(size)
    } as Array<T>
}
