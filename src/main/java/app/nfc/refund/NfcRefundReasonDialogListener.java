package app.nfc.refund;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavController;
import androidx.privacysandbox.ads.adservices.java.internal.AdsInternalUtils;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.binding.FragmentNfcRefundReasonBinding;

import storage.SettingsStore;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundReasonFragment;
import com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener;

import lang.Checks;

/**
 * One class with two roles chosen by constructor. As a SupportSQLiteQuery, query holds SQL and
 * data holds bind arguments. As a dialog listener, query holds the NfcMainActivity and data holds
 * the NfcRefundReasonFragment. Calling a method of the other role fails on its cast.
 */
public final class NfcRefundReasonDialogListener implements DialogGeneral$DialogGeneralListener, SupportSQLiteQuery {
    public final Object data;
    public final Object query;

    /**
     * query must be non-null. args may be null, meaning no bind arguments.
     */
    public NfcRefundReasonDialogListener(String query, Object[] args) {
        Checks.checkParamNotNull(query, "query");
        this.query = query;
        this.data = args;
    }

    /**
     * Delegates with null args, so getArgCount reports 0.
     */
    public NfcRefundReasonDialogListener(String query) {
        this(query, null);
        Checks.checkParamNotNull(query, "query");
    }

    @Override // androidx.sqlite.db.SupportSQLiteQuery
    public final void bindTo(SupportSQLiteProgram supportSQLiteProgram) {
        Checks.checkParamNotNull(supportSQLiteProgram, "statement");
        SettingsStore.bindArgs(supportSQLiteProgram, (Object[]) this.data);
    }

    @Override // androidx.sqlite.db.SupportSQLiteQuery
    public final int getArgCount() {
        Object[] objArr = (Object[]) this.data;
        if (objArr != null) {
            return objArr.length;
        }
        return 0;
    }

    @Override // androidx.sqlite.db.SupportSQLiteQuery
    public final String getSql() {
        return (String) this.query;
    }

    @Override // com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener
    public final void onDirectButtonClick(Dialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override // com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener
    public final void onNegativeButtonClick(Dialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        NavController navController = ((NfcRefundReasonFragment) this.data).navController;
        if (navController != null) {
            navController.navigate(R.id.action_nfcRefundReasonFragment_to_nfcRefundListFragment, (Bundle) null);
        } else {
            Checks.failUninitialized("navController");
            throw null;
        }
    }

    @Override // com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener
    public final void onPositiveButtonClick(Dialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        NfcRefundReasonFragment nfcRefundReasonFragment = (NfcRefundReasonFragment) this.data;
        String cshbCrdno = nfcRefundReasonFragment.cshbCrdno;
        if (cshbCrdno != null) {
            int totalAmount = nfcRefundReasonFragment.totalAmount;
            int feeAmount = nfcRefundReasonFragment.feeAmount;
            String bankCode = nfcRefundReasonFragment.bankCode;
            if (bankCode != null) {
                String bankNum = nfcRefundReasonFragment.bankNum;
                if (bankNum != null) {
                    String ownerName = nfcRefundReasonFragment.ownerName;
                    if (ownerName != null) {
                        String refundReasonCode = nfcRefundReasonFragment.refundReasonCode;
                        if (refundReasonCode == null) {
                            Checks.failUninitialized("refundReasonCode");
                            throw null;
                        }
                        NfcMainActivity nfcMainActivity = (NfcMainActivity) this.query;
                        // All values are written to the activity before startChipManager runs with
                        // ACTION_REFUND_CARD.
                        nfcMainActivity.getClass();
                        nfcMainActivity.lastCardNum = cshbCrdno;
                        nfcMainActivity.cardStateCode = totalAmount;
                        nfcMainActivity.cardStateSub = feeAmount;
                        nfcMainActivity.cardTypeName = bankCode;
                        nfcMainActivity.cardTypeCode = bankNum;
                        nfcMainActivity.cardStatusText = ownerName;
                        nfcMainActivity.pendingCardNum = refundReasonCode;
                        nfcMainActivity.startChipManager(nfcMainActivity.ACTION_REFUND_CARD);
                        // The animation starts 100 ms later on the main looper through case 0 of
                        // NfcRefundReasonRunnable.
                        new Handler(Looper.getMainLooper()).postDelayed(new NfcRefundReasonRunnable(nfcRefundReasonFragment, 0), 100L);
                        // An unset backCallback fails only after the chip manager has started and
                        // the animation is posted, so those effects are not undone.
                        OnBackPressedCallback onBackPressedCallback = nfcRefundReasonFragment.backCallback;
                        if (onBackPressedCallback != null) {
                            onBackPressedCallback.setEnabled(true);
                            FragmentNfcRefundReasonBinding fragmentNfcRefundReasonBinding = nfcRefundReasonFragment.binding;
                            Checks.checkNotNullValue(fragmentNfcRefundReasonBinding);
                            // Shows the overlay and makes the button and panel clickable before
                            // the panel moves.
                            fragmentNfcRefundReasonBinding.overlay.setVisibility(0);
                            FragmentNfcRefundReasonBinding fragmentNfcRefundReasonBinding2 = nfcRefundReasonFragment.binding;
                            Checks.checkNotNullValue(fragmentNfcRefundReasonBinding2);
                            fragmentNfcRefundReasonBinding2.button.setClickable(true);
                            FragmentNfcRefundReasonBinding fragmentNfcRefundReasonBinding3 = nfcRefundReasonFragment.binding;
                            Checks.checkNotNullValue(fragmentNfcRefundReasonBinding3);
                            fragmentNfcRefundReasonBinding3.panel.setClickable(true);
                            FragmentNfcRefundReasonBinding fragmentNfcRefundReasonBinding4 = nfcRefundReasonFragment.binding;
                            Checks.checkNotNullValue(fragmentNfcRefundReasonBinding4);
                            FragmentNfcRefundReasonBinding fragmentNfcRefundReasonBinding5 = nfcRefundReasonFragment.binding;
                            Checks.checkNotNullValue(fragmentNfcRefundReasonBinding5);
                            // The target is minus the panel's measured height, for example 600 px
                            // gives -600, lifting it by its full height over 300 ms. An unmeasured
                            // panel has height 0 and does not move.
                            float[] fArr = {-(float) fragmentNfcRefundReasonBinding5.panel.getMeasuredHeight()};
                            AdsInternalUtils.animateFloatProperty(fragmentNfcRefundReasonBinding4.panel, "translationY", fArr, 300L);
                            return;
                        }
                        Checks.failUninitialized("backCallback");
                        throw null;
                    }
                    Checks.failUninitialized("ownerName");
                    throw null;
                }
                Checks.failUninitialized("bankNum");
                throw null;
            }
            Checks.failUninitialized("bankCode");
            throw null;
        }
        Checks.failUninitialized("cshbCrdno");
        throw null;
    }

    /**
     * Dialog-role constructor. Neither reference is null-checked here.
     */
    public NfcRefundReasonDialogListener(NfcMainActivity nfcMainActivity, NfcRefundReasonFragment nfcRefundReasonFragment) {
        this.query = nfcMainActivity;
        this.data = nfcRefundReasonFragment;
    }
}
