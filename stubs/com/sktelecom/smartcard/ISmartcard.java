package com.sktelecom.smartcard;

import android.os.IBinder;
import android.os.IInterface;

import aidl.AidlStub;

/**
 * Stand-in for SK Telecom's smartcard (USIM) service interface (AIDL
 * "com.sktelecom.smartcard.ISmartcard"), which no registry here serves. The app's SEIO
 * callbacks turn the binder the agent hands over into this interface (Stub.asInterface) and keep it
 * as the smartcard's card; it declares no calls of its own here, so talking to it goes through
 * asBinder().
 */
public interface ISmartcard extends IInterface {

    abstract class Stub extends AidlStub implements ISmartcard {

        static final String DESCRIPTOR = "com.sktelecom.smartcard.ISmartcard";

        public Stub() {
            super(DESCRIPTOR, 0);
        }

        public static ISmartcard asInterface(IBinder binder) {
            return localOrProxy(binder, DESCRIPTOR, ISmartcard.class, Proxy::new);
        }

        private static final class Proxy extends Remote implements ISmartcard {
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }
        }
    }
}
