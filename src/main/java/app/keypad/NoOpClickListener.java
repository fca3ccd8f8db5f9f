/*
 * A click listener with an empty body, so clicks on views that use it have no effect.
 */
package app.keypad;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
