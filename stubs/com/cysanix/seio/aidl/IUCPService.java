package com.cysanix.seio.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the SEIO agent's USIM card-provider service (AIDL
 * "com.cysanix.seio.aidl.IUCPService"), which no registry here serves. The app's CPServiceConnection
 * only turns the bound binder into this interface (Stub.asInterface) and keeps it; the service
 * declares no calls of its own here, so talking to it goes through asBinder().
 */
public interface IUCPService extends IInterface {

    abstract class Stub extends Binder implements IUCPService {

        static final String DESCRIPTOR = "com.cysanix.seio.aidl.IUCPService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the binder is in this process, otherwise a proxy holding the binder. */
        public static IUCPService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IUCPService) {
                return (IUCPService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static final class Proxy implements IUCPService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
