/*
 * Receives events from the NFilter secure keypad for the bank account number field and applies
 * them to one of two screens: classId 0 updates the lost-card bank-input fragment and any other
 * value the refund bank-input fragment. Both branches use the same order of checks. Three event
 * codes only call the screen's reset method. A fourth code calls it and, if an account number is
 * already filled, posts a focus step after 50 ms. Any other event either clears or stores the
 * account data, and only for the field named etBankNum.
 */
package app.lostcard;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.binding.BankInputBinding;
import app.binding.LostCardBankInputBinding;
import app.nfc.refund.BankInputRunnable;

import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBankInputFragment;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundBankInputFragment;
import com.nshc.nfilter.command.view.NFilterOnClickListener;

import crypto.CryptoHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import text.NFilterResult;

public final class NFilterInputListener implements NFilterOnClickListener {
  /**
   * This value selects the branch in onNFilterClick and must match the fragment type given to the
   * constructor, or the cast there throws.
   */
  public final int classId;
  public final Fragment fragment;

  public NFilterInputListener(int i, Fragment fragment) {
    this.classId = i;
    this.fragment = fragment;
  }

  @Override // com.nshc.nfilter.command.view.NFilterOnClickListener
  public final void onNFilterClick(NFilterResult result) {
    switch (this.classId) {
      case 0: {
        LostCardBankInputFragment fragment = (LostCardBankInputFragment) this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNull(result);
        // These three codes end the call after refreshBankNumField, so such events never reach the
        // length checks or change the stored account data.
        if (result.getEventCode() == 660169175562888022L || result.getEventCode() == 7265331176354107495L || result.getEventCode() == 203009789166367937L) {
            fragment.refreshBankNumField();
            return;
        }
        // Every code except this one goes to the data branch; this code alone is handled after the
        // branch.
        if (result.getEventCode() != -5743565934200411539L) {
            // A length of zero or less means the field was emptied. For etBankNum, the shown text,
            // receivedOwnerName and bankNumBytes are cleared and bankNumFilled drops to false
            // before updateNextButton runs, so the button reflects the empty field.
            if (result.getLength() <= 0) {
                byte[] fieldName = result.getFieldName();
                Intrinsics.checkNotNullExpressionValue(fieldName, "getFieldName(...)");
                if (Intrinsics.areEqual(new String(fieldName, Charsets.UTF_8), "etBankNum")) {
                    LostCardBankInputBinding binding = fragment.getBinding();
                    Intrinsics.checkNotNull(binding);
                    ((TextView) binding.receivedOwnerView).setText("");
                    fragment.receivedOwnerName = "";
                    fragment.bankNumBytes = null;
                    fragment.bankNumFilled = false;
                    fragment.updateNextButton();
                    return;
                }
                return;
            }
            // Non-empty input is kept in three forms: the encrypted string in bankNum, the result
            // of CryptoHelper.decryptToBytes on the cipher data in bankNumBytes, and those bytes
            // as UTF-8 text in receivedOwnerName, which is also displayed. updateNextButton is not
            // called on this path.
            byte[] fieldName = result.getFieldName();
            Intrinsics.checkNotNullExpressionValue(fieldName, "getFieldName(...)");
            if (Intrinsics.areEqual(new String(fieldName, Charsets.UTF_8), "etBankNum")) {
                String encData = result.getEncData();
                Intrinsics.checkNotNullExpressionValue(encData, "getEncData(...)");
                fragment.bankNum = encData;
                CryptoHelper.getInstance().getClass();
                fragment.bankNumBytes = CryptoHelper.decryptToBytes(result.getCipherData());
                fragment.receivedOwnerName = new String(fragment.bankNumBytes, Charsets.UTF_8);
                LostCardBankInputBinding binding = fragment.getBinding();
                Intrinsics.checkNotNull(binding);
                ((TextView) binding.receivedOwnerView).setText(fragment.receivedOwnerName);
                fragment.bankNumFilled = true;
                return;
            }
            return;
        }
        // refreshBankNumField runs first. Only when bankNumFilled is true is
        // BankInputLayoutRunnable step 2 posted to the main looper, so focusCurrentField runs 50
        // ms later; with an empty field nothing is posted.
        fragment.refreshBankNumField();
        if (fragment.bankNumFilled) {
            new Handler(Looper.getMainLooper()).postDelayed(new BankInputLayoutRunnable(fragment, 2), 50L);
            return;
        }
        return;
      }
      default: {
        // Same flow as the lost-card branch, using the refund fragment's resetInputHint,
        // bankNumText, inputBytes and updateButtonVisibility in place of the lost-card members.
        NfcRefundBankInputFragment fragment = (NfcRefundBankInputFragment) this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNull(result);
        if (result.getEventCode() == 660169175562888022L || result.getEventCode() == 7265331176354107495L || result.getEventCode() == 203009789166367937L) {
            fragment.resetInputHint();
            return;
        }
        if (result.getEventCode() != -5743565934200411539L) {
            if (result.getLength() <= 0) {
                byte[] fieldName = result.getFieldName();
                Intrinsics.checkNotNullExpressionValue(fieldName, "getFieldName(...)");
                if (Intrinsics.areEqual(new String(fieldName, Charsets.UTF_8), "etBankNum")) {
                    // The refund fragment's binding field is read directly and must be set, or
                    // checkNotNull throws.
                    BankInputBinding bankInputBinding = fragment.binding;
                    Intrinsics.checkNotNull(bankInputBinding);
                    bankInputBinding.bankNumView.setText("");
                    fragment.bankNumText = "";
                    fragment.inputBytes = null;
                    fragment.bankNumFilled = false;
                    fragment.updateButtonVisibility();
                    return;
                }
                return;
            }
            byte[] fieldName = result.getFieldName();
            Intrinsics.checkNotNullExpressionValue(fieldName, "getFieldName(...)");
            if (Intrinsics.areEqual(new String(fieldName, Charsets.UTF_8), "etBankNum")) {
                String encData = result.getEncData();
                Intrinsics.checkNotNullExpressionValue(encData, "getEncData(...)");
                fragment.bankNum = encData;
                CryptoHelper.getInstance().getClass();
                fragment.inputBytes = CryptoHelper.decryptToBytes(result.getCipherData());
                fragment.bankNumText = new String(fragment.inputBytes, Charsets.UTF_8);
                BankInputBinding bankInputBinding = fragment.binding;
                Intrinsics.checkNotNull(bankInputBinding);
                bankInputBinding.bankNumView.setText(fragment.bankNumText);
                fragment.bankNumFilled = true;
                return;
            }
            return;
        }
        fragment.resetInputHint();
        if (fragment.bankNumFilled) {
            // The delayed step is BankInputRunnable with classId 2, posted with the same 50 ms
            // delay on the main looper.
            new Handler(Looper.getMainLooper()).postDelayed(new BankInputRunnable(fragment, 2), 50L);
            return;
        }
        return;
      }
    }
  }
}
