package com.skt.usp;

/**
 * Stand-in for the callback of SK Telecom's USIM card-provider (UCP) component, which no registry
 * here serves: told when the component's service is connected (with the component id) or, with
 * the state it ended in, disconnected.
 */
public abstract class UCPConnection {

    public abstract void onServiceConnected(String compID);

    public abstract void onServiceDisconnected(String compID, int state);
}
