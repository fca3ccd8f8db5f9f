package handlers;

import android.os.Handler;
import android.os.Looper;

/** The app's handler on the main looper, for work that must run on the UI thread. */
public final class MainHandler {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }
}
