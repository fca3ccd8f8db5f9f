/*
 * A Factory that serves one of two bindings, chosen by the kind field. Kind 0 builds a
 * DefaultScheduler from five providers. Kind 1 builds a TransportRuntime from two clocks, a
 * scheduler, an uploader and a work initializer. Each get call resolves its providers again, so
 * results are shared only as far as those providers share them. Both kinds reuse the same five
 * provider fields, so the field names describe kind 0 only.
 */
package app.callback;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.TransportRuntime_Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DefaultSchedulerFactory
implements Factory {

    /**
     * 0 selects the scheduler binding and 1 the runtime binding; the value is fixed by whichever
     * constructor ran.
     */
    public final int kind;

    public final Provider executorProvider;
    public final Provider registryProvider;
    public final Provider schedulerProvider;
    public final Provider storeProvider;
    public final Provider guardProvider;

    /**
     * The third argument is typed WorkSchedulerFactory. For the WorkScheduler cast in get to
     * succeed, it must be built in its kind 0 form.
     */
    public DefaultSchedulerFactory(Provider provider, Provider provider2, WorkSchedulerFactory provider3, Provider provider4, Provider provider5) {
        this.kind = 0;
        this.executorProvider = provider;
        this.registryProvider = provider2;
        this.schedulerProvider = provider3;
        this.storeProvider = provider4;
        this.guardProvider = provider5;
    }

    /**
     * In kind 1, executorProvider and registryProvider hold the event and uptime clock factories.
     * The passed scheduler factory supplies the Scheduler, and the last factory must yield a
     * WorkInitializer, which is the kind 1 form of WorkSchedulerFactory.
     */
    public DefaultSchedulerFactory(DefaultSchedulerFactory schedulerFactory, Uploader_Factory uploaderFactory, WorkSchedulerFactory initializerFactory) {
        this.kind = 1;
        this.executorProvider = TimeModule_EventClockFactory.create();
        this.registryProvider = TimeModule_UptimeClockFactory.create();
        this.schedulerProvider = schedulerFactory;
        this.storeProvider = uploaderFactory;
        this.guardProvider = initializerFactory;
    }

    public final Object get() {
        switch (this.kind) {
            case 0:
                Executor executor = (Executor)executorProvider.get();
                BackendRegistry backendRegistry = (BackendRegistry)registryProvider.get();
                WorkScheduler workScheduler = (WorkScheduler)schedulerProvider.get();
                EventStore eventStore = (EventStore)storeProvider.get();
                SynchronizationGuard synchronizationGuard = (SynchronizationGuard)guardProvider.get();
                return new DefaultScheduler(executor, backendRegistry, workScheduler, eventStore, synchronizationGuard);

            // Any kind other than 0 lands here. Each cast assumes the kind 1 constructor's wiring
            // and throws ClassCastException if a provider yields another type.
            default:
                Clock clock = (Clock)executorProvider.get();
                Clock clock2 = (Clock)registryProvider.get();
                Scheduler scheduler = (Scheduler)schedulerProvider.get();
                Uploader uploader = (Uploader)storeProvider.get();
                WorkInitializer workInitializer = (WorkInitializer)guardProvider.get();
                return TransportRuntime_Factory.newInstance(clock, clock2, scheduler, uploader, workInitializer);
        }
    }
}
