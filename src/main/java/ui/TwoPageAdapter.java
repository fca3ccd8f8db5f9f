/*
 * Feeds a two-page ViewPager2 whose page contents depend on the mode fixed at construction. Modes
 * 0 and 1 build a FragmentUseRecent and a FragmentUseTrans from the two stored strings, differing
 * only in the second factory argument. Mode 2 builds FragmentGift and FragmentCancel with the
 * strings placed under "param1". Any other mode returns the two stored fragment objects as they
 * are.
 */
package ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.torbelio.cashbeecharge.fragment.cardinfo.circul.CashZoneFragment;
import com.torbelio.cashbeecharge.fragment.cardinfo.circul.CirculListFragment;
import com.torbelio.cashbeecharge.fragment.cardinfo.purchase.FragmentUseRecent;
import com.torbelio.cashbeecharge.fragment.cardinfo.recent.FragmentUseTrans;
import com.torbelio.cashbeecharge.fragment.coupon.cancel.FragmentCancel;
import com.torbelio.cashbeecharge.fragment.coupon.gift.FragmentGift;

/** Two-page adapter; {@code mode} decides what the two stored objects hold. */
public final class TwoPageAdapter extends FragmentStateAdapter {
    /**
     * Must hold a String in modes 0 to 2 and a CirculListFragment otherwise. Any other type fails
     * with ClassCastException when the page is created.
     */
    public Object firstPage;
    /**
     * Must hold a String in modes 0 to 2 and a CashZoneFragment otherwise, with the same failure
     * on a wrong type.
     */
    public Object secondPage;
    public final int mode;

    public TwoPageAdapter(FragmentActivity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (this.mode) {
            case 0:
                return position == 0 ? FragmentUseRecent.newInstance((String) firstPage, null) : FragmentUseTrans.newInstance((String) secondPage, null);
            case 1:
                return position == 0 ? FragmentUseRecent.newInstance((String) firstPage, "isMainCardList") : FragmentUseTrans.newInstance((String) secondPage, "isMainCardList");
            case 2: {
                Fragment fragment;
                if (position == 0) {
                    fragment = new FragmentGift();
                    Bundle bundle = new Bundle();
                    bundle.putString("param1", (String) firstPage);
                    fragment.setArguments(bundle);
                } else {
                    fragment = new FragmentCancel();
                    Bundle bundle = new Bundle();
                    bundle.putString("param1", (String) secondPage);
                    fragment.setArguments(bundle);
                }
                return fragment;
            }
            default:
                // No new fragment is made here; the pager gets the same stored instances every
                // time it asks.
                return position == 0 ? (CirculListFragment) firstPage : (CashZoneFragment) secondPage;
        }
    }

    @Override
    public final int getItemCount() {
        // Every branch returns 2, so createFragment treats any position other than 0 as the second
        // page.
        switch (this.mode) {
            case 0:
                return 2;
            case 1:
                return 2;
            case 2:
                return 2;
            default:
                return 2;
        }
    }
}
