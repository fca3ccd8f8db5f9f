/*
 * Turns a service reply into the outcome of a task. ID data, when present, becomes an
 * AppSetIdInfo, and the status code decides whether the task gets that result or fails.
 */
package app.appset;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.appset.zze;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AppSetIdCallback extends zze {
    public final TaskCompletionSource taskSource;

    public AppSetIdCallback(TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void zzb(Status status, zzc idData) {
        AppSetIdInfo appSetIdInfo;
        if (idData != null) {
            appSetIdInfo = new AppSetIdInfo(idData.zzb(), idData.zza());
        } else {
            appSetIdInfo = null;
        }
        // A code of zero or less completes the task with the info, which is null when no ID data
        // came; code 17 fails it with an ApiException carrying the status.
        if (status.getStatusCode() <= 0) {
            this.taskSource.setResult(appSetIdInfo);
        } else {
            this.taskSource.setException(new ApiException(status));
        }
    }
}
