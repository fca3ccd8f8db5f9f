/*
 * Runs one of three deferred actions picked by kind, each casting the five Object fields to the
 * inputs its branch needs. Kind 0 shows a non-cancelable two-button dialog over an ActivityIntro.
 * Kind 1 moves a running WorkManager job into the foreground and completes the caller's future
 * either way. Any other kind asks a connected service for conditional properties of a package and
 * event, and always hands a list to a listener. Runs share no state, so each instance carries
 * everything its branch reads.
 */
package app.dispatch;

import static app.reflect.ReflectionSupport.*;
import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzdi;
import com.google.android.gms.measurement.internal.Q0_2;
import com.google.android.gms.measurement.internal.v1_2;
import com.google.android.gms.measurement.internal.zzfq;
import com.google.android.gms.measurement.internal.zzn;
import com.torbelio.cashbeecharge.activity.ActivityIntro;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import app.dialog.CommonDialog;
import androidx.work.ForegroundInfo;
import androidx.work.impl.model.WorkSpecKt;

import java.util.ArrayList;
import java.util.UUID;

public final class ActionRunnable implements Runnable {
    /**
     * Chooses the branch in run(); any value other than 0 or 1 falls to the default branch, so the
     * four generic fields must hold the types that branch casts to or run() throws
     * ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final Object text;
    public final Object label;
    public final Object detail;
    public final Object fallback;

    public ActionRunnable(Object owner, Object text, Object label, Object detail, Object fallback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.text = text;
        this.label = label;
        this.detail = detail;
        this.fallback = fallback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                HceBaseActivity activity = ((ActivityIntro) owner).getActivity();
                // The dialog's listener is a CallbackHandler bound to this runnable with code 18;
                // detail and fallback become the cancel and confirm button labels.
                com.google.firebase.platforminfo.CallbackHandler handler = new com.google.firebase.platforminfo.CallbackHandler(this, 18);
                String title = (String) text;
                String content = (String) label;
                String cancelLabel = (String) detail;
                String okLabel = (String) fallback;
                CommonDialog dialog = new CommonDialog(activity, title, content, cancelLabel, okLabel, handler);
                dialog.setCancelable(false);
                dialog.show();
            }
            case 1 -> {
                Context context = (Context) fallback;
                ForegroundInfo foregroundInfo = (ForegroundInfo) detail;
                androidx.work.impl.utils.WorkForegroundUpdater impl = (androidx.work.impl.utils.WorkForegroundUpdater) owner;
                androidx.work.impl.utils.futures.SettableFuture callerFuture = (androidx.work.impl.utils.futures.SettableFuture) text;
                try {
                    // A cancelled caller future skips the lookup and the foreground start; the
                    // set(null) below then changes nothing, because a cancelled future is already
                    // done.
                    if (!callerFuture.isCancelled()) {
                        UUID id = (UUID) label;
                        String idString = id.toString();
                        androidx.work.impl.model.WorkSpec workSpec = ((androidx.work.impl.model.WorkSpecDao) field(impl, "mWorkSpecDao")).getWorkSpec(idString);
                        // A missing or finished WorkSpec is rejected; the throw lands in the catch
                        // below, so the caller's future fails with it rather than run() throwing.
                        if (workSpec == null || workSpec.state.isFinished()) {
                            throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }
                        ((androidx.work.impl.foreground.ForegroundProcessor) field(impl, "mForegroundProcessor")).startForeground(idString, foregroundInfo);
                        // Sent only after the processor has taken the work; the intent carries the
                        // work's generational id and the same ForegroundInfo.
                        context.startService(androidx.work.impl.foreground.SystemForegroundDispatcher.createNotifyIntent(context, WorkSpecKt.generationalId(workSpec), foregroundInfo));
                    }
                    callerFuture.set(null);
                } catch (Throwable t) {
                    callerFuture.setException(t);
                }
            }
            default -> {
                zzn config = (zzn) detail;
                String eventName = (String) label;
                String packageName = (String) text;
                zzdi listener = (zzdi) fallback;
                Q0_2 measurement = (Q0_2) owner;
                ArrayList list = new ArrayList<>();
                zzfq service = null;
                try {
                    service = measurement.d;
                    // The early return still runs the finally block, so the listener receives the
                    // empty list created above.
                    if (service == null) {
                        measurement.zzj().f.d((Object) packageName, "Failed to get conditional properties; not connected to service", (Object) eventName);
                        return;
                    }
                    // A null config throws NullPointerException, which the RemoteException catch
                    // does not handle; finally still delivers the empty list before it leaves
                    // run().
                    com.google.android.gms.common.internal.Preconditions.checkNotNull(config);
                    list = v1_2.Q(service.zza(packageName, eventName, config));
                    measurement.i();
                } catch (RemoteException e) {
                    measurement.zzj().f.e((Object) packageName, "Failed to get conditional properties; remote exception", (Object) eventName, (Object) e);
                } finally {
                    measurement.zzq().t(listener, list);
                }
            }
        }
    }
}
