/*
 * Dispatches four click actions of a LostCardBankInputFragment from one listener class, chosen by
 * mode. Modes 0 and 2 close the keyboard, resync the account-number field and then either show a
 * panel or update the next button. Mode 1 passes the fragment's NavController to a_2.B with an
 * agreeType value. Any other mode clears the previous read and starts NFC input.
 */
package app.lostcard;

import android.view.View;

import androidx.navigation.NavController;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBankInputFragment;

import app.keypad.SecureKeypad;
import kotlin.jvm.internal.Intrinsics;

public final class LostCardBankInputClickListener implements View.OnClickListener {
    // Selects which click action of the fragment this listener performs
    public final int mode;
    public final LostCardBankInputFragment fragment;

    public LostCardBankInputClickListener(LostCardBankInputFragment lostCardBankInputFragment, int i) {
        this.mode = i;
        this.fragment = lostCardBankInputFragment;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 and 2 run the same first steps and differ only in their final call.
        switch (this.mode) {
            case 0: {
                LostCardBankInputFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideKeyboard();
                SecureKeypad cardReader = fragment.cardReader;
                Intrinsics.checkNotNull(cardReader);
                // refreshBankNumField runs only while the SecureKeypad is VISIBLE (0). A hidden or
                // gone keypad leaves the field as it is. The check above throws first if
                // cardReader is null.
                if (cardReader.getVisibility() == 0) {
                    fragment.refreshBankNumField();
                }
                fragment.showPanel();
                return;
            }
            case 1: {
                LostCardBankInputFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NavController navController = fragment.navController;
                // A null navController means the fragment has not assigned it yet.
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it is never reached.
                if (navController != null) {
                    a_2.B("agreeType", "lostcard", navController, 2131361921);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            }
            case 2: {
                LostCardBankInputFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideKeyboard();
                SecureKeypad cardReader = fragment.cardReader;
                Intrinsics.checkNotNull(cardReader);
                if (cardReader.getVisibility() == 0) {
                    fragment.refreshBankNumField();
                }
                fragment.updateNextButton();
                return;
            }
            default: {
                LostCardBankInputFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The previous owner name, number bytes and filled flag are cleared before
                // startNfcInput, so values from an earlier read cannot carry into the new one.
                fragment.receivedOwnerName = "";
                fragment.bankNumBytes = null;
                fragment.bankNumFilled = false;
                fragment.startNfcInput();
                return;
            }
        }
    }
}
