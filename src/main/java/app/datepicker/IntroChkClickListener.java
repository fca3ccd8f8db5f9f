/*
 * Passes a click on to the fragment's updateConfirmState. The mode 0 branch and every other mode
 * make the same call, so the mode value does not change what a click does.
 */
package app.datepicker;

import android.view.View;

import com.torbelio.cashbeecharge.fragment.intro.IntroFourTeenChkFragment;

import kotlin.jvm.internal.Intrinsics;

public final class IntroChkClickListener implements View.OnClickListener {
    public final int mode;

    public final IntroFourTeenChkFragment fragment;

    public IntroChkClickListener(IntroFourTeenChkFragment introFourTeenChkFragment, int mode) {
        this.mode = mode;
        this.fragment = introFourTeenChkFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IntroFourTeenChkFragment introFourTeenChkFragment = this.fragment;
        switch (this.mode) {
            case 0:
                // checkNotNullParameter throws if the captured fragment is null, before any
                // fragment method runs.
                Intrinsics.checkNotNullParameter(introFourTeenChkFragment, "this$0");
                introFourTeenChkFragment.updateConfirmState();
                return;
            default:
                Intrinsics.checkNotNullParameter(introFourTeenChkFragment, "this$0");
                introFourTeenChkFragment.updateConfirmState();
                return;
        }
    }
}
