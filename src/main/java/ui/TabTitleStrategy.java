/*
 * Supplies tab labels to a TabLayoutMediator. For each tab position it reads a string resource
 * through the stored fragment and sets it as the tab text. The kind given at construction picks
 * one of four label sets: two sets have two labels, one has three and one has four. Before any
 * lookup, the fragment and the tab are each checked and a null throws.
 */
package ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.fragment.cardinfo.CardUseRecentFragment;

/** Sets the tab titles; {@code kind} selects the title set. */
public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final CardUseRecentFragment fragment;

    public TabTitleStrategy(CardUseRecentFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Fragment.getString needs the fragment to be attached to a context, so tabs must be
        // configured while it is attached.
        Fragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "");
                Intrinsics.checkNotNullParameter(tab, "tab");
                // Any position other than 0 gets the second label, so a third tab would repeat it.
                if (position == 0) {
                    tab.setText(fragment.getString(R.string.label_use_recent_recent));
                    return;
                } else {
                    tab.setText(fragment.getString(R.string.label_use_recent_past));
                    return;
                }
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "");
                Intrinsics.checkNotNullParameter(tab, "tab");
                // Same two-way split as kind 0, with the coupon gift and cancel titles.
                if (position == 0) {
                    tab.setText(fragment.getString(R.string.label_coupon_gift_title));
                    return;
                } else {
                    tab.setText(fragment.getString(R.string.label_coupon_cancel_title));
                    return;
                }
            case 2:
                Intrinsics.checkNotNullParameter(fragment, "");
                Intrinsics.checkNotNullParameter(tab, "tab");
                if (position == 0) {
                    tab.setText(fragment.getString(R.string.label_use_recent_recent));
                    return;
                }
                // Kind 2 names four positions, as many as CardUseTabsAdapter reports. Position 2
                // and every position above it take resource ids written as plain numbers.
                if (position == 1) {
                    tab.setText(fragment.getString(R.string.label_use_trans));
                    return;
                } else if (position != 2) {
                    tab.setText(fragment.getString(2132017457));
                    return;
                } else {
                    tab.setText(fragment.getString(2132017456));
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(fragment, "");
                Intrinsics.checkNotNullParameter(tab, "tab");
                // Here position 1 gets the past label and every position from 2 up gets the
                // transaction label, whereas kind 2 puts the transaction label at position 1.
                if (position == 0) {
                    tab.setText(fragment.getString(R.string.label_use_recent_recent));
                    return;
                } else if (position != 1) {
                    tab.setText(fragment.getString(R.string.label_use_trans));
                    return;
                } else {
                    tab.setText(fragment.getString(R.string.label_use_recent_past));
                    return;
                }
        }
    }
}
