/*
 * Declares the callback for a click on an item view at a position.
 */
package com.torbelio.cashbeecharge.fragment.child.adapter

import android.view.View

interface OnItemClickListener {
    fun onItemClick(v: View, position: Int)
}
