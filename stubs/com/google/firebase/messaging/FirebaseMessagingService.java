package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase Cloud Messaging's service base class, which no registry here serves. The
 * app's subclass is declared for the action com.google.firebase.MESSAGING_EVENT; a push is an
 * intent with that action started at the service, its string extras being the message's data.
 * Each push is handed to onMessageReceived on one background thread, in the order they came (the
 * handler may fetch an image over the network), and the service stops itself once the last one
 * is done. An intent with the action com.google.firebase.messaging.NEW_TOKEN and the extra
 * "token" is handed to onNewToken the same way. Nothing binds to the service.
 */
public abstract class FirebaseMessagingService extends Service {

    static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    private ExecutorService worker;

    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    public void onNewToken(@NonNull String token) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        worker = Executors.newSingleThreadExecutor();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String action = intent != null ? intent.getAction() : null;
        final RemoteMessage message = ACTION_MESSAGE.equals(action) ? RemoteMessage.fromExtras(intent.getExtras()) : null;
        final String token = ACTION_NEW_TOKEN.equals(action) ? intent.getStringExtra("token") : null;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (message != null) {
                        onMessageReceived(message);
                    } else if (token != null) {
                        onNewToken(token);
                    }
                } finally {
                    // stops only when no later start has come in meanwhile
                    stopSelf(startId);
                }
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
