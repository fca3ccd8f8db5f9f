package com.torbelio.cashbeecharge.model

/**
 * One row of the refund history list: the card, when the refund was requested, the requested,
 * fee and actual amounts, the status code, the refund account (bank code, depositor, encrypted
 * account number), the requester's phone, the card product name and image, and the transfer date
 * and amounts once the refund is paid out.
 *
 * Every field is a mutable nullable String that defaults to "", so a row can be built empty and
 * filled field by field; unset values read as "".
 */
data class RefundCardList(var cshbCrdno: String? = "",
                          var trStrtDt: String? = "",
                          var rpmRqstAmt: String? = "",
                          var rpmFeeAmt: String? = "",
                          var actlRpmAmt: String? = "",
                          var rpmStsCd: String? = "",
                          var bnkCd: String? = "",
                          var dpow: String? = "",
                          var acnoEnc: String? = "",
                          var rpmRqstCelno: String? = "",
                          var crdGdsNm: String? = "",
                          var rpsCrdImgMngNo: String? = "",
                          var rpmTrsfAmtfDt: String? = "",
                          var rpmTrsfAmt: String? = "",
                          var rpmTrsfFeeAmt: String? = "")
