/*
 * Holds three mutable string fields, each defaulting to empty.
 */
package com.torbelio.cashbeecharge.model

data class ChipDataModel(var tcrdBam:String = "",
    var cshbCrdno:String = "",
    var uicc:String = "")
