/*
 * Callback reporting the index of the row the user chose.
 */
package com.torbelio.cashbeecharge.event;

public interface DialogEventSelect$SelectRowListener {
	public void onSelect( int index );
}
