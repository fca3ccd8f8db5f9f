/*
 * A Factory with two bindings, chosen by kind. Kind 0 builds the WorkScheduler from a context,
 * event store, scheduler config and uptime clock. Kind 1 builds a WorkInitializer from an
 * executor, event store, work scheduler and synchronization guard. The field names describe the
 * kind 0 slots; in kind 1, contextProvider holds the executor, configProvider the work scheduler
 * and clockProvider the guard.
 */
package app.callback;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

public final class WorkSchedulerFactory
implements Factory {

    public final int kind;

    public final Provider contextProvider;
    public final Provider storeProvider;
    public final Provider configProvider;
    public final Provider clockProvider;

    /**
     * Kind 1 form. The third argument should be a kind 0 WorkSchedulerFactory, so that its get
     * returns the WorkScheduler cast below.
     */
    public WorkSchedulerFactory(Provider provider, Provider provider2, WorkSchedulerFactory provider3, Provider provider4) {
        this.kind = 1;
        this.contextProvider = provider;
        this.storeProvider = provider2;
        this.configProvider = provider3;
        this.clockProvider = provider4;
    }

    public WorkSchedulerFactory(Provider context, Provider store, SchedulerConfigFactory config) {
        kind = 0;
        contextProvider = context;
        storeProvider = store;
        configProvider = config;
        // Kind 0 always uses the uptime clock; callers cannot choose another.
        clockProvider = TimeModule_UptimeClockFactory.create();
    }

    public final Object get() {
        switch (this.kind) {
            case 0:
                WorkScheduler workScheduler = SchedulingModule_WorkSchedulerFactory.workScheduler((Context)this.contextProvider.get(), (EventStore)this.storeProvider.get(), (SchedulerConfig)this.configProvider.get(), (Clock)this.clockProvider.get());
                // If the module returns null, this throws NullPointerException with the message
                // instead of handing null on to dependents.
                Preconditions.checkNotNull(workScheduler, "Cannot return null from a non-@Nullable @Provides method");
                return workScheduler;

            // Every kind other than 0 takes this branch. The casts rely on the kind 1 constructor
            // having put the executor, store, work scheduler and guard providers in these slots.
            default:
                Executor executor = (Executor)this.contextProvider.get();
                EventStore eventStore = (EventStore)this.storeProvider.get();
                WorkScheduler workScheduler2 = (WorkScheduler)this.configProvider.get();
                SynchronizationGuard synchronizationGuard = (SynchronizationGuard)this.clockProvider.get();
                return WorkInitializer_Factory.newInstance(executor, eventStore, workScheduler2, synchronizationGuard);
        }
    }
}
