/*
 * Overrides the join and leave custom audience calls of the AndroidX ads services futures manager,
 * and marks each one as needing the custom audience permission.
 */
package ads.customaudience2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import androidx.privacysandbox.ads.adservices.customaudience.JoinCustomAudienceRequest;
import androidx.privacysandbox.ads.adservices.customaudience.LeaveCustomAudienceRequest;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresPermission;
import androidx.privacysandbox.ads.adservices.java.customaudience.CustomAudienceManagerFutures;

import com.google.common.util.concurrent.ListenableFuture;

import org.jetbrains.annotations.NotNull;

public final class CustomAudienceFutures extends CustomAudienceManagerFutures {
    @Override
    @DoNotInline
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
    @NotNull
    public ListenableFuture<Unit> joinCustomAudienceAsync(@NotNull JoinCustomAudienceRequest request) {
        // Kotlin's parameter check throws at once for a null request, naming "request" in the
        // message.
        Intrinsics.checkNotNullParameter(request, "request");
        throw null;
    }

    @Override
    @DoNotInline
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
    @NotNull
    public ListenableFuture<Unit> leaveCustomAudienceAsync(@NotNull LeaveCustomAudienceRequest request) {
        // Applies the same null check as the join call, here to the leave request.
        Intrinsics.checkNotNullParameter(request, "request");
        throw null;
    }
}
