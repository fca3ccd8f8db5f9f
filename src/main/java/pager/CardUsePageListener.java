package pager;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.LostCardBankInputBinding;

import com.torbelio.cashbeecharge.fragment.cardinfo.CardUseRecentFragment;

/**
 * Page callback of the two-page pager (recent use, transit) of CardUseRecentFragment. It records the
 * selected page in the fragment's currentPageIndex, so a rebuilt pager opens on the same page.
 */
public final class CardUsePageListener extends ViewPager2.OnPageChangeCallback {
    public final CardUseRecentFragment fragment;
    public final LostCardBankInputBinding binding;

    public CardUsePageListener(CardUseRecentFragment fragment, LostCardBankInputBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        fragment.setCurrentPageIndex(position);
    }
}
