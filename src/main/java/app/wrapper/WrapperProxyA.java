/*
 * Client-side Binder proxy whose methods each send one transaction and return the object wrapper
 * that the remote side replies with. Each method fills the Parcel from zza() in a fixed order and
 * sends it through zzB with its own transaction code: 2, 8, 4 or 7. It then reads one strong
 * binder from the reply and wraps it with IObjectWrapper.Stub.asInterface. The write order must
 * match what the remote side reads for that code.
 */
package app.wrapper;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class WrapperProxyA extends com.google.android.gms.internal.common.zza {
    public WrapperProxyA(IBinder binder, String descriptor, int value) {
        // The served proxy base keeps only the binder and the interface descriptor.
        super(binder, descriptor);
    }

    /**
     * Code 2 carries a wrapper, a string and an int.
     */
    public final IObjectWrapper createView(IObjectWrapper wrapped, String name, int value) throws RemoteException {
        Parcel data = zza();
        com.google.android.gms.internal.common.zzc.zze(data, wrapped);
        data.writeString(name);
        data.writeInt(value);
        Parcel reply = zzB(2, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after its binder has been read, because a recycled Parcel
        // must not be read.
        reply.recycle();
        return result;
    }

    /**
     * Code 8 adds a second wrapper after the int.
     */
    public final IObjectWrapper createViewWithPair(IObjectWrapper wrapped, String name, int value, IObjectWrapper secondWrapped) throws RemoteException {
        Parcel data = zza();
        com.google.android.gms.internal.common.zzc.zze(data, wrapped);
        data.writeString(name);
        data.writeInt(value);
        com.google.android.gms.internal.common.zzc.zze(data, secondWrapped);
        Parcel reply = zzB(8, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IObjectWrapper getView(IObjectWrapper wrapped, String name, int value) throws RemoteException {
        Parcel data = zza();
        com.google.android.gms.internal.common.zzc.zze(data, wrapped);
        data.writeString(name);
        data.writeInt(value);
        Parcel reply = zzB(4, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IObjectWrapper createViewWithFlag(IObjectWrapper wrapped, String name, boolean flag, long longValue) throws RemoteException {
        Parcel data = zza();
        com.google.android.gms.internal.common.zzc.zze(data, wrapped);
        data.writeString(name);
        // The boolean is sent as an int, 1 for true and 0 for false, followed by the long.
        data.writeInt(flag ? 1 : 0);
        data.writeLong(longValue);
        Parcel reply = zzB(7, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
