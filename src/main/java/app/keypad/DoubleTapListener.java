/*
 * Routes gesture callbacks into a GridKeypad: a confirmed single tap and a double tap both set the
 * same mode, and the doubleTapped flag records which of the two fired last.
 */
package app.keypad;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class DoubleTapListener implements GestureDetector.OnDoubleTapListener {
    public final GridKeypad controller;

    public DoubleTapListener(GridKeypad gridKeypad) {
        this.controller = gridKeypad;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        GridKeypad gridKeypad = this.controller;
        gridKeypad.setMode(854218771530054135L, false);
        gridKeypad.doubleTapped = true;
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        // Returning false leaves the intermediate events of a double tap unconsumed.
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        GridKeypad gridKeypad = this.controller;
        gridKeypad.setMode(854218771530054135L, false);
        gridKeypad.doubleTapped = false;
        return false;
    }
}
