/*
 * Subclasses the Topics futures API so callers get a ListenableFuture of GetTopicsResponse from
 * getTopicsAsync, which requires the ad-services topics permission and takes a request that must
 * not be null.
 */
package ads.topics;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresPermission;
import androidx.privacysandbox.ads.adservices.java.topics.TopicsManagerFutures;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest;
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse;

import org.jetbrains.annotations.NotNull;

public final class TopicsRequester extends TopicsManagerFutures {
   @Override
   @DoNotInline
   @RequiresPermission("android.permission.ACCESS_ADSERVICES_TOPICS")
   @NotNull
   public ListenableFuture<GetTopicsResponse> getTopicsAsync(@NotNull GetTopicsRequest request) {
      // The Kotlin intrinsic throws NullPointerException at once for a null request, so the
      // non-null contract also holds for Java callers.
      Intrinsics.checkNotNullParameter(request, "request");
      throw null;
   }
}
