/*
 * Shows or hides the rowSeven layout of a FormScreenBinding when a view is clicked, with caseId
 * deciding which: 0 reveals it and every other value hides it.
 */
package app.calronex;

import app.binding.FormScreenBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

public final class BindingVisibilityListener implements View.OnClickListener {
    public final int caseId;
    public final FormScreenBinding binding;

    public BindingVisibilityListener(FormScreenBinding formScreenBinding, int caseId) {
        this.caseId = caseId;
        this.binding = formScreenBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            // Case 0 first lifts rowSeven above its siblings and then makes it visible (0 is
            // View.VISIBLE), so it is drawn over any sibling that overlaps it.
            case 0: {
                FormScreenBinding formScreenBinding = this.binding;
                Intrinsics.checkNotNullParameter(formScreenBinding, "$binding");
                ((ConstraintLayout) formScreenBinding.rowSeven).bringToFront();
                ((ConstraintLayout) formScreenBinding.rowSeven).setVisibility(0);
                return;
            }
            // Any caseId other than 0 sets rowSeven to View.GONE (8), so it also stops taking
            // layout space.
            default: {
                FormScreenBinding formScreenBinding = this.binding;
                Intrinsics.checkNotNullParameter(formScreenBinding, "$binding");
                ((ConstraintLayout) formScreenBinding.rowSeven).setVisibility(8);
                return;
            }
        }
    }
}
