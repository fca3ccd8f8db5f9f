/*
 * Holds one card-use transaction's type, station, payment date, transport and amount as strings.
 */
package com.torbelio.cashbeecharge.model

data class UseTrans(
    var transType: String = "",
    var station: String = "",
    var payDate: String = "",
    var transport: String = "",
    var payAmt: String = ""
)
