/*
 * Holds a bank name and code, both nullable and defaulting to empty strings.
 */
package com.torbelio.cashbeecharge.model

data class BankListModel(
    var bankName: String? = "",
    var bankCode: String? = "")
