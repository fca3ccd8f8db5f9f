/*
 * Forwards touch events for a GridKeypad according to kind. Kind 0 feeds events to the keypad's
 * gesture detector unless its input type is 2, and always consumes them. Any other kind removes
 * pending handler messages with what 0 when a finger lifts, and returns false so other handlers
 * still see the event.
 */
package app.keypad;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class TouchForwarder implements View.OnTouchListener {
    public final int kind;
    public final GridKeypad target;

    public TouchForwarder(GridKeypad target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0: {
                GridKeypad g = target;
                if (g.state.inputType != 2) {
                    GestureDetector detector = g.gestureDetector;
                    if (detector != null) {
                        detector.onTouchEvent(event);
                    }
                }
                return true;
            }
            default: {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    target.handler.removeMessages(0);
                }
                return false;
            }
        }
    }
}
