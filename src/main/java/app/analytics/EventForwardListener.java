package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.connector.AnalyticsConnector;

/**
 * Event listener that forwards all analytics events from the Firebase SDK.
 *
 * <p>Excludes reserved events and bridges analytics events from the Firebase listener to the
 * AnalyticsConnector listener with a standardized bundle format.
 */
public final class EventForwardListener
implements AppMeasurementSdk.OnEventListener {

    public final NoOpAnalyticsHandler owner;

    /**
     * Creates a forward listener for the given analytics handler.
     *
     * @param owner the parent handler to forward events to
     */
    public EventForwardListener(NoOpAnalyticsHandler owner) {
        this.owner = owner;
    }

    /**
     * Called when an analytics event is logged.
     *
     * <p>Filters out null-origin events and reserved events, then forwards the event data to the
     * listener as a bundle containing the event name, timestamp, and parameters.
     *
     * @param origin source of the event
     * @param name event name
     * @param bundle event parameters
     * @param timestampInMillis event timestamp
     */
    public final void onEvent(String origin, String name, Bundle bundle, long timestampInMillis) {
        // Events without an origin are dropped silently.
        if (origin == null) {
            return;
        }
        ImmutableSet reserved = FragmentClickListener.reservedEvents;
        // Names in FragmentClickListener.reservedEvents are never forwarded.
        if (reserved.contains(name)) {
            return;
        }
        // The bundle uses the keys name, timestampInMillis and params. params is stored as
        // received, including null.
        Bundle eventBundle = new Bundle();
        eventBundle.putString("name", name);
        eventBundle.putLong("timestampInMillis", timestampInMillis);
        eventBundle.putBundle("params", bundle);
        NoOpAnalyticsHandler handler = owner;
        AnalyticsConnector.AnalyticsConnectorListener listener = handler.listener;
        // Code 3 separates forwarded events from TriggerEventListener's code 2. The listener must
        // be set before events arrive.
        listener.onMessageTriggered(3, eventBundle);
    }
}
