package app.wrapper;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Parcel fields carry no names, so the receiving side must read them in exactly the order written
 * below. Reordering, adding or dropping a write shifts every later field.
 */
public final class WrapperProxyA extends com.google.android.gms.internal.common.a_2 {
    public WrapperProxyA(IBinder binder, String descriptor, int value) {
        super(binder, descriptor, value);
    }

    public final IObjectWrapper createView(com.google.android.gms.dynamic.a_2 wrapped, String name, int value) throws RemoteException {
        Parcel data = k();
        com.google.android.gms.internal.common.e_2.d(data, wrapped);
        data.writeString(name);
        data.writeInt(value);
        Parcel reply = j(data, 2);
        // asInterface returns null for a null binder, so callers must handle a null result.
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The binder is read out before recycling, because a Parcel must not be read after
        // recycle().
        reply.recycle();
        return result;
    }

    public final IObjectWrapper createViewWithPair(com.google.android.gms.dynamic.a_2 wrapped, String name, int value, com.google.android.gms.dynamic.a_2 secondWrapped) throws RemoteException {
        Parcel data = k();
        com.google.android.gms.internal.common.e_2.d(data, wrapped);
        data.writeString(name);
        data.writeInt(value);
        com.google.android.gms.internal.common.e_2.d(data, secondWrapped);
        Parcel reply = j(data, 8);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IObjectWrapper getView(com.google.android.gms.dynamic.a_2 wrapped, String name, int value) throws RemoteException {
        Parcel data = k();
        com.google.android.gms.internal.common.e_2.d(data, wrapped);
        data.writeString(name);
        data.writeInt(value);
        Parcel reply = j(data, 4);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * The Parcel layout here is wrapper, name, flag, long, which differs from the other methods.
     */
    public final IObjectWrapper createViewWithFlag(com.google.android.gms.dynamic.a_2 wrapped, String name, boolean flag, long longValue) throws RemoteException {
        Parcel data = k();
        com.google.android.gms.internal.common.e_2.d(data, wrapped);
        data.writeString(name);
        // The boolean is sent as an int, 1 or 0. The reader must take an int here, not a byte.
        data.writeInt(flag ? 1 : 0);
        data.writeLong(longValue);
        Parcel reply = j(data, 7);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
