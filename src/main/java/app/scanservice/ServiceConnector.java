/*
 * Handles the bind result for a DroidXController. On connect it takes the service from the binder,
 * installs the owner's listener, optionally starts task 29 on a new thread, and then initializes
 * the service. On disconnect it releases the owner and clears the connection state.
 */
package app.scanservice;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.ads.TaskRunnable;
import app.droidx.DroidXController;

import com.google.firebase.messaging.p_2;

import log.Logger2;

import net.melvivio.d3o.li.x_2;

public final class ServiceConnector implements ServiceConnection {
    public final DroidXController owner;

    public ServiceConnector(DroidXController owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // The cast works only for a local binder implementing x_2; any exception leaves
            // owner.service null and is logged.
            x_2 binder = (x_2) service;
            owner.service = binder.IIiIiiiIiI();
            if (owner.service != null) {
                DroidXController.connected = true;

                if (owner.callbackListener != null) {
                    owner.service.setDXCallbackListener(owner.callbackListener);
                }

                if (owner.startOnConnect) {
                    Thread thread = new Thread(new TaskRunnable(this, 29));
                    thread.start();
                }

                // The listener is installed before initialization so that callbacks from the start
                // reach it.
                owner.service.initializeDroidXService();
            } else {
                Logger2.error("",
                        p_2.f(""));
            }
        } catch (Exception e) {
            owner.service = null;
            Logger2.error("", p_2.f("") + e.getMessage());
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        Logger2.error("", p_2.f(""));
        // The owner is released before the shared flag and the service reference are cleared.
        owner.release();
        DroidXController.connected = false;
        owner.service = null;
    }
}
