package giftcancel;

import androidx.core.widget.NestedScrollView;

import com.torbelio.cashbeecharge.fragment.cardinfo.cancelgift.FragmentUseCancel;

/**
 * Keeps the vertical scroll offset of the cancellable gift list in scrollPosition[0], the array
 * FragmentUseCancel shares with it.
 */
public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    public final FragmentUseCancel fragment;
    public final int[] scrollPosition;

    public ScrollChangeListener(FragmentUseCancel fragment, int[] scrollPosition) {
        this.fragment = fragment;
        this.scrollPosition = scrollPosition;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        scrollPosition[0] = scrollY;
    }
}
