/*
 * Holds one transaction line with its merchant, time, amounts and type code.
 */
package com.torbelio.cashbeecharge.model

/**
 * Amounts stay unparsed Strings, empty by default.
 */
data class UseCircul(
    var mchtNm: String = "",        // 가맹점명
    var trDtti: String = "",        // 거래일시
    var trRqstAmt: String = "",     // 거래요청금액
    var trRecsAmt: String = "",     // 거래처리금액
    var trDvCd: String = "",        // 거래구분코드
    var saleAmt: String = ""         // 판매금액
)
