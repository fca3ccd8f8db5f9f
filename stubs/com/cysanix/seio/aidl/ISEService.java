package com.cysanix.seio.aidl;

import android.os.IBinder;
import android.os.IInterface;

import aidl.AidlStub;

/**
 * Stand-in for the secure element service that the SEIO agent hands over (AIDL
 * "com.cysanix.seio.aidl.ISEService"), which no registry here serves. The app only turns the
 * agent's binder into this interface (Stub.asInterface) and passes it to its smartcard link; the
 * service declares no calls of its own here, so talking to it goes through asBinder().
 */
public interface ISEService extends IInterface {

    abstract class Stub extends AidlStub implements ISEService {

        static final String DESCRIPTOR = "com.cysanix.seio.aidl.ISEService";

        public Stub() {
            super(DESCRIPTOR, 0);
        }

        public static ISEService asInterface(IBinder binder) {
            return localOrProxy(binder, DESCRIPTOR, ISEService.class, Proxy::new);
        }

        private static final class Proxy extends Remote implements ISEService {
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }
        }
    }
}
