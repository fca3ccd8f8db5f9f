package com.kt.ollehusimmanager.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the KT USIM manager's verification interface (AIDL "com.kt.ollehusimmanager.aidl.IVerify"),
 * which no registry here serves. The app talks to it through its own binder proxy (VerifyProxy);
 * these are the calls that proxy makes: verify the USIM of an ICCID for a carrier and the given
 * packages, by the manual flag or by a boolean flag, answering on the connection given.
 */
public interface IVerify extends IInterface {

    void registerConnection(IVerifyConnection connection) throws RemoteException;

    void verify(String iccid, String carrier, String packages, int isManual, IVerifyConnection connection)
            throws RemoteException;

    void verifyByFlag(String iccid, String carrier, boolean flag, IVerifyConnection connection) throws RemoteException;
}
