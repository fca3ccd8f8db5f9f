/*
 * Click handler whose tag picks one of two actions on the binding's primaryView, cast to
 * ConstraintLayout. Tag 0 shows it and raises it above its siblings. Any other tag hides it.
 */
package cardinfo.usehistory;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ActivityCommonAuthBinding;

import kotlin.jvm.internal.Intrinsics;

public final class OverlayClickListener
        implements View.OnClickListener {

    public final int m;
    public final ActivityCommonAuthBinding mBinding;

    public OverlayClickListener(ActivityCommonAuthBinding activity, int i) {
        this.m = i;
        this.mBinding = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.m) {
            case 0:
                ActivityCommonAuthBinding binding = this.mBinding;
                Intrinsics.checkNotNullParameter(binding, "$binding");
                ConstraintLayout constraintLayout = (ConstraintLayout) binding.primaryView;
                constraintLayout.setVisibility(0);
                // Reorders the view above its siblings so the shown view is not covered by them.
                constraintLayout.bringToFront();
                return;
            default:
                ActivityCommonAuthBinding binding2 = this.mBinding;
                Intrinsics.checkNotNullParameter(binding2, "$binding");
                ((ConstraintLayout) binding2.primaryView).setVisibility(4);
                return;
        }

    }
}
