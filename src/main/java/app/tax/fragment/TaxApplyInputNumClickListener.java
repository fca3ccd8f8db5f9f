/*
 * Receives the secure keypad's result callback and hands the NFilterResult to the input number
 * fragment's handleNFilterResult. Both kinds do the same thing.
 */
package app.tax.fragment;

import com.torbelio.cashbeecharge.fragment.tax.TaxApplyInputNumFragment;
import com.nshc.nfilter.command.view.NFilterOnClickListener;

import kotlin.jvm.internal.Intrinsics;

import text.NFilterResult;

public final class TaxApplyInputNumClickListener implements NFilterOnClickListener {
    public final int kind;
    public final TaxApplyInputNumFragment fragment;

    public TaxApplyInputNumClickListener(TaxApplyInputNumFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onNFilterClick(NFilterResult nFilterResult) {
        switch (kind) {
            case 0:
                TaxApplyInputNumFragment taxApplyInputNumFragment = fragment;
                Intrinsics.checkNotNullParameter(taxApplyInputNumFragment, "this$0");
                // Intrinsics.checkNotNull throws NullPointerException on a null result, so
                // handleNFilterResult only ever receives a non-null value.
                Intrinsics.checkNotNull(nFilterResult);
                taxApplyInputNumFragment.handleNFilterResult(nFilterResult);
                break;
            default:
                taxApplyInputNumFragment = fragment;
                Intrinsics.checkNotNullParameter(taxApplyInputNumFragment, "this$0");
                Intrinsics.checkNotNull(nFilterResult);
                taxApplyInputNumFragment.handleNFilterResult(nFilterResult);
                break;
        }
    }
}
