package seio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SubscriptionManager;

import app.logging.LogHelper;

import com.cysanix.smarttouch.sem.AbstractSEM;

import settings.SettingsStore;

/**
 * Registered by AbstractSEM for DEFAULT_SUBSCRIPTION_CHANGED on dual-SIM devices. A new default
 * subscription becomes SettingsStore.currentSubId, so the SE manager's cached ICCID (kept for the
 * subscription it was read under) is read again on the next generateIccid.
 */
public final class SubscriptionReceiver extends BroadcastReceiver {
    public final AbstractSEM owner;
    public final int id;
    public final AbstractSEM sem;
    public final int kind;

    public SubscriptionReceiver(AbstractSEM owner, int id, AbstractSEM sem, int kind) {
        this.owner = owner;
        this.id = id;
        this.sem = sem;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogHelper.info(">> onReceive : [%s], receiver : [%s]", intent.getAction(), this.id);
        int subId = intent.getIntExtra(SubscriptionManager.EXTRA_SUBSCRIPTION_INDEX, SettingsStore.currentSubId);
        LogHelper.info("++ CompId :[%s], subId : [%s] -> [%s]", this.sem.getCompID(), SettingsStore.currentSubId, subId);
        SettingsStore.currentSubId = subId;
    }
}
