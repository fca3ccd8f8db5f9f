/*
 * Callback that receives the tapped item's view and its position.
 */
package com.torbelio.cashbeecharge.fragment.charge.chargeadapter

import android.view.View

fun interface `ChargeCardListAdapter$OnItemClickListener` {
    fun onItemClick(v: View, position: Int)
}
