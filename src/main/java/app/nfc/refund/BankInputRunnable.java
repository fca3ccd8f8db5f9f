/*
 * Runs one deferred UI step for the refund bank-input fragment, picked by the step number fixed at
 * construction. Step 0 hides the secure keypad and step 1 offsets the content layout; both need
 * the fragment's keypad or binding to be non-null, or checkNotNull throws. Step 4 handles the
 * reply to the keypad key request, and every other step asks the fragment to refresh its input
 * state.
 */
package app.nfc.refund;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import app.binding.BankInputBinding;
import app.keypad.SecureKeypad;

import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundBankInputFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BankInputRunnable implements Runnable {
    public final int step;
    public final NfcRefundBankInputFragment fragment;
    // Step 4 only: the reply to the keypad key request (1411), its state and the activity.
    public final String message;
    public final int state;
    public final NfcMainActivity activity;

    /**
     * Constructor for steps that need only the fragment; the key-reply fields stay null and 0.
     */
    public BankInputRunnable(NfcRefundBankInputFragment nfcRefundBankInputFragment, int step) {
        this.step = step;
        this.fragment = nfcRefundBankInputFragment;
        this.message = null;
        this.state = 0;
        this.activity = null;
    }

    /**
     * Step 4: the secure keypad's key arrived (state 0, message is the key) or its request failed
     * (message is the error text).
     */
    public BankInputRunnable(String message, int state, NfcRefundBankInputFragment nfcRefundBankInputFragment, NfcMainActivity activity) {
        // Always builds a step-4 runnable, so run goes to applyKey.
        this.step = 4;
        this.fragment = nfcRefundBankInputFragment;
        this.message = message;
        this.state = state;
        this.activity = activity;
    }

    // The key is kept where the other keypad screens read it, and the keypad is built with it.
    private final void applyKey() {
        // State 0 means success; any other state shows the message text in the activity's alert
        // dialog instead of building the keypad.
        if (this.state == 0) {
            PlateApplication.cardRegion = this.message;
            this.fragment.initNfilter();
        } else {
            this.activity.showAlertDialogPopup(this.message);
        }
    }

    private final void closeKeypad() {
        NfcRefundBankInputFragment nfcRefundBankInputFragment = this.fragment;
        Intrinsics.checkNotNullParameter(nfcRefundBankInputFragment, "");
        SecureKeypad secureKeypad = nfcRefundBankInputFragment.nfilter;
        Intrinsics.checkNotNull(secureKeypad);
        secureKeypad.hide();
        BankInputBinding bankInputBinding = nfcRefundBankInputFragment.binding;
        Intrinsics.checkNotNull(bankInputBinding);
        // Hands a_2.w the content layout with a translationY value of 0 and 50L, the same
        // arguments raiseContent uses apart from the value.
        a_2.w((ConstraintLayout) bankInputBinding.contentLayout, "translationY", new float[]{0.0f}, 50L);
    }

    private final void raiseContent() {
        NfcRefundBankInputFragment nfcRefundBankInputFragment = this.fragment;
        Intrinsics.checkNotNullParameter(nfcRefundBankInputFragment, "");
        BankInputBinding bankInputBinding = nfcRefundBankInputFragment.binding;
        Intrinsics.checkNotNull(bankInputBinding);
        BankInputBinding bankInputBinding2 = nfcRefundBankInputFragment.binding;
        Intrinsics.checkNotNull(bankInputBinding2);
        // shift the content up by an eighth of its height
        float[] offsets = {-(((float) ((ConstraintLayout) bankInputBinding2.contentLayout).getMeasuredHeight()) / 8)};
        a_2.w((ConstraintLayout) bankInputBinding.contentLayout, "translationY", offsets, 50L);
    }

    private final void runRefresh() {
        NfcRefundBankInputFragment nfcRefundBankInputFragment = this.fragment;
        Intrinsics.checkNotNullParameter(nfcRefundBankInputFragment, "");
        nfcRefundBankInputFragment.refreshInputState();
    }

    private final void runDefaultRefresh() {
        NfcRefundBankInputFragment nfcRefundBankInputFragment = this.fragment;
        Intrinsics.checkNotNullParameter(nfcRefundBankInputFragment, "");
        nfcRefundBankInputFragment.refreshInputState();
    }

    @Override
    public final void run() {
        // Steps 2, 3 and any unlisted number all end in the same refreshInputState call, through
        // runRefresh or runDefaultRefresh.
        switch (this.step) {
            case 0:
                closeKeypad();
                break;
            case 1:
                raiseContent();
                break;
            case 2:
                runRefresh();
                break;
            case 4:
                applyKey();
                break;
            default:
                runDefaultRefresh();
                break;
        }
    }
}
