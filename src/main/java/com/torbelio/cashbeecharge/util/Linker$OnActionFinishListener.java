/*
 * Callback with one method that reports two flags, success and finished.
 */
package com.torbelio.cashbeecharge.util;

public interface Linker$OnActionFinishListener {
    void onActionFinished(boolean success, boolean finished);
}
