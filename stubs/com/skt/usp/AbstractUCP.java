package com.skt.usp;

/**
 * Stand-in for SK Telecom's USIM card-provider (UCP) component base, which no registry here
 * serves. A component has its id (compID), the callback it reports to (c) and the state of its
 * service, which a subclass sets; 50 means connected. a(component) reads that state, as the app's
 * DispatchRunnable does before it tells the callback connected or disconnected.
 */
public abstract class AbstractUCP {

    public String compID;

    public UCPConnection c;

    protected int state;

    public static int a(AbstractUCP component) {
        return component.state;
    }
}
