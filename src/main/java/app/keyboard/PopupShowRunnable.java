package app.keyboard;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Shows a popup window over the given parent view once the parent's window can give it a token,
 * which is why it is posted to the parent rather than run at once. Kind 1 places the popup at the
 * parent's top left corner, as the keyboard height popup of MainCardFragment2 needs (it measures
 * and does not draw).
 */
public final class PopupShowRunnable implements Runnable {
    public final PopupWindow popupWindow;
    public final View parent;
    public final int kind;

    public PopupShowRunnable(PopupWindow popupWindow, View parent, int kind) {
        this.popupWindow = popupWindow;
        this.parent = parent;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
            default:
                // A popup already showing (the runnable posted twice) is left as it is.
                if (!this.popupWindow.isShowing()) {
                    this.popupWindow.showAtLocation(this.parent, Gravity.NO_GRAVITY, 0, 0);
                }
                return;
        }
    }
}
