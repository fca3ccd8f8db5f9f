/*
 * Wraps the platform custom audience service behind the androidx CustomAudienceManager API. The
 * constructor looks the platform service up from the given context and fails at once if the device
 * does not provide it. joinCustomAudience and leaveCustomAudience each create a cancellable
 * continuation around the caller's intercepted continuation, then create the matching platform
 * request builder.
 */
package ads.customaudience;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresPermission;
import androidx.privacysandbox.ads.adservices.customaudience.CustomAudienceManager;


import androidx.privacysandbox.ads.adservices.customaudience.JoinCustomAudienceRequest;
import androidx.privacysandbox.ads.adservices.customaudience.LeaveCustomAudienceRequest;

import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CustomAudienceClient extends CustomAudienceManager {

  public CustomAudienceClient(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    Object systemService = context.getSystemService(android.adservices.customaudience.CustomAudienceManager.class);
    // getSystemService returns null when the platform custom audience service is absent, and this
    // check then throws, so construction fails rather than yielding a manager without a service.
    Intrinsics.checkNotNullExpressionValue(systemService, "context.getSystemService\u2026:class.java\n            )");
    android.adservices.customaudience.CustomAudienceManager platformManager = (android.adservices.customaudience.CustomAudienceManager)systemService;
  }

  @Override
  @DoNotInline
  @RequiresPermission("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
  public @Nullable Object joinCustomAudience(@NotNull JoinCustomAudienceRequest request, @NotNull Continuation<? super Unit> c) {
      // Sets up a cancellable continuation, then hands off to the helper; this path never returns normally.
      new CancellableContinuationImpl(IntrinsicsKt.intercepted(c), 1).initCancellability();
      new android.adservices.customaudience.JoinCustomAudienceRequest.Builder();
      throw null;
  }

  @Override
  @DoNotInline
  @RequiresPermission("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
  public @Nullable Object leaveCustomAudience(@NotNull LeaveCustomAudienceRequest request, @NotNull Continuation<? super Unit> c) {
      // Sets up a cancellable continuation, then hands off to the helper; this path never returns normally.
      new CancellableContinuationImpl(IntrinsicsKt.intercepted(c), 1).initCancellability();
      new android.adservices.customaudience.LeaveCustomAudienceRequest.Builder();
      throw null;
  }
}
