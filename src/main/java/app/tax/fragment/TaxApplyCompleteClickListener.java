/*
 * Click listener for the tax apply completion screen. Whatever kind it was built with, it sends
 * the host activity a back press through its OnBackPressedDispatcher.
 */
package app.tax.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.torbelio.cashbeecharge.fragment.tax.TaxApplyCompleteFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TaxApplyCompleteClickListener implements View.OnClickListener {
    public final int kind;
    public final TaxApplyCompleteFragment fragment;

    public TaxApplyCompleteClickListener(TaxApplyCompleteFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Fragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity, so the click must arrive while the fragment is attached.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();

                break;
            default:
                fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
        }
    }
}
