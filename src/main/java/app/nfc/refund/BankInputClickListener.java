/*
 * Handles two kinds of tap on the refund bank-input screen, chosen by the mode passed in. In mode
 * 0 it reads the owner name from the binding's input and stores the trimmed name on the fragment.
 * It then navigates to the refund reason screen, carrying the card number, permitted and fee
 * amounts, owner name, bank number and bank code that the fragment already holds. In any other
 * mode it closes the fragment's keyboard and panels, then focuses the owner-name field and opens
 * the system soft keyboard on it.
 */
package app.nfc.refund;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.navigation.NavController;

import app.binding.BankInputBinding;
import app.keypad.SecureKeypad;

import com.torbelio.cashbeecharge.fragment.refund.NfcRefundBankInputFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BankInputClickListener implements View.OnClickListener {
    /**
     * 0 selects the confirm handling; every other value selects the owner-name handling.
     */
    public final int mode;
    public final NfcRefundBankInputFragment fragment;
    public final BankInputBinding binding;

    public BankInputClickListener(NfcRefundBankInputFragment nfcRefundBankInputFragment, BankInputBinding bankInputBinding, int mode) {
        this.mode = mode;
        this.fragment = nfcRefundBankInputFragment;
        this.binding = bankInputBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                onConfirmClick(view);
                break;
            default:
                onOwnerNameClick(view);
                break;
        }
    }

    private final void onConfirmClick(View view) {
        NfcRefundBankInputFragment nfcRefundBankInputFragment = this.fragment;
        Intrinsics.checkNotNullParameter(nfcRefundBankInputFragment, "");
        BankInputBinding bankInputBinding = this.binding;
        Intrinsics.checkNotNullParameter(bankInputBinding, "$binding");
        String enteredName = ((EditText) bankInputBinding.ownerNameInput).getText().toString();
        StringBuilder sb = new StringBuilder("ownerName is ");
        sb.append(enteredName);
        // The raw text is stored first and then replaced by the trimmed text, so an entry such as
        // "  AB  " reaches the next screen as "AB".
        nfcRefundBankInputFragment.ownerName = enteredName;
        String trimmedName = kotlin.text.StringsKt.trim((CharSequence) enteredName).toString();
        StringBuilder sb2 = new StringBuilder("ownerName is ");
        sb2.append(trimmedName);
        nfcRefundBankInputFragment.ownerName = trimmedName;
        String cardNumber = nfcRefundBankInputFragment.cshbCrdno;
        // The card number and both amounts must be set on the fragment before confirm is tapped; a
        // null one throws UninitializedPropertyAccessException and no navigation happens.
        if (cardNumber == null) {
            Intrinsics.throwUninitializedPropertyAccessException("");
            throw null;
        }
        String permittedAmount = nfcRefundBankInputFragment.rpmPsbAmt;
        if (permittedAmount == null) {
            Intrinsics.throwUninitializedPropertyAccessException("");
            throw null;
        }
        String feeAmount = nfcRefundBankInputFragment.rpmFeeAmt;
        if (feeAmount == null) {
            Intrinsics.throwUninitializedPropertyAccessException("");
            throw null;
        }
        String ownerName = nfcRefundBankInputFragment.ownerName;
        String bankNum = nfcRefundBankInputFragment.bankNum;
        String bankCode = nfcRefundBankInputFragment.bankCode;
        Intrinsics.checkNotNullParameter(ownerName, "ownerName");
        Intrinsics.checkNotNullParameter(bankNum, "bankNum");
        Intrinsics.checkNotNullParameter(bankCode, "bankCode");
        // The action takes its six values in this order, and swapping arguments would hand the
        // wrong values to the reason screen.
        ActionNfcRefundBankInputFragmentToNfcRefundReasonFragment actionNfcRefundBankInputFragmentToNfcRefundReasonFragment = new ActionNfcRefundBankInputFragmentToNfcRefundReasonFragment(cardNumber, permittedAmount, feeAmount, ownerName, bankNum, bankCode);
        NavController navController = nfcRefundBankInputFragment.navController;
        if (navController != null) {
            navController.navigate(actionNfcRefundBankInputFragmentToNfcRefundReasonFragment);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
    }

    private final void onOwnerNameClick(View view) {
        NfcRefundBankInputFragment nfcRefundBankInputFragment = this.fragment;
        Intrinsics.checkNotNullParameter(nfcRefundBankInputFragment, "");
        BankInputBinding bankInputBinding = this.binding;
        Intrinsics.checkNotNullParameter(bankInputBinding, "$binding");
        nfcRefundBankInputFragment.hideKeyboard();
        SecureKeypad secureKeypad = nfcRefundBankInputFragment.nfilter;
        Intrinsics.checkNotNull(secureKeypad);
        // Visibility 0 is View.VISIBLE, so the input hint is reset only while the secure keypad is
        // showing, before the text field takes over.
        if (secureKeypad.getVisibility() == 0) {
            nfcRefundBankInputFragment.resetInputHint();
        }
        if (bankInputBinding.hintLayout.getVisibility() == 0) {
            nfcRefundBankInputFragment.hideKeypadPanel();
        }
        // Unless the stored owner name is empty, the cursor is moved to the end of the existing
        // text so that typing continues after it.
        if (!Intrinsics.areEqual(nfcRefundBankInputFragment.ownerName, "")) {
            EditText editText = (EditText) bankInputBinding.ownerNameInput;
            CharSequence text = editText.getText();
            if (text != null) {
                editText.setSelection(text.length());
            }
        }
        ((EditText) bankInputBinding.ownerNameInput).setFocusableInTouchMode(true);
        ((EditText) bankInputBinding.ownerNameInput).requestFocus();
        // Focus is requested first because showSoftInput targets the given view; flag 0 asks for
        // the keyboard with no extra options.
        nfcRefundBankInputFragment.getImm().showSoftInput((EditText) bankInputBinding.ownerNameInput, 0);
    }
}
