package com.cysanix.seio.aidl;

import android.os.IBinder;
import android.os.IInterface;

import aidl.AidlStub;

/**
 * Stand-in for the SEIO agent's USIM card-provider service (AIDL
 * "com.cysanix.seio.aidl.IUCPService"), which no registry here serves. The app's CPServiceConnection
 * only turns the bound binder into this interface (Stub.asInterface) and keeps it; the service
 * declares no calls of its own here, so talking to it goes through asBinder().
 */
public interface IUCPService extends IInterface {

    abstract class Stub extends AidlStub implements IUCPService {

        static final String DESCRIPTOR = "com.cysanix.seio.aidl.IUCPService";

        public Stub() {
            super(DESCRIPTOR, 0);
        }

        public static IUCPService asInterface(IBinder binder) {
            return localOrProxy(binder, DESCRIPTOR, IUCPService.class, Proxy::new);
        }

        private static final class Proxy extends Remote implements IUCPService {
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }
        }
    }
}
