package com.torbelio.cashbeecharge.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One merchant's fee entry from the fee-info reply (getPlateFeeInfo): the merchant and card-company
 * key, then the general, auto-charge, direct-payment (dpm) and check-card (chcrd) settlement
 * settings, the image file number and the colour of the fee text. Every field is a nullable String
 * that defaults to "", so an unset value may be "" or null.
 *
 * It is Parcelable so that it can travel as the "feeInfo" navigation argument of the charge screens.
 */
data class MchtFeeInfListModel(var mchtNo: String? = "",
    var cdcoKeyVl: String? = "",
    var mchtNm: String? = "",
    var mobSttMeanCd: String? = "",
    var genlSttUseYn: String? = "",
    var genlSttMchtNo: String? = "",
    var genlFeeCalTypCd: String? = "",
    var genlFeeInf: String? = "",
    var genlFeeRddnStdCd: String? = "",
    var genlFeeRddnLen: String? = "",
    var autoMchtNo: String? = "",
    var autoFeeCalTypCd: String? = "",
    var autoFeeInf: String? = "",
    var autoFeeRddnStdCd: String? = "",
    var autoFeeRddnLen: String? = "",
    var dpmSttUseYn: String? = "",
    var dpmMchtNo: String? = "",
    var dpmFeeCalTypCd: String? = "",
    var dpmFeeInf: String? = "",
    var dpmFeeRddnStdCd: String? = "",
    var dpmFeeRddnLen: String? = "",
    var dpmLimitAmt: String? = "",
    var chcrdSttUseYn: String? = "",
    var chcrdMchtNo: String? = "",
    var chcrdFeeCalTypCd: String? = "",
    var chcrdFeeInf: String? = "",
    var chcrdFeeRddnStdCd: String? = "",
    var chcrdFeeRddnLen: String? = "",
    var imgApnFileMngNo: String? = "",
    var feeOcDvCd: String? = "",
    var autoSttUseYn: String? = "",
    var feeTextColor: String? = "")

    : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them.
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
    )


    /**
     * The write order must stay in step with the parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mchtNo)
        parcel.writeString(cdcoKeyVl)
        parcel.writeString(mchtNm)
        parcel.writeString(mobSttMeanCd)
        parcel.writeString(genlSttUseYn)
        parcel.writeString(genlSttMchtNo)
        parcel.writeString(genlFeeCalTypCd)
        parcel.writeString(genlFeeInf)
        parcel.writeString(genlFeeRddnStdCd)
        parcel.writeString(genlFeeRddnLen)
        parcel.writeString(autoMchtNo)
        parcel.writeString(autoFeeCalTypCd)
        parcel.writeString(autoFeeInf)
        parcel.writeString(autoFeeRddnStdCd)
        parcel.writeString(autoFeeRddnLen)
        parcel.writeString(dpmSttUseYn)
        parcel.writeString(dpmMchtNo)
        parcel.writeString(dpmFeeCalTypCd)
        parcel.writeString(dpmFeeInf)
        parcel.writeString(dpmFeeRddnStdCd)
        parcel.writeString(dpmFeeRddnLen)
        parcel.writeString(dpmLimitAmt)
        parcel.writeString(chcrdSttUseYn)
        parcel.writeString(chcrdMchtNo)
        parcel.writeString(chcrdFeeCalTypCd)
        parcel.writeString(chcrdFeeInf)
        parcel.writeString(chcrdFeeRddnStdCd)
        parcel.writeString(chcrdFeeRddnLen)
        parcel.writeString(imgApnFileMngNo)
        parcel.writeString(feeOcDvCd)
        parcel.writeString(autoSttUseYn)
        parcel.writeString(feeTextColor)
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MchtFeeInfListModel> {
        override fun createFromParcel(parcel: Parcel): MchtFeeInfListModel {
            return MchtFeeInfListModel(parcel)
        }

        override fun newArray(size: Int): Array<MchtFeeInfListModel?> {
            return arrayOfNulls(size)
        }
    }
}
