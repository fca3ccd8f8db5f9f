/*
 * Reacts to page selection in the main fragment's ViewPager2 by posting an NfcMainDispatchTask to
 * the UI thread. The task carries the new position and mode 6, and is posted only when the
 * fragment's adapter has items.
 */
package app.nfc.handlers;

import app.dispatch.NfcMainDispatchTask;

import androidx.viewpager2.widget.ViewPager2;

import com.torbelio.cashbeecharge.fragment.main.NfcMainFragment;

public final class NfcMainPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final NfcMainFragment fragment;

    public NfcMainPageChangeCallback(NfcMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        NfcMainFragment fragment = this.fragment;
        // With an empty item list no task is posted, so no task is created for a position that has
        // no item.
        if (fragment.getMAdapter().items.size() > 0) {
            fragment.requireActivity().runOnUiThread(new NfcMainDispatchTask(position, 6, fragment));
        }
    }
}
