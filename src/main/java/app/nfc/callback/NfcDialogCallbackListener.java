/*
 * Implements three unrelated listener roles over two untyped fields whose meaning depends on which
 * constructor built the object. Dialog buttons dismiss the dialog, and the positive button also
 * logs an analytics event and opens a chat page from the menu fragment. Retrofit callbacks pass
 * the response or the failure to a TaskDispatcher that runs on the call's own callback executor. A
 * bank list click copies the chosen bank into the refund input fragment and closes the list. The
 * int/float constructors only fill the two fields with parallel arrays.
 */
package app.nfc.callback;

import app.reflect.ReflectionSupport;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.binding.BankInputBinding;
import app.browser.TaskDispatcher;
import app.nfc.refund.BankInputRunnable;

import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.lostcard.lostcardapply.BankListAdapter$OnItemClickListener;
import com.torbelio.cashbeecharge.fragment.menu.NfcMainMenuFragment;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundBankInputFragment;
import com.torbelio.cashbeecharge.model.BankListModel;
import com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

// Shared listener: the two fields hold whatever each constructor stores
// (activity/fragment, fragment/bank list, callback/call, or int/float stop arrays).
public final class NfcDialogCallbackListener implements DialogGeneral$DialogGeneralListener, Callback, BankListAdapter$OnItemClickListener {
    public final Object target;
    public final Object source;

    /**
     * Callers pass (menu activity, menu fragment) for dialog use or (refund fragment, bank list)
     * for item clicks. Each method casts the fields to the types its caller stored, so a mismatch
     * fails with ClassCastException.
     */
    public NfcDialogCallbackListener(Object target, Object source) {
        this.target = target;
        this.source = source;
    }

    @Override
    public void onDirectButtonClick(Dialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call call, Throwable f) {
        // Reads the executor from the call kept in source and passes the throwable and the target
        // callback to a TaskDispatcher with code 27. onResponse does the same with code 26 and the
        // response, so both outcomes reach the callback on that executor.
        callbackExecutor(this.source).execute(new TaskDispatcher(this, 27, (Callback) this.target, f));
    }

    @Override
    public void onItemClick(View v, int itemPosition) {
        BankInputBinding bankInputBinding;
        Intrinsics.checkNotNullParameter(v, "v");
        NfcRefundBankInputFragment nfcRefundBankInputFragment = (NfcRefundBankInputFragment) this.target;
        bankInputBinding = nfcRefundBankInputFragment.binding;
        Intrinsics.checkNotNull(bankInputBinding);
        // source holds BankListModel entries indexed by adapter position, and a position outside
        // the list throws IndexOutOfBoundsException.
        List list = (List) this.source;
        bankInputBinding.bankNameView.setText(((BankListModel) list.get(itemPosition)).getBankName());
        nfcRefundBankInputFragment.bankCode = String.valueOf(((BankListModel) list.get(itemPosition)).getBankCode());
        BankInputBinding bankInputBinding4 = nfcRefundBankInputFragment.binding;
        Intrinsics.checkNotNull(bankInputBinding4);
        bankInputBinding4.bankNameView.setBackgroundResource(R.drawable.line_g101npp_c4_box_line);
        BankInputBinding bankInputBinding5 = nfcRefundBankInputFragment.binding;
        Intrinsics.checkNotNull(bankInputBinding5);
        bankInputBinding5.bankNameView.setTextColor(Color.parseColor("#222222"));
        nfcRefundBankInputFragment.bankSelected = true;
        // Writes the stored bankNumText back into the number field unless it is empty.
        if (!Intrinsics.areEqual(nfcRefundBankInputFragment.bankNumText, "")) {
            BankInputBinding bankInputBinding6 = nfcRefundBankInputFragment.binding;
            Intrinsics.checkNotNull(bankInputBinding6);
            bankInputBinding6.bankNumView.setText(nfcRefundBankInputFragment.bankNumText);
        }
        NfcMainActivity mActivity = nfcRefundBankInputFragment.getMActivity();
        Intrinsics.checkNotNull(mActivity);
        // Pops the bank list off the back stack first, then posts BankInputRunnable with code 3 to
        // the main looper, where it runs 500 ms later.
        mActivity.getOnBackPressedDispatcher().onBackPressed();
        new Handler(Looper.getMainLooper()).postDelayed(new BankInputRunnable(nfcRefundBankInputFragment, 3), 500L);
    }

    @Override
    public void onNegativeButtonClick(Dialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onPositiveButtonClick(Dialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The helper returns the event Bundle built from the screen and event names. initAnalytics
        // is called before logEvent uses the static PlateApplication.firebaseAnalytics.
        Bundle createBundle = androidx.privacysandbox.ads.adservices.java.internal.a_2.b("NfcMainMenuFragment", "챗봇문의");
        ((NfcMainActivity) this.target).initAnalytics();
        PlateApplication.firebaseAnalytics.logEvent("챗봇문의", createBundle);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://chat.example/channel/chat"));
        ((NfcMainMenuFragment) this.source).startActivity(intent);
    }

    @Override
    public void onResponse(Call call, Response response) {
        callbackExecutor(this.source).execute(new TaskDispatcher(this, 26, (Callback) this.target, response));
    }

    /**
     * The arguments come in the reverse order of the Object pair constructor. The call still lands
     * in source and the callback in target, which are the fields onResponse and onFailure cast.
     */
    public NfcDialogCallbackListener(Call source, Callback target) {
        this.source = source;
        this.target = target;
    }

    /**
     * Copies two parallel lists into primitive arrays sized by the first list, with the ints going
     * to target and the floats to source. The second list must hold at least as many elements, and
     * a null element throws on unboxing.
     */
    public NfcDialogCallbackListener(ArrayList arrayList, ArrayList arrayList2) {
        int size = arrayList.size();
        int[] iArr = new int[size];
        float[] fArr = new float[size];
        for (int i = 0; i < size; i++) {
            iArr[i] = (Integer) arrayList.get(i);
            fArr[i] = (Float) arrayList2.get(i);
        }
        this.target = iArr;
        this.source = fArr;
    }

    /**
     * Two values are paired with positions 0 and 1. The three-value form below adds 0.5 in the
     * middle, so (a, b, c) maps to 0, 0.5 and 1.
     */
    public NfcDialogCallbackListener(int i, int i2) {
        this.target = new int[]{i, i2};
        this.source = new float[]{0.0f, 1.0f};
    }

    public NfcDialogCallbackListener(int i, int i2, int i3) {
        this.target = new int[]{i, i2, i3};
        this.source = new float[]{0.0f, 0.5f, 1.0f};
    }

    // The executor of Retrofit's ExecutorCallbackCall, a package-private field in the served
    // version, reached by reflection.
    private static Executor callbackExecutor(Object call) {
        return ReflectionSupport.field(call, "callbackExecutor");
    }
}
