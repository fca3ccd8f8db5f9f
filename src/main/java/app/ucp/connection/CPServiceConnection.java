/*
 * Connects Android service binding to a CPServiceController. When the service connects, the binder
 * is turned into an IUCPService proxy, stored on the controller, and onServiceBound is called. Any
 * exception on that path is logged and reported as result -99. A disconnect is passed on as
 * onServiceLost.
 */
package app.ucp.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cysanix.seio.aidl.IUCPService;

import app.logging.LogHelper;

public final class CPServiceConnection implements ServiceConnection {
    public final CPServiceController controller;

    public CPServiceConnection(CPServiceController controller) {
        this.controller = controller;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        LogHelper.info(">> ServiceConnection :: onServiceConnected() : m_onServiceConnectionOfCPService");
        try {
            // The check reads the static CPServiceController.instance, not the controller field
            // held here; if it is null, no service is stored and -99 is reported.
            if (CPServiceController.instance == null) {
                throw new Exception("instance is null !!");
            }
            // The service is assigned before onServiceBound so that the callback already sees a
            // usable proxy.
            this.controller.service = IUCPService.Stub.asInterface(binder);
            this.controller.onServiceBound();
        } catch (Exception e) {
            LogHelper.logException(e);
            // Also catches exceptions thrown inside onServiceBound, which therefore end in -99 as
            // well.
            this.controller.notifyResult(-99);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        LogHelper.error(">> m_onServiceConnectionOfCPService ServiceConnection :: onServiceDisconnected()");
        this.controller.onServiceLost();
    }
}
