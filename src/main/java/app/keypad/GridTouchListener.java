/*
 * Handles touches on one key of the grid keypad. On press it may light a random decoy key and show
 * key previews. On release it clears them, adds the key through the keypad and may switch the
 * keypad's mode once its state reports done. It reads and writes the owning GridKeypad's
 * decoyIndex, keyButtons and state, so the down and up handling must come in pairs for the decoy
 * to be released.
 */
package app.keypad;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import crypto.CryptoHelper;

import java.util.Random;

public final class GridTouchListener implements View.OnTouchListener {
    public final GridKeypad keypad;
    /**
     * Index of the button this listener is attached to; the decoy is never placed on it.
     */
    public final int position;

    public GridTouchListener(GridKeypad gridKeypad, int i) {
        this.keypad = gridKeypad;
        this.position = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        GridKeypad gridKeypad = this.keypad;
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; previews are skipped in landscape.
        int i = gridKeypad.context.getResources().getConfiguration().orientation;
        int iQ = CryptoHelper.apiGroup(Build.VERSION.SDK_INT);
        // Action 0 is ACTION_DOWN.
        if (motionEvent.getAction() == 0) {
            KeypadState keypadState = gridKeypad.state;
            int i2 = this.position;
            if (keypadState != null && keypadState.highlight) {
                int i3 = gridKeypad.decoyIndex;
                // decoyIndex is -1 when no decoy is lit. Otherwise the earlier decoy is cleared
                // first, so at most one decoy stays pressed.
                if (i3 != -1) {
                    gridKeypad.keyButtons[i3].setPressed(false);
                }
                Random random = new Random();
                int iNextInt = 0;
                // Draws again until the value differs from the touched key; for example, touching
                // key 5 and drawing 5 forces another draw. keyButtons must hold at least 36
                // buttons.
                do {
                    iNextInt = random.nextInt(36);
                } while (iNextInt == i2);
                gridKeypad.decoyIndex = iNextInt;
                gridKeypad.keyButtons[iNextInt].setPressed(true);
            }
            // Previews appear only when the API group helper does not return 3 and the screen is
            // not landscape.
            if (iQ != 3 && i != 2) {
                KeypadState keypadState2 = gridKeypad.state;
                if (keypadState2 != null && keypadState2.secure) {
                    // With highlight on, the decoy gets its own preview, so two keys show as lit.
                    if (keypadState2.highlight) {
                        GridKeypad.showKeyPreview(gridKeypad, view, i2, false);
                        GridKeypad.showKeyPreview(gridKeypad, gridKeypad.keyButtons[gridKeypad.decoyIndex], gridKeypad.decoyIndex, true);
                    } else {
                        GridKeypad.showKeyPreview(gridKeypad, view, i2, false);
                    }
                }
            }
        } else if (motionEvent.getAction() == 1) {
            // On ACTION_UP the decoy lit on press is released; only a press changes decoyIndex, so
            // it still points at that decoy.
            KeypadState keypadState3 = gridKeypad.state;
            if (keypadState3 != null && keypadState3.highlight) {
                gridKeypad.keyButtons[gridKeypad.decoyIndex].setPressed(false);
            }
            if (iQ != 3 && i != 2) {
                KeypadState keypadState4 = gridKeypad.state;
                if (keypadState4 != null && keypadState4.secure) {
                    gridKeypad.hideKeyPreview();
                }
            }
            // A key is appended only while inputIndex + 1 differs from maxLength. In both branches
            // the mode switch is checked afterwards.
            if (gridKeypad.inputIndex + 1 != gridKeypad.maxLength) {
                GridKeypad.appendKey(gridKeypad, view);
                // The mode switch runs only in this one mode, only before doneNotified is set, and
                // only once the state reports done.
                if (gridKeypad.currentMode == -6247240307665525874L && !gridKeypad.doneNotified) {
                    KeypadState keypadState5 = gridKeypad.state;
                    if (keypadState5 != null && keypadState5.done) {
                        gridKeypad.setMode(854218771530054135L, false);
                    }
                }
            } else if (gridKeypad.currentMode == -6247240307665525874L && !gridKeypad.doneNotified) {
                KeypadState keypadState6 = gridKeypad.state;
                if (keypadState6 != null && keypadState6.done) {
                    gridKeypad.setMode(854218771530054135L, false);
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view still runs its own touch
        // handling, such as click and long-click detection.
        return false;
    }
}
