/*
 * Checked exception whose message comes from the second argument, mCurrFile.
 */
package com.cysanix.smarttouch.sem.tools.common;

public class STIllegarMultiUiccException extends Exception{

	public STIllegarMultiUiccException(String mText, String mCurrFile) {
		super(mCurrFile);
	}
}
