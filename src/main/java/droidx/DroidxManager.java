package droidx;

import android.content.Context;
import android.content.Intent;

import app.dispatch.CallbackAdapter;
import app.droidx.DroidXController;

import com.torbelio.cashbeecharge.droidx.DroidXInterface;
import com.torbelio.cashbeecharge.service.DroidxService;

/**
 * The app's anti-malware check. start() runs DroidxService, which ends the check with the app's
 * task, and connects to the DroidX service with a CallbackAdapter that takes the results to the
 * screen (DroidXInterface.onDroidXResult). stop() disconnects.
 */
public final class DroidxManager {
    private static DroidxManager instance;

    public final Context context;
    public CallbackAdapter listener;

    private DroidxManager(Context context) {
        this.context = context;
    }

    public static synchronized DroidxManager getInstance(Context context) {
        if (instance == null) {
            instance = new DroidxManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * Starts the check; screen is told when apps were found.
     */
    public final void start(DroidXInterface screen) {
        listener = new CallbackAdapter(screen, 1);
        com.torbelio.cashbeecharge.PlateApplication.serviceHandler = this;
        context.startService(new Intent(context, DroidxService.class));
        DroidXController.getInstance().bind(context, listener);
    }

    public final void stop() {
        DroidXController.getInstance().release();
        listener = null;
        com.torbelio.cashbeecharge.PlateApplication.serviceHandler = null;
    }
}
