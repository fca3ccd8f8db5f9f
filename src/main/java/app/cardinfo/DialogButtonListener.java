/*
 * Handles the three buttons of a general dialog shown from the card info screen, and branches on
 * an integer kind fixed at construction. The direct and negative buttons only dismiss the dialog,
 * whatever the kind. The positive button registers the stored card number through the fragment's
 * activity. Kind 0 calls registerCard with "N". Any other kind shows the progress bar and calls
 * registerCardWithType with "Y" and "2".
 */
package app.cardinfo;

import android.app.Dialog;
import android.view.View;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.fragment.cardinfo.CardInfoFragment;
import com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener;


public final class DialogButtonListener implements DialogGeneral$DialogGeneralListener {

    /**
     * Selects the branch in each handler; 0 takes the plain registration path and every other
     * value takes the typed registration path.
     */
    public final int kind;
    public final CardInfoFragment fragment;
    public final String cardNum;

    public DialogButtonListener(CardInfoFragment fragment, String cardNum, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.cardNum = cardNum;
    }

    @Override
    public void onDirectButtonClick(Dialog commonDialog, View view) {
        switch (kind) {
            case 0: {
                // The dialog argument may be null, and then the dismiss is skipped rather than
                // failing.
                if (commonDialog != null)
                    commonDialog.dismiss();
                break;
            }
            default:
                if (commonDialog != null)
                    commonDialog.dismiss();
                break;
        }
    }

    @Override
    public void onNegativeButtonClick(Dialog commonDialog, View view) {
        switch (kind) {
            case 0: {
                if (commonDialog != null)
                    commonDialog.dismiss();
                break;
            }
            default:
                if (commonDialog != null)
                    commonDialog.dismiss();
                break;
        }
    }
    @Override
    public void onPositiveButtonClick(Dialog commonDialog, View view) {
        switch (kind) {
            case 0: {
                // The fragment's activity is read when the button is clicked, so it must be
                // non-null at that moment.
                NfcMainActivity nfcMainActivity = fragment.nfcActivity;
                nfcMainActivity.registerCard(cardNum, "N");
                if (commonDialog != null)
                    commonDialog.dismiss();
                break;
            }
            default: {
                // In this branch the dialog is closed before the progress bar and the request,
                // whereas kind 0 dismisses only after registerCard returns.
                if (commonDialog != null)
                    commonDialog.dismiss();
                CardInfoFragment fragment = this.fragment;
                HceBaseActivity baseActivity = fragment.nfcActivity;
                baseActivity.showProgressBar();
                NfcMainActivity nfcMainActivity = fragment.nfcActivity;
                nfcMainActivity.registerCardWithType(cardNum, "Y", "2");
                break;
            }
        }
    }
}
