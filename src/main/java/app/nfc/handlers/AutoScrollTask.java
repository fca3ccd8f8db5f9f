package app.nfc.handlers;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.MainScreenBinding;
import app.nfc.callback.EventBannerAdapter;

import com.torbelio.cashbeecharge.fragment.main.NfcMainFragment;
import com.torbelio.cashbeecharge.fragment.menu.NfcMainMenuFragment;

import java.util.TimerTask;

import kotlin.jvm.internal.Ref;

/**
 * Turns the event banner pager one page on every run of its Timer. The runs happen on the
 * Timer's own thread, so the page change is posted to the UI thread; a fragment that is no longer
 * attached, or whose view is gone, is left alone. The flag is shared with the fragment and keeps
 * its value from one run to the next.
 * Kind 0: the main screen's pager (NfcMainFragment); the flag is the direction, true moving
 * forward, and the pager turns back at either end.
 * Kind 1: the menu's banner pager (NfcMainMenuFragment); the flag is true until the first run,
 * which only clears it, and later runs move forward, from the last page back to the first.
 */
public final class AutoScrollTask extends TimerTask {
    public final Fragment owner;
    public final Ref.BooleanRef flag;
    public final int kind;

    public AutoScrollTask(Fragment owner, Ref.BooleanRef flag, int kind) {
        this.owner = owner;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Activity activity = owner.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> turnPage());
    }

    private void turnPage() {
        switch (kind) {
            case 0: {
                NfcMainFragment fragment = (NfcMainFragment) owner;
                MainScreenBinding binding = fragment.getBinding();
                if (binding == null) {
                    return;
                }
                ViewPager2 pager = binding.pager;
                int count = fragment.getMAdapter().items.size();
                if (count < 2) {
                    return;
                }
                int current = pager.getCurrentItem();
                if (flag.element && current >= count - 1) {
                    flag.element = false;
                } else if (!flag.element && current <= 0) {
                    flag.element = true;
                }
                pager.setCurrentItem(flag.element ? current + 1 : current - 1, true);
                return;
            }
            default: {
                NfcMainMenuFragment fragment = (NfcMainMenuFragment) owner;
                if (fragment.getView() == null) {
                    return;
                }
                if (flag.element) {
                    flag.element = false;
                    return;
                }
                ViewPager2 pager = fragment.getBinding().bannerPager;
                EventBannerAdapter adapter = fragment.getAdapter();
                int count = adapter.items.size();
                if (count < 2) {
                    return;
                }
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
                return;
            }
        }
    }
}
