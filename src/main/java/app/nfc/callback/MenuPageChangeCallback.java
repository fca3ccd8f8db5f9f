/*
 * Passes each page selection of the menu's ViewPager2 to an NfcMainDispatchTask run on the UI
 * thread, together with the position and the fragment. Nothing is posted while the fragment's
 * adapter holds no items or the fragment has no activity.
 */
package app.nfc.callback;

import android.app.Activity;

import androidx.viewpager2.widget.ViewPager2;

import com.torbelio.cashbeecharge.fragment.menu.NfcMainMenuFragment;

import app.dispatch.NfcMainDispatchTask;

public final class MenuPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final NfcMainMenuFragment fragment;

    public MenuPageChangeCallback(NfcMainMenuFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        NfcMainMenuFragment fragment = this.fragment;
        if (fragment.getAdapter().items.size() > 0) {
            Activity activity = fragment.getMActivity();
            if (activity != null) {
                activity.runOnUiThread(new NfcMainDispatchTask(position, 7, fragment));
            }
        }
    }
}
