/*
 * Click listener over a WebViewBinding whose action number picks rootLayout or contentLayout and a
 * direction: 0 and 2 reveal, and 1 or any other number hides. Unlike a toggle, each branch acts
 * only from one starting state. Showing happens only from INVISIBLE and hiding only from VISIBLE,
 * so a GONE layout is left as it is by every action.
 */
package app.nfc.refund;

import android.view.View;

import app.binding.WebViewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class BindingVisibilityClickListener implements View.OnClickListener {
    /**
     * Values other than 0, 1 and 2 all take the default branch, which hides contentLayout.
     */
    public final int action;
    public final WebViewBinding binding;

    public BindingVisibilityClickListener(WebViewBinding webViewBinding, int action) {
        this.action = action;
        this.binding = webViewBinding;
    }

    @Override
    public final void onClick(View view) {
        WebViewBinding viewBinding = this.binding;
        // Even actions show a layout, odd actions hide it again
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(viewBinding, "$binding");
                View rootToShow = viewBinding.rootLayout;
                if (rootToShow.getVisibility() == 4) {
                    // Raised above its siblings before becoming visible so that it draws on top of
                    // the views it overlaps.
                    rootToShow.bringToFront();
                    rootToShow.setVisibility(0);
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(viewBinding, "$binding");
                View rootToHide = viewBinding.rootLayout;
                // A VISIBLE layout becomes INVISIBLE, keeping its space in the parent. An already
                // INVISIBLE or GONE layout is left unchanged.
                if (rootToHide.getVisibility() == 0) {
                    rootToHide.setVisibility(4);
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(viewBinding, "$binding");
                View contentToShow = viewBinding.contentLayout;
                // Same reveal rule as action 0, applied to contentLayout. Any state other than
                // INVISIBLE is ignored.
                if (contentToShow.getVisibility() == 4) {
                    contentToShow.bringToFront();
                    contentToShow.setVisibility(0);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(viewBinding, "$binding");
                View contentToHide = viewBinding.contentLayout;
                if (contentToHide.getVisibility() == 0) {
                    contentToHide.setVisibility(4);
                    return;
                }
                return;
        }
    }
}
