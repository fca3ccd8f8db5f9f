/*
 * A single DialogInterface.OnClickListener type serves several dialogs. The int given at
 * construction picks a case in onClick, and the stored target is cast to the type that case
 * expects, so a mismatched pair fails with ClassCastException on click. Case 0 rebuilds a
 * DeviceAuthDialog's content and restarts its login; the other cases pass the target, dialog and
 * button index on to helpers.
 */
package app.browser;

import static app.reflect.ReflectionSupport.*;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import com.applovin.impl.mediation.debugger.b_2;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.LoginClient;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object target;

    public DialogClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                DeviceAuthDialog authDialog = (DeviceAuthDialog) this.target;
                Intrinsics.checkNotNullParameter(authDialog, "this$0");
                // A fresh content view is built with the false flag and set only if the fragment
                // currently has a dialog. Login restarts below either way, provided a request is
                // stored.
                View view = (View) invoke(authDialog, "initializeContentView", false);
                Dialog dialog = authDialog.getDialog();
                if (dialog != null) {
                    dialog.setContentView(view);
                }
                LoginClient.Request request = (LoginClient.Request) field(authDialog, "request");
                if (request != null) {
                    authDialog.startLogin(request);
                    return;
                }
                return;
            case 1:
                b_2.a((b_2) this.target, dialogInterface, which);
                return;
            case 2:
                com.applovin.impl.privacy.a.c_2.d((Uri) this.target, dialogInterface, which);
                return;
            // Any type other than 0, 1 or 2 lands here, so the target must then be a Runnable.
            default:
                com.applovin.impl.sdk.b.b.f((Runnable) this.target, dialogInterface, which);
                return;
        }
    }
}
