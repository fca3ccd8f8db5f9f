package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging's entry point, which no registry here serves. getToken
 * answers a completed task with this installation's push token. There is no messaging server to
 * issue one, so the token is a random id made on first use and kept in the app's shared
 * preferences ("fcm_token" in "com.google.firebase.messaging"), the same for every later start
 * until the app's data is cleared. When no application context can be found, the task fails.
 */
public class FirebaseMessaging {

    private static final String PREFERENCES = "com.google.firebase.messaging";
    private static final String TOKEN_KEY = "fcm_token";

    private static FirebaseMessaging instance;

    private String token;

    private FirebaseMessaging() {
    }

    // Members that the app's merged dispatcher (app.callback.DispatchCallback.then, the SDK's step
    // that stores a token fetched from the server) names under their obfuscated names. This
    // stand-in fetches no token from a server, so that step never runs here.

    /** The app's context. */
    public Context d;

    /** The Firebase app the tokens belong to. */
    public FirebaseApp a;

    /** The app's version metadata. */
    public final Metadata k = new Metadata();

    /** The token store of context. */
    public static q_2.Store c(Context context) {
        return new q_2.Store(context);
    }

    /** Hands a new token to those told of token refreshes; the stand-in tells no one. */
    public void e(String token) {
    }

    /** The app's version metadata: a, the version code as text ("" when it can't be read). */
    public final class Metadata {
        public String a() {
            try {
                return String.valueOf(d.getPackageManager().getPackageInfo(d.getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                return "";
            }
        }
    }

    @NonNull
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    @NonNull
    public Task<String> getToken() {
        try {
            return Tasks.forResult(installationToken());
        } catch (IllegalStateException noContext) {
            return Tasks.forException(noContext);
        }
    }

    private synchronized String installationToken() {
        if (token == null) {
            Context context = applicationContext();
            SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            String stored = preferences.getString(TOKEN_KEY, null);
            if (stored == null) {
                stored = UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString(TOKEN_KEY, stored).apply();
            }
            token = stored;
        }
        return token;
    }

    // The real SDK takes its context from the initialized Firebase app; the app initializes none,
    // so the process's application is asked for.
    private static Context applicationContext() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application instanceof Context) {
                return (Context) application;
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalStateException("no application context for the push token", e);
        }
        throw new IllegalStateException("no application context for the push token");
    }
}
