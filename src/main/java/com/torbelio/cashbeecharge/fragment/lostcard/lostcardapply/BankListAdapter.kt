/*
 * Declares a one-method click callback given the clicked view and its position.
 */
package com.torbelio.cashbeecharge.fragment.lostcard.lostcardapply

import android.view.View

interface `BankListAdapter$OnItemClickListener` {
    fun onItemClick(v: View, position: Int)
}
