/*
 * Callback that receives the value picked from a list along with the caller's request ID.
 */
package com.torbelio.cashbeecharge.dialog;

public interface DialogListType$ListSelectDialogListener {
	public void onListSelect(String value, int requestId);
}
