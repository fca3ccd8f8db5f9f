/*
 * Reacts to the three buttons of a general dialog shown over CommonWebviewFragment, with the mode
 * fixed at construction deciding each button's effect. For the direct and negative buttons, modes
 * 1 and 2 behave alike: they call setNfcEnabled(true) and dispatch a back press, and the negative
 * button also cancels the activity's charge first. Only the positive button tells them apart: mode
 * 1 calls confirmCharge and dismisses, mode 2 only calls the helper.
 */
package app.calronex;

import android.app.Dialog;
import android.view.View;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.charge.CommonWebviewFragment;
import com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class WebviewDialogListener implements DialogGeneral$DialogGeneralListener {
    public final int mode;
    public final CommonWebviewFragment fragment;

    public WebviewDialogListener(CommonWebviewFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onDirectButtonClick(@NotNull Dialog dialog, @NotNull View v) {
        switch (this.mode) {
            case 0: {
                // For mode 0 and unknown modes this button only passes dialog and view to the
                // helper.
                androidx.privacysandbox.ads.adservices.java.internal.a_2.v(dialog, "dialog", v, "v");
                break;
            }
            case 1:
            case 2: {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.v(dialog, "dialog", v, "v");
                this.fragment.setNfcEnabled(true);
                // A back press through OnBackPressedDispatcher goes to the most recently added
                // enabled callback, or to the activity's default back handling if none is enabled.
                this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            default:
                androidx.privacysandbox.ads.adservices.java.internal.a_2.v(dialog, "dialog", v, "v");
        }
    }

    @Override
    public final void onNegativeButtonClick(@NotNull Dialog dialog, @NotNull View v) {
        switch (this.mode) {
            case 0: {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.v(dialog, "dialog", v, "v");
                break;
            }
            case 1:
            case 2: {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.v(dialog, "dialog", v, "v");
                this.fragment.setNfcEnabled(true);
                NfcMainActivity activity = this.fragment.nfcMainActivity;
                // nfcMainActivity can be null on the fragment; checkNotNull then throws
                // NullPointerException before cancelCharge or the back press run.
                Intrinsics.checkNotNull(activity);
                // The charge is cancelled before the back press is dispatched.
                activity.cancelCharge();
                this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            default:
                androidx.privacysandbox.ads.adservices.java.internal.a_2.v(dialog, "dialog", v, "v");
        }
    }

    @Override
    public final void onPositiveButtonClick(@NotNull Dialog dialog, @NotNull View v) {
        switch (this.mode) {
            case 0: {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.v(dialog, "dialog", v, "v");
                // In mode 0 only the positive button leaves the screen; its other buttons just
                // call the helper.
                this.fragment.setNfcEnabled(true);
                this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                Intrinsics.checkNotNullParameter(v, "v");
                NfcMainActivity activity = this.fragment.nfcMainActivity;
                Intrinsics.checkNotNull(activity);
                // The retry confirms the activity's pending charge again.
                activity.confirmCharge();
                dialog.dismiss();
                break;
            }
            case 2: {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.v(dialog, "dialog", v, "v");
                break;
            }
            // An unrecognised mode goes back on the positive button, unlike mode 2, which stays.
            default:
                androidx.privacysandbox.ads.adservices.java.internal.a_2.v(dialog, "dialog", v, "v");
                this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
