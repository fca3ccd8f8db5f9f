package app.ucp.connection;

import com.cysanix.seio.aidl.IUCPService;
import com.skt.usp.AbstractUCP;

/**
 * Stand-in for the controller of SK Telecom's USIM card-provider (UCP) component, whose SDK no
 * registry here serves. instance is the live controller (null while none is); CPServiceConnection
 * hands it the bound service. The state follows AbstractUCP: 50 once the service is bound, or the
 * result code it ended with, which the component's callback is told.
 */
public class CPServiceController extends AbstractUCP {

    public static CPServiceController instance;

    public IUCPService service;

    /** The service is bound: the component is connected. */
    public void onServiceBound() {
        this.state = 50;
        if (this.c != null) {
            this.c.onServiceConnected(this.compID);
        }
    }

    /** The component ended with result (e.g. -99 when binding failed). */
    public void notifyResult(int result) {
        this.state = result;
        if (this.c != null) {
            this.c.onServiceDisconnected(this.compID, result);
        }
    }

    /** The service's process went away: the bound service is no longer usable. */
    public void onServiceLost() {
        this.service = null;
        this.state = 0;
        if (this.c != null) {
            this.c.onServiceDisconnected(this.compID, this.state);
        }
    }
}
