/*
 * Runs one of three UI steps on the main card screen, chosen by mode. Mode 0 sets keyPadHeight to
 * 1, enables the back callback, makes the panel clickable, shows the separator and animates the
 * overlay upward. Mode 1 focuses the edit field, opens the soft keyboard and calls showKeyPadPopup
 * repeatedly. Any other mode makes the field focusable in touch mode before focusing it and
 * opening the keyboard. Each step needs the fragment's late-set backCallback or imm already
 * assigned, or it throws UninitializedPropertyAccessException.
 */
package app.cardlist;

import android.view.inputmethod.InputMethodManager;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import app.binding.MainScreenBinding;
import kotlin.jvm.internal.Intrinsics;

import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment2;
import com.torbelio.cashbeecharge.util.BackPressEditText;

public final class MainCardFocusRunnable implements Runnable {
    public final MainCardFragment2 fragment;
    public final MainScreenBinding binding;
    /**
     * 0 is also the value the two-argument constructor uses.
     */
    public final int mode;

    public MainCardFocusRunnable(MainScreenBinding mainScreenBinding, MainCardFragment2 mainCardFragment, int mode) {
        this.mode = mode;
        this.fragment = mainCardFragment;
        this.binding = mainScreenBinding;
    }

    /**
     * Takes the fragment first and always builds a mode 0 runnable.
     */
    public MainCardFocusRunnable(MainCardFragment2 mainCardFragment, MainScreenBinding mainScreenBinding) {
        this.mode = 0;
        this.fragment = mainCardFragment;
        this.binding = mainScreenBinding;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                MainCardFragment2 mainCardFragment2 = this.fragment;
                MainScreenBinding mainScreenBinding = this.binding;
                Intrinsics.checkNotNullParameter(mainCardFragment2, "this$0");
                Intrinsics.checkNotNullParameter(mainScreenBinding, "$binding");
                // MainCardStateRunnable mode 2 later compares this field against 4, so 1 does not
                // lead to a back press.
                mainCardFragment2.keyPadHeight = 1;
                OnBackPressedCallback onBackPressedCallback = mainCardFragment2.backCallback;
                // The throw helper raises UninitializedPropertyAccessException itself, so the
                // throw null after it is never reached.
                if (onBackPressedCallback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backCallback");
                    throw null;
                }
                onBackPressedCallback.setEnabled(true);
                mainScreenBinding.panelLayout.setClickable(true);
                // 0 is View.VISIBLE.
                mainScreenBinding.separator.setVisibility(0);
                // Before the overlay has been laid out its measured height is 0, so the animation
                // target is also 0.
                ConstraintLayout constraintLayout = mainScreenBinding.overlayLayout;
                // slide the overlay up by its own height
                a_2.w(constraintLayout, "translationY", new float[]{-(float) constraintLayout.getMeasuredHeight()}, 300L);
                return;
            case 1:
                MainScreenBinding mainScreenBinding2 = this.binding;
                MainCardFragment2 mainCardFragment22 = this.fragment;
                Intrinsics.checkNotNullParameter(mainScreenBinding2, "$binding");
                Intrinsics.checkNotNullParameter(mainCardFragment22, "this$0");
                BackPressEditText backPressEditText = (BackPressEditText) mainScreenBinding2.focusView;
                // Focus is requested before showSoftInput because the keyboard is shown for the
                // focused view.
                backPressEditText.requestFocus();
                InputMethodManager inputMethodManager = mainCardFragment22.imm;
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(backPressEditText, 0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("imm");
                    throw null;
                }
                // showKeyPadPopup is called ten times back to back in the same run, so any
                // per-call effect adds up ten times.
                for (int step = 0; step < 10; step++) {
                    mainCardFragment22.showKeyPadPopup();
                }
                return;
            default:
                MainScreenBinding mainScreenBinding3 = this.binding;
                // Unlike the other branches, this one makes no null-parameter checks on the
                // fragment or binding.
                MainCardFragment2 mainCardFragment23 = this.fragment;
                ((BackPressEditText) mainScreenBinding3.focusView).setFocusableInTouchMode(true);
                BackPressEditText backPressEditText2 = (BackPressEditText) mainScreenBinding3.focusView;
                backPressEditText2.requestFocus();
                InputMethodManager inputMethodManager2 = mainCardFragment23.imm;
                if (inputMethodManager2 != null) {
                    inputMethodManager2.showSoftInput(backPressEditText2, 0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("imm");
                    throw null;
                }
        }
    }
}
