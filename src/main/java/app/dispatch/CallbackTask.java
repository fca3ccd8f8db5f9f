/*
 * Runs one of several unrelated callbacks picked by kind, using the three mutable Object fields as
 * target and arguments. Branches cover a push-key registration request, a single-button dialog, a
 * crash report send followed by a backoff sleep, dialog scroll indicators, running a Callable and
 * posting its result to a Handler, notifying children for every connection, replaying lifecycle
 * state into a LifecycleCallback, and logging a failure. The two lifecycle branches use the same
 * replay steps, reading the holder's state and saved Bundle through field().
 */
package app.dispatch;

import static app.reflect.ReflectionSupport.*;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import androidx.core.util.Consumer;

import com.ebcard.zalbenix30.ZalbenixException;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzd;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.h0_2;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.torbelio.cashbeecharge.activity.ActivityIntro;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import crashreport.ReportSender;
import crypto.CryptoHelper;
import app.zalbenix.service.AbstractZalbeNixRequest;
import app.dialog.CommonDialog;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public final class CallbackTask implements Runnable {
    /**
     * Selects the run() branch; values 0 to 7 have their own cases and anything else, such as 8,
     * logs through AbstractZalbeNixRequest.
     */
    public final int kind;
    public Object target;
    public Object firstArg;
    public Object secondArg;

    public CallbackTask(Object target, int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Form used by the lifecycle cases 6 and 7: firstArg is the key the callback's saved state is
     * stored under and secondArg is the callback itself.
     */
    public CallbackTask(Object target, LifecycleCallback callback, String firstArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.secondArg = callback;
        this.firstArg = firstArg;
    }

    /**
     * Leaves target, firstArg and secondArg null, so the Handler, Callable and Consumer that case
     * 4 casts must be assigned to the public fields before run().
     */
    public CallbackTask() {
        this.kind = 4;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                String s = ActivityIntro.foreignRegName;
                ActivityIntro activity = (ActivityIntro) target;
                AbstractZalbeNixRequest request = activity.request;
                String userId = activity.userId;
                // The response returns through a CallbackHandler bound to this task with code 25;
                // firstArg and secondArg are passed through as the two string arguments.
                com.google.firebase.platforminfo.CallbackHandler handler = new com.google.firebase.platforminfo.CallbackHandler(this, 25);
                request.getPlatePushKeyReg(userId, (String) firstArg, (String) secondArg, handler);
            }
            case 1 -> {
                HceBaseActivity host = (HceBaseActivity) target;
                HceBaseActivity activity = host.getActivity();
                String buttonText = host.getString(2132017350);
                CryptoHelper listener = new CryptoHelper(14);
                String title = (String) firstArg;
                String message = (String) secondArg;
                CommonDialog dialog = new CommonDialog(activity, title, message, null, buttonText, listener);
                dialog.setCancelable(false);
                dialog.show();
            }
            case 2 -> {
                ReportSender reporter = (ReportSender) target;
                CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) firstArg;
                TaskCompletionSource completionSource = (TaskCompletionSource) secondArg;
                reporter.sendReport(report, completionSource);
                ((AtomicInteger) reporter.tracker.counter).set(0);
                // For example, ratePerMinute 1 gives a 60000 ms base; with backoffBase 2 and
                // stepCount 3 the delay is 60000 × 8 = 480000 ms, logged as 480.00 s, while large
                // step counts stop at 3600000 ms.
                double baseDelay = 60000.0 / reporter.ratePerMinute;
                double backoff = reporter.stepCount();
                // Exponential backoff, capped at one hour
                double delayMs = Math.min(3.6E06, baseDelay * Math.pow(reporter.backoffBase, backoff));
                String logMsg = "Delay for: " + String.format(
                    Locale.US, "%.2f", delayMs / 1000.0)
                    + " s for report: " + report.getSessionId();
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", logMsg, null);
                }
                try {
                    // The sleep blocks whichever thread runs this task for the whole delay; an
                    // interrupt only ends the wait early.
                    Thread.sleep((long) delayMs);
                } catch (InterruptedException ignored) {
                }
            }
            case 3 -> {
                manageScrollIndicators((View) field(target, "mScrollView"), (View) firstArg, (View) secondArg);
            }
            case 4 -> {
                Object result = null;
                try {
                    // Any exception from the Callable is dropped and result stays null, so null is
                    // what gets posted together with the consumer.
                    result = ((Callable) firstArg).call();
                } catch (Exception ignored) {
                }
                Consumer consumer = (Consumer) secondArg;
                h0_2 task = new h0_2(15, consumer, result);
                ((Handler) target).post(task);
            }
            case 5 -> {
                Object host = target;
                // Reads mConnections from the enclosing instance (this$0); each binder key's
                // record is passed with firstArg and secondArg to notifyChildrenChangedOnHandler,
                // one call per connection.
                androidx.collection.ArrayMap connections = (androidx.collection.ArrayMap) field(field(host, "this$0"), "mConnections");
                Iterator<IBinder> iterator = ((Set<IBinder>) connections.keySet()).iterator();
                while (iterator.hasNext()) {
                    IBinder binder = iterator.next();
                    invoke(host, "notifyChildrenChangedOnHandler",
                        connections.getOrDefault(binder, null),
                        (String) firstArg,
                        (Bundle) secondArg
                    );
                }
            }
            case 6 -> {
                com.google.android.gms.common.api.internal.zzb holder = (com.google.android.gms.common.api.internal.zzb) target;
                // The integer in zzc decides how far the new callback is brought: each higher
                // threshold adds one call, so 3 gives onCreate, onStart and onResume, 5 runs all
                // five in order, and 0 runs none.
                int state = (Integer) field(holder, "zzc");
                LifecycleCallback callback = (LifecycleCallback) secondArg;
                if (state > 0) {
                    Bundle savedState = (Bundle) field(holder, "zzd");
                    // Saved state is looked up under firstArg; if the holder has no Bundle in zzd
                    // the callback gets onCreate(null).
                    Bundle restoredState = (savedState != null)
                        ? savedState.getBundle((String) firstArg)
                        : null;
                    callback.onCreate(restoredState);
                }
                if (state >= 2) {
                    callback.onStart();
                }
                if (state >= 3) {
                    callback.onResume();
                }
                if (state >= 4) {
                    callback.onStop();
                }
                if (state >= 5) {
                    callback.onDestroy();
                }
            }
            case 7 -> {
                zzd holder = (zzd) target;
                // Same replay as case 6, for a zzd holder instead of a zzb one; the steps and
                // thresholds are identical.
                int state = (Integer) field(holder, "zzc");
                LifecycleCallback callback = (LifecycleCallback) secondArg;
                if (state > 0) {
                    Bundle savedState = (Bundle) field(holder, "zzd");
                    Bundle restoredState = (savedState != null)
                        ? savedState.getBundle((String) firstArg)
                        : null;
                    callback.onCreate(restoredState);
                }
                if (state >= 2) {
                    callback.onStart();
                }
                if (state >= 3) {
                    callback.onResume();
                }
                if (state >= 4) {
                    callback.onStop();
                }
                if (state >= 5) {
                    callback.onDestroy();
                }
            }
            default -> {
                // Any exception from logFailure is printed and swallowed, so a failing log never
                // escapes the runnable.
                try {
                    ((AbstractZalbeNixRequest) target).api.logFailure((String) firstArg, (ZalbenixException) secondArg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The scroll indicators of an alert dialog: each arrow shows while the content can still
     * scroll its way. appcompat 1.8 dropped this helper of AlertController (it sets the
     * platform's scroll indicators instead); the case keeps it, with the library's own logic.
     */
    private static void manageScrollIndicators(View v, View upIndicator, View downIndicator) {
        // canScrollVertically(-1) tests upward scrolling and 1 downward; at the top of the content
        // only the down arrow is VISIBLE.
        if (upIndicator != null) {
            upIndicator.setVisibility(v.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (downIndicator != null) {
            downIndicator.setVisibility(v.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
