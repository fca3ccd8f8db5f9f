package com.kt.ollehusimmanager.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the KT USIM manager's verification callback (AIDL
 * "com.kt.ollehusimmanager.aidl.IVerifyConnection"), which no registry here serves: the manager
 * hands the verified session's binders (and, in connectWithToken, a token), or reports a
 * disconnection with an error code. The app's VerifyConnectionProxy implements it.
 */
public interface IVerifyConnection extends IInterface {

    void connect(IBinder first, IBinder second) throws RemoteException;

    void onDisconnected(String errorCode) throws RemoteException;

    void connectWithToken(IBinder first, IBinder second, String token) throws RemoteException;
}
