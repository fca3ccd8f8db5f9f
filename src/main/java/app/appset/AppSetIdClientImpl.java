package app.appset;

import static app.reflect.ReflectionSupport.*;
import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.zze;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Client for the AppSet API. The API object is built once in the static block and shared by every
 * instance.
 */
public final class AppSetIdClientImpl extends GoogleApi implements AppSetIdClient {
    public static final Api API;
    public final Context context;
    public final GoogleApiAvailabilityLight availability;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        // The AppSet client builder of the served library is package-private.
        Api.AbstractClientBuilder clientBuilder = construct("com.google.android.gms.internal.appset.zzn");
        API = new Api("AppSet.API", clientBuilder, clientKey);
    }

    public AppSetIdClientImpl(Context context, GoogleApiAvailabilityLight availability) {
        super(context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
        this.context = context;
        this.availability = availability;
    }

    @Override // com.google.android.gms.appset.AppSetIdClient
    public final Task getAppSetIdInfo() {
        // The call is made only when this check returns 0. Any other result fails the returned
        // task at once, and the service is never contacted.
        if (this.availability.isGooglePlayServicesAvailable(this.context, 212800000) == 0) {
            TaskApiCall.Builder builder = TaskApiCall.builder();
            // These builder settings go into the call that build() makes below, so all of them
            // must be set before that line.
            builder.setFeatures(new Feature[]{zze.zza});
            // The served library's AppSet call, which asks the service and completes the task;
            // it does not use the client object it is given, so none is passed.
            builder.run(construct("com.google.android.gms.internal.appset.zzm", (Object) null));
            builder.setAutoResolveMissingFeatures(false);
            builder.setMethodKey(27601);
            return doRead(builder.build());
        }
        // Callers see status code 17 as an ApiException on the returned task, not as a thrown
        // exception.
        return Tasks.forException(new ApiException(new Status(17)));
    }
}
