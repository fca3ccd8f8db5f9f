package com.barun.appiron.android.service;

import android.os.IBinder;
import android.os.IInterface;

import aidl.AidlStub;

/**
 * Stand-in for the AppIron SDK's integrity service interface. No integrity service exists here;
 * Stub gives the binder side the app's connection casts to.
 */
public interface IAppIronService extends IInterface {

    abstract class Stub extends AidlStub implements IAppIronService {

        static final String DESCRIPTOR = "com.barun.appiron.android.service.IAppIronService";

        public Stub() {
            super(DESCRIPTOR, 0);
        }

        public static IAppIronService asInterface(IBinder binder) {
            return localOrProxy(binder, DESCRIPTOR, IAppIronService.class, Proxy::new);
        }

        private static final class Proxy extends Remote implements IAppIronService {
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }
        }
    }
}
