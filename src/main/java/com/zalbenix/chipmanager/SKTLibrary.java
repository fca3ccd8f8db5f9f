/*
 * An SEInterface backend that sends nothing. Each call returns the errorNotConnected code of
 * secureElement, while closeChannel and transmit first map a -7 result to errorTransmitFailure
 * (-6). finalize does nothing.
 */
package com.zalbenix.chipmanager;

import app.zalbenix.config.Utility;

public class SKTLibrary implements SEInterface {

    public SecureElementInterface secureElement;
    public int channelNumber;

    @Override
    public final long assignChannel() {
        Utility.logDebug("assignChannel call");
        return secureElement.errorNotConnected;
    }

    @Override
    public final long closeChannel() {
        Utility.logDebug("closeChannel call");
        long result = secureElement.errorNotConnected;
        // Only -7 is remapped; every other code passes through unchanged.
        if (result == -7) {
            result = secureElement.errorTransmitFailure;
        }
        Utility.logDebug("closeChannel result : ".concat(String.valueOf(result)));
        return result;
    }

    @Override
    public final void finalize() {
    }

    @Override
    public final long transmit(byte[] command, byte[] response) {
        long result = secureElement.errorNotConnected;
        return result == -7 ? secureElement.errorTransmitFailure : result;
    }

    @Override
    public final long selectApplet(byte[] command, String aid, byte[] response) {
        return secureElement.errorNotConnected;
    }
}
