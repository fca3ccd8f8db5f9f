package pager;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.LostCardBankInputBinding;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.cardinfo.CardUseRecentFragment;

/**
 * Page callback of the tabbed pager that setupTabs builds for CardUseRecentFragment (use, transit,
 * circulation and, with a cancel list, the cancel page). It records the selected page in the
 * fragment's currentPageIndex; setupTabs puts the pager back on that page when it rebuilds it.
 * cancelList is the text of the activity's cancel array that the adapter was given.
 */
public final class CardTabPageListener extends ViewPager2.OnPageChangeCallback {
    public final CardUseRecentFragment fragment;
    public final LostCardBankInputBinding binding;
    public final String cancelList;
    public final NfcMainActivity activity;

    public CardTabPageListener(CardUseRecentFragment fragment, LostCardBankInputBinding binding, String cancelList, NfcMainActivity activity) {
        this.fragment = fragment;
        this.binding = binding;
        this.cancelList = cancelList;
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        fragment.setCurrentPageIndex(position);
    }
}
