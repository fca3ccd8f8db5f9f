/*
 * Runs one of two steps of the refund list screen. Case 0 shows the activity's progress bar and
 * asks getZalbenixPlate for the refund list, handing it a KeyProvider tied to the fragment. Any
 * other case renders fragment.items. An empty list shows the empty-state layout, and a non-empty
 * one fills the RecyclerView with a RefundCardAdapter. In both cases the image view d gets its
 * click listener and the progress bar is dismissed.
 */
package app.nfc.refund;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalbenix.childdiscount.CallbackDispatcher;
import app.nfc.handlers.MultiActionClickListener;

import com.google.firebase.messaging.p_2;
import com.google.firebase.messaging.KeyProvider;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.base.TorbeLioBaseFragment;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundListFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class NfcRefundListRunnable implements Runnable {
    public final int caseId;
    public final NfcRefundListFragment fragment;

    public NfcRefundListRunnable(NfcRefundListFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0: {
                TorbeLioBaseFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The activity may be detached. The progress bar is shown only when the activity
                // is present, but the list request is sent either way.
                HceBaseActivity mActivity = fragment.getMActivity();
                if (mActivity != null) {
                    mActivity.showProgressBar();
                }
                fragment.getZalbenixPlate().getRefundList(new KeyProvider(fragment, 6));
                return;
            }
            default: {
                NfcRefundListFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ArrayList list = fragment.items;
                // Visibility 8 is View.GONE and 0 is View.VISIBLE. After this branch, exactly one
                // of the list and the empty-state layout is visible.
                if (list.size() <= 0) {
                    p_2 fragmentRefundListBinding = fragment.binding;
                    Intrinsics.checkNotNull(fragmentRefundListBinding);
                    ((RecyclerView) fragmentRefundListBinding.n).setVisibility(8);
                    p_2 fragmentRefundListBinding2 = fragment.binding;
                    Intrinsics.checkNotNull(fragmentRefundListBinding2);
                    ((ConstraintLayout) fragmentRefundListBinding2.c).setVisibility(0);
                } else {
                    p_2 fragmentRefundListBinding3 = fragment.binding;
                    Intrinsics.checkNotNull(fragmentRefundListBinding3);
                    ((RecyclerView) fragmentRefundListBinding3.n).setVisibility(0);
                    p_2 fragmentRefundListBinding4 = fragment.binding;
                    Intrinsics.checkNotNull(fragmentRefundListBinding4);
                    ((ConstraintLayout) fragmentRefundListBinding4.c).setVisibility(8);
                    HceBaseActivity mActivity = fragment.getMActivity();
                    // Unlike the progress-bar calls, this step needs an attached activity and
                    // throws if getMActivity returns null.
                    Intrinsics.checkNotNull(mActivity);
                    // A GridLayoutManager with span count 1 lays the items out in a single column.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity.getContext(), 1);
                    p_2 fragmentRefundListBinding5 = fragment.binding;
                    Intrinsics.checkNotNull(fragmentRefundListBinding5);
                    ((RecyclerView) fragmentRefundListBinding5.n).setLayoutManager(gridLayoutManager);
                    // The adapter wraps the fragment's own list. It is stored on the fragment
                    // before the item click listener is set, so the null check below sees the
                    // adapter just created.
                    fragment.adapter = new RefundCardAdapter(list);
                    p_2 fragmentRefundListBinding6 = fragment.binding;
                    Intrinsics.checkNotNull(fragmentRefundListBinding6);
                    ((RecyclerView) fragmentRefundListBinding6.n).setAdapter(fragment.adapter);
                    RefundCardAdapter refundCardAdapter = fragment.adapter;
                    if (refundCardAdapter != null) {
                        refundCardAdapter.itemClickListener = new CallbackDispatcher(fragment, 17);
                    }
                }
                // Both empty and non-empty lists reach this point, so the image listener and the
                // progress-bar dismissal happen on every rendering.
                p_2 fragmentRefundListBinding7 = fragment.binding;
                Intrinsics.checkNotNull(fragmentRefundListBinding7);
                ((ImageView) fragmentRefundListBinding7.d).setOnClickListener(new MultiActionClickListener(fragment, 5));
                HceBaseActivity mActivity2 = fragment.getMActivity();
                if (mActivity2 != null) {
                    mActivity2.dismissProgressBar();
                }
                return;
            }
        }
    }
}
