/*
 * Callback contract for a click, passing the clicked view and its position.
 */
package com.torbelio.cashbeecharge.fragment.intro

import android.view.View

interface OnItemClickListener {

    fun onItemClick(
        v:View,
        position: Int
    )
}
