/*
 * Abstract Binder that is also its own IInterface; throw null raises NullPointerException, so
 * every onTransact or asBinder call fails.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 바인더 메서드가 구현되지 않은 스텁 (호출 시 예외 발생)
 */
public abstract class RemoteStub extends Binder implements IInterface {

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        throw null;
    }

    @Override
    public final IBinder asBinder() {
        throw null;
    }
}
