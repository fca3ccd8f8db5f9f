/*
 * Client-side proxy that turns each IVerifyConnection call into a blocking binder transaction on
 * remote, which must be set before any call. Each method obtains a request Parcel and a reply
 * Parcel, writes the interface descriptor and then its arguments, and sends them under a fixed
 * code: 1 for connect, 2 for onDisconnected, 3 for connectWithToken. It then rethrows any
 * exception the service wrote into the reply and recycles both parcels in finally. The write order
 * must match what the service reads.
 */
package app.verify;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.kt.ollehusimmanager.aidl.IVerifyConnection;

/**
 * Proxy for the IVerifyConnection AIDL interface
 */
public final class VerifyConnectionProxy implements IVerifyConnection
{
    /**
     * Target of every transaction and the object asBinder returns; while it is null, every call
     * throws NullPointerException.
     */
    public IBinder remote;

    @Override
    public void connect(IBinder _aidl_tokens, IBinder _aidl_tokens2) throws RemoteException
    {
        Parcel _aidl_parcel = Parcel.obtain();
        Parcel _aidl_reply = Parcel.obtain();

        try
        {
            // The descriptor goes first so the receiving side can check that the request is meant
            // for this interface.
            _aidl_parcel.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IVerifyConnection");
            _aidl_parcel.writeStrongBinder(_aidl_tokens);
            _aidl_parcel.writeStrongBinder(_aidl_tokens2);

            // Flags 0 make the call wait for the reply instead of being one-way.
            remote.transact(1, _aidl_parcel, _aidl_reply, 0);
            // Throws, on the caller's side, any exception the service recorded in the reply.
            _aidl_reply.readException();
        }
        finally
        {
            // Recycled in finally so both pooled parcels are returned even when transact or
            // readException throws.
            _aidl_reply.recycle();
            _aidl_parcel.recycle();
        }
    }

    @Override
    public void onDisconnected(String _aidl_error_code) throws RemoteException
    {
        Parcel _aidl_parcel = Parcel.obtain();
        Parcel _aidl_reply = Parcel.obtain();

        try
        {
            _aidl_parcel.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IVerifyConnection");
            _aidl_parcel.writeString(_aidl_error_code);
            remote.transact(2, _aidl_parcel, _aidl_reply, 0);
            _aidl_reply.readException();
        }
        finally
        {
            _aidl_reply.recycle();
            _aidl_parcel.recycle();
        }
    }

    @Override
    public void connectWithToken(IBinder _aidl_tokens, IBinder _aidl_tokens2, String _aidl_token) throws RemoteException
    {
        Parcel _aidl_parcel = Parcel.obtain();
        Parcel _aidl_reply = Parcel.obtain();

        try
        {
            _aidl_parcel.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IVerifyConnection");
            _aidl_parcel.writeStrongBinder(_aidl_tokens);
            _aidl_parcel.writeStrongBinder(_aidl_tokens2);
            // The string goes after both binders, matching the order in which the service reads
            // them.
            _aidl_parcel.writeString(_aidl_token);

            remote.transact(3, _aidl_parcel, _aidl_reply, 0);
            _aidl_reply.readException();

        }
        finally
        {
            _aidl_reply.recycle();
            _aidl_parcel.recycle();
        }
    }

    @Override
    public IBinder asBinder()
    {
        return remote;
    }
}
