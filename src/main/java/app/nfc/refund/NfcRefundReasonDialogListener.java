/*
 * Serves two unrelated roles through two untyped fields, chosen by the constructor used. Built
 * with a SQL string and optional arguments, it is a SupportSQLiteQuery: query holds the SQL and
 * data holds the argument array. Built with an activity and a fragment, it is the refund reason
 * confirm dialog's listener: query holds the NfcMainActivity and data holds the
 * NfcRefundReasonFragment. Each method casts the fields for its own role, so calling a method of
 * the other role throws ClassCastException.
 */
package app.nfc.refund;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavController;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.binding.BankInputBinding;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundReasonFragment;
import com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener;

import kotlin.jvm.internal.Intrinsics;

public final class NfcRefundReasonDialogListener implements DialogGeneral$DialogGeneralListener, SupportSQLiteQuery {
    /**
     * Holds either an Object[] of SQL bind arguments, possibly null, or the
     * NfcRefundReasonFragment, depending on the constructor.
     */
    public final Object data;
    /**
     * Holds either the SQL String or the NfcMainActivity, depending on the constructor.
     */
    public final Object query;

    public NfcRefundReasonDialogListener(String query, Object[] args) {
        // Only the SQL constructors reject a null query. The dialog constructor stores its
        // arguments without checks.
        Intrinsics.checkNotNullParameter(query, "query");
        this.query = query;
        this.data = args;
    }

    public NfcRefundReasonDialogListener(String query) {
        this(query, (Object[]) null);
        Intrinsics.checkNotNullParameter(query, "query");
    }

    @Override // androidx.sqlite.db.SupportSQLiteQuery
    public final void bindTo(SupportSQLiteProgram supportSQLiteProgram) {
        Intrinsics.checkNotNullParameter(supportSQLiteProgram, "statement");
        // The argument array is handed unchanged to SimpleSQLiteQuery.bind together with the
        // statement.
        SimpleSQLiteQuery.bind(supportSQLiteProgram, (Object[]) this.data);
    }

    @Override // androidx.sqlite.db.SupportSQLiteQuery
    public final int getArgCount() {
        Object[] objArr = (Object[]) this.data;
        // A missing argument array counts as zero arguments, so a query built with the
        // one-argument constructor reports 0.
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
        // Declining leaves the refund and returns to the refund list with no arguments. If
        // navController is unset, this throws after the dialog is already dismissed.
        NavController navController = ((NfcRefundReasonFragment) this.data).navController;
        if (navController != null) {
            navController.navigate(R.id.action_nfcRefundReasonFragment_to_nfcRefundListFragment, (Bundle) null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
    }

    @Override // com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener
    public final void onPositiveButtonClick(Dialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Each required fragment value is checked before the activity is touched. An unset
        // cshbCrdno, bankCode, bankNum, ownerName or refundReasonCode throws with no activity
        // field changed, though the dialog is already closed.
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
                            Intrinsics.throwUninitializedPropertyAccessException("refundReasonCode");
                            throw null;
                        }
                        // The seven values are copied onto the activity under its own field names,
                        // for example totalAmount into cardStateCode and refundReasonCode into
                        // pendingCardNum. All of this happens before nfcOn is called with
                        // ACTION_REFUND_CARD.
                        NfcMainActivity nfcMainActivity = (NfcMainActivity) this.query;
                        // Here getClass only forces a NullPointerException if the activity
                        // reference is null.
                        nfcMainActivity.getClass();
                        nfcMainActivity.lastCardNum = cshbCrdno;
                        nfcMainActivity.cardStateCode = totalAmount;
                        nfcMainActivity.cardStateSub = feeAmount;
                        nfcMainActivity.cardTypeName = bankCode;
                        nfcMainActivity.cardTypeCode = bankNum;
                        nfcMainActivity.cardStatusText = ownerName;
                        nfcMainActivity.pendingCardNum = refundReasonCode;
                        nfcMainActivity.nfcOn(nfcMainActivity.ACTION_REFUND_CARD);
                        // After 100 ms on the main thread, NfcRefundReasonRunnable case 0 starts
                        // the fragment's animation.
                        new Handler(Looper.getMainLooper()).postDelayed(new NfcRefundReasonRunnable(nfcRefundReasonFragment, 0), 100L);
                        // The backCallback check comes after nfcOn and the posted animation. If
                        // backCallback is unset, both have already happened when the exception is
                        // thrown.
                        OnBackPressedCallback onBackPressedCallback = nfcRefundReasonFragment.backCallback;
                        if (onBackPressedCallback != null) {
                            onBackPressedCallback.setEnabled(true);
                            BankInputBinding fragmentNfcRefundReasonBinding = nfcRefundReasonFragment.getBinding();
                            Intrinsics.checkNotNull(fragmentNfcRefundReasonBinding);
                            // Visibility 0 is View.VISIBLE. The overlay is shown, and the button
                            // and panel are made clickable.
                            fragmentNfcRefundReasonBinding.overlay.setVisibility(0);
                            BankInputBinding fragmentNfcRefundReasonBinding2 = nfcRefundReasonFragment.getBinding();
                            Intrinsics.checkNotNull(fragmentNfcRefundReasonBinding2);
                            fragmentNfcRefundReasonBinding2.button.setClickable(true);
                            BankInputBinding fragmentNfcRefundReasonBinding3 = nfcRefundReasonFragment.getBinding();
                            Intrinsics.checkNotNull(fragmentNfcRefundReasonBinding3);
                            fragmentNfcRefundReasonBinding3.panel.setClickable(true);
                            BankInputBinding fragmentNfcRefundReasonBinding4 = nfcRefundReasonFragment.getBinding();
                            Intrinsics.checkNotNull(fragmentNfcRefundReasonBinding4);
                            BankInputBinding fragmentNfcRefundReasonBinding5 = nfcRefundReasonFragment.getBinding();
                            Intrinsics.checkNotNull(fragmentNfcRefundReasonBinding5);
                            // The target is minus the panel's measured height, so a panel measured
                            // at 480 px gets -480f. a_2.w receives the panel, the property name
                            // translationY, this value and 300L.
                            float[] fArr = {-(float) fragmentNfcRefundReasonBinding5.panel.getMeasuredHeight()};
                            a_2.w(fragmentNfcRefundReasonBinding4.panel, "translationY", fArr, 300L);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("backCallback");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("ownerName");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bankNum");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("bankCode");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cshbCrdno");
        throw null;
    }

    public NfcRefundReasonDialogListener(NfcMainActivity nfcMainActivity, NfcRefundReasonFragment nfcRefundReasonFragment) {
        this.query = nfcMainActivity;
        this.data = nfcRefundReasonFragment;
    }
}
