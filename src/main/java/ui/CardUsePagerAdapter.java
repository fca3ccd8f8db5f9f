/*
 * Serves three pages to a ViewPager2. Page 0 is a new FragmentUseRecent built from useRecentParam,
 * page 1 a new FragmentUseTrans built from useTransParam, and page 2 the fragment stored in
 * circulTabFragment. The public fields are read when each page is created, so they must be set
 * before the pager asks for pages.
 */
package ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.torbelio.cashbeecharge.fragment.cardinfo.circul.CirculTabFragment;
import com.torbelio.cashbeecharge.fragment.cardinfo.purchase.FragmentUseRecent;
import com.torbelio.cashbeecharge.fragment.cardinfo.recent.FragmentUseTrans;

public final class CardUsePagerAdapter extends FragmentStateAdapter {
    public String useRecentParam;
    public String useTransParam;
    public CirculTabFragment circulTabFragment;

    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment = position != 0 ? position != 1 ? circulTabFragment : FragmentUseTrans.newInstance(useTransParam, null) : FragmentUseRecent.newInstance(useRecentParam, null);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return 3;
    }

    public CardUsePagerAdapter(FragmentActivity activity) {
        super(activity);
    }
}
