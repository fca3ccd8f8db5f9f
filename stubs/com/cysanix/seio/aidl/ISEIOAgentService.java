package com.cysanix.seio.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import aidl.AidlStub;

/**
 * Stand-in for the SEIO agent service (AIDL "com.cysanix.seio.aidl.ISEIOAgentService"), the SIM
 * agent app's entry point, which no registry here serves. The app binds it, turns the binder into
 * this interface with Stub.asInterface and registers its ISEIOConnection callback, through which
 * the agent later hands over the secure element service. Transaction code 1 registerCallback (one
 * binder).
 */
public interface ISEIOAgentService extends IInterface {

    void registerCallback(ISEIOConnection callback) throws RemoteException;

    abstract class Stub extends AidlStub implements ISEIOAgentService {

        static final String DESCRIPTOR = "com.cysanix.seio.aidl.ISEIOAgentService";
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            super(DESCRIPTOR, 1);
        }

        public static ISEIOAgentService asInterface(IBinder binder) {
            return localOrProxy(binder, DESCRIPTOR, ISEIOAgentService.class, Proxy::new);
        }

        @Override
        protected void onCall(int code, Parcel data) throws RemoteException {
            registerCallback(ISEIOConnection.Stub.asInterface(data.readStrongBinder()));
        }

        private static final class Proxy extends Remote implements ISEIOAgentService {
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }

            @Override
            public void registerCallback(ISEIOConnection callback) throws RemoteException {
                call(TRANSACTION_registerCallback, callback != null ? callback.asBinder() : null);
            }
        }
    }
}
