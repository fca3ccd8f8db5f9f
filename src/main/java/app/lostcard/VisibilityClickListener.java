/*
 * Click handler that shows or hides one of two views in a bound detail screen, chosen by a mode
 * fixed at construction. Modes 0 and 1 act on contentLayout and mode 2 on headerLayout; any other
 * value hides headerLayout. Show modes act only on an invisible view and hide modes only on a
 * visible one.
 */
package app.lostcard;

import android.view.View;

import app.binding.DetailScreenBinding;
import kotlin.jvm.internal.Intrinsics;

public final class VisibilityClickListener implements View.OnClickListener {
    public final int mode;
    public final DetailScreenBinding binding;

    public VisibilityClickListener(DetailScreenBinding binding, int mode) {
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        // Mode is final, so one listener always performs the same action; separate instances are
        // needed for each button.
        switch (mode) {
            case 0:
                DetailScreenBinding binding = this.binding;
                Intrinsics.checkNotNullParameter(binding, "$binding");
                View contentLayout = binding.contentLayout;
                // Value 4 is View.INVISIBLE; a view that is GONE (8) fails this test, so the show
                // modes leave it untouched.
                if (contentLayout.getVisibility() == 4) {
                    // Moving the view to the top of its parent's child order before making it
                    // visible lets it draw above overlapping siblings.
                    contentLayout.bringToFront();
                    contentLayout.setVisibility(0);
                    return;
                }
                return;
            case 1:
                DetailScreenBinding binding2 = this.binding;
                Intrinsics.checkNotNullParameter(binding2, "$binding");
                View contentLayout2 = binding2.contentLayout;
                if (contentLayout2.getVisibility() == 0) {
                    // Hiding uses INVISIBLE rather than GONE, so the view keeps its layout space
                    // and a later show mode can match it again.
                    contentLayout2.setVisibility(4);
                    return;
                }
                return;
            case 2:
                DetailScreenBinding binding3 = this.binding;
                Intrinsics.checkNotNullParameter(binding3, "$binding");
                View headerLayout = binding3.headerLayout;
                if (headerLayout.getVisibility() == 4) {
                    headerLayout.bringToFront();
                    headerLayout.setVisibility(0);
                    return;
                }
                return;
            default:
                // Any mode other than 0, 1 or 2, negative values included, falls here and hides
                // headerLayout if it is visible.
                DetailScreenBinding binding4 = this.binding;
                Intrinsics.checkNotNullParameter(binding4, "$binding");
                View headerLayout2 = binding4.headerLayout;
                if (headerLayout2.getVisibility() == 0) {
                    headerLayout2.setVisibility(4);
                    return;
                }
                return;
        }
    }
}
