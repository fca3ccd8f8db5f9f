/*
 * PlatformServiceClient subclass that passes all six constructor arguments unchanged to the base
 * class. It adds nothing to the request bundle, only rejecting a null one.
 */
package app.browser;

import android.content.Context;
import android.os.Bundle;

import com.facebook.internal.PlatformServiceClient;

import kotlin.jvm.internal.Intrinsics;

public final class PlatformBundleClient extends PlatformServiceClient {
    @Override // com.facebook.internal.PlatformServiceClient
    public final void populateRequestBundle(Bundle data) {
        Intrinsics.checkNotNullParameter(data, "data");
    }

    public PlatformBundleClient(Context context, int requestCode, int replyCode, int protocolVersion, String str, String str2) {
        super(context, requestCode, replyCode, protocolVersion, str, str2);
    }
}
