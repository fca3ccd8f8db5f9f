package com.kt.ollehusimmanager.wallet.data;

/**
 * Stand-in for the KT USIM manager's wallet session, which no registry here serves: name, type
 * and status, in the order the manager sends them (UsimManagerProxy.readSessionInfo fills them).
 */
public class SessionInfo {

    public String name;

    public int type;

    public int status;

    public SessionInfo() {
    }
}
