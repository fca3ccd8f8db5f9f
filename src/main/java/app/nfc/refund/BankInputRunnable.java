package app.nfc.refund;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import app.binding.BankInputBinding;
import app.keypad.SecureKeypad;

import com.torbelio.cashbeecharge.fragment.refund.NfcRefundBankInputFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BankInputRunnable implements Runnable {
    public final int step;
    public final NfcRefundBankInputFragment fragment;

    public BankInputRunnable(NfcRefundBankInputFragment nfcRefundBankInputFragment, int step) {
        this.step = step;
        this.fragment = nfcRefundBankInputFragment;
    }

    private final void closeKeypad() {
        NfcRefundBankInputFragment nfcRefundBankInputFragment = this.fragment;
        Intrinsics.checkNotNullParameter(nfcRefundBankInputFragment, "");
        SecureKeypad secureKeypad = nfcRefundBankInputFragment.nfilter;
        Intrinsics.checkNotNull(secureKeypad);
        secureKeypad.hide();
        BankInputBinding bankInputBinding = nfcRefundBankInputFragment.binding;
        Intrinsics.checkNotNull(bankInputBinding);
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
            default:
                runDefaultRefresh();
                break;
        }
    }
}
