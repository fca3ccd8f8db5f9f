package com.cysanix.seio.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the secure element service that the SEIO agent hands over (AIDL
 * "com.cysanix.seio.aidl.ISEService"), which no registry here serves. The app only turns the
 * agent's binder into this interface (Stub.asInterface) and passes it to its smartcard link; the
 * service declares no calls of its own here, so talking to it goes through asBinder().
 */
public interface ISEService extends IInterface {

    abstract class Stub extends Binder implements ISEService {

        static final String DESCRIPTOR = "com.cysanix.seio.aidl.ISEService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the binder is in this process, otherwise a proxy holding the binder. */
        public static ISEService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISEService) {
                return (ISEService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static final class Proxy implements ISEService {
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
