/*
 * Supplies the Firebase components runtime with a factory that builds the analytics connector by
 * delegating to the registrar's component lambda; INSTANCE is one shared stateless instance.
 */
package app.analytics;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class AnalyticsComponentFactory
implements ComponentFactory {

    public static final AnalyticsComponentFactory INSTANCE = new AnalyticsComponentFactory();

    public final Object create(ComponentContainer componentContainer) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(componentContainer);
    }
}
