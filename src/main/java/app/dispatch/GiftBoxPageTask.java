/*
 * A Runnable that holds seven untyped slots and runs one of two actions, chosen by kind. Kind 0
 * fetches one page of gift box entries for a card through NfcMainActivity's request object. Kind 1
 * passes its slots to MediationServiceImpl.a. The slot types depend on the kind, so each branch of
 * run casts them back in constructor order, and a mismatch throws ClassCastException.
 */
package app.dispatch;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;

import app.zalbenix.service.AbstractZalbeNixRequest;
import kotlin.jvm.internal.Intrinsics;

public final class GiftBoxPageTask
implements Runnable {

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    public final int kind;

    public GiftBoxPageTask(NfcMainActivity nfcMainActivity, String cshbCrdno, String giftBoxDvCd, String seaStrtDt, String seaEndDt, String pageNo) {
        this.kind = 0;
        this.first = nfcMainActivity;
        this.second = cshbCrdno;
        this.third = giftBoxDvCd;
        // Kind 0 fixes the gift transaction status code to "20"; callers cannot choose another.
        this.fourth = "20";
        this.fifth = seaStrtDt;
        this.sixth = seaEndDt;
        this.seventh = pageNo;
    }

    public GiftBoxPageTask(MediationServiceImpl mediationServiceImpl, com.applovin.impl.mediation.b.c_2 ad, com.applovin.impl.mediation.g_2 adapter, ViewGroup viewGroup, Lifecycle lifecycle, Activity activity, com.applovin.impl.mediation.ads.a_2.a_3 callback) {
        this.kind = 1;
        this.first = mediationServiceImpl;
        this.second = ad;
        this.third = adapter;
        this.fourth = viewGroup;
        this.fifth = lifecycle;
        this.sixth = activity;
        this.seventh = callback;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                int retryCount = NfcMainActivity.retryCount;
                NfcMainActivity activity = (NfcMainActivity)this.first;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String cshbCrdno = (String)this.second;
                Intrinsics.checkNotNullParameter(cshbCrdno, "$cshbCrdno");
                String giftBoxDvCd = (String)this.third;
                Intrinsics.checkNotNullParameter(giftBoxDvCd, "$giftBoxDvCd");
                String giftTrStsCd = (String)this.fourth;
                Intrinsics.checkNotNullParameter(giftTrStsCd, "$giftTrStsCd");
                String seaStrtDt = (String)this.fifth;
                Intrinsics.checkNotNullParameter(seaStrtDt, "$seaStrtDt");
                String seaEndDt = (String)this.sixth;
                Intrinsics.checkNotNullParameter(seaEndDt, "$seaEndDt");
                String pageNo = (String)this.seventh;
                Intrinsics.checkNotNullParameter(pageNo, "$pageNo");
                AbstractZalbeNixRequest request = activity.request;
                // The reply goes to a kind 0 GiftBoxResultCallback holding the gift box code,
                // activity and page number. That callback parses the reply and fills the activity
                // array that matches the code. The seventh and eighth arguments are always "20"
                // and an empty string here.
                request.getPlateGiftBoxByType(cshbCrdno, giftBoxDvCd, giftTrStsCd, seaStrtDt, seaEndDt, pageNo, "20", "", new GiftBoxResultCallback(giftBoxDvCd, activity, pageNo));
                return;

            default:
                // Kind 1 only relays its seven slots, cast back to the types its constructor took;
                // no null checks are made on this path.
                MediationServiceImpl.a((MediationServiceImpl)this.first, (com.applovin.impl.mediation.b.c_2)this.second, (com.applovin.impl.mediation.g_2)this.third, (ViewGroup)this.fourth, (Lifecycle)this.fifth, (Activity)this.sixth, (com.applovin.impl.mediation.ads.a_2.a_3)this.seventh);
        }
    }
}
