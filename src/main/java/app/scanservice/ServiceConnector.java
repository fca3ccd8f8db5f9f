package app.scanservice;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import client.ServiceClient;
import app.ads.TaskRunnable;

import net.melvivio.d3o.li.x_2;
import net.melvivio.droidx3.common.b;

public final class ServiceConnector implements ServiceConnection {
    public final ServiceClient owner;

    public ServiceConnector(ServiceClient owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {
            x_2 binder = (x_2) service;
            owner.remoteService = binder.IIiIiiiIiI();
            if (owner.remoteService != null) {
                ServiceClient.connected = true;

                if (owner.callbackListener != null) {
                    owner.remoteService.setDXCallbackListener(owner.callbackListener);
                }

                if (owner.startOnConnect) {
                    Thread thread = new Thread(new TaskRunnable(this, 29));
                    thread.start();
                }

                owner.remoteService.initializeDroidXService();
            } else {
                b.b("",
                        ServiceClient.decode(""));
            }
        } catch (Exception e) {
            owner.remoteService = null;
            b.b("", ServiceClient.decode("") + e.getMessage());
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        b.b("", ServiceClient.decode(""));
        owner.release();
        ServiceClient.connected = false;
        owner.remoteService = null;
    }
}
