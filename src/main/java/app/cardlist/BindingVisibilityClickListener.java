/*
 * One click-listener class serves three buttons on a SummaryBinding, and the action value chosen
 * at construction decides which. 0 reveals firstLayout, 1 hides it, and any other value toggles
 * thirdLayout open or shut while swapping the dividerTop icon to match.
 */
package app.cardlist;

import android.view.View;
import android.widget.ImageView;

import app.binding.SummaryBinding;

import com.torbelio.cashbeecharge.R;

import kotlin.jvm.internal.Intrinsics;

public final class BindingVisibilityClickListener implements View.OnClickListener {
    public final int action;
    public final SummaryBinding binding;

    public BindingVisibilityClickListener(SummaryBinding summaryBinding, int i) {
        this.action = i;
        this.binding = summaryBinding;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SummaryBinding binding = this.binding;
                Intrinsics.checkNotNullParameter(binding, "$binding");
                View view2 = (View) binding.firstLayout;
                // Acts only on INVISIBLE, so a GONE layout stays gone. bringToFront runs before
                // the layout is shown so it draws above overlapping siblings.
                if (view2.getVisibility() == View.INVISIBLE) {
                    view2.bringToFront();
                    view2.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 1:
                SummaryBinding binding2 = this.binding;
                Intrinsics.checkNotNullParameter(binding2, "$binding");
                View view3 = binding2.firstLayout;
                // Uses INVISIBLE rather than GONE, so the layout keeps its space and the action-0
                // branch can reveal it again.
                if (view3.getVisibility() == View.VISIBLE) {
                    view3.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            default:
                SummaryBinding summaryBinding = this.binding;
                Intrinsics.checkNotNullParameter(summaryBinding, "$binding");
                View view4 = (View) summaryBinding.thirdLayout;
                // 8 is View.GONE. Both branches set the icon, so it always matches the state just
                // applied: opening a collapsed layout shows input_number_btn.
                if (view4.getVisibility() == 8) {
                    view4.setVisibility(View.VISIBLE);
                    ((ImageView) summaryBinding.dividerTop).setImageResource(R.drawable.input_number_btn);
                    return;
                } else {
                    view4.setVisibility(8);
                    ((ImageView) summaryBinding.dividerTop).setImageResource(R.drawable.input_dropdown_btn);
                    return;
                }
        }
    }
}
