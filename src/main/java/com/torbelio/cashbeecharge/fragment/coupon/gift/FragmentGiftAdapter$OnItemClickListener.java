/*
 * Callback from a row's charge button, carrying the clicked view and the row's adapter position.
 */
package com.torbelio.cashbeecharge.fragment.coupon.gift;

import android.view.View;

interface FragmentGiftAdapter$OnItemClickListener {
    void onItemClick(View view, int i);
}
