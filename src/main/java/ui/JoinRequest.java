package ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import log.Logger2;

import net.melvivio.droidx3.view.DialogRemoveFile;

/**
 * The confirm button of the DroidX remove dialogs.
 * <ul>
 * <li>kind 2 (DialogUnInstall) and kind 1 (DialogRemoveFile, an installed package): opens the
 * system's uninstall screen for target, a package name; the dialog goes on in onActivityResult
 * (request 1).</li>
 * <li>kind 0 (DialogRemoveFile, a file): deletes the file at target and goes on to the next.</li>
 * </ul>
 */
public final class JoinRequest implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String target;
    public final int kind;

    public JoinRequest(Activity activity, String target, int kind) {
        this.activity = activity;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1:
            case 2: {
                Intent intent = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", target, null));
                intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                activity.startActivityForResult(intent, 1);
                break;
            }
            default: {
                if (!new File(target).delete()) {
                    Logger2.error("DialogRemoveFile", "not removed: " + target);
                }
                ((DialogRemoveFile) activity).processNextFile();
            }
        }
    }
}
