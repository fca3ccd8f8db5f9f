/*
 * A Factory that serves one of two values, chosen by kind. Kind 0 builds the scheduler
 * configuration from the event clock, and kind 1 reads the package name from a Context provider.
 * Both paths reject a null result through Preconditions.checkNotNull, which throws with the given
 * message.
 */
package app.callback;

import android.content.Context;

import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

public final class SchedulerConfigFactory
implements Factory {

    public final int kind;

    /**
     * Holds a Clock provider in kind 0 and a Context provider in kind 1, despite its name.
     */
    public final Provider contextProvider;

    public SchedulerConfigFactory(Provider provider) {
        this.kind = 1;
        this.contextProvider = provider;
    }

    /**
     * The no-argument form selects kind 0 and wires in the event clock factory itself, so callers
     * cannot supply another clock.
     */
    public SchedulerConfigFactory() {
        this.kind = 0;
        this.contextProvider = TimeModule_EventClockFactory.create();
    }

    public final Object get() {
        int i = this.kind;
        if (i == 0) {
            SchedulerConfig schedulerConfig = SchedulingConfigModule_ConfigFactory.config((Clock)this.contextProvider.get());
            Preconditions.checkNotNull(schedulerConfig, "Cannot return null from a non-@Nullable @Provides method");
            return schedulerConfig;
        }
        String string2 = EventStoreModule_PackageNameFactory.packageName((Context)this.contextProvider.get());
        Preconditions.checkNotNull(string2, "Cannot return null from a non-@Nullable @Provides method");
        return string2;
    }
}
