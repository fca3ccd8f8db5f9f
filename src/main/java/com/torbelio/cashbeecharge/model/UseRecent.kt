/*
 * Holds one recent-usage row as four text fields, each empty by default.
 */
package com.torbelio.cashbeecharge.model

data class UseRecent(
    var select: String = "",        // 선택
    var purchase: String = "",      // 구매내용
    var date: String = "",          // 일시
    var balance: String = ""        // 잔액
)
