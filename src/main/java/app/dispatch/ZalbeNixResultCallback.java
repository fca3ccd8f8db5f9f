/*
 * Receives a ZalbeNix reply and forwards subCode, msg and the three stored strings to
 * CardActionTask2 on the UI thread. Mode 0 serves getICTransportData replies; other modes serve
 * the tax registration save, where the three fields hold usrNm, wayFrom and regOrDel.
 */
package app.dispatch;

import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;

public final class ZalbeNixResultCallback implements ZalbeNixListener {
    public final int mode;

    public final NfcMainActivity activity;

    public final String cshbCrdno;

    public final String inqYm;

    public final String cshbDvCd;

    public ZalbeNixResultCallback(int mode, NfcMainActivity activity, String cshbDvCd, String cshbCrdno, String inqYm) {
        this.mode = mode;
        this.activity = activity;
        this.cshbDvCd = cshbDvCd;
        this.cshbCrdno = cshbCrdno;
        this.inqYm = inqYm;
    }

    @Override
    public final void onResult(int mainCode, int subCode, String msg) {
        switch (mode) {
            case 0: {
                int retryCount = NfcMainActivity.retryCount;
                NfcMainActivity activity = this.activity;
                String cshbDvCd = this.cshbDvCd;
                String cshbCrdno = this.cshbCrdno;
                String inqYm = this.inqYm;
                new StringBuilder("mainCode - ").append(mainCode).append(" subCode - ").append(subCode).append(" msg - ").append(msg);
                // Activity comes before subCode in this constructor call, the reverse of the
                // default branch, which selects a different CardActionTask2 constructor.
                activity.runOnUiThread(new CardActionTask2(activity, subCode, cshbDvCd, cshbCrdno, inqYm, msg));
                return;
            }
            default: {
                int retryCount = NfcMainActivity.retryCount;
                NfcMainActivity activity = this.activity;
                String usrNm = this.cshbDvCd;
                String wayFrom = this.cshbCrdno;
                String regOrDel = this.inqYm;
                new StringBuilder("mainCode - ").append(mainCode).append(" subCode - ").append(subCode).append(" msg - ").append(msg);
                // Only this branch closes the progress bar, and it does so directly in onResult
                // before the UI task is posted.
                activity.dismissProgressBar();
                activity.runOnUiThread(new CardActionTask2(subCode, activity, usrNm, wayFrom, regOrDel, msg));
                return;
            }
        }
    }
}
