/*
 * Click listener whose onClick does nothing for any view.
 */
package app.zalbenix.childdiscount;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
            }
}
