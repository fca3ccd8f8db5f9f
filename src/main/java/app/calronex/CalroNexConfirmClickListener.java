/*
 * Handles the confirm tap on the cash confirm screen by branching on purchaseType. The mobile,
 * creditcard and checkcard branches pass the amounts and the fee model's merchant data to
 * NfcMainActivity to start a charge. The bank branch starts no charge; it changes views, enables
 * the fragment's back callback and hands secondLayout to a helper. Every value is captured at
 * construction, so a tap acts on the amounts from when the listener was built, and any other
 * purchaseType does nothing.
 */
package app.calronex;

import app.binding.SummaryBinding;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.charge.CalroNexCashConfirm;
import com.torbelio.cashbeecharge.model.MchtFeeInfListModel;

import kotlin.jvm.internal.Intrinsics;

public final class CalroNexConfirmClickListener implements View.OnClickListener {
    public final String purchaseType;
    public final MchtFeeInfListModel feeInfo;
    public final NfcMainActivity activity;
    public final int chargeAmt;
    public final int feeAmt;
    public final SummaryBinding binding;
    public final CalroNexCashConfirm fragment;

    public CalroNexConfirmClickListener(String purchaseType, MchtFeeInfListModel feeInfo, NfcMainActivity activity, int chargeAmt, int feeAmt, SummaryBinding binding, CalroNexCashConfirm fragment) {
        this.purchaseType = purchaseType;
        this.feeInfo = feeInfo;
        this.activity = activity;
        this.chargeAmt = chargeAmt;
        this.feeAmt = feeAmt;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String purchaseType = this.purchaseType;
        Intrinsics.checkNotNullParameter(purchaseType, "$purchaseType");
        MchtFeeInfListModel feeInfo = this.feeInfo;
        Intrinsics.checkNotNullParameter(feeInfo, "$feeInfo");
        NfcMainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$mActivity");
        SummaryBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$binding");
        CalroNexCashConfirm fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The switch dispatches on the string's hash, and each case then confirms with equals, so
        // a different string that shares a hash falls through to a plain return.
        int hashCode = purchaseType.hashCode();
        int chargeAmt = this.chargeAmt;
        int feeAmt = this.feeAmt;
        switch (hashCode) {
            case -1068855134:
                if (!purchaseType.equals("mobile")) {
                    return;
                } else {
                    // Unlike the card branches, mobile tests nothing first: a missing merchant
                    // number or key value makes checkNotNull throw NullPointerException instead of
                    // the tap being skipped.
                    String mchtNo = feeInfo.getMchtNo();
                    Intrinsics.checkNotNull(mchtNo); // Check for null
                    String cdcoKeyVl = feeInfo.getCdcoKeyVl();
                    Intrinsics.checkNotNull(cdcoKeyVl);
                    activity.startMobileCharge(chargeAmt, feeAmt, purchaseType, mchtNo, cdcoKeyVl);
                    return;
                }
            case -563871351:
                if (!purchaseType.equals("creditcard")) {
                    return;
                } else {
                    // Both values must be present; otherwise the tap is ignored silently and no
                    // charge starts.
                    if (feeInfo.getMchtNo() != null && feeInfo.getCdcoKeyVl() != null) {
                        String mchtNo = feeInfo.getMchtNo();
                        Intrinsics.checkNotNull(mchtNo);
                        String cdcoKeyVl = feeInfo.getCdcoKeyVl();
                        Intrinsics.checkNotNull(cdcoKeyVl);
                        // The trailing flag is Y here and N in the checkcard branch; apart from
                        // which merchant number is used, this is the only difference between the
                        // two card calls.
                        activity.startCardCharge(chargeAmt, feeAmt, purchaseType, mchtNo, cdcoKeyVl, "Y");
                    }
                    return;
                }
            case 3016252:
                if (!purchaseType.equals("bank")) {
                    return;
                } else {
                    // Only view state and the back callback change in this branch; no activity
                    // charge method is called.
                    binding.thirdLayout.setClickable(true);
                    binding.dividerSide.setVisibility(View.VISIBLE);

                    OnBackPressedCallback backCallback = fragment.backCallback;
                    // backCallback is a late-initialised fragment property; a tap before it is set
                    // throws UninitializedPropertyAccessException and the layout is not moved.
                    if (backCallback == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("backCallback");
                        throw null;
                    } else {
                        backCallback.setEnabled(true);
                        ConstraintLayout secondLayout = binding.secondLayout;
                        // The height is read at tap time, so for a layout measured at 400 px the
                        // helper receives translationY, -400 and 300.
                        androidx.privacysandbox.ads.adservices.java.internal.a_2.w(secondLayout, "translationY",
                                new float[]{-(float) secondLayout.getMeasuredHeight()}, 300L);
                        return;
                    }
                }
            case 399023128:
                if (!purchaseType.equals("checkcard")) {
                    return;
                } else {
                    // Checkcard takes the separate check card merchant number instead of
                    // getMchtNo.
                    if (feeInfo.getChcrdMchtNo() != null && feeInfo.getCdcoKeyVl() != null) {
                        String chcrdMchtNo = feeInfo.getChcrdMchtNo();
                        Intrinsics.checkNotNull(chcrdMchtNo);
                        String cdcoKeyVl = feeInfo.getCdcoKeyVl();
                        Intrinsics.checkNotNull(cdcoKeyVl);
                        activity.startCardCharge(chargeAmt, feeAmt, purchaseType, chcrdMchtNo, cdcoKeyVl, "N");
                        return;
                    }

                    return;
                }
            default:
                return;
        }
    }
}
