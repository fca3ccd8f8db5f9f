package app.nfc.refund;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalbenix.childdiscount.CallbackDispatcher;
import app.nfc.handlers.MultiActionClickListener;

import com.google.firebase.messaging.FragmentRefundListBinding;
import com.google.firebase.messaging.KeyProvider;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.base.TorbeLioBaseFragment;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundListFragment;

import java.util.ArrayList;

import lang.Checks;

/**
 * Runnable whose work depends on caseId. 0 starts loading the refund list, and every other value
 * renders the fragment's loaded items. Unknown ids therefore render and never fail.
 */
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
            // The progress bar is shown only if an activity is attached. The list request is still
            // sent when there is none.
            case 0: {
                TorbeLioBaseFragment fragment = this.fragment;
                Checks.checkParamNotNull(fragment, "this$0");
                HceBaseActivity mActivity = fragment.getMActivity();
                if (mActivity != null) {
                    mActivity.showProgressBar();
                }
                fragment.getZalbenixPlate().getRefundList(new KeyProvider(fragment, 6));
                return;
            }
            default: {
                NfcRefundListFragment fragment = this.fragment;
                Checks.checkParamNotNull(fragment, "this$0");
                ArrayList list = fragment.items;
                // An empty list hides the recycler and shows the empty layout. 8 is View.GONE and
                // 0 is View.VISIBLE.
                if (list.size() <= 0) {
                    FragmentRefundListBinding fragmentRefundListBinding = fragment.binding;
                    Checks.checkNotNullValue(fragmentRefundListBinding);
                    ((RecyclerView) fragmentRefundListBinding.recyclerView).setVisibility(8);
                    FragmentRefundListBinding fragmentRefundListBinding2 = fragment.binding;
                    Checks.checkNotNullValue(fragmentRefundListBinding2);
                    ((ConstraintLayout) fragmentRefundListBinding2.emptyLayout).setVisibility(0);
                } else {
                    FragmentRefundListBinding fragmentRefundListBinding3 = fragment.binding;
                    Checks.checkNotNullValue(fragmentRefundListBinding3);
                    ((RecyclerView) fragmentRefundListBinding3.recyclerView).setVisibility(0);
                    FragmentRefundListBinding fragmentRefundListBinding4 = fragment.binding;
                    Checks.checkNotNullValue(fragmentRefundListBinding4);
                    ((ConstraintLayout) fragmentRefundListBinding4.emptyLayout).setVisibility(8);
                    // Unlike case 0, this path passes the activity to checkNotNullValue instead of
                    // skipping it when absent.
                    HceBaseActivity mActivity = fragment.getMActivity();
                    Checks.checkNotNullValue(mActivity);
                    // A span count of 1 gives a single-column list.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity.getContext(), 1);
                    FragmentRefundListBinding fragmentRefundListBinding5 = fragment.binding;
                    Checks.checkNotNullValue(fragmentRefundListBinding5);
                    ((RecyclerView) fragmentRefundListBinding5.recyclerView).setLayoutManager(gridLayoutManager);
                    fragment.adapter = new RefundCardAdapter(list);
                    FragmentRefundListBinding fragmentRefundListBinding6 = fragment.binding;
                    Checks.checkNotNullValue(fragmentRefundListBinding6);
                    ((RecyclerView) fragmentRefundListBinding6.recyclerView).setAdapter(fragment.adapter);
                    // The click listener goes on the adapter just created, after it is attached to
                    // the recycler.
                    RefundCardAdapter refundCardAdapter = fragment.adapter;
                    if (refundCardAdapter != null) {
                        refundCardAdapter.itemClickListener = new CallbackDispatcher(fragment, 17);
                    }
                }
                // Both branches reach this. The back button is wired and the progress bar from
                // case 0 is dismissed even when the list is empty.
                FragmentRefundListBinding fragmentRefundListBinding7 = fragment.binding;
                Checks.checkNotNullValue(fragmentRefundListBinding7);
                ((ImageView) fragmentRefundListBinding7.backButton).setOnClickListener(new MultiActionClickListener(fragment, 5));
                HceBaseActivity mActivity2 = fragment.getMActivity();
                if (mActivity2 != null) {
                    mActivity2.dismissProgressBar();
                }
                return;
            }
        }
    }
}
