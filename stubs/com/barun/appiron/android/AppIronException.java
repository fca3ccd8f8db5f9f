package com.barun.appiron.android;

/**
 * Stand-in for the AppIron SDK's failure: the check's result code is in {@link #a}, which the app
 * shows in its failure dialog.
 */
public class AppIronException extends Exception {

    public final String a;

    public AppIronException(String code) {
        super("AppIron check failed (" + code + ")");
        this.a = code;
    }
}
