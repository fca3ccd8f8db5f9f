/*
 * Declares one no-argument callback, onDroidXResult, for implementers.
 */
package com.torbelio.cashbeecharge.droidx

interface DroidXInterface {
    fun onDroidXResult()
}
