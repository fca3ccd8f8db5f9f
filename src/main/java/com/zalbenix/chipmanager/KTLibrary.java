/*
 * An SEInterface backend that never reaches a secure element. Every channel call returns the
 * errorNotConnected code (-100) of the SecureElementInterface held in secureElement; assignChannel
 * and closeChannel also log, and finalize only logs. The buffer, statusWords and responseBuffer
 * fields are not read or written in this class.
 */
package com.zalbenix.chipmanager;

import app.zalbenix.config.Utility;

public class KTLibrary implements SEInterface {

    public SecureElementInterface secureElement;

    public byte[] buffer;

    public int[] statusWords;

    public byte[] responseBuffer;

    @Override
    public final long assignChannel() {
        Utility.logDebug("assignChannel call");
        return secureElement.errorNotConnected;
    }

    @Override
    public final long closeChannel() {
        Utility.logDebug("closeChannel call");
        long result = secureElement.errorNotConnected;
        Utility.logDebug("closeChannel result : ".concat(String.valueOf(result)));
        return result;
    }

    @Override
    public final void finalize() {
        Utility.logDebug("KTLibrary finalize() call");
    }

    @Override
    public final long transmit(byte[] command, byte[] response) {
        return secureElement.errorNotConnected;
    }

    @Override
    public final long selectApplet(byte[] command, String aid, byte[] response) {
        return secureElement.errorNotConnected;
    }
}
