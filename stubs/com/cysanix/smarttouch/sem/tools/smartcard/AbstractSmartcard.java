package com.cysanix.smarttouch.sem.tools.smartcard;

import com.sktelecom.smartcard.ISmartcard;

import java.util.List;

/**
 * Stand-in for the SmartTouch SE manager's smartcard, which no registry here serves: one channel
 * to the secure element (the USIM) that the SE manager and the SEIO callbacks use. Subclasses (the
 * app's LocalSmartcard and SmartcardLink) open the channel over the service they are given:
 * connect answers a positive value once it is open (0 or less when it could not be opened),
 * transmit sends one command APDU and answers the response APDU, disconnect closes the channel.
 * <p>
 * card is the smartcard service handed over by the SEIO agent (null while none is connected);
 * ipcDisconnected is set when the service's process went away, so the SEIO callback knows to
 * reconnect. The SEIO manager gives the smartcard its applet, credit and TCS lists.
 */
@SuppressWarnings("rawtypes")
public abstract class AbstractSmartcard {

    public ISmartcard card;

    public boolean ipcDisconnected;

    public List applets;
    public List credits;
    public List tcses;

    public abstract int connect();

    public abstract byte[] transmit(byte[] command);

    public abstract void disconnect();

    /** True when the response APDU ends in the status word 90 00. */
    public boolean isResponseSuccess(byte[] response) {
        if (response == null || response.length < 2) {
            return false;
        }
        return (response[response.length - 2] & 0xFF) == 0x90 && (response[response.length - 1] & 0xFF) == 0x00;
    }

    public void setApplets(List applets) {
        this.applets = applets;
    }

    public void setCredits(List credits) {
        this.credits = credits;
    }

    public void setTcses(List tcses) {
        this.tcses = tcses;
    }
}
