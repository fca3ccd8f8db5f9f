/*
 * Sends setPlateRegisterTaxSave for a user and card through activity.zalbenixManager, with
 * kypdEncYn fixed to "Y". wayFrom and regOrDel are not sent; they are kept for the result handler.
 */
package app.dispatch;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;

public final class PlateRegisterTaxTask implements Runnable {
    public final NfcMainActivity activity;

    public final String ciNo;

    public final String usrNm;

    public final String rgnoEnc;

    public final String regOrDel;

    public final String indctReqStsCd;

    public final String wayFrom;

    public final String kypdEncYn;

    public final String cshbCrdno;

    /**
     * usrNm comes before ciNo, and both are Strings, so their order at call sites is not checked
     * by the compiler.
     */
    public PlateRegisterTaxTask(NfcMainActivity activity, String usrNm, String ciNo, String rgnoEnc, String indctReqStsCd, String cshbCrdno, String wayFrom, String regOrDel) {
        this.activity = activity;
        this.usrNm = usrNm;
        this.ciNo = ciNo;
        this.rgnoEnc = rgnoEnc;
        this.indctReqStsCd = indctReqStsCd;
        this.kypdEncYn = "Y";
        this.cshbCrdno = cshbCrdno;
        this.wayFrom = wayFrom;
        this.regOrDel = regOrDel;
    }

    @Override
    public final void run() {
        int retryCount = NfcMainActivity.retryCount;
        NfcMainActivity activity = this.activity;
        String usrNm = this.usrNm;
        String ciNo = this.ciNo;
        String rgnoEnc = this.rgnoEnc;
        String indctReqStsCd = this.indctReqStsCd;
        String kypdEncYn = this.kypdEncYn;
        String cshbCrdno = this.cshbCrdno;
        String wayFrom = this.wayFrom;
        String regOrDel = this.regOrDel;
        // ZalbeNixResultCallback mode 1 receives usrNm, wayFrom and regOrDel in its cshbDvCd,
        // cshbCrdno and inqYm slots, and its default branch reads them back under these names.
        activity.zalbenixManager.setPlateRegisterTaxSave(usrNm, ciNo, rgnoEnc, indctReqStsCd, kypdEncYn, cshbCrdno, new ZalbeNixResultCallback(1, activity, usrNm, wayFrom, regOrDel));
    }
}
