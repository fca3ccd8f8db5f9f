package com.google.firebase.iid;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import ads.popup.InterstitialAdDialog;

import app.ads.AdBase;
import app.ads.DispatchRunnable2;
import app.binding.LostCardBankInputBinding;
import app.dispatch.CallbackAdapter;
import app.zalbenix.service.AbstractZalbeNixRequest;

import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.mobwith.manager.iMobonMediationCallback;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.ActivityIntro;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment2;
import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBankInputFragment;
import com.torbelio.cashbeecharge.fragment.lostcard.lostcardapply.BankListAdapter$OnItemClickListener;
import com.torbelio.cashbeecharge.model.BankListModel;
import com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener;

import java.util.List;

/**
 * Listener whose job is picked by kind. c holds the first object and b_3 the second; flag is kept
 * as given (every caller passes false). Kinds 4, 7 and 23 are CommonDialog listeners, 6 the
 * interstitial's mediation callback, 22 and 24 ZalbeNix result listeners and 27 a bank list item
 * click listener.
 */
public final class j_2 implements DialogGeneral$DialogGeneralListener, BankListAdapter$OnItemClickListener,
        ZalbeNixListener, iMobonMediationCallback<AdBase> {
    public final int kind;
    public final Object c;
    public final Object b_3;
    public final boolean flag;

    public j_2(Object first, int kind, Object second, boolean flag) {
        this.kind = kind;
        this.c = first;
        this.b_3 = second;
        this.flag = flag;
    }

    public j_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.c = first;
        this.b_3 = second;
        this.flag = false;
    }

    @Override
    public void onPositiveButtonClick(Dialog dialog, View view) {
        dialog.dismiss();
        switch (this.kind) {
            // Update prompt of the intro: update opens the app's store page and ends the intro.
            case 4: {
                ActivityIntro intro = (ActivityIntro) this.c;
                intro.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + intro.getPackageName())));
                intro.finish();
                return;
            }
            // The card (number in b_3) is stopped: "사용하기" asks to use it again.
            case 7:
                ((NfcMainActivity) this.c).requestUseChange((String) this.b_3, "Y");
                return;
            default:
                return;
        }
    }

    @Override
    public void onNegativeButtonClick(Dialog dialog, View view) {
        dialog.dismiss();
        switch (this.kind) {
            // b_3 is the negative label. The optional-update prompt (IntroDialogTask kind 0,
            // update check "01") goes on with the intro; the other prompt ends it.
            case 4: {
                ActivityIntro intro = (ActivityIntro) this.c;
                String label = (String) this.b_3;
                if (label.equals(intro.getString(2132017355)) || label.equals(intro.getString(2132017724))) {
                    ActivityIntro.proceedAfterInitialize(intro);
                } else {
                    intro.finish();
                }
                return;
            }
            // The negative button carries the way out named by c ("소득공제 해지" / "쿠폰 확인").
            case 23:
                h_2.openFor((MainCardFragment2) this.b_3, (String) this.c);
                return;
            default:
                return;
        }
    }

    @Override
    public void onDirectButtonClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Kinds 22 and 24: answer of the postpaid release that followed a failed manual (22) or
     * automatic (24) limit restore. The restore failure kept in b_3 is reported to the request's
     * listener under the restore's code, or the release failure if the release failed too.
     */
    @Override
    public void onResult(int msgCd, int state, String msg) {
        if (this.kind == 22 || this.kind == 24) {
            AbstractZalbeNixRequest request = (AbstractZalbeNixRequest) this.c;
            int restoreCode = this.kind == 22 ? 3053 : 3012;
            request.listener.onResult(restoreCode, -1, state == 0 ? ((ZalbenixException) this.b_3).b() : msg);
        }
    }

    /**
     * Kind 6: the interstitial's mediation found an ad. The adapter becomes the dialog's ad and the
     * load is reported on the main thread (DispatchRunnable2 kind 10).
     */
    @Override
    public void onAdAdapter(AdBase adapter) {
        if (this.kind == 6) {
            ((InterstitialAdDialog) ((CallbackAdapter) this.c).target).bcAd = adapter;
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable2(this, 10));
        }
    }

    /** Kind 27: bank picked from the lost-card bank input's bank list (list in b_3). */
    @Override
    public void onItemClick(View v, int position) {
        if (this.kind == 27) {
            LostCardBankInputFragment fragment = (LostCardBankInputFragment) this.c;
            BankListModel bank = (BankListModel) ((List) this.b_3).get(position);
            fragment.bankCode = String.valueOf(bank.getBankCode());
            fragment.bankSelected = true;
            LostCardBankInputBinding binding = fragment.getBinding();
            if (binding != null) {
                binding.bankNameView.setText(bank.getBankName());
                binding.bankNameView.setBackgroundResource(R.drawable.write_textfield);
                binding.bankNameView.setTextColor(Color.parseColor("#222222"));
            }
            fragment.hidePanel();
            fragment.focusCurrentField();
        }
    }
}
