/*
 * Puts the phone number field (classId 0) or the owner name field (any other classId) of the
 * lost-card bank-input screen into edit mode when it is tapped. Each branch first hides the
 * keyboard, calls refreshBankNumField if the SecureKeypad in cardReader is visible, and hides the
 * panel if it is visible. It then makes the field focusable in touch mode, requests focus and
 * shows the soft keyboard through the fragment's InputMethodManager. This undoes the touch-mode
 * lock that BankInputFocusChangeListener applies on focus loss.
 */
package app.lostcard;

import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.binding.LostCardBankInputBinding;
import app.keypad.SecureKeypad;

import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBankInputFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class BankInputFocusClickListener implements View.OnClickListener {
  public final int classId;
  public final LostCardBankInputFragment fragment;
  public final LostCardBankInputBinding binding;

  public BankInputFocusClickListener(int i, LostCardBankInputBinding lostCardBankInputBinding, LostCardBankInputFragment lostCardBankInputFragment) {
    this.classId = i;
    this.fragment = lostCardBankInputFragment;
    this.binding = lostCardBankInputBinding;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.classId) {
      case 0: {
        LostCardBankInputFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        LostCardBankInputBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$binding");
        fragment.hideKeyboard();
        SecureKeypad secureKeypad = fragment.cardReader;
        Intrinsics.checkNotNull(secureKeypad);
        // A visibility of 0 is View.VISIBLE. cardReader must be set before any tap, or
        // checkNotNull throws.
        if (secureKeypad.getVisibility() == 0) {
            fragment.refreshBankNumField();
        }
        if (((View) binding.panel).getVisibility() == 0) {
            fragment.hidePanel();
        }
        // When phoneNum is empty the field text is left as it is.
        if (!Intrinsics.areEqual(fragment.phoneNum, "")) {
            EditText editText = (EditText) binding.phoneNumInput;
            Editable text = editText.getText();
            Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
            // Strip the dashes again while the number is being edited
            editText.setText(new Regex("-").replace(text, ""));
            Editable current = editText.getText();
            if (current != null) {
                // The length is read after setText so the cursor lands at the end of the dash-free
                // text. With the old length, the position could exceed the shorter text.
                editText.setSelection(current.length());
            }
        }
        EditText phoneNumInput = (EditText) binding.phoneNumInput;
        // This must come before requestFocus. In touch mode, requestFocus does not focus a view
        // that is not focusable in touch mode, and focus loss turned that off.
        phoneNumInput.setFocusableInTouchMode(true);
        phoneNumInput.requestFocus();
        InputMethodManager inputMethodManager = fragment.getImm();
        inputMethodManager.showSoftInput(phoneNumInput, 0);
        return;
      }
      default: {
        LostCardBankInputFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        LostCardBankInputBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$binding");
        fragment.hideKeyboard();
        SecureKeypad secureKeypad = fragment.cardReader;
        Intrinsics.checkNotNull(secureKeypad);
        if (secureKeypad.getVisibility() == 0) {
            fragment.refreshBankNumField();
        }
        if (((View) binding.panel).getVisibility() == 0) {
            fragment.hidePanel();
        }
        // The owner name has no formatting to undo, so only the cursor is moved to the end of the
        // existing text.
        if (!Intrinsics.areEqual(fragment.ownerName, "")) {
            EditText editText = (EditText) binding.ownerNameInput;
            Editable text = editText.getText();
            if (text != null) {
                editText.setSelection(text.length());
            }
        }
        EditText ownerNameInput = (EditText) binding.ownerNameInput;
        ownerNameInput.setFocusableInTouchMode(true);
        ownerNameInput.requestFocus();
        InputMethodManager inputMethodManager = fragment.getImm();
        inputMethodManager.showSoftInput(ownerNameInput, 0);
        return;
      }
    }
  }
}
