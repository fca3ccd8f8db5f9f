/*
 * Handles a long press by replacing any pending message 0 on the owner's handler with a fresh one.
 * By kind, the owner is cast to KeypadView, GridKeypad or KeypadLayout, and the grid keypad also
 * hides its preview first. Returning true consumes the long press, so no click follows it.
 */
package app.keypad;

import android.view.View;

public final class KeypadLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final KeypadBase owner;

    public KeypadLongClickListener(KeypadBase keypadBase, int i) {
        this.kind = i;
        this.owner = keypadBase;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                KeypadView keypadView = (KeypadView) this.owner;
                // Removing first keeps repeated long presses from queueing several 0 messages.
                keypadView.handler.removeMessages(0);
                keypadView.handler.sendEmptyMessage(0);
                return true;
            case 1:
                GridKeypad gridKeypad = (GridKeypad) this.owner;
                gridKeypad.hideKeyPreview();
                gridKeypad.handler.removeMessages(0);
                gridKeypad.handler.sendEmptyMessage(0);
                return true;
            default:
                KeypadLayout keypadLayout = (KeypadLayout) this.owner;
                keypadLayout.handler.removeMessages(0);
                keypadLayout.handler.sendEmptyMessage(0);
                return true;
        }
    }
}
