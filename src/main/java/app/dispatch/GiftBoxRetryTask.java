/*
 * A Runnable with untyped slots whose meaning depends on kind. Kind 0 fetches a gift box page
 * through NfcMainActivity's request object and hands the reply to a GiftBoxResultListener,
 * together with the retry flag and the request values. Kind 1 passes its slots on to a static
 * method of an exoplayer class, with pageNo carried as an IOException.
 */
package app.dispatch;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;

import app.zalbenix.service.AbstractZalbeNixRequest;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.Serializable;

public final class GiftBoxRetryTask
implements Runnable {

    public final Object activity;
    public final Object cardNo;
    public final Object giftBoxCode;
    public final Object statusCode;

    /**
     * Typed Serializable so that it can hold a String page number in kind 0 or an IOException in
     * kind 1.
     */
    public final Serializable pageNo;

    public final boolean retry;

    public final int kind;

    /**
     * The kind is passed in directly, and any value other than 0 takes the kind 1 path.
     */
    public GiftBoxRetryTask(Object activity, Object cardNo, Object giftBoxCode, Object statusCode, Serializable pageNo, boolean retry, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.cardNo = cardNo;
        this.giftBoxCode = giftBoxCode;
        this.statusCode = statusCode;
        this.pageNo = pageNo;
        this.retry = retry;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                int retryCount = NfcMainActivity.retryCount;
                NfcMainActivity nfcMainActivity = (NfcMainActivity)this.activity;
                Intrinsics.checkNotNullParameter(nfcMainActivity, "this$0");
                String cshbCrdno = (String)this.cardNo;
                Intrinsics.checkNotNullParameter(cshbCrdno, "$cshbCrdno");
                String giftBoxDvCd = (String)this.giftBoxCode;
                Intrinsics.checkNotNullParameter(giftBoxDvCd, "$giftBoxDvCd");
                String giftTrStsCd = (String)this.statusCode;
                Intrinsics.checkNotNullParameter(giftTrStsCd, "$giftTrStsCd");
                String page = (String)this.pageNo;
                Intrinsics.checkNotNullParameter(page, "$pageNo");
                AbstractZalbeNixRequest request = nfcMainActivity.request;
                // Unlike GiftBoxPageTask, this call passes empty strings for the start date, end
                // date and the two trailing arguments, and takes the status code from the caller.
                // The listener also receives the card number, status code and page.
                request.getPlateGiftBoxByType(cshbCrdno, giftBoxDvCd, giftTrStsCd, "", "", page, "", "", new GiftBoxResultListener(giftBoxDvCd, nfcMainActivity, this.retry, cshbCrdno, giftTrStsCd, page));
                return;

            default:
                IOException exception = (IOException)this.pageNo;
                boolean flag = this.retry;
                // Kind 1 casts each slot back to the type the called method expects and passes the
                // retry flag through unchanged.
                com.applovin.exoplayer2.h.q_2.a_2.a((com.applovin.exoplayer2.h.q_2.a_2)this.activity, (com.applovin.exoplayer2.h.q_2)this.cardNo, (com.applovin.exoplayer2.h.j_2)this.giftBoxCode, (com.applovin.exoplayer2.h.m_2)this.statusCode, exception, flag);
        }
    }
}
