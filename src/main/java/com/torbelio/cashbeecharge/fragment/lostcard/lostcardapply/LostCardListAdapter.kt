/*
 * Declares a one-method click callback given a nullable view and the item position.
 */
package com.torbelio.cashbeecharge.fragment.lostcard.lostcardapply

import android.view.View

interface `LostCardListAdapter$OnItemClickListener` {
    fun onItemClick(v: View?, position: Int)
}
