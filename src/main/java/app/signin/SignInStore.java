/*
 * Process-wide holder of a SharedPreferences file that returns string values by key. getInstance
 * builds the single instance lazily under a class-wide lock, and each read takes the instance's
 * own lock.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInStore {
    public static final ReentrantLock classLock = new ReentrantLock();
    public static SignInStore instance;

    public final ReentrantLock lock;
    public final SharedPreferences prefs;

    public SignInStore(Context context) {
        this.lock = new ReentrantLock();
        // Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app only.
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public static SignInStore getInstance(Context context) {
        Preconditions.checkNotNull(context);
        classLock.lock();
        try {
            if (instance == null) {
                // The application context is kept so the singleton does not hold an activity
                // alive; contexts passed on later calls are ignored.
                SignInStore signInStore = new SignInStore(context.getApplicationContext());
                instance = signInStore;
            }
            return instance;
        } finally {
            classLock.unlock();
        }
    }

    public final String getValue(String str) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            return this.prefs.getString(str, null);
        } finally {
            reentrantLock.unlock();
        }
    }
}
