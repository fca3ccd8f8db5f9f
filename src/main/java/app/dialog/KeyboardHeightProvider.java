/*
 * Reports the on-screen keyboard's height. On every global layout it compares the visible window
 * bottom with the largest bottom seen so far and passes the gap to the listener.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.torbelio.cashbeecharge.util.HeightProvider$HeightListener;

public final class KeyboardHeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {
    public View anchorView;
    public HeightProvider$HeightListener heightListener;
    public int keyboardHeight;
    /**
     * Starts at 0 and only grows, so it becomes the full-window baseline only after a layout in
     * which the keyboard is hidden.
     */
    public int maxBottom;

    public final void onGlobalLayout() {
        Rect windowVisibleRect = new Rect();
        this.anchorView.getWindowVisibleDisplayFrame(windowVisibleRect);
        int windowVisibleBottom = windowVisibleRect.bottom;
        if (windowVisibleBottom > this.maxBottom) {
            this.maxBottom = windowVisibleBottom;
        }
        // For example, a baseline of 2000 and a visible bottom of 1200 give a height of 800.
        int differenceInHeight = this.maxBottom - windowVisibleBottom;
        // The height follows the difference, so the listener receives 0 after the keyboard hides.
        this.keyboardHeight = differenceInHeight;
        HeightProvider$HeightListener heightListener2 = this.heightListener;
        if (heightListener2 != null) {
            heightListener2.onHeightChanged(this.keyboardHeight);
        }
    }

    public KeyboardHeightProvider(Context context) {
        super(context);
    }
}
