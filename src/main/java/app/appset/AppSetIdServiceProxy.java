/*
 * Wraps a remote binder as an IInterface whose asBinder hands back that same binder, adding no
 * calls of its own.
 */
package app.appset;

import android.os.IBinder;
import android.os.IInterface;

public final class AppSetIdServiceProxy implements IInterface {
    public final IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    public AppSetIdServiceProxy(IBinder remote) {
        this.remote = remote;
    }
}
