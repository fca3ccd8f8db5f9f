/*
 * Android Dialog built on the given activity, with a fixed theme resource id as the second Dialog
 * argument. It keeps the DeviceAuthDialog it was created for, and back presses follow the default
 * Dialog handling.
 */
package app.browser;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.facebook.login.DeviceAuthDialog;

public final class DeviceAuthBackDialog extends Dialog {
    public final DeviceAuthDialog authDialog;

    public DeviceAuthBackDialog(DeviceAuthDialog authDialog, FragmentActivity activity) {
        super(activity, 2132083883);
        this.authDialog = authDialog;
    }

    @Override // android.app.Dialog, android.content.DialogInterface
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
