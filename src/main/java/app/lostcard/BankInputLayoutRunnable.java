/*
 * Runs one deferred layout step on the lost-card bank-input screen, chosen by classId. Step 0
 * hides the SecureKeypad and passes the target 0 for translationY to a_2.w. Step 1 passes a
 * negative target based on the content layout's measured height. Step 2 and any other value call
 * focusCurrentField. NFilterInputListener posts step 2 with a 50 ms delay on the main looper. When
 * a step runs, getBinding must return a binding or checkNotNull throws.
 */
package app.lostcard;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.LostCardBankInputBinding;
import app.keypad.SecureKeypad;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBankInputFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BankInputLayoutRunnable implements Runnable {
  public final int classId;
  public final LostCardBankInputFragment fragment;

  public BankInputLayoutRunnable(LostCardBankInputFragment lostCardBankInputFragment, int i) {
    this.classId = i;
    this.fragment = lostCardBankInputFragment;
  }

  @Override // java.lang.Runnable
  public final void run() {
    LostCardBankInputFragment fragment = this.fragment;
    switch (this.classId) {
      case 0: {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        SecureKeypad secureKeypad = fragment.cardReader;
        Intrinsics.checkNotNull(secureKeypad);
        secureKeypad.hide();
        LostCardBankInputBinding binding = fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        // The content layout, the property name translationY, the target 0 and 50L are handed to
        // a_2.w.
        a_2.w((ConstraintLayout) binding.contentLayout, "translationY", new float[]{0.0f}, 50L);
        break;
      }
      case 1: {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        LostCardBankInputBinding binding = fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        // The height is read when the step runs, not when it was posted. For example, a measured
        // height of 800 px gives a target of -200; a layout not yet measured reports 0, which
        // gives a target of 0.
        LostCardBankInputBinding measuredBinding = fragment.getBinding();
        Intrinsics.checkNotNull(measuredBinding);
        // Shift the layout up by a quarter of its height
        a_2.w((ConstraintLayout) binding.contentLayout, "translationY", new float[]{-((float) ((ConstraintLayout) measuredBinding.contentLayout).getMeasuredHeight() / 4)}, 50L);
        break;
      }
      // Case 2 and the default branch are identical; both call focusCurrentField.
      case 2:
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.focusCurrentField();
        break;
      default:
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.focusCurrentField();
        break;
    }
  }
}
