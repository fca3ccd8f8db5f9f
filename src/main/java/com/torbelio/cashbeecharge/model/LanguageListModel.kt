/*
 * Holds one language entry as a pair of nullable name and code strings.
 */
package com.torbelio.cashbeecharge.model

data class LanguageListModel(var languageName: String? ="", var languageCode: String? = "")
