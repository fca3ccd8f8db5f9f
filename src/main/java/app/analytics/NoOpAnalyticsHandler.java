package app.analytics;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.analytics.connector.internal.zza;

import java.util.Set;

/**
 * No-operation implementation of the {@link zza} interface.
 */
public final class NoOpAnalyticsHandler
implements zza {

    /**
     * The only state kept. EventForwardListener reads it, so it must be set even though the
     * subscription methods do nothing.
     */
    public AnalyticsConnector.AnalyticsConnectorListener listener;

    /**
     * Returns the stored listener.
     *
     * @return the stored listener
     */
    public final AnalyticsConnector.AnalyticsConnectorListener zza() {
        return listener;
    }

    /**
     * No-op event clearing.
     */
    public final void zzb() {
    }

    /**
     * No-op event tracking.
     *
     * @param events set of events to track (ignored)
     */
    public final void zza(Set events) {
    }
}
