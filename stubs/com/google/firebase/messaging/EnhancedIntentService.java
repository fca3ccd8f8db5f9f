package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for Firebase Cloud Messaging's internal intent service base (not served here), with the
 * two steps that the app's merged dispatchers run under their obfuscated names a and b. No service
 * of this build extends it.
 */
public abstract class EnhancedIntentService extends Service {

    /** Handles one started intent on a background thread. */
    public abstract void handleIntent(Intent intent);

    /** Handles intent, then completes task, even when handling throws. */
    public static void a(EnhancedIntentService service, Intent intent, TaskCompletionSource task) {
        try {
            service.handleIntent(intent);
        } finally {
            task.trySetResult(null);
        }
    }

    /** The task of intent is over; the service stops once nothing else is running. */
    public static void b(EnhancedIntentService service, Intent intent, Task task) {
        service.stopSelf();
    }
}
