package com.sktelecom.smartcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for SK Telecom's smartcard (USIM) service interface (AIDL
 * "com.sktelecom.smartcard.ISmartcard"), which no registry here serves. The app's SEIO
 * callbacks turn the binder the agent hands over into this interface (Stub.asInterface) and keep it
 * as the smartcard's card; it declares no calls of its own here, so talking to it goes through
 * asBinder().
 */
public interface ISmartcard extends IInterface {

    abstract class Stub extends Binder implements ISmartcard {

        static final String DESCRIPTOR = "com.sktelecom.smartcard.ISmartcard";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the binder is in this process, otherwise a proxy holding the binder. */
        public static ISmartcard asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISmartcard) {
                return (ISmartcard) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static final class Proxy implements ISmartcard {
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
