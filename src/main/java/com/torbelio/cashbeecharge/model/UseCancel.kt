/*
 * Groups the fields of one gift transaction cancel entry as mutable text values.
 */
package com.torbelio.cashbeecharge.model

/**
 * Amounts, dates and codes are all kept as Strings, each empty by default.
 */
data class UseCancel(
    var trrvDvCd: String = "",      // 거래취소구분코드
    var giftTrDtti: String = "",    // 선물거래일시
    var giftTrAmt: String = "",     // 선물거래금액
    var giftTrTelno: String = "",   // 선물거래전화번호
    var giftTrStsCd: String = "",   // 선물거래상태코드
    var trMsg: String = "",         // 거래메시지
    var giftMobTrNo : String = "",
    var giftRqstMngNo: String = ""
)
