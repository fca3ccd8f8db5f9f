/*
 * Touch handler that swaps the system keyboard for the fragment's secure keypad on the tax apply
 * input number screen. When the finger lifts, it hides the keyboard, clears the bound input field
 * and closes an open keypad. When the touched view is et_birth, it also reconfigures and reopens
 * the keypad with a result listener that routes back to the fragment.
 */
package app.tax.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.binding.InputNumBinding;
import app.keypad.SecureKeypad;

import com.torbelio.cashbeecharge.fragment.tax.TaxApplyInputNumFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TaxApplyInputNumTouchListener implements View.OnTouchListener {
    public final InputNumBinding binding;
    public final TaxApplyInputNumFragment fragment;

    public TaxApplyInputNumTouchListener(TaxApplyInputNumFragment taxApplyInputNumFragment, InputNumBinding inputNumBinding) {
        this.fragment = taxApplyInputNumFragment;
        this.binding = inputNumBinding;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        TaxApplyInputNumFragment taxApplyInputNumFragment = this.fragment;
        Intrinsics.checkNotNullParameter(taxApplyInputNumFragment, "this$0");
        InputNumBinding inputNumBinding = this.binding;
        Intrinsics.checkNotNullParameter(inputNumBinding, "$binding");
        // Action 1 is ACTION_UP
        if (motionEvent != null && motionEvent.getAction() == 1) {
            taxApplyInputNumFragment.hideKeyboard();
            SecureKeypad secureKeypad = taxApplyInputNumFragment.getSecureKeypad();
            // When no keypad is available, nothing else happens and the field is not cleared.
            if (secureKeypad != null) {
                ((EditText) inputNumBinding.inputField).setText("");
                // 0 is View.VISIBLE, so hide runs only when the keypad is open.
                if (secureKeypad.getVisibility() == 0) {
                    secureKeypad.hide();
                }
                if (view != null && view.getId() == com.torbelio.cashbeecharge.R.id.et_birth) {
                    secureKeypad.extraBytes = "etBirth".getBytes();
                    secureKeypad.length = Math.min(13, 64);
                    secureKeypad.clickListener = new TaxApplyInputNumClickListener(taxApplyInputNumFragment, 1);
                    secureKeypad.show();
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
