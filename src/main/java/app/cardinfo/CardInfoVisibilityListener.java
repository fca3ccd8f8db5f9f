/*
 * Changes the visibility of parts of the home-screen binding on click, with the action code
 * captured at construction choosing the view and the state. The binding reference is final, so
 * each instance always acts on the binding it was built with.
 */
package app.cardinfo;

import android.view.View;

import app.binding.HomeScreenBinding;


import kotlin.jvm.internal.Intrinsics;

public final class CardInfoVisibilityListener implements View.OnClickListener {
    public final int action;
    public final HomeScreenBinding binding;

    public CardInfoVisibilityListener(HomeScreenBinding homeScreenBinding, int i) {
        this.action = i;
        this.binding = homeScreenBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int i = this.action;
        HomeScreenBinding binding = this.binding;
        switch (i) {
            case 0:
                // Throws if the captured binding is null.
                Intrinsics.checkNotNullParameter(binding, "$binding");
                // 4 is View.INVISIBLE, so cardLayout4 keeps its layout space while hidden.
                binding.cardLayout4.setVisibility(4);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(binding, "$binding");
                // 0 is View.VISIBLE.
                binding.bottomLayout.setVisibility(0);
                return;
            default:
                Intrinsics.checkNotNullParameter(binding, "$binding");
                // Any code other than 0 and 1 lands here. 8 is View.GONE, which removes
                // bottomLayout from the layout entirely, unlike the INVISIBLE used for
                // cardLayout4.
                binding.bottomLayout.setVisibility(8);
                return;
        }
    }
}
