/*
 * Starts or stops the refund reason fragment's animationDrawable: case 0 starts it, and any other
 * case stops it. NfcRefundReasonDialogListener posts case 0 with a 100 ms delay once a refund is
 * confirmed.
 */
package app.nfc.refund;

import android.graphics.drawable.AnimationDrawable;

import com.torbelio.cashbeecharge.fragment.refund.NfcRefundReasonFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NfcRefundReasonRunnable implements Runnable {
    public final int caseId;
    public final NfcRefundReasonFragment fragment;

    public NfcRefundReasonRunnable(NfcRefundReasonFragment nfcRefundReasonFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = nfcRefundReasonFragment;
    }

    @Override
    public final void run() {
        // The drawable is read when run executes, not when the runnable is built.
        NfcRefundReasonFragment nfcRefundReasonFragment = this.fragment;
        switch (this.caseId) {
            case 0:
                Intrinsics.checkNotNullParameter(nfcRefundReasonFragment, "this$0");
                AnimationDrawable animationDrawable = nfcRefundReasonFragment.animationDrawable;
                if (animationDrawable != null) {
                    animationDrawable.start();
                    return;
                } else {
                    // An unset drawable throws UninitializedPropertyAccessException, and the
                    // message names flashAnimationBottom rather than the field.
                    Intrinsics.throwUninitializedPropertyAccessException("flashAnimationBottom");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(nfcRefundReasonFragment, "this$0");
                AnimationDrawable animationDrawable2 = nfcRefundReasonFragment.animationDrawable;
                if (animationDrawable2 != null) {
                    animationDrawable2.stop();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("flashAnimationBottom");
                    throw null;
                }
        }
    }
}
