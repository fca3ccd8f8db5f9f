/*
 * Client-side Binder proxy with two calls. Each one writes a wrapper, a string, an int and a
 * second wrapper, sends them through zzB and returns the strong binder from the reply as an
 * IObjectWrapper.
 */
package app.wrapper;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Both methods write the same layout: wrapper, name, int, second wrapper. Only the constant passed
 * to zzB tells them apart, so the two must not be swapped.
 */
public final class WrapperProxyB extends com.google.android.gms.internal.common.zza {
    /**
     * The int argument is not stored; only the binder and the descriptor reach the base class.
     */
    public WrapperProxyB(IBinder binder, String descriptor, int value) {
        super(binder, descriptor);
    }

    public final IObjectWrapper createViewWithArgs(IObjectWrapper wrapped, String name, int value, IObjectWrapper secondWrapped) throws RemoteException {
        Parcel data = zza();
        com.google.android.gms.internal.common.zzc.zze(data, wrapped);
        data.writeString(name);
        data.writeInt(value);
        com.google.android.gms.internal.common.zzc.zze(data, secondWrapped);
        // Transaction 2; the reply is recycled after its binder is read.
        Parcel reply = zzB(2, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IObjectWrapper createViewWithMode(IObjectWrapper wrapped, String name, int value, IObjectWrapper secondWrapped) throws RemoteException {
        Parcel data = zza();
        com.google.android.gms.internal.common.zzc.zze(data, wrapped);
        data.writeString(name);
        data.writeInt(value);
        com.google.android.gms.internal.common.zzc.zze(data, secondWrapped);
        // Transaction 3; otherwise the same as createViewWithArgs.
        Parcel reply = zzB(3, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
