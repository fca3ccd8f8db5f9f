/*
 * Holds one card entry as mutable properties, each with a default value, so an instance can be
 * built with no arguments.
 */
package com.torbelio.cashbeecharge.model

data class MainCardListModel(var cshbCrdno : String ="",
                             var crdGdsTypCd : String = "",
                             var crdGdsTypNm : String = "",
                             var imgApnFileMngNo : String = "",
                             var regCrdExpsrOdr : Int = 0,
                             var number : Int = 0,
                             var cardChange : Boolean = true,
                             var dscTyp : String = "",
                             var dscTransYn : String = "",
                             var inDct : String = "",
                             var inDctDate : String = "",
                             var crdGprtpCd : String = "")
