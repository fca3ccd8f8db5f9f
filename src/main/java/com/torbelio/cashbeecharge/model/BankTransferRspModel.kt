/*
 * Holds nine string fields, each defaulting to empty, so an instance can be built with no
 * arguments and filled in later through its var properties.
 */
package com.torbelio.cashbeecharge.model

data class BankTransferRspModel(
    var cshbCrdno: String = "",
    var emcoId: String = "",
    var chargRqstAmt: String = "",
    var chargFeeAmt: String = "",
    var chargSttAmt: String = "",
    var mobSttMeanCd: String = "",
    var mchtNo: String = "",
    var mobChargTrKndCd: String = "",
    var chargMobTrNo: String = ""
)
