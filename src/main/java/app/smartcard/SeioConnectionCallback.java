/*
 * Receives SEIO connection events and keeps the shared smartcard's card field current. A connect
 * stores an ISmartcard proxy made from the binder. A null binder or a disconnect sets card to
 * null.
 */
package app.smartcard;

import android.os.IBinder;

import com.cysanix.seio.aidl.ISEIOConnection;
import com.cysanix.smarttouch.sem.tools.smartcard.AbstractSmartcard;
import com.sktelecom.smartcard.ISmartcard;

import app.logging.LogHelper;

public final class SeioConnectionCallback extends ISEIOConnection.Stub {
    public final AbstractSmartcard smartcard;

    public SeioConnectionCallback(AbstractSmartcard smartcard) {
        this.smartcard = smartcard;
    }

    @Override
    public final void onConnectedToSEIO(IBinder binder) {
        // A null binder clears card just as a disconnect does, so no earlier proxy stays in use.
        if (binder == null) {
            LogHelper.error("onConnectedToSEIO(subId) is null");
            smartcard.card = null;
        } else {
            smartcard.card = ISmartcard.Stub.asInterface(binder);
            LogHelper.debug("onConnectedToSEIO(subId) 1 mCard");
        }
    }

    @Override
    public final void onDisconnectedToSEIO() {
        LogHelper.info("onDisconnectedToSEIO(subId)-------------- 1");
        smartcard.card = null;
    }
}
