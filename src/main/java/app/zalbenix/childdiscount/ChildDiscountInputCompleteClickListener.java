/*
 * On click, checks that each captured value is non-null, sets the fragment's state to 2, and
 * passes the four strings to the activity's changeCardType. It then moves the bottom panel down
 * and the top panel up, each by its own measured height over 300 ms. Finally it posts
 * FlashAnimationRunnable2 with selector 0, which starts the fragment's flash drawable 280 ms later
 * on the main thread.
 */
package app.zalbenix.childdiscount;

import kotlin.jvm.internal.Intrinsics;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.BankInputBinding;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.child.ChildDiscountInputCompleteFragment;

public final class ChildDiscountInputCompleteClickListener implements View.OnClickListener {
    public final ChildDiscountInputCompleteFragment fragment;
    public final NfcMainActivity activity;
    public final String disType;
    public final String birthDate;
    public final String grade;
    public final String wayFrom;
    public final BankInputBinding binding;

    /**
     * The birth parameter is stored as birthDate; every value is captured once here and reused on
     * each click.
     */
    public ChildDiscountInputCompleteClickListener(ChildDiscountInputCompleteFragment fragment, NfcMainActivity activity, String disType, String birth, String grade, String wayFrom, BankInputBinding binding) {
        this.fragment = fragment;
        this.activity = activity;
        this.disType = disType;
        this.birthDate = birth;
        this.grade = grade;
        this.wayFrom = wayFrom;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        ChildDiscountInputCompleteFragment owner = this.fragment;
        // Each checkNotNullParameter throws a NullPointerException naming its label if the value
        // is null, so a null stops the click before the state change or the activity call.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        NfcMainActivity mActivity = this.activity;
        Intrinsics.checkNotNullParameter(mActivity, "$mActivity");
        String disTypeto = this.disType;
        Intrinsics.checkNotNullParameter(disTypeto, "$disType");
        String BDtoa = this.birthDate;
        Intrinsics.checkNotNullParameter(BDtoa, "$mBirthDate");
        String GradeForrrr = this.grade;
        Intrinsics.checkNotNullParameter(GradeForrrr, "$mGrade");
        String wayFromforrrr = this.wayFrom;
        Intrinsics.checkNotNullParameter(wayFromforrrr, "$wayFrom");
        BankInputBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$binding");
        // setState runs before changeCardType, and an exception from either call skips the panel
        // animations and the delayed flash.
        owner.setState(2);
        mActivity.changeCardType(disTypeto, BDtoa, GradeForrrr, wayFromforrrr);
        // slide the bottom panel down and the top panel up out of view
        ConstraintLayout bottomPanel = binding.bottomPanel;
        // For example, a bottom panel measured at 240 px gets a target translationY of 240, moving
        // it down by exactly its height; a panel not yet measured reports 0 and does not move.
        float[] bottomTarget = new float[]{bottomPanel.getMeasuredHeight()};
        androidx.privacysandbox.ads.adservices.java.internal.a_2.w(bottomPanel, "translationY", bottomTarget, 300L);
        View topPanel = (ConstraintLayout) binding.topPanel;
        // The value is negated so the top panel moves up by its own height; a 180 px panel, for
        // example, ends at -180.
        float[] topTarget = new float[]{-(float) topPanel.getMeasuredHeight()};
        ObjectAnimator.ofFloat(topPanel, "translationY", topTarget).setDuration(300L).start();
        // Uses the main looper so the runnable touches the fragment's drawable on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable startFlash = new FlashAnimationRunnable2(owner, 0);
        // 280 ms is 20 ms short of the 300 ms panel animations, so the flash starts just before
        // the slide ends. The posted runnable keeps a reference to the fragment until it runs.
        handler.postDelayed(startFlash, 280L);
    }
}
