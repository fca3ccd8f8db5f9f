package app.smartcard;

import android.content.Context;

import com.cysanix.seio.aidl.ISEService;
import com.sktelecom.smartcard.ISmartcard;

/**
 * Stand-in for the smartcard channel over the carrier's smartcard or SE service (the SIM's secure
 * element, a device this host has not got): like LocalSmartcard, the channel never opens.
 */
public class SmartcardLink extends LocalSmartcard {

    public final boolean changeMode;
    public final ISEService seService;

    public SmartcardLink(Context context, ISmartcard service, boolean changeMode) {
        super(context, service);
        this.changeMode = changeMode;
        this.seService = null;
    }

    public SmartcardLink(Context context, ISEService service) {
        super(context, null);
        this.changeMode = false;
        this.seService = service;
    }
}
