package com.google.firebase.iid;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.dispatch.CardActionTask;
import app.dispatch.NfcActionTask2;
import app.zalbenix.config.Utility;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.event.ActivityEventDetail;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment2;
import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBankDetailFragment;
import com.torbelio.cashbeecharge.fragment.lostcard.lostcardapply.BankListAdapter$OnItemClickListener;
import com.torbelio.cashbeecharge.fragment.lostcard.lostcardapply.BankListFragment;
import com.torbelio.cashbeecharge.fragment.main.NfcMainFragment;
import com.torbelio.cashbeecharge.fragment.menu.EventPageAdapter;
import com.torbelio.cashbeecharge.model.EventMainPrmnInf;
import com.torbelio.cashbeecharge.util.CommonConstant;
import com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener and helper whose job is picked by kind. b_3 holds the first object and c the second:
 * kind 0 (lost-card bank detail fragment) and kinds 8 and 23 are CommonDialog listeners, kinds 28
 * and 29 item click listeners, and kind 5 (activity) the permission helper, which keeps the
 * permissions still to be asked for in c.
 */
public final class h_2 implements DialogGeneral$DialogGeneralListener, BankListAdapter$OnItemClickListener, EventPageAdapter.OnItemClickListener {
    public final int kind;
    public final Object b_3;
    public final Object c;

    /** Kind 0: confirmation dialog for releasing the lost-card report on the bank detail screen. */
    public h_2(LostCardBankDetailFragment fragment) {
        this.kind = 0;
        this.b_3 = fragment;
        this.c = null;
    }

    /** Kind 5: permission helper for the given activity. */
    public h_2(Object context, int kind) {
        this.kind = kind;
        this.b_3 = context;
        this.c = new ArrayList<String>();
    }

    public h_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.b_3 = first;
        this.c = second;
    }

    /** Kind 5: leaves in c the permissions of the list that are not granted yet. */
    public final void f(String[] permissions) {
        ArrayList<String> missing = (ArrayList<String>) this.c;
        missing.clear();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission((Context) this.b_3, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
    }

    /** Kind 5: true when every permission of the list is granted; the missing ones are left in c. */
    public final boolean g(String[] permissions) {
        f(permissions);
        return ((ArrayList<String>) this.c).isEmpty();
    }

    @Override
    public void onItemClick(View v, int position) {
        switch (this.kind) {
            // Bank picked on the bank list: the back callback of the list writes the bank of
            // selectedPosition back to the previous screen and leaves.
            case 28: {
                ((BankListFragment) this.b_3).selectedPosition = position;
                ((NfcMainActivity) this.c).getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            // Event banner on the main screen: opens the event as the menu's event list does.
            case 29: {
                EventMainPrmnInf event = (EventMainPrmnInf) ((List) this.b_3).get(position);
                NfcMainActivity activity = ((NfcMainFragment) this.c).getMainActivity();
                if (activity == null) {
                    return;
                }
                Utility.savePreferenceBoolean(activity, event.getPrmnNo(), true);
                if ("Y".equals(event.getPrmnEndYn())) {
                    Toast.makeText(activity, activity.getString(R.string.str_end_event_msg), Toast.LENGTH_SHORT).show();
                    return;
                }
                String useYn = event.getEvntDtlApnFileUseYn();
                String loadUrl = CommonConstant.urlEventDetail + event.getPrmnNo();
                if (!"Y".equals(useYn) && !"".equals(useYn)) {
                    // The event has its own link: "04" opens it outside the app, "03" in the
                    // event screen; any other code opens nothing.
                    if ("04".equals(event.getInaotUrlDvCd())) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(event.getEvntDtlBtnUrl())));
                        return;
                    }
                    if (!"03".equals(event.getInaotUrlDvCd())) {
                        return;
                    }
                    loadUrl = event.getEvntDtlBtnUrl();
                }
                Intent intent = new Intent(activity, ActivityEventDetail.class);
                intent.putExtra("wvTitle", activity.getString(R.string.event_title));
                intent.putExtra("wvLoadUrl", loadUrl);
                intent.putExtra("wvCtt", event.getPrmnCtt());
                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + event.getPrmnImgFilemngNo4());
                intent.putExtra("prmnNo", event.getPrmnNo());
                intent.putExtra("inaotUrlDvCd", event.getInaotUrlDvCd());
                activity.startActivity(intent);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onPositiveButtonClick(Dialog dialog, View view) {
        dialog.dismiss();
        switch (this.kind) {
            // Release the lost-card report of the card shown; the answer comes back to the
            // activity, which hides the progress bar.
            case 0: {
                LostCardBankDetailFragment fragment = (LostCardBankDetailFragment) this.b_3;
                NfcMainActivity activity = fragment.getHostActivity();
                if (activity != null) {
                    activity.showProgressBar();
                    activity.executor.execute(new NfcActionTask2(4, fragment.getCshbCrdno(), activity));
                }
                return;
            }
            // "삭제하기": remove the card (number in c) from the user's cards.
            case 23: {
                NfcMainActivity activity = ((MainCardFragment2) this.b_3).getMActivity();
                if (activity != null) {
                    activity.showProgressBar();
                    activity.executor.execute(new CardActionTask(0, activity, (String) this.c, "N", "1"));
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onNegativeButtonClick(Dialog dialog, View view) {
        dialog.dismiss();
        // Kind 8: the negative button carries the way out named by b_3.
        if (this.kind == 8) {
            openFor((Fragment) this.c, (String) this.b_3);
        }
    }

    @Override
    public void onDirectButtonClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The card-delete refusal dialogs name on their second button where the user can clear the
     * obstacle: "소득공제 해지" opens the income-deduction cancel screen and "쿠폰 확인" the coupon
     * list. Any other label only closes the dialog.
     */
    static void openFor(Fragment fragment, String label) {
        if ("소득공제 해지".equals(label)) {
            NavHostFragment.findNavController(fragment).navigate(R.id.taxCancelFragment);
        } else if ("쿠폰 확인".equals(label)) {
            NavHostFragment.findNavController(fragment).navigate(R.id.couponListFragment);
        }
    }
}
