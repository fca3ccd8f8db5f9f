/*
 * Reacts to focus loss on two fields of the lost-card bank-input screen: classId 0 handles the
 * phone number and any other value the owner name. When a non-empty field loses focus, its text is
 * copied into the fragment, the matching filled flag is set and the text colour changes. The phone
 * number is also given dashes. On every focus loss the field stops being focusable in touch mode,
 * and BankInputFocusClickListener turns that back on when the field is tapped. Gaining focus does
 * nothing here.
 */
package app.lostcard;

import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.binding.LostCardBankInputBinding;

import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBankInputFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class BankInputFocusChangeListener implements View.OnFocusChangeListener {
  public final int classId;
  public final LostCardBankInputBinding binding;
  public final LostCardBankInputFragment fragment;

  public BankInputFocusChangeListener(int i, LostCardBankInputBinding lostCardBankInputBinding, LostCardBankInputFragment lostCardBankInputFragment) {
    this.classId = i;
    this.binding = lostCardBankInputBinding;
    this.fragment = lostCardBankInputFragment;
  }

  @Override // android.view.View.OnFocusChangeListener
  public final void onFocusChange(View view, boolean hasFocus) {
    switch (this.classId) {
      case 0: {
        LostCardBankInputBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$binding");
        LostCardBankInputFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only focus loss is handled; when the field gains focus, the method returns without
        // touching it.
        if (!hasFocus) {
            EditText editText = (EditText) binding.phoneNumInput;
            if (!Intrinsics.areEqual(editText.getText().toString(), "")) {
                Editable text = editText.getText();
                Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                // Dashes from an earlier pass are removed first, so the value stored in phoneNum
                // never contains them and the length tests below count only the remaining
                // characters.
                editText.setText(new Regex("-").replace(text, ""));
                String digits = editText.getText().toString();
                fragment.phoneNum = digits;
                // Format as 3-3-4 or 3-4-4 depending on the number length
                if (digits.length() == 10) {
                    // With 10 characters the split is 3-3-4; for example, 0123456789 becomes
                    // 012-345-6789.
                    String first = fragment.phoneNum.substring(0, 3);
                    Intrinsics.checkNotNullExpressionValue(first, "substring(...)");
                    String middle = fragment.phoneNum.substring(3, 6);
                    Intrinsics.checkNotNullExpressionValue(middle, "substring(...)");
                    String last = fragment.phoneNum.substring(6);
                    Intrinsics.checkNotNullExpressionValue(last, "substring(...)");
                    editText.setText(first + "-" + middle + "-" + last);
                } else if (fragment.phoneNum.length() == 11) {
                    String first = fragment.phoneNum.substring(0, 3);
                    Intrinsics.checkNotNullExpressionValue(first, "substring(...)");
                    String middle = fragment.phoneNum.substring(3, 7);
                    Intrinsics.checkNotNullExpressionValue(middle, "substring(...)");
                    String last = fragment.phoneNum.substring(7);
                    Intrinsics.checkNotNullExpressionValue(last, "substring(...)");
                    editText.setText(first + "-" + middle + "-" + last);
                }
                // The flag is set for any non-empty value, whatever its length, so a 7-character
                // number also counts as filled.
                fragment.phoneNumFilled = true;
                editText.setTextColor(Color.parseColor("#222222"));
            }
            // With touch-mode focus off, the next tap cannot focus the field directly.
            // BankInputFocusClickListener re-enables it before requesting focus again.
            editText.setFocusableInTouchMode(false);
            return;
        }
        return;
      }
      default: {
        LostCardBankInputBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$binding");
        LostCardBankInputFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (!hasFocus) {
            EditText editText = (EditText) binding.ownerNameInput;
            if (!Intrinsics.areEqual(editText.getText().toString(), "")) {
                // Only the empty string is excluded, so a name made only of spaces still sets
                // ownerNameFilled and is stored as typed.
                fragment.ownerNameFilled = true;
                fragment.ownerName = editText.getText().toString();
                editText.setTextColor(Color.parseColor("#222222"));
            }
            editText.setFocusableInTouchMode(false);
            return;
        }
        return;
      }
    }
  }
}
