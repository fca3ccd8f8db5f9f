/*
 * Toggles the binding's contentLayout on click, with the action code fixed at construction
 * choosing between showing it on top and hiding it.
 */
package app.coupon.ui2;

import kotlin.jvm.internal.Intrinsics;

import app.binding.TabPagerBinding;

import android.view.View;

public final class VisibilityClickListener implements View.OnClickListener {
    // 0 shows the action layout, any other value hides it
    public final int action;
    public final TabPagerBinding binding;

    public VisibilityClickListener(TabPagerBinding tabPagerBinding, int i) {
        this.action = i;
        this.binding = tabPagerBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TabPagerBinding tabPagerBinding = this.binding;
                // The null check runs on each click and throws if the listener was built with a
                // null binding.
                Intrinsics.checkNotNullParameter(tabPagerBinding, "$binding");
                View actionLayout = tabPagerBinding.contentLayout;
                actionLayout.setVisibility(0);
                // bringToFront lifts the layout above its siblings in the parent, so the shown
                // layout is drawn over them.
                actionLayout.bringToFront();
                break;
            default:
                TabPagerBinding hiddenBinding = this.binding;
                Intrinsics.checkNotNullParameter(hiddenBinding, "$binding");
                // 4 is View.INVISIBLE: the layout stops drawing but keeps its space, unlike GONE.
                hiddenBinding.contentLayout.setVisibility(4);
                break;
        }
    }
}
