package androidx.fragment.app;

import android.content.DialogInterface;

import log.Logger2;

/**
 * Dismiss listener of a dialog. kind 1: the dialog of the DialogUnInstall screen (owner) has
 * closed; its buttons carry on with the next app, so the closing is only logged.
 */
public final class l_2 implements DialogInterface.OnDismissListener {
    public final Object owner;
    public final int kind;

    public l_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            default:
                Logger2.log("DialogUnInstall", "dialog closed");
        }
    }
}
