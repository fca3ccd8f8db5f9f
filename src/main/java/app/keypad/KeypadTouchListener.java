/*
 * Lights a random decoy key on press and releases it on lift, then hands the real key to the
 * owner's handler. Kind 0 works on a KeypadLayout and reads the key from the view's tag as text;
 * any other kind works on a SecureKeypad2 with an Integer tag. The decoy index is kept on the
 * owner between the down and up events.
 */
package app.keypad;

import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

public final class KeypadTouchListener implements View.OnTouchListener {
    public final int kind;
    public final KeypadBase owner;
    /**
     * Passed unchanged to the owner's key handler on release.
     */
    public final int[] codes;

    public KeypadTouchListener(KeypadBase keypadBase, int[] iArr, int i) {
        this.kind = i;
        this.owner = keypadBase;
        this.codes = iArr;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                if (motionEvent.getAction() == 0) {
                    KeypadLayout keypadLayout = (KeypadLayout) this.owner;
                    String tagValue = KeypadLayout.getTagValue(view);
                    // The tag text must parse as an integer, or NumberFormatException is thrown.
                    int iIntValue2 = Integer.valueOf(tagValue).intValue();
                    int i2 = 0;
                    Random random2 = new Random();
                    do {
                        // Draws 0..9 until the value differs from the pressed key's value, so
                        // keyButtons needs at least ten buttons.
                        i2 = random2.nextInt(10);
                    } while (i2 == iIntValue2);
                    // keyboardType holds the decoy index here and is read back on ACTION_UP.
                    keypadLayout.keyboardType = i2;
                    keypadLayout.keyButtons[i2].setPressed(true);
                } else if (motionEvent.getAction() == 1) {
                    KeypadLayout keypadLayout2 = (KeypadLayout) this.owner;
                    keypadLayout2.keyButtons[keypadLayout2.keyboardType].setPressed(false);
                    // The decoy is cleared before the key is processed.
                    KeypadLayout.onKeyPressed((KeypadLayout) this.owner, view, this.codes);
                }
                return false;
            default:
                if (motionEvent.getAction() == 0) {
                    SecureKeypad2 secureKeypad2 = (SecureKeypad2) this.owner;
                    // The tag must be an Integer here; any other type throws ClassCastException.
                    int iIntValue = ((Integer) view.getTag()).intValue();
                    int i = 0;
                    Random random = new Random();
                    do {
                        i = random.nextInt(10);
                    } while (i == iIntValue);
                    // mode holds the decoy index until the up event.
                    secureKeypad2.mode = i;
                    secureKeypad2.keyButtons[i].setPressed(true);
                } else if (motionEvent.getAction() == 1) {
                    SecureKeypad2 secureKeypad22 = (SecureKeypad2) this.owner;
                    secureKeypad22.keyButtons[secureKeypad22.mode].setPressed(false);
                    SecureKeypad2.handleKeyClick((SecureKeypad2) this.owner, view, this.codes);
                }
                return false;
        }
    }
}
