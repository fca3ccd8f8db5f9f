/*
 * Keeps the card info pager's page counter and its secondary button in step with the selected
 * page. On each selection it rewrites the counter text and binds a new PagerClickListener of kind
 * 0 for that page index.
 */
package app.cardinfo;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.HomeScreenBinding;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.cardinfo.CardInfoFragment;

import java.util.List;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final HomeScreenBinding binding;
    public final List items;
    public final CardInfoFragment fragment;
    public final NfcMainActivity activity;

    public PageChangeListener(HomeScreenBinding binding, List items, CardInfoFragment fragment, NfcMainActivity activity) {
        this.binding = binding;
        this.items = items;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int selectedIndex) {
        super.onPageSelected(selectedIndex);
        // The counter is one-based: index 0 of 3 items shows "1/3".
        binding.messageText.setText((selectedIndex + 1) + "/" + items.size());
        // The listener is replaced on every selection, so the button always acts on the page
        // currently shown.
        binding.secondaryButton.setOnClickListener(new PagerClickListener(fragment, activity, selectedIndex));
    }
}
