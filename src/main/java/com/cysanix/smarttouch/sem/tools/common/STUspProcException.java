/*
 * Checked exception that keeps the given message; detail is always "unknown".
 */
package com.cysanix.smarttouch.sem.tools.common;

public class STUspProcException extends Exception {

    public final String detail;

    public STUspProcException(String message) {
        super(message);
        detail = "unknown";
    }
}
