/*
 * Handles dialog button presses, with payload cast according to kind: kind 0 treats it as a
 * KeypadBase and, only on the positive button, closes its dialog and sends result 990; any other
 * kind calls advanceOrFinish on a DialogUnInstall for every button.
 */
package app.keypad;

import android.app.Dialog;
import android.content.DialogInterface;

import net.melvivio.droidx3.view.DialogUnInstall;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object payload;

    public DialogClickListener(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    KeypadBase kb = (KeypadBase) payload;
                    Dialog d = kb.dialog;
                    // Dismissing and clearing happen only while the keypad's dialog is still
                    // showing, but sendResult(990) runs either way.
                    if (d != null && d.isShowing()) {
                        kb.dialog.dismiss();
                        dialog.dismiss();
                        kb.dialog = null;
                    }
                    kb.sendResult(990);
                }
                break;
            default:
                int mode = DialogUnInstall.DEFAULT_CODE;
                ((DialogUnInstall)payload).advanceOrFinish();
                break;
        }
    }
}
