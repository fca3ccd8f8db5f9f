package com.kt.ollehusimmanager.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import com.kt.ollehusimmanager.wallet.data.AccountInfo;
import com.kt.ollehusimmanager.wallet.data.SessionInfo;

import java.util.List;

/**
 * Stand-in for the KT USIM manager's wallet service interface (AIDL
 * "com.kt.ollehusimmanager.aidl.IUsimManager"), which no registry here serves. The app reaches the
 * service only through its own binder proxy (UsimManagerProxy), which packs every call; these are
 * exactly the calls that proxy implements. Most answer a result code (long) and fill the arrays
 * or lists they are given; getCardList and getCardEntries answer CardItem and CardEntry lists.
 */
@SuppressWarnings("rawtypes")
public interface UsimManager extends IInterface {

    long queryStatus(byte b0) throws RemoteException;

    long queryCounter(byte b0) throws RemoteException;

    long fetchEntries(byte[] input, List list) throws RemoteException;

    long verifyData(byte[] input, byte[] output) throws RemoteException;

    long getVersion() throws RemoteException;

    long encryptData(byte[] input, byte[] output) throws RemoteException;

    long decryptData(byte[] input, byte[] output) throws RemoteException;

    long updateKey(byte[] input, byte[] output) throws RemoteException;

    long computeMac(byte[] input, byte[] input2) throws RemoteException;

    long checkMac(byte[] input, byte[] input2) throws RemoteException;

    long exchangeKey(byte[] buffer, byte[] input) throws RemoteException;

    long requestToken(byte b0, byte b1, String s0, String s1) throws RemoteException;

    long loadRecords(List list) throws RemoteException;

    long writeRecord(byte[] input, byte[] input2) throws RemoteException;

    long readBlock(byte[] input, byte[] output, int[] result) throws RemoteException;

    long wrapData(byte[] input, byte[] output) throws RemoteException;

    long unwrapData(byte[] input, byte[] output, int[] result) throws RemoteException;

    long transformBlock(byte[] input, byte[] output, int[] result) throws RemoteException;

    long signBlock(byte[] input, byte[] input2, int[] result) throws RemoteException;

    long verifyBlock(byte[] input, byte[] input2, int[] result) throws RemoteException;

    long readSessionInfo(SessionInfo session, int[] result) throws RemoteException;

    long resetPin(byte[] input) throws RemoteException;

    long encryptBlock(byte[] input, byte[] output, int[] result) throws RemoteException;

    long readFile(byte[] input, int[] result) throws RemoteException;

    long writeFile(byte[] input, byte[] output, int[] result) throws RemoteException;

    long readStrings(byte[] input, String[] strings) throws RemoteException;

    long writeStrings(byte[] input, String[] strings) throws RemoteException;

    long deleteStrings(byte[] input, String[] strings) throws RemoteException;

    long setFlag(byte[] input, byte b0) throws RemoteException;

    long readCounters(byte[] input, int[] result) throws RemoteException;

    long listNames(byte[] input, String[] strings) throws RemoteException;

    long readIndexes(byte[] input, int[] result) throws RemoteException;

    boolean isReady() throws RemoteException;

    boolean isEnabled() throws RemoteException;

    long pushList(List list) throws RemoteException;

    long fetchList(byte[] input, List list) throws RemoteException;

    long readNames(byte[] input, String[] strings) throws RemoteException;

    AccountInfo getAccountInfo() throws RemoteException;

    long writeNames(byte[] input, String[] strings) throws RemoteException;

    long queryBalance(byte[] input) throws RemoteException;

    long exchangeData(byte[] input, byte[] input2) throws RemoteException;

    List getCardList() throws RemoteException;

    long getCodeValue(byte[] input, byte b0) throws RemoteException;

    long readPayload(byte[] input, byte[] output, int[] result) throws RemoteException;

    boolean checkFlag(byte[] input) throws RemoteException;

    long computeResult(byte[] buffer, byte b0, byte b1) throws RemoteException;

    long readValues(byte[] input, int[] result) throws RemoteException;

    long transformKeys(byte[] buffer, byte b0, byte b1, byte[] output) throws RemoteException;

    long readLabels(byte[] input, String[] strings) throws RemoteException;

    long readByName(byte[] input, String s0, int[] result) throws RemoteException;

    List getHistory() throws RemoteException;

    long readStringList(byte[] input, List list) throws RemoteException;

    long signMessage(byte[] input, byte[] input2) throws RemoteException;

    long processSegment(byte[] input, byte[] input2, int value, byte[] output, int[] result) throws RemoteException;

    long processTransaction(byte[] input, byte[] input2, String s0, byte[] output, int[] result, byte[] input3) throws RemoteException;

    long processBlock(byte[] input, byte[] input2, byte[] output, int[] result) throws RemoteException;

    long processData(byte[] input, byte[] output, int[] result) throws RemoteException;

    long readRecord(byte[] output, int[] result) throws RemoteException;

    long readRecordNames(byte[] input, String[] strings) throws RemoteException;

    List getCardEntries() throws RemoteException;

    boolean checkPassword(String s0, byte[] input) throws RemoteException;
}
