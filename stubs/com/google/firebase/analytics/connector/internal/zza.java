package com.google.firebase.analytics.connector.internal;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.Set;

/**
 * Stand-in, under its obfuscated name, for the subscription handler of the Firebase Analytics
 * connector (its implementation is not served by any registry here): it keeps the listener
 * messages go to and the set of event names that trigger them.
 */
public interface zza {

    /** The listener that triggered messages are sent to. */
    AnalyticsConnector.AnalyticsConnectorListener zza();

    /** Drops every subscribed event name. */
    void zzb();

    /** Replaces the subscribed event names. */
    void zza(Set<String> events);
}
