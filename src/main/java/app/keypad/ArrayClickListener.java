/*
 * Forwards each key click to KeypadView.onKeyPressed with the owning view, the clicked view and
 * the index and offset arrays fixed at construction, so one listener class can serve every key of
 * a keypad.
 */
package app.keypad;

import android.view.View;

public final class ArrayClickListener implements View.OnClickListener {
    public final KeypadView owner;
    public final int[] indexes;
    public final int[] offsets;

    public ArrayClickListener(KeypadView keypadView, int[] indexes, int[] offsets) {
        this.owner = keypadView;
        this.indexes = indexes;
        this.offsets = offsets;
    }

    @Override
    public final void onClick(View view) {
        int[] indexes = this.indexes;
        int[] offsets = this.offsets;
        KeypadView.onKeyPressed(this.owner, view, indexes, offsets);
    }
}
