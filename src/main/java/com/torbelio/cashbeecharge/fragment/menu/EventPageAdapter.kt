/*
 * Declares only a nested callback interface reporting a clicked view and its position.
 */
package com.torbelio.cashbeecharge.fragment.menu

import android.view.View

class EventPageAdapter {

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)
    }
}
