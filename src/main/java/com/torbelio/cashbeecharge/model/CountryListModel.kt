/*
 * Holds two nullable string fields, each defaulting to empty.
 */
package com.torbelio.cashbeecharge.model

data class CountryListModel(
    var CountryCode:String? = "",
    var CountryPhone:String? = ""
)
