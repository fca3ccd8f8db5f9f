package app.wrapper;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Both methods write the same layout: wrapper, name, int, second wrapper. Only the constant passed
 * to j tells them apart, so the two must not be swapped.
 */
public final class WrapperProxyB extends com.google.android.gms.internal.common.a_2 {
    public WrapperProxyB(IBinder binder, String descriptor, int value) {
        super(binder, descriptor, value);
    }

    public final IObjectWrapper createViewWithArgs(com.google.android.gms.dynamic.a_2 wrapped, String name, int value, com.google.android.gms.dynamic.a_2 secondWrapped) throws RemoteException {
        Parcel data = k();
        com.google.android.gms.internal.common.e_2.d(data, wrapped);
        data.writeString(name);
        data.writeInt(value);
        com.google.android.gms.internal.common.e_2.d(data, secondWrapped);
        // This is the same constant as createView in the other proxy, but on a different binder,
        // so the values do not collide.
        Parcel reply = j(data, 2);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IObjectWrapper createViewWithMode(com.google.android.gms.dynamic.a_2 wrapped, String name, int value, com.google.android.gms.dynamic.a_2 secondWrapped) throws RemoteException {
        Parcel data = k();
        com.google.android.gms.internal.common.e_2.d(data, wrapped);
        data.writeString(name);
        data.writeInt(value);
        com.google.android.gms.internal.common.e_2.d(data, secondWrapped);
        Parcel reply = j(data, 3);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
