package app.appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for the binder side of the AppSet ID interface. Subclasses handle each call in
 * dispatchTransact.
 */
public abstract class AppSetIdStub extends Binder implements IInterface {
    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above the user range go to Binder first; the rest must carry the interface token
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // A high code that Binder does not handle still reaches dispatchTransact, and it does so
        // without an interface token check.
        return dispatchTransact(i, parcel, parcel2, i2);
    }

    public abstract boolean dispatchTransact(int i, Parcel parcel, Parcel parcel2, int i2);
}
