/*
 * Declares the callback for a click on a page item.
 */
package com.torbelio.cashbeecharge.fragment.cardlist.adapter2

import android.view.View

interface MainCardPageAdapter2OnItemClickListener {

    fun onItemClick(v: View?, position: Int)
}
