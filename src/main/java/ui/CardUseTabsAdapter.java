/*
 * Serves four pages to a ViewPager2 from three strings and one stored fragment, all read at the
 * moment each page is created. Page 0 is a new FragmentUseRecent and page 1 a new
 * FragmentUseTrans. Page 2 is the circulTabFragment instance as stored. Every higher position gets
 * a new FragmentUseCancel whose arguments carry useCancelParam under "param1". The mode given at
 * construction changes only the second argument passed to the first two factories.
 */
package ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.torbelio.cashbeecharge.fragment.cardinfo.cancelgift.FragmentUseCancel;
import com.torbelio.cashbeecharge.fragment.cardinfo.circul.CirculTabFragment;
import com.torbelio.cashbeecharge.fragment.cardinfo.purchase.FragmentUseRecent;
import com.torbelio.cashbeecharge.fragment.cardinfo.recent.FragmentUseTrans;

public final class CardUseTabsAdapter extends FragmentStateAdapter {
    public String useRecentParam;
    public String useTransParam;
    public CirculTabFragment circulTabFragment;
    public String useCancelParam;
    /**
     * Fixed at construction. Mode 0 passes null as the second factory argument, and any other
     * value passes "isMainCardList".
     */
    public final int mode;

    public CardUseTabsAdapter(FragmentActivity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (this.mode) {
            case 0: {
                Fragment fragment;
                // Positions are tested from 0 upward, so any position of 3 or more, not just 3,
                // ends in the FragmentUseCancel branch.
                if (position != 0) {
                    if (position != 1) {
                        if (position != 2) {
                            String cancelParam = useCancelParam;
                            fragment = new FragmentUseCancel();
                            Bundle bundle = new Bundle();
                            bundle.putString("param1", cancelParam);
                            fragment.setArguments(bundle);
                        } else {
                            // Returned exactly as the field holds it, so this page is the same
                            // object every time it is requested.
                            fragment = circulTabFragment;
                        }
                    } else {
                        fragment = FragmentUseTrans.newInstance(useTransParam, null);
                    }
                } else {
                    fragment = FragmentUseRecent.newInstance(useRecentParam, null);
                }
                return fragment;
            }
            default: {
                Fragment fragment;
                if (position != 0) {
                    if (position != 1) {
                        if (position != 2) {
                            String cancelParam = useCancelParam;
                            fragment = new FragmentUseCancel();
                            Bundle bundle = new Bundle();
                            bundle.putString("param1", cancelParam);
                            fragment.setArguments(bundle);
                        } else {
                            fragment = circulTabFragment;
                        }
                    } else {
                        fragment = FragmentUseTrans.newInstance(useTransParam, "isMainCardList");
                    }
                } else {
                    fragment = FragmentUseRecent.newInstance(useRecentParam, "isMainCardList");
                }
                return fragment;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Both branches return 4, so the page count does not depend on mode.
        switch (this.mode) {
            case 0:
                return 4;
            default:
                return 4;
        }
    }
}
