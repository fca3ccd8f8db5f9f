/*
 * Wraps a platform TopicsManager in TopicsManagerImplCommon and overrides the step that turns the
 * library's GetTopicsRequest into the platform android.adservices GetTopicsRequest.
 */
package app.topics;

import kotlin.jvm.internal.Intrinsics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;

import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon;

public final class TopicsRequestImpl extends TopicsManagerImplCommon {

    public TopicsRequestImpl(TopicsManager topicsManager) {
        super(topicsManager);
    }

    @Override
    public final GetTopicsRequest convertRequest$ads_adservices_release(androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest request) {
        // A null request fails this Kotlin parameter check before anything else runs.
        Intrinsics.checkNotNullParameter(request, "request");
        throw null;
    }
}
