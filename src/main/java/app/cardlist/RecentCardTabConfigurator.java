/*
 * Supplies tab titles from string resources to a TabLayoutMediator for MainCardUseRecentFragment.
 * Action 0 uses two titles, and any other action uses four.
 */
package app.cardlist;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardUseRecentFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RecentCardTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final int action;
    public final MainCardUseRecentFragment fragment;

    public RecentCardTabConfigurator(MainCardUseRecentFragment mainCardUseRecentFragment, int i) {
        this.action = i;
        this.fragment = mainCardUseRecentFragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        switch (this.action) {
            // getString is called on the fragment, so the fragment must be attached to a context
            // whenever the mediator configures tabs.
            case 0:
                androidx.fragment.app.Fragment owner = this.fragment;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(tab, "tab");
                // Position 0 gets tab_title_04, and every other position, not only 1, gets
                // tab_title_05.
                if (i == 0) {
                    tab.setText(owner.getString(R.string.tab_title_04));
                    return;
                } else {
                    tab.setText(owner.getString(R.string.tab_title_05));
                    return;
                }
            default:
                androidx.fragment.app.Fragment owner2 = this.fragment;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                Intrinsics.checkNotNullParameter(tab, "tab");
                // The checks run 0, 1, then "not 2", so position 2 falls through to the last
                // branch and gets tab_title_06. Position 3, and any higher or negative position,
                // gets tab_title_07.
                if (i == 0) {
                    tab.setText(owner2.getString(R.string.tab_title_04));
                    return;
                } else if (i == 1) {
                    tab.setText(owner2.getString(R.string.tab_title_05));
                    return;
                } else if (i != 2) {
                    tab.setText(owner2.getString(R.string.tab_title_07));
                    return;
                } else {
                    tab.setText(owner2.getString(R.string.tab_title_06));
                    return;
                }
        }
    }
}
