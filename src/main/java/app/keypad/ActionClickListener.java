/*
 * Routes a click to one of two keypad actions chosen by kind: kind 0 passes a fixed event code to
 * the owner's listeners, and any other kind rebuilds the digit buttons from freshly randomized
 * digits.
 */
package app.keypad;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final SecureKeypad2 owner;

    public ActionClickListener(SecureKeypad2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                owner.notifyListeners(-5743565934200411539L);
                break;
            default:
                SecureKeypad2 owner3 = owner;
                owner3.setupDigitButtons(owner3.randomDigits());
                break;
        }
    }
}
