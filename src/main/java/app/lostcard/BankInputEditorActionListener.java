/*
 * Handles keyboard editor actions for two bank-input screens, with classId choosing the target: 0
 * routes to the lost-card fragment and any other value to the refund fragment. Only action ids 5
 * and 6 are consumed. Every other action returns false, so the platform's default handling still
 * applies.
 */
package app.lostcard;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBankInputFragment;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundBankInputFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BankInputEditorActionListener implements TextView.OnEditorActionListener {
  public final int classId;
  public final Fragment fragment;

  public BankInputEditorActionListener(int i, Fragment fragment) {
    this.classId = i;
    this.fragment = fragment;
  }

  @Override // android.widget.TextView.OnEditorActionListener
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
    boolean handled = true;
    switch (this.classId) {
      case 0: {
        LostCardBankInputFragment fragment = (LostCardBankInputFragment) this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // 5 and 6 are EditorInfo.IME_ACTION_NEXT and IME_ACTION_DONE. Both move input on through
        // focusCurrentField and report the event as handled.
        if (actionId == 5 || actionId == 6) {
            fragment.focusCurrentField();
            return true;
        }
        return false;
      }
      default: {
        // The cast relies on the constructor receiving a fragment that matches classId. A non-zero
        // classId paired with a lost-card fragment throws ClassCastException here.
        NfcRefundBankInputFragment fragment = (NfcRefundBankInputFragment) this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (actionId != 5 && actionId != 6) {
            handled = false;
        }
        if (handled) {
            fragment.refreshInputState();
        }
        return handled;
      }
    }
  }
}
