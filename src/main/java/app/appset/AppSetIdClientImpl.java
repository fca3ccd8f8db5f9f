package app.appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.zze;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api$ApiOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.M_2;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.api.internal.j_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import gmsapi.ApiClientKey;
import gmsapi.ApiSettings;

/**
 * Client for the AppSet API. The API object is built once in the static block and shared by every
 * instance.
 */
public final class AppSetIdClientImpl extends GoogleApi implements AppSetIdClient {
    public static final com.google.android.gms.common.api.b API;
    public final Context context;
    public final com.google.android.gms.common.d_2 availability;

    static {
        ApiClientKey clientKey = new ApiClientKey();
        com.google.android.gms.common.internal.service.f clientBuilder = new com.google.android.gms.common.internal.service.f(1);
        API = new com.google.android.gms.common.api.b("AppSet.API", clientBuilder, clientKey);
    }

    public AppSetIdClientImpl(Context context, com.google.android.gms.common.d_2 availability) {
        super(context, API, Api$ApiOptions.a, ApiSettings.DEFAULT);
        this.context = context;
        this.availability = availability;
    }

    @Override // com.google.android.gms.appset.AppSetIdClient
    public final Task getAppSetIdInfo() {
        // The call is made only when this check returns 0. Any other result fails the returned
        // task at once, and the service is never contacted.
        if (this.availability.b(this.context, 212800000) == 0) {
            j_2 builder = TaskApiCall.builder();
            // These builder fields are passed into the call's constructor below, so all of them
            // must be set before that line.
            builder.c = new Feature[]{zze.zza};
            builder.a = new com.bumptech.glide.load.resource.gif.e_2(this);
            builder.b = false;
            builder.d = 27601;
            return doRead(new M_2(builder, builder.c, builder.b, builder.d));
        }
        // Callers see status code 17 as an ApiException on the returned task, not as a thrown
        // exception.
        return Tasks.forException(new ApiException(new Status(17, null, null, null)));
    }
}
