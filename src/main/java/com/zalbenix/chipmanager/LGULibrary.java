/*
 * An SEInterface backend whose channel calls only log and return errorNotConnected (-100) from the
 * SecureElementInterface in secureElement; none of them opens a channel or sends data.
 * channelNumber appears only in log lines and is not assigned in this class, so the logs show
 * whatever outside code stored, 0 by default.
 */
package com.zalbenix.chipmanager;

import app.zalbenix.config.Utility;

public class LGULibrary implements SEInterface {

    public SecureElementInterface secureElement;
    public int channelNumber;
    public String channelName;

    @Override
    public final long assignChannel() {
        Utility.logDebug("assignChannel call");
        long result = secureElement.errorNotConnected;
        Utility.logDebug("channel : " + channelNumber);
        return result;
    }

    @Override
    public final long closeChannel() {
        Utility.logDebug("closeChannel call");
        Utility.logDebugTag("LGULibrary", "closeChannel : " + channelNumber);
        // The code is read from secureElement, which must be set before any call because this
        // class never assigns it.
        long result = secureElement.errorNotConnected;
        Utility.logDebug("closeChannel result : ".concat(String.valueOf(result)));
        return result;
    }

    @Override
    public final void finalize() {
        Utility.logDebugTag("LGULibrary", "finalize : " + channelNumber);
    }

    @Override
    public final long selectApplet(byte[] command, String aid, byte[] response) {
        Utility.logDebugTag("LGULibrary", "logicalChannel : " + channelNumber);
        long result = secureElement.errorNotConnected;
        Utility.logDebugTag("LGULibrary", "logicalChannel : " + channelNumber);
        return result;
    }

    @Override
    public final long transmit(byte[] command, byte[] response) {
        Utility.logDebugTag("LGULibrary", "logicalChannel : " + channelNumber);
        return secureElement.errorNotConnected;
    }
}
