/*
 * Pauses and resumes timers on touch for three fragments, picked by action. The cases are the main
 * fragment's auto-scroll timer, the menu fragment's banner timer, or, by default, the tax number
 * screen's secure keypad setup on release. Every case returns false, so the touch is not consumed
 * and the view's own handling still runs.
 */
package app.nfc.handlers;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torbelio.cashbeecharge.fragment.main.NfcMainFragment;
import com.torbelio.cashbeecharge.fragment.menu.NfcMainMenuFragment;
import com.torbelio.cashbeecharge.fragment.tax.TaxApplyInputNumFragment;

import java.util.Timer;

public final class TouchTimerListener implements View.OnTouchListener {
    public final int action;
    public final Fragment owner;

    public TouchTimerListener(int action, Fragment owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (action) {
            case 0: {
                NfcMainFragment fragment = (NfcMainFragment) owner;
                // The timer pauses on press and restarts on release or when the gesture is
                // cancelled.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        Timer timer = fragment.autoScrollTimer;
                        if (timer != null) {
                            // Timer.cancel discards any scheduled tasks, and a cancelled Timer
                            // rejects new schedule calls with IllegalStateException.
                            timer.cancel();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Move events match neither branch and leave the timer as it is.
                    fragment.startAutoScroll();
                }
                return false;
            }

            case 1: {
                NfcMainMenuFragment fragment = (NfcMainMenuFragment) owner;
                // Unlike case 0, bannerTimer is not null-checked here; a null timer throws
                // NullPointerException, which the empty catch absorbs.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        Timer timer = fragment.bannerTimer;
                        timer.cancel();
                    } catch (Exception e) {
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    fragment.startBannerTimer();
                }
                return false;
            }

            default: {
                TaxApplyInputNumFragment fragment = (TaxApplyInputNumFragment) owner;
                // Only ACTION_UP triggers the setup; a cancelled gesture does nothing in this
                // case.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    fragment.setupSecureKeypad();
                }
                return false;
            }
        }
    }
}
