/*
 * Click handler that shows or hides the panelView of a BankInputBinding according to its tag. Tags
 * 0 and 1 make the panel visible and raise it above its siblings; any other tag hides it.
 */
package cardinfo.usehistory;

import android.view.View;

import app.binding.BankInputBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PanelClickListener
        implements View.OnClickListener {

    public final int m;
    public final BankInputBinding mBinding;

    public PanelClickListener(BankInputBinding binding, int i) {
        this.m = i;
        this.mBinding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.m) {
            case 0:
                BankInputBinding binding = this.mBinding;
                Intrinsics.checkNotNullParameter(binding, "$binding");
                View root = binding.panelView;
                root.setVisibility(0);
                root.bringToFront();
                break;

            // Identical to case 0, so tags 0 and 1 behave the same.
            case 1:
                BankInputBinding binding2 = this.mBinding;
                Intrinsics.checkNotNullParameter(binding2, "$binding");
                View root2 = binding2.panelView;
                root2.setVisibility(0);
                root2.bringToFront();
                break;

            default:
                BankInputBinding binding3 = this.mBinding;
                Intrinsics.checkNotNullParameter(binding3, "$binding");
                // 4 is View.INVISIBLE: the panel stops drawing but keeps its space, unlike
                // View.GONE.
                binding3.panelView.setVisibility(4);
                break;
        }
    }
}
