package app.droidx;

import android.content.Context;
import android.content.Intent;

import app.scanservice.ServiceConnector;

import log.Logger2;

import net.melvivio.d3o.li.DroidXServiceApi;
import net.melvivio.droidx3.library.com.torbelio.cashbeecharge.DroidXLibraryService;
import net.melvivio.droidx3.manager.DroidXCallbackListenerV2;

/**
 * The app's connection to the DroidX service. bind() binds DroidXLibraryService; on connection
 * ServiceConnector keeps the service in service, hands it callbackListener and starts the
 * engine. The callbacks then ask the service for the next step through service (CallbackAdapter).
 */
public final class DroidXController {
    private static final String TAG = "DroidXController";
    private static DroidXController instance;

    /** A service is connected. */
    public static boolean connected = false;

    public DroidXServiceApi service;
    public DroidXCallbackListenerV2 callbackListener;
    /** Set before bind() to also start the service on connection, so that it keeps running after
     *  the app unbinds (ServiceConnector, TaskRunnable 29). */
    public boolean startOnConnect = false;
    public Context context;
    public ServiceConnector connection;

    private DroidXController() {
    }

    public static synchronized DroidXController getInstance() {
        if (instance == null) {
            instance = new DroidXController();
        }
        return instance;
    }

    /**
     * Binds the DroidX service; listener gets what it reports. When a service is bound already,
     * it only gets the new listener. False when the service cannot be bound.
     */
    public final synchronized boolean bind(Context ctx, DroidXCallbackListenerV2 listener) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        callbackListener = listener;
        if (connection != null) {
            if (service != null) {
                service.setDXCallbackListener(listener);
            }
            return true;
        }
        connection = new ServiceConnector(this);
        boolean bound = context.bindService(new Intent(context, DroidXLibraryService.class), connection,
                Context.BIND_AUTO_CREATE);
        if (!bound) {
            Logger2.error(TAG, "DroidX service not bound");
            connection = null;
        }
        return bound;
    }

    /**
     * Lets the service go: unbinds it (the service then stops its engine) and forgets it.
     */
    public final synchronized void release() {
        ServiceConnector bound = connection;
        connection = null;
        service = null;
        connected = false;
        if (bound != null && context != null) {
            try {
                context.unbindService(bound);
            } catch (IllegalArgumentException e) {
                Logger2.error(TAG, "unbind: " + e.getMessage());
            }
        }
    }
}
