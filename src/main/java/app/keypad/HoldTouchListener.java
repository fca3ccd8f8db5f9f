/*
 * Touch listener shared by four kinds of target, chosen by kind. For kinds 0 and 1, lifting the
 * finger removes pending message 0 from the handler of a KeypadView or KeypadLayout. For the popup
 * kinds, pressing or moving marks the popup as touched and cancels its banner timer, and lifting
 * clears the flag and calls startBannerTimer. Every branch returns false, so the event is not
 * consumed and the view still handles it itself.
 */
package app.keypad;

import android.view.MotionEvent;
import android.view.View;

import app.appset.DispatchRunnable;
import com.torbelio.cashbeecharge.popup.PopupDialogBottomArray;
import com.torbelio.cashbeecharge.popup.PopupDialogFinish;

import java.util.Timer;
import v4.DelayedPopupRunnable;

public final class HoldTouchListener implements View.OnTouchListener {
    /**
     * Decides how target is cast; pairing a kind with the wrong target type throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public HoldTouchListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                // Action 1 is MotionEvent.ACTION_UP.
                if (motionEvent.getAction() == 1) {
                    ((KeypadView) this.target).handler.removeMessages(0);
                }
                return false;
            case 1:
                if (motionEvent.getAction() == 1) {
                    ((KeypadLayout) this.target).handler.removeMessages(0);
                }
                return false;
            case 2:
                PopupDialogBottomArray popupDialogBottomArray = ((DelayedPopupRunnable) this.target).popup;
                // Actions 0 and 2 are ACTION_DOWN and ACTION_MOVE, so the timer stays stopped for
                // as long as the finger is down.
                if (motionEvent.getAction() == 0 || motionEvent.getAction() == 2) {
                    popupDialogBottomArray.isTouch = true;
                    try {
                        Timer timer = popupDialogBottomArray.bannerTimer;
                        if (timer != null) {
                            timer.cancel();
                            // Clearing the field makes the null check skip an already cancelled
                            // timer on later moves.
                            popupDialogBottomArray.bannerTimer = null;
                        }
                    } catch (Exception ignored) {
                    }
                } else if (motionEvent.getAction() == 1) {
                    popupDialogBottomArray.isTouch = false;
                    popupDialogBottomArray.startBannerTimer();
                }
                return false;
            default:
                // Any kind other than 0 to 2 is treated as the finish popup.
                PopupDialogFinish popupDialogFinish = (PopupDialogFinish) ((DispatchRunnable) this.target).target;
                if (motionEvent.getAction() == 0 || motionEvent.getAction() == 2) {
                    popupDialogFinish.isTouch = true;
                    try {
                        Timer timer = popupDialogFinish.bannerTimer;
                        if (timer != null) {
                            timer.cancel();
                            popupDialogFinish.bannerTimer = null;
                        }
                    } catch (Exception ignored) {
                    }
                } else if (motionEvent.getAction() == 1) {
                    popupDialogFinish.isTouch = false;
                    popupDialogFinish.startBannerTimer();
                }
                return false;
        }
    }
}
