/*
 * Reveals part of a SecureKeypad2 when run: kind 0 shows the keypad container, and any other kind
 * moves the keypad layout's top edge and then shows it.
 */
package app.keypad;

import android.view.View;

public final class VisibilityRunnable implements Runnable {
    public final int kind;
    public final SecureKeypad2 target;

    public VisibilityRunnable(SecureKeypad2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        switch (kind) {
            case 0:
                target.keypadContainer.setVisibility(View.VISIBLE);
                break;
            default:
                SecureKeypad2 k = target;
                // The top is randomOffset * 0.27 plus retryCount, truncated to int; an offset of
                // 100 with retryCount 2 gives 29.
                k.keypadLayout.setTop((int) (k.randomOffset * 0.27 + k.retryCount));
                k.keypadLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
