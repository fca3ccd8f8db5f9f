package com.cysanix.seio.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import aidl.AidlStub;

/**
 * Stand-in for the SEIO agent's connection callback (AIDL "com.cysanix.seio.aidl.ISEIOConnection"),
 * which no registry here serves. The app's callbacks extend Stub and register it with the agent
 * (ISEIOAgentService.registerCallback); the agent then calls onConnectedToSEIO with the binder of
 * the secure element service it connected to, and onDisconnectedToSEIO when that connection ends.
 * Transaction codes: 1 onConnectedToSEIO (one binder), 2 onDisconnectedToSEIO.
 */
public interface ISEIOConnection extends IInterface {

    void onConnectedToSEIO(IBinder binder) throws RemoteException;

    void onDisconnectedToSEIO() throws RemoteException;

    abstract class Stub extends AidlStub implements ISEIOConnection {

        static final String DESCRIPTOR = "com.cysanix.seio.aidl.ISEIOConnection";
        static final int TRANSACTION_onConnectedToSEIO = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onDisconnectedToSEIO = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            super(DESCRIPTOR, 2);
        }

        public static ISEIOConnection asInterface(IBinder binder) {
            return localOrProxy(binder, DESCRIPTOR, ISEIOConnection.class, Proxy::new);
        }

        @Override
        protected void onCall(int code, Parcel data) throws RemoteException {
            if (code == TRANSACTION_onConnectedToSEIO) {
                onConnectedToSEIO(data.readStrongBinder());
            } else {
                onDisconnectedToSEIO();
            }
        }

        private static final class Proxy extends Remote implements ISEIOConnection {
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }

            @Override
            public void onConnectedToSEIO(IBinder binder) throws RemoteException {
                call(TRANSACTION_onConnectedToSEIO, binder);
            }

            @Override
            public void onDisconnectedToSEIO() throws RemoteException {
                call(TRANSACTION_onDisconnectedToSEIO);
            }
        }
    }
}
