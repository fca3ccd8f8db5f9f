/*
 * Manages one secure-element session for a component. initialize checks the stId, gets the shared
 * SeioManager and device info, asks the manager to connect, and may register a receiver for
 * default-subscription changes. The manager answers through update, which stores the state,
 * creates the smartcard on first use and posts onServiceConnected to the caller's
 * SEManagerConnection. generateIccid reads the card number through that smartcard and caches it
 * per subscription id. finalize and finalizeState drop the receiver and the manager registration
 * and report onServiceDisconnected.
 */
package com.cysanix.smarttouch.sem;

import app.dispatch.MessageHandler;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;
import android.telephony.SubscriptionManager;

import com.cysanix.smarttouch.sem.tools.smartcard.AbstractSmartcard;

import seio.connection.SeioManager;
import seio.SubscriptionReceiver;

import app.appset.DeviceInfo;

import app.logging.LogHelper;

import settings.SettingsStore;

import api.TagInfo;

public abstract class AbstractSEM implements USPObserver {

    public SubscriptionReceiver subscriptionReceiver = null;
    @SuppressWarnings("deprecation")
    public Context context = null;
    public SeioManager manager = null;
    public AbstractSmartcard smartcard = null;
    public SEManagerConnection connection = null;
    /**
     * Set by initialize before the manager connects and passed back in onServiceConnected.
     */
    public String stId = null;
    public String compID = null;
    /**
     * Status code: 0 after construction or reset, the value reported by update, -2 when initialize
     * got a null stId, -99 for an empty stId or any other initialize failure.
     */
    public int state;
    /**
     * Cached result of generateIccid, at most 20 characters long.
     */
    public String iccid = null;
    public final MessageHandler handler = new MessageHandler(this, 4);
    /**
     * Subscription id the cached iccid was read under; -1 until generateIccid first runs.
     */
    public int changedSubId = -1;
    /**
     * Filled by initialize before registerSubscriptionReceiver, which reads its
     * subscriptionManager.
     */
    public DeviceInfo subscriptionHelper = null;


    @SuppressWarnings("deprecation")
    public AbstractSEM(Context context, String compID) {
        this.context = context;
        this.state = 0;
        this.compID = compID;
        this.manager = SeioManager.getInstance(this.context);
    }

    /**
     * Registers only when the settings feature is on and at least two subscriptions are active.
     * Below API level 22, or if the count query throws, the count is taken as 0 and nothing is
     * registered. Any earlier receiver is removed first, so repeated calls leave at most one
     * registered.
     */
    private void registerSubscriptionReceiver(final AbstractSEM sem) {
        LogHelper.info(">> actionDefaultSubscriptionChange ");
        this.unregisterSubscriptionReceiver();
        if (SettingsStore.isSubscriptionFeatureOn()) {
            int countOfSubscriptions;
            try {
                if (Build.VERSION.SDK_INT >= 22) {
                    countOfSubscriptions = ((SubscriptionManager) this.subscriptionHelper.subscriptionManager)
                            .getActiveSubscriptionInfoCount();
                } else {
                    countOfSubscriptions = 0;
                }
            } catch (Exception e) {
                LogHelper.error(">> getActiveSubscriptionInfoCount SecurityException: [%s]", e.getLocalizedMessage());
                countOfSubscriptions = 0;
            }
            LogHelper.info(">> getActiveSubscriptionInfoCount : " + countOfSubscriptions);
            if (countOfSubscriptions >= 2) {
                LogHelper.info("++ action CompId :[%s]", sem.getCompID());
                // 다중채번일때만 동작하도록 한다.
                IntentFilter intentFilter = new IntentFilter();

                intentFilter.addAction("android.telephony.action.DEFAULT_SUBSCRIPTION_CHANGED");

                int subReceiverId = DeviceInfo.generateId();
                this.subscriptionReceiver = new SubscriptionReceiver(this, subReceiverId, sem, 0);

                this.context.registerReceiver(this.subscriptionReceiver, intentFilter);
            }
        }
    }

    /**
     * An unregister failure is only logged, and the field is cleared anyway so a later call does
     * nothing.
     */
    private void unregisterSubscriptionReceiver() {
        if (this.subscriptionReceiver != null) {
            try {
                this.context.unregisterReceiver(this.subscriptionReceiver);
            } catch (Exception e) {
                LogHelper.logException(e);
            }
            this.subscriptionReceiver = null;
        }
    }

    /**
     * Resets state to 0 and drops the receiver. The manager unregistration and the
     * onServiceDisconnected callback run only while a manager is still held, and a failure in one
     * step is logged without stopping the next.
     */
    @Override
    public void finalize() {
        LogHelper.info(">> finalize()");
        this.state = 0;
        this.unregisterSubscriptionReceiver();
        if (this.manager != null) {
            try {
                this.manager.unregister(this);
                this.manager = null;
            } catch (Exception e) {
                LogHelper.logException(e);
            }

            try {
                this.connection.onServiceDisconnected(this.getCompID(), state);
            } catch (Exception e) {
                LogHelper.logException(e);
            }
        }
    }

