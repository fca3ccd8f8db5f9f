package com.barun.appiron.android.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the AppIron SDK's integrity service interface. No integrity service exists here;
 * Stub gives the binder side the app's connection casts to.
 */
public interface IAppIronService extends IInterface {

    abstract class Stub extends Binder implements IAppIronService {

        static final String DESCRIPTOR = "com.barun.appiron.android.service.IAppIronService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the binder is in this process, otherwise a proxy holding the binder. */
        public static IAppIronService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAppIronService) {
                return (IAppIronService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static final class Proxy implements IAppIronService {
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
