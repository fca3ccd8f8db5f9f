/*
 * Touch listener that consumes touch events according to its mode.
 */
package app.event;

import android.view.MotionEvent;
import android.view.View;

public final class TouchFilter implements View.OnTouchListener {
    public final int mode;

    public TouchFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                // Action 2 is ACTION_MOVE; in mode 0 only moves are consumed and other actions
                // pass through, while any other mode consumes every touch.
                if (motionEvent.getAction() == 2) {
                    return true;
                }
                return false;
            default:
                return true;
        }
    }
}
