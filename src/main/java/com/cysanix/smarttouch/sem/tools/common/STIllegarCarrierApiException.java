/*
 * Checked exception whose message comes from the second argument, mCurrFile.
 */
package com.cysanix.smarttouch.sem.tools.common;

public class STIllegarCarrierApiException extends Exception{

	public STIllegarCarrierApiException(String mText, String mCurrFile) {
		super(mCurrFile);
	}
}
