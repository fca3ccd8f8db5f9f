/*
 * Watches the owner name field (classId 0) or the phone number field (any other classId) of the
 * lost-card bank-input screen. After every edit it picks the field's background from two
 * drawables, depending on whether the field is empty. Emptying a field also clears the fragment's
 * matching filled flag and calls updateNextButton. A non-empty field only changes its background,
 * because the filled flag is set by BankInputFocusChangeListener on focus loss, not here.
 */
package app.lostcard;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.binding.LostCardBankInputBinding;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBankInputFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BankInputTextWatcher implements TextWatcher {
  public final int classId;
  public final LostCardBankInputBinding binding;
  public final LostCardBankInputFragment fragment;

  public BankInputTextWatcher(int i, LostCardBankInputBinding lostCardBankInputBinding, LostCardBankInputFragment lostCardBankInputFragment) {
    this.classId = i;
    this.binding = lostCardBankInputBinding;
    this.fragment = lostCardBankInputFragment;
  }

  // No-op text change callbacks.
  private final void beforeOwnerNameChanged(int start, int before, int count, CharSequence text) {
  }

  private final void onOwnerNameChanged(int start, int before, int count, CharSequence text) {
  }

  private final void beforePhoneNumChanged(int start, int before, int count, CharSequence text) {
  }

  private final void onPhoneNumChanged(int start, int before, int count, CharSequence text) {
  }

  @Override // android.text.TextWatcher
  public final void afterTextChanged(Editable editable) {
    switch (this.classId) {
      case 0: {
        LostCardBankInputBinding binding = this.binding;
        // The test reads the field's current text rather than the editable argument, so it sees
        // the text as it stands after the change.
        if (!Intrinsics.areEqual(((EditText) binding.ownerNameInput).getText().toString(), "")) {
            ((EditText) binding.ownerNameInput).setBackgroundResource(R.drawable.edit_click_background1);
            break;
        } else {
            ((EditText) binding.ownerNameInput).setBackgroundResource(R.drawable.edit_background1);
            LostCardBankInputFragment lostCardBankInputFragment = this.fragment;
            // The flag is cleared before updateNextButton runs, so that call already sees the
            // field as empty.
            lostCardBankInputFragment.ownerNameFilled = false;
            lostCardBankInputFragment.updateNextButton();
            break;
        }
      }
      default: {
        LostCardBankInputBinding binding = this.binding;
        if (!Intrinsics.areEqual(((EditText) binding.phoneNumInput).getText().toString(), "")) {
            ((EditText) binding.phoneNumInput).setBackgroundResource(R.drawable.edit_click_background1);
            break;
        } else {
            ((EditText) binding.phoneNumInput).setBackgroundResource(R.drawable.edit_background1);
            LostCardBankInputFragment lostCardBankInputFragment = this.fragment;
            lostCardBankInputFragment.phoneNumFilled = false;
            lostCardBankInputFragment.updateNextButton();
            break;
        }
      }
    }
  }

  @Override // android.text.TextWatcher
  public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    // This switch has no cases, so beforeTextChanged does nothing for any classId; all work
    // happens in afterTextChanged.
    switch (this.classId) {
    }
  }

  @Override // android.text.TextWatcher
  public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    // This method does nothing for any classId either.
    switch (this.classId) {
    }
  }
}
