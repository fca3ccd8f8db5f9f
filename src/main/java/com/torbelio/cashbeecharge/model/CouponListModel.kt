/*
 * Holds twelve nullable string fields and makes them Parcelable, so instances can be passed
 * through Android Intents and Bundles. The secondary constructor reads the strings back in the
 * exact order that writeToParcel writes them, so both lists must change together. The CREATOR
 * companion object builds each instance through that constructor.
 */
package com.torbelio.cashbeecharge.model

import android.os.Parcel
import android.os.Parcelable

data class CouponListModel(var rcvCshbCrdno:String? = "",
    var trrvDvCd:String? = "",
    var giftTrDtti:String? = "",
    var giftTrAmt:String? = "",
    var giftTrTelno:String? = "",
    var giftTrStsCd:String? = "",
    var trMsg:String? = "",
    var giftMobTrNo:String? = "",
    var giftRqstMngNo:String? = "",
    var mobGiftTrKndCd:String? = "",
    var giftChargPsbDt:String? = "",
    var prmnRmkCtt:String? = "")

    : Parcelable {
    /**
     * readString can return null, and the nullable field types accept that. Reading the strings in
     * any other order would put their values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rcvCshbCrdno)
        parcel.writeString(trrvDvCd)
        parcel.writeString(giftTrDtti)
        parcel.writeString(giftTrAmt)
        parcel.writeString(giftTrTelno)
        parcel.writeString(giftTrStsCd)
        parcel.writeString(trMsg)
        parcel.writeString(giftMobTrNo)
        parcel.writeString(giftRqstMngNo)
        parcel.writeString(mobGiftTrKndCd)
        parcel.writeString(giftChargPsbDt)
        parcel.writeString(prmnRmkCtt)
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponListModel> {
        override fun createFromParcel(parcel: Parcel): CouponListModel {
            return CouponListModel(parcel)
        }

        /**
         * Android uses this to size arrays of this type, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<CouponListModel?> {
            return arrayOfNulls(size)
        }
    }
}
