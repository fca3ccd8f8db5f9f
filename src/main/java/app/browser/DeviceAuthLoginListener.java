/*
 * Click listener that carries login values captured when it was built. On click it hands them, in
 * a fixed order, to the DeviceAuthDialog's completeLogin through the invoke helper.
 */
package app.browser;

import static app.reflect.ReflectionSupport.*;
import android.content.DialogInterface;

import com.facebook.login.DeviceAuthDialog;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceAuthLoginListener implements DialogInterface.OnClickListener {
    public final DeviceAuthDialog dialog;
    public final String userId;
    public final Object permissions;
    public final String accessToken;
    public final Date tokenExpiration;
    public final Date dataExpiration;

    public DeviceAuthLoginListener(DeviceAuthDialog dialog, String userId, Object permissions, String accessToken, Date tokenExpiration, Date dataExpiration) {
        this.dialog    = dialog;
        this.userId    = userId;
        this.permissions = permissions;
        this.accessToken = accessToken;
        this.tokenExpiration = tokenExpiration;
        this.dataExpiration = dataExpiration;
    }

    /**
     * The dialog, userId, permissions and accessToken are null-checked before the call, and the
     * first null one fails here with its parameter name. The two Date values pass through
     * unchecked and may be null.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        DeviceAuthDialog authDialog = this.dialog;
        Intrinsics.checkNotNullParameter(authDialog, "this$0");
        String userId = this.userId;
        Intrinsics.checkNotNullParameter(userId, "$userId");
        Object permissions = this.permissions;
        Intrinsics.checkNotNullParameter(permissions, "$permissions");
        String accessToken = this.accessToken;
        Intrinsics.checkNotNullParameter(accessToken, "$accessToken");
        // Order is userId, permissions, accessToken, token expiry, then data expiry. Both dates
        // share a type, so swapping them would still compile.
        invoke(authDialog, "completeLogin", userId, permissions, accessToken, this.tokenExpiration, this.dataExpiration);
    }
}
