/*
 * Declares a callback for moving an item between positions.
 */
package com.torbelio.cashbeecharge.fragment.cardlist.adapter2

interface ItemTouchHelperListener {

    fun onItemMove(from_position: Int, to_position: Int): Boolean
}
