/*
 * Callbacks through which AbstractSEM reports connection, and disconnection with a component id
 * and state code, back to its caller.
 */
package com.cysanix.smarttouch.sem;

import api.CardDetailClickListener;
import api.JoinRequest;

public abstract class SEManagerConnection  {
	public abstract void onServiceConnected(String stId);
	public abstract void onServiceDisconnected(String compID, int state);
    public abstract void onResultAPI(CardDetailClickListener result);
    public abstract void onDispatchAPI(JoinRequest request);
}
