/*
 * Callback with the same shape, passing the picked value and a request ID back to its caller.
 */
package com.torbelio.cashbeecharge.droidx;

public interface DialogV3$ListSelectDialogListener {
	public void onListSelect(String value, int requestId);
}
