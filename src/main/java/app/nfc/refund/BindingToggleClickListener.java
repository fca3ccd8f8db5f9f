/*
 * One click listener class shared by several controls of a FormScreenBinding layout; the action
 * number fixed at construction decides what a click does. Actions 0 and 2 toggle rowTwo or
 * rowFive, actions 1 and 3 only hide them, and any other number expands or collapses dividerView
 * and swaps the logoView image to match. Views are looked up from the binding on each click, not
 * cached.
 */
package app.nfc.refund;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.FormScreenBinding;
import kotlin.jvm.internal.Intrinsics;

public final class BindingToggleClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Values 0 to 3 have fixed meanings, and every other value,
     * including negatives, takes the default branch.
     */
    public final int action;
    public final FormScreenBinding binding;

    public BindingToggleClickListener(FormScreenBinding formScreenBinding, int action) {
        this.action = action;
        this.binding = formScreenBinding;
    }

    @Override
    public final void onClick(View view) {
        FormScreenBinding formScreenBinding = this.binding;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(formScreenBinding, "$binding");
                View rowTwo = formScreenBinding.rowTwo;
                // 4 is View.INVISIBLE and 0 is View.VISIBLE. A hidden row is raised above its
                // siblings before it is shown so that it draws on top. Any other state, including
                // GONE, is set to INVISIBLE.
                if (rowTwo.getVisibility() == 4) {
                    rowTwo.bringToFront();
                    rowTwo.setVisibility(0);
                    return;
                }
                rowTwo.setVisibility(4);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(formScreenBinding, "$binding");
                // Hides without checking the current state, so repeated clicks leave the row
                // hidden.
                formScreenBinding.rowTwo.setVisibility(4);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(formScreenBinding, "$binding");
                View rowFive = (ConstraintLayout) formScreenBinding.rowFive;
                // Same toggle as action 0, applied to rowFive. A VISIBLE or GONE row becomes
                // INVISIBLE, and an INVISIBLE one is raised and shown.
                if (rowFive.getVisibility() == 4) {
                    rowFive.bringToFront();
                    rowFive.setVisibility(0);
                    return;
                }
                rowFive.setVisibility(4);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(formScreenBinding, "$binding");
                ((ConstraintLayout) formScreenBinding.rowFive).setVisibility(4);
                return;
            default:
                Intrinsics.checkNotNullParameter(formScreenBinding, "$binding");
                View divider = (ConstraintLayout) formScreenBinding.dividerView;
                ImageView logoView = formScreenBinding.logoView;
                // Expand or collapse the section and swap the indicator icon
                if (divider.getVisibility() == 8) {
                    // Only GONE (8) counts as collapsed here. An INVISIBLE divider falls through
                    // to the lower branch and becomes GONE with the other icon.
                    divider.setVisibility(0);
                    logoView.setImageResource(2131231191);
                    return;
                }
                divider.setVisibility(8);
                logoView.setImageResource(2131231190);
                return;
        }
    }
}
