/*
 * Reacts to the three buttons of a dialog driven through DialogGeneral$DialogGeneralListener for
 * CalroNexInputCashNum. The direct and negative buttons only dismiss the dialog. The positive
 * button dismisses it and then posts new A_2(fragment, 15) to the main looper with a 100 ms delay.
 * In each method both switch branches run the same code, so caseId does not change the behavior.
 */
package app.calronex;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.impl.sdk.callbacks.A_2;
import com.torbelio.cashbeecharge.fragment.charge.CalroNexInputCashNum;
import com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener;

public final class CalroNexDialogListener implements DialogGeneral$DialogGeneralListener {
    public final int caseId;
    public final CalroNexInputCashNum fragment;

    public CalroNexDialogListener(CalroNexInputCashNum calroNexInputCashNum, int caseId) {
        this.caseId = caseId;
        this.fragment = calroNexInputCashNum;
    }

    @Override // com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener
    public final void onDirectButtonClick(Dialog dialog, View view) {
        switch (this.caseId) {
            case 0:
                // Dismiss is skipped when the dialog argument is null; nothing else is done in
                // that case.
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }

    @Override // com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener
    public final void onNegativeButtonClick(Dialog dialog, View view) {
        switch (this.caseId) {
            case 0:
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }

    @Override // com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener
    public final void onPositiveButtonClick(Dialog dialog, View view) {
        switch (this.caseId) {
            case 0:
                if (dialog != null) {
                    dialog.dismiss();
                }
                // getClass() throws NullPointerException when fragment is null, so in that case
                // nothing gets posted.
                this.fragment.getClass();
                // The post happens even when dialog is null. It runs on the main looper 100 ms
                // later, after the dismissal has already been requested.
                new Handler(Looper.getMainLooper()).postDelayed(new A_2(this.fragment, 15), 100L);
                return;
            default:
                if (dialog != null) {
                    dialog.dismiss();
                }
                this.fragment.getClass();
                new Handler(Looper.getMainLooper()).postDelayed(new A_2(this.fragment, 15), 100L);
                return;
        }
    }
}
