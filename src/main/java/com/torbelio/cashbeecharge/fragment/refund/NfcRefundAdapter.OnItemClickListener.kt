/*
 * Nested callback interface that reports which view and list position were clicked.
 */
package com.torbelio.cashbeecharge.fragment.refund

import android.view.View

class NfcRefundAdapter {
    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }
}
