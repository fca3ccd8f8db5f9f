package ads.topics;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresPermission;
import androidx.privacysandbox.ads.adservices.java.topics.TopicsManagerFutures;

import com.google.common.util.concurrent.ListenableFuture;

import app.topics.Topics;
import app.topics.TopicsRequest;

import org.jetbrains.annotations.NotNull;

public final class TopicsRequester extends TopicsManagerFutures {
   @Override
   @DoNotInline
   @RequiresPermission("android.permission.ACCESS_ADSERVICES_TOPICS")
   @NotNull
   public ListenableFuture<Topics> getTopicsAsync(@NotNull TopicsRequest request) {
      Intrinsics.checkNotNullParameter(request, "request");
      throw null;
   }
}
