package app.smartcard;

import android.content.Context;

import com.cysanix.smarttouch.sem.tools.smartcard.AbstractSmartcard;
import com.sktelecom.smartcard.ISmartcard;

/**
 * Stand-in for the emulator's smartcard channel to the SIM's secure element (a device this host
 * has not got): the channel never opens, so connect answers 0 and transmit answers nothing.
 */
public class LocalSmartcard extends AbstractSmartcard {

    public final Context context;

    public LocalSmartcard(Context context, ISmartcard service) {
        this.context = context;
        this.card = service;
    }

    @Override
    public int connect() {
        return 0;
    }

    @Override
    public byte[] transmit(byte[] command) {
        return null;
    }

    @Override
    public void disconnect() {
    }
}
