/*
 * Picks by mode which activity.zalbenixManager request to send and which listener gets the reply.
 * Mode 0 calls setPlateMainCardRegDel; mode 1 and every other value both call getICTransportData
 * with the same arguments and differ only in the listener.
 */
package app.dispatch;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;

/**
 * Runnable that starts one ZalbeNix call chosen by mode. All inputs are final and captured when the
 * task is built.
 */
public final class CardActionTask implements Runnable {
    public final int mode;

    public final NfcMainActivity activity;

    public final String cardNum;

    public final String type;

    public final String regYn;

    /**
     * Parameters arrive as cardNum, regYn, type, which differs from the field order; callers must
     * pass regYn before type, and both are Strings, so a swap still compiles.
     */
    public CardActionTask(int mode, NfcMainActivity activity, String cardNum, String regYn, String type) {
        this.mode = mode;
        this.activity = activity;
        this.cardNum = cardNum;
        this.regYn = regYn;
        this.type = type;
    }

    @Override
    public final void run() {
        String type = this.type;
        String regYn = this.regYn;
        String cardNum = this.cardNum;
        NfcMainActivity activity = this.activity;
        switch (mode) {
            case 0: {
                int retryCount = NfcMainActivity.retryCount;
                activity.zalbenixManager.setPlateMainCardRegDel(cardNum, regYn, new GiftBoxResultCallback(activity, regYn, type));
                return;
            }
            case 1: {
                int retryCount = NfcMainActivity.retryCount;
                // ZalbeNixResultCallback mode 0 receives regYn in its cshbDvCd slot, cardNum as
                // cshbCrdno and type as inqYm, and forwards them with the reply.
                activity.zalbenixManager.getICTransportData(cardNum, regYn, type, new ZalbeNixResultCallback(0, activity, regYn, cardNum, type));
                return;
            }
            default: {
                int retryCount = NfcMainActivity.retryCount;
                activity.zalbenixManager.getICTransportData(cardNum, regYn, type, new ServiceResponseListener(5, regYn, activity));
                return;
            }
        }
    }
}
