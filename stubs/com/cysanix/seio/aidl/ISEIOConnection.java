package com.cysanix.seio.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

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

    abstract class Stub extends Binder implements ISEIOConnection {

        static final String DESCRIPTOR = "com.cysanix.seio.aidl.ISEIOConnection";
        static final int TRANSACTION_onConnectedToSEIO = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onDisconnectedToSEIO = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISEIOConnection asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISEIOConnection) {
                return (ISEIOConnection) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onConnectedToSEIO:
                    data.enforceInterface(DESCRIPTOR);
                    onConnectedToSEIO(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onDisconnectedToSEIO:
                    data.enforceInterface(DESCRIPTOR);
                    onDisconnectedToSEIO();
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements ISEIOConnection {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onConnectedToSEIO(IBinder binder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(binder);
                    remote.transact(TRANSACTION_onConnectedToSEIO, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDisconnectedToSEIO() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onDisconnectedToSEIO, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
