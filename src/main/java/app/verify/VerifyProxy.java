/*
 * Client-side proxy for IVerify that marshals each call into a Parcel and sends it over remote as
 * a blocking transaction: verifyByFlag uses code 1, verify code 2 and registerConnection code 3.
 * Each call writes the interface descriptor and then its arguments in declaration order, with a
 * callback sent as its binder. It then rethrows any exception from the reply and recycles both
 * parcels in finally. remote must be set before the first call.
 */
package app.verify;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.kt.ollehusimmanager.aidl.IVerify;
import com.kt.ollehusimmanager.aidl.IVerifyConnection;

/**
 * Proxy for the IVerify AIDL interface
 */
public final class VerifyProxy implements IVerify
{
    /**
     * Binder of the service; every call transacts on it, and asBinder returns it.
     */
    public IBinder remote;

    @Override
    public void registerConnection(IVerifyConnection connection) throws RemoteException
    {
        Parcel _aidl_parcel = Parcel.obtain();
        Parcel _aidl_reply = Parcel.obtain();

        try
        {
            _aidl_parcel.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IVerify");
            // A null connection is sent as a null binder, so the call still goes through with no
            // callback object.
            _aidl_parcel.writeStrongBinder(connection != null ? connection.asBinder() : null);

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
    public void verify(String iccid, String carrier, String packages, int isManual, IVerifyConnection connection) throws RemoteException
    {
        Parcel _aidl_parcel = Parcel.obtain();
        Parcel _aidl_reply = Parcel.obtain();
        try
        {
            _aidl_parcel.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IVerify");
            _aidl_parcel.writeString(iccid);
            _aidl_parcel.writeString(carrier);
            _aidl_parcel.writeString(packages);
            // isManual is passed through unchanged as an int.
            _aidl_parcel.writeInt(isManual);
            _aidl_parcel.writeStrongBinder(connection != null ? connection.asBinder() : null);

            // Code 2 selects verify on the service; the codes do not follow the order of methods
            // here, so each must match the service's own numbering.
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
    public void verifyByFlag(String iccid, String carrier, boolean flag, IVerifyConnection connect) throws RemoteException
    {
        Parcel _aidl_parcel = Parcel.obtain();
        Parcel _aidl_reply = Parcel.obtain();
        try
        {
            _aidl_parcel.writeInterfaceToken("com.kt.ollehusimmanager.aidl.IVerify");
            _aidl_parcel.writeString(iccid);
            _aidl_parcel.writeString(carrier);
            // The boolean is sent as an int, 1 for true and 0 for false.
            _aidl_parcel.writeInt((flag ? 1 : 0));
            _aidl_parcel.writeStrongBinder(connect != null ? connect.asBinder() : null);

            // Code 1 selects verifyByFlag.
            remote.transact(1, _aidl_parcel, _aidl_reply, 0);
            _aidl_reply.readException();
        }
        finally
        {
            // The reply is recycled before the request, both in finally whatever the outcome.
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
