package com.google.firebase.analytics.connector.internal;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.components.ComponentContainer;

/**
 * Stand-in for the component registrar of the Firebase Analytics connector (not served by any
 * registry here). The connector sits on top of the measurement SDK, which this build does not
 * have, so the component it creates is absent: the factory yields no connector.
 */
public class AnalyticsConnectorRegistrar {

    /** The factory of the AnalyticsConnector component. */
    public static AnalyticsConnector _lambda$getComponents$0(ComponentContainer container) {
        return null;
    }
}
