/*
 * Dispatches clicks on the refund bank input screen to its fragment; the action number given at
 * construction picks the handler. Actions 0 and 1 hide the keyboard and reset the input hint if
 * the secure keypad is visible, then refresh button visibility (0) or open the keypad panel (1).
 * Action 2 clears the entered account number and restarts keypad input. Action 3 sets viewState to
 * 2, enables the back callback and shows the keypad layout and panel. Any other number hands
 * navController to a_2.B. The branches read and write fragment fields directly, so nfilter,
 * binding, backCallback and navController must be assigned before the matching clicks arrive.
 */
package app.nfc.refund;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.navigation.NavController;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import app.binding.BankInputBinding;
import app.keypad.SecureKeypad;
import kotlin.jvm.internal.Intrinsics;

import com.torbelio.cashbeecharge.fragment.refund.NfcRefundBankInputFragment;

public final class NfcRefundBankInputClickListener implements View.OnClickListener {
    public final int action;
    /**
     * The fragment itself is held, not a copy of its state, so the field writes in actions 2 and 3
     * are seen by the fragment's own methods.
     */
    public final NfcRefundBankInputFragment fragment;

    public NfcRefundBankInputClickListener(NfcRefundBankInputFragment nfcRefundBankInputFragment, int action) {
        this.action = action;
        this.fragment = nfcRefundBankInputFragment;
    }

    @Override
    public final void onClick(View view) {
        NfcRefundBankInputFragment nfcRefundBankInputFragment = this.fragment;
        // Each action value handles a different control of the bank input screen
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(nfcRefundBankInputFragment, "this$0");
                nfcRefundBankInputFragment.hideKeyboard();
                SecureKeypad nfilter = nfcRefundBankInputFragment.nfilter;
                // Throws a NullPointerException if nfilter has not been assigned yet, before any
                // visibility check.
                Intrinsics.checkNotNull(nfilter);
                // 0 is View.VISIBLE. The hint is reset only when the secure keypad was on screen;
                // updateButtonVisibility then runs in either case.
                if (nfilter.getVisibility() == 0) {
                    nfcRefundBankInputFragment.resetInputHint();
                }
                nfcRefundBankInputFragment.updateButtonVisibility();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(nfcRefundBankInputFragment, "this$0");
                nfcRefundBankInputFragment.hideKeyboard();
                SecureKeypad activeNfilter = nfcRefundBankInputFragment.nfilter;
                Intrinsics.checkNotNull(activeNfilter);
                if (activeNfilter.getVisibility() == 0) {
                    nfcRefundBankInputFragment.resetInputHint();
                }
                // Unlike action 0, this branch ends by opening the keypad panel instead of
                // refreshing the buttons.
                nfcRefundBankInputFragment.showKeypadPanel();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(nfcRefundBankInputFragment, "this$0");
                // bankNumText, inputBytes and bankNumFilled are cleared together before input
                // restarts, so nothing from the earlier entry survives into the new one.
                nfcRefundBankInputFragment.bankNumText = "";
                nfcRefundBankInputFragment.inputBytes = null;
                nfcRefundBankInputFragment.bankNumFilled = false;
                nfcRefundBankInputFragment.startNfilterInput();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(nfcRefundBankInputFragment, "this$0");
                // viewState is set before backCallback is checked. If backCallback is unset,
                // viewState is already 2 when the exception below is thrown.
                nfcRefundBankInputFragment.viewState = 2;
                OnBackPressedCallback backCallback = nfcRefundBankInputFragment.backCallback;
                // An unset backCallback ends in UninitializedPropertyAccessException rather than
                // being skipped.
                if (backCallback != null) {
                    backCallback.setEnabled(true);
                    BankInputBinding buttonBinding = nfcRefundBankInputFragment.binding;
                    Intrinsics.checkNotNull(buttonBinding);
                    // The confirm button is made clickable and the keypad layout shown before the
                    // panel is moved, so both are ready when it appears.
                    buttonBinding.confirmButton.setClickable(true);
                    BankInputBinding keypadBinding = nfcRefundBankInputFragment.binding;
                    Intrinsics.checkNotNull(keypadBinding);
                    keypadBinding.keypadLayout.setVisibility(0);
                    BankInputBinding panelBinding = nfcRefundBankInputFragment.binding;
                    Intrinsics.checkNotNull(panelBinding);
                    // The target is the negative of the panel's current measured height. Before
                    // the first layout pass getMeasuredHeight returns 0, giving a target of 0.
                    BankInputBinding heightBinding = nfcRefundBankInputFragment.binding;
                    Intrinsics.checkNotNull(heightBinding);
                    // Slide the panel up by its own measured height
                    a_2.w((ConstraintLayout) panelBinding.panelLayout, "translationY", new float[]{-((float) ((ConstraintLayout) heightBinding.panelLayout).getMeasuredHeight())}, 300L);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("backCallback");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(nfcRefundBankInputFragment, "this$0");
                NavController navController = nfcRefundBankInputFragment.navController;
                // The pair agreeType/refund and a fixed id go to a_2.B together with
                // navController. An unset navController throws instead.
                if (navController != null) {
                    a_2.B("agreeType", "refund", navController, 2131361988);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
        }
    }
}
