/*
 * Two static helpers send work to a TaskExecutor's serial executor: one runs a Runnable on it
 * directly, and the other wraps that executor as a coroutine dispatcher through ExecutorsKt.from.
 */
package cardinfo.usehistory;

import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.ActivityCommonAuthBinding;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.cardinfo.circul.CirculTabFragment;

import viewmodel.CardViewModel;

public final class CardPagerChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final ActivityCommonAuthBinding binding;
    public final NfcMainActivity activity;
    public final CirculTabFragment fragment;

    public CardPagerChangeCallback(CirculTabFragment cirCircCardTab, ActivityCommonAuthBinding fragmentCardBinding, NfcMainActivity nfcMainActivity) {
        this.fragment = cirCircCardTab;
        this.binding = fragmentCardBinding;
        this.activity = nfcMainActivity;
    }

    @Override
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        NfcMainActivity activity = this.activity;
        ActivityCommonAuthBinding binding = this.binding;
        CirculTabFragment fragment = this.fragment;
        // Pages other than 0 and 1 fall through and leave the current listeners in place.
        if (i != 0) {
            if (i == 1) {
                String str = (String) fragment.getCardViewModel().cardNumber.getValue();
                // A null card number skips both the label refresh and the rewiring, so the
                // listeners of the previously selected page stay attached.
                if (str != null) {
                    fragment.updateTabLabel(fragment.cashTabCount, "cz");
                    ((ImageView) binding.primaryView).setOnClickListener(new CardNavigationClickListener(fragment, activity, str, 2));
                    ((ImageView) binding.secondaryView).setOnClickListener(new CardNavigationClickListener(fragment, activity, str, 3));
                    return;
                }
                return;
            }
            return;
        }
        String str2 = (String) fragment.getCardViewModel().cardNumber.getValue();
        if (str2 != null) {
            // primaryView steps the card counter down and secondaryView steps it up.
            fragment.updateTabLabel(fragment.cardTabCount, "cc");
            ((ImageView) binding.primaryView).setOnClickListener(new CardNavigationClickListener(fragment, activity, str2, 0));
            ((ImageView) binding.secondaryView).setOnClickListener(new CardNavigationClickListener(fragment, activity, str2, 1));
        }
    }
}
