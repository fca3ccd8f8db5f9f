package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.function.Function;

/**
 * What the AIDL stand-ins' Stub classes share, as AIDL writes it for every interface. The Stub
 * attaches itself under the interface's descriptor, answers the descriptor query and takes the
 * interface's calls (codes FIRST_CALL_TRANSACTION on): the caller's interface token is checked,
 * onCall runs the call and no exception is written back. Remote is the caller's side, which sends
 * the calls to the binder it holds.
 */
public abstract class AidlStub extends Binder implements IInterface {

    private final String descriptor;
    private final int calls;

    /** calls: how many transaction codes the interface has, from FIRST_CALL_TRANSACTION on. */
    protected AidlStub(String descriptor, int calls) {
        this.descriptor = descriptor;
        this.calls = calls;
        attachInterface(this, descriptor);
    }

    /** The local object when the binder is in this process, otherwise proxy made of the binder. */
    protected static <T extends IInterface> T localOrProxy(IBinder binder, String descriptor, Class<T> type,
            Function<IBinder, T> proxy) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(descriptor);
        if (type.isInstance(local)) {
            return type.cast(local);
        }
        return proxy.apply(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Runs call code with its arguments read from data. */
    protected void onCall(int code, Parcel data) throws RemoteException {
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(descriptor);
            return true;
        }
        if (code >= FIRST_CALL_TRANSACTION && code < FIRST_CALL_TRANSACTION + calls) {
            data.enforceInterface(descriptor);
            onCall(code, data);
            reply.writeNoException();
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }

    /** The caller's side of an interface: it holds the remote binder. */
    public abstract static class Remote implements IInterface {
        private final IBinder remote;
        private final String descriptor;

        protected Remote(IBinder remote, String descriptor) {
            this.remote = remote;
            this.descriptor = descriptor;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        /** Sends call code with the binders as its arguments and throws what the callee threw. */
        protected void call(int code, IBinder... binders) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(descriptor);
                for (IBinder binder : binders) {
                    data.writeStrongBinder(binder);
                }
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
