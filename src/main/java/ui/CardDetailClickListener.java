package ui;

import android.content.DialogInterface;

import net.melvivio.droidx3.view.DialogRemoveFile;

/**
 * The skip button of DialogRemoveFile's dialogs (kind 1 an installed package, kind 0 a file):
 * the item stays and the next one is shown.
 */
public final class CardDetailClickListener implements DialogInterface.OnClickListener {
    public final DialogRemoveFile activity;
    public final int kind;

    public CardDetailClickListener(DialogRemoveFile activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.processNextFile();
    }
}
