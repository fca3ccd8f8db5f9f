/*
 * On press, finds the pressed key's slot in the view's shuffled positionIndexes, picks a different
 * random slot and lights the button at that slot's position as a decoy. On release, it clears the
 * decoy and passes the key, codes and tags to KeypadView.onKeyPressed. displayMode carries the
 * decoy from the down event to the up event.
 */
package app.keypad;

import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

import log.Logger2;

import com.google.firebase.messaging.p_2;

public final class ShuffledTouchListener implements View.OnTouchListener {
    public final KeypadView problem;
    public final int[] codes;
    public final int[] tags;

    public ShuffledTouchListener(KeypadView keypadView, int[] iArr, int[] iArr2) {
        this.problem = keypadView;
        this.codes = iArr;
        this.tags = iArr2;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0) {
            KeypadView keypadView = this.problem;
            // Read before the search; the decoy button is taken from it by slot.
            int[] iArr = keypadView.positionIndexes;
            Integer numValueOf = Integer.valueOf(KeypadView.getPosition(view));
            Logger2.log(p_2.f(""), p_2.f(""));
            int iIntValue = 0;
            while (true) {
                int[] iArr2 = this.problem.positionIndexes;
                // A position not found gives -1, which any draw differs from.
                if (iIntValue >= iArr2.length) {
                    iIntValue = -1;
                    break;
                } else if (numValueOf.intValue() == iArr2[iIntValue]) {
                    break;
                } else {
                    iIntValue++;
                }
            }
            Logger2.log(p_2.f(""), p_2.f(""));
            int iNextInt = 0;
            Random random = new Random();
            do {
                // Draws 0..9, so positionIndexes needs at least ten entries; for example, a
                // pressed key in slot 4 and a draw of 7 lights the button at positionIndexes[7].
                iNextInt = random.nextInt(10);
            } while (iNextInt == iIntValue);
            KeypadView keypadView2 = this.problem;
            keypadView2.displayMode = iArr[iNextInt];
            // displayMode holds a button index, not a slot.
            keypadView2.keyButtons[keypadView2.displayMode].setPressed(true);
        } else if (motionEvent.getAction() == 1) {
            KeypadView keypadView3 = this.problem;
            keypadView3.keyButtons[keypadView3.displayMode].setPressed(false);
            KeypadView.onKeyPressed(this.problem, view, this.codes, this.tags);
        }
        return false;
    }
}
