package giftcancel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.torbelio.cashbeecharge.fragment.cardinfo.cancelgift.FragmentUseCancel;

/**
 * Gesture listener of the cancellable gift list: each single tap adds one to taps[0], the counter
 * FragmentUseCancel shares with it. Other gestures are left to the views.
 */
public final class FragmentClickListener extends GestureDetector.SimpleOnGestureListener {
    public final FragmentUseCancel fragment;
    public final int[] taps;

    public FragmentClickListener(FragmentUseCancel fragment, int[] taps) {
        this.fragment = fragment;
        this.taps = taps;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        taps[0]++;
        return false;
    }
}
