/*
 * Callback from a coupon row's button, carrying the tapped view and the row's current adapter
 * position.
 */
package com.torbelio.cashbeecharge.fragment.coupon.cancel;

import android.view.View;

interface FragmentCancelAdapter$OnItemClickListener {
    void onItemClick(View view, int position);
}