    /**
     * Unlike finalize, it leaves this.state unchanged and reports the given state instead. It
     * calls onServiceDisconnected even when the manager was already released.
     */
    public void finalizeState(int state) {
        LogHelper.info(">> finalizeState()");
        this.unregisterSubscriptionReceiver();
        if (this.manager != null) {
            try {
                this.manager.unregister(this);
                this.manager = null;
            } catch (Exception e) {
                LogHelper.logException(e);
            }
        }

        try {
            this.connection.onServiceDisconnected(this.getCompID(), state);
        } catch (Exception e) {
            LogHelper.logException(e);
        }

    }

    /**
     * Returns the cached ICCID when it is longer than 5 characters and was read under the current
     * subscription id. Otherwise it reads the ICCID from the smartcard, falls back to the
     * manager's default ICCID when the read gives nothing, records the current subscription id and
     * cuts the result to 20 characters.
     */
    @SuppressWarnings("deprecation")
    public String generateIccid() {
        LogHelper.info(">> generateIccid()");
        LogHelper.info("++ m_chgsubId: [%s], now subId: [%s]",
                this.changedSubId, SettingsStore.currentSubId);
        if (this.iccid != null && this.iccid.length() > 5 &&
            (this.changedSubId == SettingsStore.currentSubId)) {
            LogHelper.info("++ iccid(Stored) : [%s]", this.iccid);

            return this.iccid;
        }

        String retStr = null;

        try {
            // Clearing the cache here means any failure below leaves it empty, which lets the
            // finally block put in the default.
            this.iccid = null;
            AbstractSmartcard card = this.smartcard;
            // With no smartcard nothing is read and nothing is thrown, so the result comes from
            // the default ICCID.
            if (card != null) {
                // A connect result of 0 or less counts as failure and goes straight to the
                // fallback.
                if (card.connect() <= 0) {
                    throw new Exception("[connect] failed");
                }

                // The second command is sent only if the card reports success for this one; a
                // failure at either step throws and ends in the fallback.
                byte[] sndData = LogHelper.hexToBytes("00A4000C022FE2");
                byte[] baRPDU = this.smartcard.transmit(sndData);
                String hexStr = LogHelper.bytesToHex(baRPDU);
                LogHelper.info("++ baRPDU : [%s]", hexStr);

                if (this.smartcard.isResponseSuccess(baRPDU) == true) {
                    sndData = LogHelper.hexToBytes("00B000000A");
                    baRPDU = this.smartcard.transmit(sndData);
                    hexStr = LogHelper.bytesToHex(baRPDU);
                    LogHelper.info("++ baRPDU : [%s]", hexStr);

                    if (this.smartcard.isResponseSuccess(baRPDU) == true) {
                        // Drops the last two bytes of the response and keeps the rest for
                        // conversion.
                        byte[] baPRC = new byte[baRPDU.length - 2];
                        System.arraycopy(baRPDU, 0, baPRC, 0, (baRPDU.length - 2));

                        hexStr = LogHelper.bytesToHex(baPRC);
                        // Splits the hex text into one pair of characters per byte so the two
                        // digits can be swapped. Example: bytes 0x98 0x10 give "9810", pairs [9,8]
                        // and [1,0], and the result "8901".
                        String[][] tmpArr2 = new String[hexStr.length() / 2][2];
                        int cnt = 0;
                        {
                            for (int i = 0; i < (hexStr.length() / 2); i++) {
                                for (int j = 0; j < 2; j++) {
                                    tmpArr2[i][j] = "" + String.format("%c", hexStr.charAt(cnt));
                                    cnt++;
                                }
                            }

                            // swap the two hex digits of each byte to get the ICCID digits
                            String tmpIccid = "";
                            for (int i = 0; i < (hexStr.length() / 2); i++) {
                                for (int j = 1; j >= 0; j--) {
                                    tmpIccid += tmpArr2[i][j];
                                }
                            }
                            LogHelper.info("++ tmpIccid : [%s]", hexStr);

                            this.iccid = tmpIccid;

                            retStr = this.iccid;
                        }
                    } else {
                        throw new Exception("***** ICCID read faild");
                    }
                } else {
                    throw new Exception("***** File select failed");
                }
            }
        } catch (Exception e) {
            LogHelper.logException(e);
        } finally {
            // Runs on success and on every failure. The card, if any, is disconnected, and the
            // value returned is this.iccid after the fallback and the cut, replacing whatever
            // retStr held from the try.
            if (this.smartcard != null) {
                this.smartcard.disconnect();
            }
            if (this.iccid == null || this.iccid.length() < 1) {
                this.iccid = this.manager.getDefaultIccid();
            }
            // Recorded even when the read failed, so a fallback value longer than 5 characters is
            // reused for this subscription.
            this.changedSubId = SettingsStore.currentSubId;

            if (this.iccid != null && this.iccid.length() > 20) {
                this.iccid = this.iccid.substring(0, 20);
            }

            retStr = this.iccid;
            LogHelper.info("-- return iccid : [%s]", retStr);
        }

        return retStr;
    }

    public String getCompID() {
        LogHelper.info(">> getCompID()");
        return this.compID;
    }

