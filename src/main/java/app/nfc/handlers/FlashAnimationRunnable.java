/*
 * Starts or stops one of the main fragment's three frame animations when posted. Actions 0 to 2
 * start the primary, secondary or tertiary drawable, and any other value stops the tertiary one.
 * Each drawable is fetched from the fragment when the task runs, not when it is created.
 */
package app.nfc.handlers;

import android.graphics.drawable.AnimationDrawable;

import com.torbelio.cashbeecharge.fragment.main.NfcMainFragment;

public final class FlashAnimationRunnable implements Runnable {
    public final int action;
    public final NfcMainFragment owner;

    public FlashAnimationRunnable(NfcMainFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                AnimationDrawable drawable = owner.getPrimaryAnimation();
                // start() on an AnimationDrawable that is already running does not restart it from
                // the first frame.
                drawable.start();
                return;
            }
            case 1: {
                AnimationDrawable drawable = owner.getSecondaryAnimation();
                drawable.start();
                return;
            }
            case 2: {
                AnimationDrawable drawable = owner.getTertiaryAnimation();
                drawable.start();
                return;
            }
            // The top and button animations keep running. Only the bottom one (tertiaryAnimation) is stopped.
            default: {
                AnimationDrawable drawable = owner.getTertiaryAnimation();
                drawable.stop();
                return;
            }
        }
    }
}
