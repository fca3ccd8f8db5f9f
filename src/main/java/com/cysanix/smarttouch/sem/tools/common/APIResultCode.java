/*
 * Pairs each result with an integer code and a message. 0 means success, 80 means success that
 * needs a device restart, negative values are failures grouped by cause, and -999 covers anything
 * unknown.
 */
package com.cysanix.smarttouch.sem.tools.common;

public enum APIResultCode {
	SUCCESS(0, "Success !!"),
	SUCCESS_NEED_REBOOT(80, "You need to restart your device !!"),
	ERROR_NRMS_INTERACTION_FAIL(-10, "Urms interaction fail !!"),
	ERROR_USP_INTERACTION_FAIL(-11, "USP interaction fail !!"),
	ERROR_OTA_INTERACTION_FAIL(-13, "OTA interaction fail !!"),
	ERROR_COUPON_INTERACTION_FAIL(-14, "Second perso interaction fail !!"),
	ERROR_SEIO_INTERACTION_FAIL(-15, "SEIO interaction fail !!"),
	ERROR_COMPONENT_PERMISSION_FAIL(-20, "You do not have permission component !!"),
	ERROR_APPLET_PERMISSION_FAIL(-21, "You do not have permission applet !!"),
	ERROR_AID_PERMISSION_FAIL(-22, "You do not have permission aid !!"),
	ERROR_PARTNER_PERMISSION_FAIL(-23, "You don't have permission partner !!"),
	ERROR_UNSUPPORTED_CARRIER_API_STATE(-80, "Unsupported carrier api state !!"),
	ERROR_INVALID_COMPONENT_STATE(-100, "invalid component state !!"),
	ERROR_INVALID_SMARTCARD(-101, "invalid smartcard state !!"),
	ERROR_INVALID_PACKAGE(-102, "invalid package name request !!"),
	ERROR_INVALID_PARAM(-103, "invalid parameter !!"),
	ERROR_INVALID_STID(-105, "invalid stId !!"),
	ERROR_MOBILETOUCH_RECORD_EMPTY(-106, "moblie touch records empty !!"),
	ERROR_UNKNOWN(-999, "unknown error !!");
	
	
	/**
	 * Public and not final, so callers read the code directly and could also reassign it.
	 */
	public int code;
	public String message;
	
	APIResultCode(int code, String message) {
		this.code = code;
		this.message = message;
	}
}
