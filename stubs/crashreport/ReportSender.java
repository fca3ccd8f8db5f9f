package crashreport;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in, under the name the app's dispatcher uses, for Crashlytics' report queue (the SDK is
 * served by no registry here). Reports are paced at
 * ratePerMinute; there is no crash service, so a sent report completes at once.
 */
public final class ReportSender {

    /** Counts the on-demand reports dropped since the last send. */
    public static final class DropCounter {
        public final Object counter = new AtomicInteger(0);
    }

    public final DropCounter tracker = new DropCounter();
    /** The data transport reports would be sent through; there is no crash service, so none. */
    public final com.google.android.datatransport.Transport<?> transport = null;
    public final double ratePerMinute;
    public final double backoffBase;

    public ReportSender(double ratePerMinute, double backoffBase) {
        this.ratePerMinute = ratePerMinute;
        this.backoffBase = backoffBase;
    }

    /** Backoff step; reports are sent at once here, so no queue builds up and the step stays 0. */
    public int stepCount() {
        return 0;
    }

    public void sendReport(CrashlyticsReportWithSessionId report, TaskCompletionSource completionSource) {
        completionSource.trySetResult(report);
    }
}
