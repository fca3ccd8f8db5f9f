package seio.connection;

import android.content.Context;

import app.appset.DeviceInfo;

import com.cysanix.seio.aidl.ISEIOAgentService;
import com.cysanix.seio.aidl.ISEService;
import com.cysanix.smarttouch.sem.AbstractSEM;
import com.cysanix.smarttouch.sem.SEManagerConnection;
import com.cysanix.smarttouch.sem.tools.smartcard.AbstractSmartcard;
import com.sktelecom.smartcard.ISmartcard;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the carrier's SEIO agent manager (the SIM's secure element, a device this host has
 * not got). It keeps the state the app's SEIO callbacks read and write, and tells every registered
 * SE manager its state; with no agent to bind, connect reports -1 (not connected).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class SeioManager {

    public static SeioManager instance;
    public static Context appContext;

    public ISEIOAgentService agentService;
    public final SeioConnectionCallback callback = new SeioConnectionCallback(this);
    public String descriptor = "";
    public AbstractSmartcard card;
    public ISmartcard smartcardService;
    public ISEService seService;
    public List applets = new ArrayList();
    public List credits = new ArrayList();
    public List tcses = new ArrayList();
    public int state = 0;
    private final List<AbstractSEM> observers = new ArrayList<>();

    public static synchronized SeioManager getInstance(Context context) {
        if (instance == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            instance = new SeioManager();
        }
        return instance;
    }

    public boolean isBound() {
        return agentService != null;
    }

    public boolean isDisabled() {
        return state < 0;
    }

    public void reportError(int code) {
        state = code;
        refresh();
    }

    public void refresh() {
        for (AbstractSEM sem : new ArrayList<>(observers)) {
            sem.update(state);
        }
    }

    public void reset() {
        agentService = null;
        card = null;
    }

    public void unregister(AbstractSEM sem) {
        observers.remove(sem);
    }

    public String getDefaultIccid() {
        return "";
    }

    public AbstractSmartcard createSmartcard() {
        return card;
    }

    public DeviceInfo getDeviceInfo(Context context) {
        return new DeviceInfo(context);
    }

    public void connect(AbstractSEM sem, String stId, SEManagerConnection connection) {
        if (!observers.contains(sem)) {
            observers.add(sem);
        }
        reportError(-1);
    }
}
