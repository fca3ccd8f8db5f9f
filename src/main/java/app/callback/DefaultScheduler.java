/*
 * Schedules transport events by handing each event, with its context and callback, to the injected
 * executor as a TaskRunner of kind 1. The scheduler keeps the backend registry, work scheduler,
 * event store and synchronization guard as final fields, and TaskRunner receives them through the
 * scheduler reference it is given.
 */
package app.callback;

import app.ads.TaskRunner;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.TransportRuntime;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Default implementation of Scheduler
 */
public final class DefaultScheduler
implements Scheduler {
    /**
     * Named after TransportRuntime, so messages logged here appear under that runtime's logger
     * name.
     */
    public static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());
    public final Executor executor;
    public final BackendRegistry registry;
    public final WorkScheduler workScheduler;
    public final EventStore eventStore;
    public final SynchronizationGuard guard;

    public DefaultScheduler(Executor executor, BackendRegistry backendRegistry, WorkScheduler workScheduler, EventStore eventStore, SynchronizationGuard guard) {
        this.executor = executor;
        this.registry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }

    @Override
    public final void schedule(TransportContext transportContext, EventInternal eventInternal, TransportScheduleCallback transportScheduleCallback) {
        // Returns as soon as the task is handed over. When the work runs, on which thread, and
        // whether the callback fires all depend on the executor and on TaskRunner.
        this.executor.execute(new TaskRunner(this, transportContext, transportScheduleCallback, eventInternal, 1));
    }
}
