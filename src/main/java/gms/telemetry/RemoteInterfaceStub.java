/*
 * Binder base class that registers itself under an interface descriptor and hands each transaction
 * to dispatchTransaction, which subclasses implement; asBinder returns the object itself.
 */
package gms.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteInterfaceStub
        extends Binder implements IInterface {

    public RemoteInterfaceStub(String str) {
        // Ties this object to the descriptor, which onTransact later checks incoming user calls
        // against.
        attachInterface(this, str);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i2, Parcel parcel, Parcel parcel2, int i3)
            throws RemoteException {
        // Codes above the user range go to Binder first; user codes must carry this interface
        if (i2 > 16777215) {
            boolean zOnTransact = super.onTransact(i2, parcel, parcel2, i3);
            if (zOnTransact) {
                return zOnTransact;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // Reached by user codes that passed the descriptor check and by higher codes that Binder
        // left unhandled.
        return dispatchTransaction(i2, parcel, parcel2, i3);
    }

    public abstract boolean dispatchTransaction(
            int i2, Parcel parcel, Parcel parcel2, int i3);
}
