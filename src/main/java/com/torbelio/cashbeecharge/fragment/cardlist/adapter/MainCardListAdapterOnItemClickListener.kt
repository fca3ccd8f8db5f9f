/*
 * Declares the callback for a click on a list item.
 */
package com.torbelio.cashbeecharge.fragment.cardlist.adapter

import android.view.View

interface MainCardListAdapterOnItemClickListener {

    fun onItemClick(v: View?, position: Int)
}