    public int getState() {
        LogHelper.info(">> getState()");
        return this.state;
    }

    /**
     * Walks one tag-length-value header in baPRC from offset and copies out the value bytes.
     * Example: bytes 5A 08 at offset 0 give a one-byte tag (0x5A & 0x1F is 0x1A), length 8 read at
     * index 1, and 8 data bytes copied from index 2.
     */
    @SuppressWarnings({"deprecation", "WeakerAccess"})
    public TagInfo getTagInfo(byte[] baPRC, int offset) {
        LogHelper.info(">> getTagInfo()");
        int findOffset = offset;

        LogHelper.debug("offset[" + offset + "]");
        byte[] baTag1byte = new byte[1];
        baTag1byte[0] = baPRC[findOffset];
        LogHelper.debug("tag1byte[" + LogHelper.bytesToHex(baTag1byte) + "]");

        byte[] baTag2byte = new byte[2];
        TagInfo tagInfo = new TagInfo();

        // All five low tag bits set means a two-byte tag, so two bytes are copied and skipped.
        if ((baTag1byte[0] & 0x1F) == 0x1F) {
            System.arraycopy(baPRC, findOffset, baTag2byte, 0, 2);
            findOffset++;
            findOffset++;
            LogHelper.bytesToHex(baTag2byte);
        } else {
            findOffset++;
            LogHelper.bytesToHex(baTag1byte);
        }

        // A length byte with its top bit set is skipped and the next single byte is read as the
        // length, so only one extra length byte is handled.
        if ((baPRC[findOffset] & 0x80) == 0x80) {
            findOffset++;
        }

        int dataLen = (baPRC[findOffset] & 0xFF);
        findOffset++;
        LogHelper.debug("dataLen[" + dataLen + "]");

        byte[] baData = new byte[dataLen];
        // Throws IndexOutOfBoundsException when fewer than dataLen bytes follow the length.
        System.arraycopy(baPRC, findOffset, baData, 0, dataLen);
        LogHelper.hexDump("getTagInfo", dataLen, baData);

        byte[] tmpBaData = new byte[dataLen];
        LogHelper.debug("getTagInfo");

        return tagInfo;
    }

    /**
     * Initialize simple version shall be used.
     * @param tId 호출스레드 아이디 null 이어도 무방
     * @param stId stId
     * @param connection 연결 콜백 핸들러
     */
    @Deprecated
    public void initialize(String tId, String stId, SEManagerConnection connection) {
        // Ignores tId and hands over to the two-argument initialize.
        initialize(stId,connection);
    }

    public void setState(int state) {
        LogHelper.info(">> setState : "+state);
        this.state = state;
    }

    /**
     * Observer callback from the manager.
     */
    @Override
    public void update(int p_state) {
        LogHelper.info(">> update()");
        LogHelper.info("++ state : [%s]", p_state);

        this.state = p_state;
        // Created once, on the first update, and kept for generateIccid.
        if (this.smartcard == null) {
            this.smartcard = this.manager.createSmartcard();
        }
        // With no connection there is nobody to notify, so only the state and smartcard are
        // updated.
        if (this.connection == null) {
            return;
        }
        LogHelper.info("++ getMainLooper : [%s]", Looper.getMainLooper());
        LogHelper.info("++ myLooper : [%s]", Looper.myLooper());
        // Posted through handler instead of being called directly; exceptions are logged so they
        // do not escape the posted task.
        handler.post(() -> {
            try {
                this.connection.onServiceConnected(this.stId);
            } catch (Exception e) {
                LogHelper.logException(e);
            }
        });
    }

    /**
     * 서비스 초기화
     * @param stId TID
     * @param connection 콜백 핸들러
     *
     */
    public void initialize(String stId, SEManagerConnection connection) {
        // The order matters: device info is fetched before connect and before the receiver is
        // registered, because the receiver setup reads subscriptionHelper. Any failure is reported
        // through onServiceDisconnected with the error state.
        LogHelper.info(">> initialize()");

        LogHelper.tag = "SecureElementManager";
        LogHelper.disabled = SettingsStore.logDisabled;

        LogHelper.info("++ stId : [%s]", stId);
        LogHelper.info("++ connection : [%s]", connection);

        try {
            if (stId == null || stId.length() < 1) {
                throw new IllegalArgumentException("***** stId is invalid !!");
            }

            this.stId = stId;
            this.state = 0;
            this.connection = connection;

            if (this.manager == null) {
                this.manager = SeioManager.getInstance(this.context);
            }

            //Subscription Information
            this.subscriptionHelper = this.manager.getDeviceInfo(this.context);

            this.manager.connect(this, this.stId, connection);

            this.registerSubscriptionReceiver(this);
        } catch (IllegalArgumentException e) {
            LogHelper.logException(e);
            // An empty stId also ends here but gets -99; only null gets -2.
            if (stId == null) {
                this.state = -2;
            } else {
                this.state = -99;
            }
            connection.onServiceDisconnected(this.getCompID(), this.state);
        } catch (Exception e) {
            LogHelper.logException(e);
            this.state = -99;
            connection.onServiceDisconnected(this.getCompID(), this.state);
        }
    }
}
