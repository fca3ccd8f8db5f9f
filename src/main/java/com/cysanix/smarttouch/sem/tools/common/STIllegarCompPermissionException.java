/*
 * Checked exception that keeps the given text as its message.
 */
package com.cysanix.smarttouch.sem.tools.common;

public class STIllegarCompPermissionException extends Exception{

	public STIllegarCompPermissionException(String mText) {
		super(mText);
	}

}
