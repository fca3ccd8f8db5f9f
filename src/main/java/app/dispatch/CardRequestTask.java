/*
 * Sends one card request through activity.zalbenixManager chosen by mode: 0 calls
 * setChargeRequestRegBl, any other value calls setPlateMainCardImgSet. Both pass cardNum and type,
 * plus a ServiceResponseListener that also gets type.
 */
package app.dispatch;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;

public final class CardRequestTask implements Runnable {
    public final int mode;

    public final NfcMainActivity activity;

    public final String cardNum;

    public final String type;

    public CardRequestTask(int mode, NfcMainActivity activity, String cardNum, String type) {
        this.mode = mode;
        this.activity = activity;
        this.cardNum = cardNum;
        this.type = type;
    }

    @Override
    public final void run() {
        String type = this.type;
        String cardNum = this.cardNum;
        NfcMainActivity activity = this.activity;
        switch (mode) {
            case 0: {
                int retryCount = NfcMainActivity.retryCount;
                // The listener's first argument is 3 here and 6 in the other branch; type goes
                // both to the request and to the listener.
                activity.zalbenixManager.setChargeRequestRegBl(cardNum, type, new ServiceResponseListener(3, type, activity));
                return;
            }
            default: {
                int retryCount = NfcMainActivity.retryCount;
                activity.zalbenixManager.setPlateMainCardImgSet(cardNum, type, new ServiceResponseListener(6, type, activity));
                return;
            }
        }
    }
}
