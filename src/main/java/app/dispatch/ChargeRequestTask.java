/*
 * A Runnable that carries the arguments for one of two requests made through NfcMainActivity's
 * request object, chosen by kind. Kind 0 asks for a plate charge with payment for the card
 * currently in the view model. Kind 1 reports a failed gift send. The three string fields are
 * reused across kinds, so their names fit kind 0 only; in kind 1 they hold the card number, the
 * gift transaction number and the charge transaction number.
 */
package app.dispatch;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;

import kotlin.jvm.internal.Intrinsics;

import app.zalbenix.service.AbstractZalbeNixRequest;

public final class ChargeRequestTask
implements Runnable {

    public final NfcMainActivity activity;
    public final String mchtNo;
    public final String key;
    public final String mobileKindCode;

    public final int amount;
    public final int count;

    public final int kind;

    /**
     * Kind 0 fixes the mobile kind code to "33"; callers cannot pass another value.
     */
    public ChargeRequestTask(NfcMainActivity nfcMainActivity, int amount, int count, String mchtNo, String stCoKey) {
        this.kind = 0;
        this.activity = nfcMainActivity;
        this.amount = amount;
        this.count = count;
        this.mchtNo = mchtNo;
        this.key = stCoKey;
        this.mobileKindCode = "33";
    }

    public ChargeRequestTask(int amount, int count, NfcMainActivity nfcMainActivity, String cshbCrdno, String giftMobTrNo, String chargeMobTrNo) {
        this.kind = 1;
        this.amount = amount;
        this.count = count;
        this.activity = nfcMainActivity;
        this.mchtNo = cshbCrdno;
        this.key = giftMobTrNo;
        this.mobileKindCode = chargeMobTrNo;
    }

    public final void run() {
        switch (this.kind) {
            case 0: {
                int retryCount = NfcMainActivity.retryCount;
                NfcMainActivity nfcMainActivity = this.activity;
                // Each checkNotNullParameter call throws NullPointerException naming the captured
                // value when it is null. A task built with a null string therefore fails here,
                // before any request is sent.
                Intrinsics.checkNotNullParameter(nfcMainActivity, "this$0");
                String mchtNo = this.mchtNo;
                Intrinsics.checkNotNullParameter(mchtNo, "$mchtNo");
                String stCoKey = this.key;
                Intrinsics.checkNotNullParameter(stCoKey, "$stCoKey");
                String mobKndCd = this.mobileKindCode;
                Intrinsics.checkNotNullParameter(mobKndCd, "$mobKndCd");
                // The charge is sent only when both the card number and the charge card info in
                // the view model are non-null. Otherwise the task ends silently, with no callback
                // or message.
                String cardNumber = (String)nfcMainActivity.getCardViewModel().cardNumber.getValue();
                if (cardNumber != null) {
                    String cardData = (String)nfcMainActivity.getCardViewModel().chargeCardInfo.getValue();
                    if (cardData != null) {
                        nfcMainActivity.request.setPlateChargeWithPayLetter1(cardNumber, cardData, this.amount, this.count, mchtNo, stCoKey, mobKndCd);
                    }
                }
                return;
            }

            default: {
                int retryCount = NfcMainActivity.retryCount;
                NfcMainActivity nfcMainActivity = this.activity;
                Intrinsics.checkNotNullParameter(nfcMainActivity, "this$0");
                String cshbCrdno = this.mchtNo;
                Intrinsics.checkNotNullParameter(cshbCrdno, "$cshbCrdno");
                String giftMobTrNo = this.key;
                Intrinsics.checkNotNullParameter(giftMobTrNo, "$giftMobTrNo");
                String chargeMobTrNo = this.mobileKindCode;
                Intrinsics.checkNotNullParameter(chargeMobTrNo, "$chargeMobTrNo");
                AbstractZalbeNixRequest abstractZalbeNixRequest = nfcMainActivity.request;
                // A result handler of kind 9 receives the outcome of the gift-fail request;
                // NfcResultHandler decides what is done with it.
                NfcResultHandler nfcResultHandler = new NfcResultHandler(nfcMainActivity, 9);
                abstractZalbeNixRequest.requestSendGiftFail(cshbCrdno, this.amount, this.count, giftMobTrNo, chargeMobTrNo, nfcResultHandler);
                return;
            }
        }
    }
}
