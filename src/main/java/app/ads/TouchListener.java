/*
 * Handles touches according to mode. Mode 0 consumes only move events, modes 1 and 2 delegate to
 * library methods, and any other mode gives the view focus without consuming the touch.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;

public final class TouchListener implements View.OnTouchListener {
    public final int mode;

    public TouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                // Action 2 is MotionEvent.ACTION_MOVE, so moves are consumed while down and up
                // events pass through.
                return motionEvent.getAction() == 2;
            case 1:
                return com.applovin.impl.adview.activity.a.c_2.e(v, motionEvent);
            case 2:
                return com.applovin.impl.adview.d_2.b(v, motionEvent);
            default:
                // Focus is requested only when missing, and false is returned either way.
                if (!v.hasFocus()) {
                    v.requestFocus();
                    return false;
                }
                return false;
        }
    }
}
