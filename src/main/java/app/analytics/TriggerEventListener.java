package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.q0_2;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.connector.AnalyticsConnector;

/**
 * Event listener for analytics events that triggers messages based on whitelisted event names.
 *
 * <p>When an analytics event matches a whitelisted event name, this listener triggers a message
 * with a bundle containing the event name.
 */
public final class TriggerEventListener
implements AppMeasurementSdk.OnEventListener {

    public final AnalyticsConnectorHandler owner;

    /**
     * Creates a trigger listener for the given connector handler.
     *
     * @param owner the handler containing whitelisted event names
     */
    public TriggerEventListener(AnalyticsConnectorHandler owner) {
        this.owner = owner;
    }

    /**
     * Called when an analytics event is logged.
     *
     * @param origin source of the event
     * @param name event name
     * @param bundle event parameters (unused)
     * @param timestamp event timestamp (unused)
     */
    public final void onEvent(String origin, String name, Bundle bundle, long timestamp) {
        // If event is registered as subscription, then trigger a message about it
        AnalyticsConnectorHandler handler = owner;
        // The lookup uses the raw incoming name, before the conversion below. The set holds names
        // as stored by zza(Set).
        if (!handler.eventNames.contains(name)) {
            return;
        }

        Bundle extras = new Bundle();
        ImmutableSet reserved = FragmentClickListener.reservedEvents;
        // Arguments g then e are the reverse of those used in zza(Set). A null result leaves the
        // name unchanged.
        String fallback = q0_2.c(name, q0_2.g, q0_2.e);
        if (fallback != null) {
            name = fallback;
        }
        extras.putString("events", name);
        AnalyticsConnector.AnalyticsConnectorListener listener = handler.listener;
        // Code 2 separates these messages from EventForwardListener's, which use 3. The handler's
        // listener must be set before events arrive.
        listener.onMessageTriggered(2, extras);
    }
}
