package tabconfig;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torbelio.cashbeecharge.R;

/**
 * Titles the two tabs of the circulation pager of CirculTabFragment: page 0 is the card's
 * circulation list, page 1 the cash zone. kind is the number the caller tags it with; kind 20
 * titles the one page of the lost-card pager of LostCardFragment.
 */
public final class TabConfigurationCallback implements TabLayoutMediator.TabConfigurationStrategy {
    public final Fragment fragment;
    public final int kind;

    public TabConfigurationCallback(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Kind 20: the single page of the lost-card pager of LostCardFragment.
        if (kind == 20) {
            tab.setText(fragment.getString(R.string.lbl_lost_card_apply));
            return;
        }
        tab.setText(fragment.getString(position == 0 ? R.string.lbl_circul : R.string.lbl_riverco));
    }
}
