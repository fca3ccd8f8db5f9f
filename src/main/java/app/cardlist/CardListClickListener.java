/*
 * Handles two clicks on the IntroForeignRegBinding sheet, with the behaviour fixed by which
 * constructor was used; the two share the fragment's selectedIndex. Action 1 marks the second
 * panel as selected and passes both panels to a_2.w. Action 0 clears the dim overlay and reads
 * selectedIndex to pick a panel, so running action 1 and then action 0 makes action 0 work on
 * secondPanel.
 */
package app.cardlist;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import app.binding.IntroForeignRegBinding;

import com.torbelio.cashbeecharge.fragment.cardlist.MainCardListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CardListClickListener implements View.OnClickListener {
    public final int action;
    public final IntroForeignRegBinding binding;
    public final MainCardListFragment fragment;

    /**
     * Putting the binding first selects action 0, and the fragment-first overload below selects
     * action 1, so swapping the argument order changes the behaviour.
     */
    public CardListClickListener(IntroForeignRegBinding introForeignRegBinding, MainCardListFragment mainCardListFragment) {
        this.action = 0;
        this.binding = introForeignRegBinding;
        this.fragment = mainCardListFragment;
    }

    public CardListClickListener(MainCardListFragment mainCardListFragment, IntroForeignRegBinding introForeignRegBinding) {
        this.action = 1;
        this.fragment = mainCardListFragment;
        this.binding = introForeignRegBinding;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                final IntroForeignRegBinding introForeignRegBinding = this.binding;
                final MainCardListFragment mainCardListFragment = this.fragment;
                Intrinsics.checkNotNullParameter(introForeignRegBinding, "$binding");
                Intrinsics.checkNotNullParameter(mainCardListFragment, "this$0");

                View dim = (View) introForeignRegBinding.dimView;
                dim.setVisibility(View.GONE);
                ConstraintLayout sheetLayout = (ConstraintLayout) introForeignRegBinding.sheetLayout;
                sheetLayout.setClickable(false);

                // Only values 1 and 2 move a panel. Any other selectedIndex still hides the dim
                // view and disables the sheet, but passes nothing to a_2.w.
                final int selected = mainCardListFragment.selectedIndex;
                if (selected == 1) {
                    ConstraintLayout firstPanel = (ConstraintLayout) introForeignRegBinding.firstPanel;
                    // A panel measured at 600 px is passed 600f with "translationY" and 300.
                    // Before layout, getMeasuredHeight is 0, so 0f is passed.
                    a_2.w(firstPanel, "translationY", new float[]{(float) firstPanel.getMeasuredHeight()}, 300L);
                } else if (selected == 2) {
                    ConstraintLayout secondPanel = (ConstraintLayout) introForeignRegBinding.secondPanel;
                    a_2.w(secondPanel, "translationY", new float[]{(float) secondPanel.getMeasuredHeight()}, 300L);
                }
                break;

            default:
                MainCardListFragment mainCardListFragment2 = this.fragment;
                IntroForeignRegBinding introForeignRegBinding2 = this.binding;
                Intrinsics.checkNotNullParameter(mainCardListFragment2, "this$0");
                Intrinsics.checkNotNullParameter(introForeignRegBinding2, "$binding");
                // Set before any panel call, so a following action-0 click reads 2 and targets
                // secondPanel.
                mainCardListFragment2.selectedIndex = 2;
                ConstraintLayout constraintLayout = (ConstraintLayout) introForeignRegBinding2.firstPanel;
                a_2.w(constraintLayout, "translationY", new float[]{(float) constraintLayout.getMeasuredHeight()}, 300L);
                ConstraintLayout constraintLayout2 = (ConstraintLayout) introForeignRegBinding2.secondPanel;
                // Unlike firstPanel, secondPanel gets its height negated (-600f for 600 px), so
                // the two panels receive values of opposite sign.
                a_2.w(constraintLayout2, "translationY", new float[]{-(float) constraintLayout2.getMeasuredHeight()}, 300L);
                break;
        }
    }
}
