/*
 * Declares the callback for a click on a list item.
 */
package com.torbelio.cashbeecharge.fragment.cardlist.adapter2

import android.view.View

interface MainCardListAdapter2OnItemClickListener {

    fun onItemClick(v: View?, position: Int)
}
