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

        public static IAppIronService asInterface(IBinder binder) {
            return binder instanceof IAppIronService ? (IAppIronService) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
