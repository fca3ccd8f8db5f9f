/*
 * Runs the fragment's focusFirstInvalidField when a Handler delivers it. IntroRegClickListener
 * posts it with mode 2 after a birth date is confirmed, and with modes 0 and 1 after a gender
 * choice. Every mode, including any value outside 0 to 2, ends in the same call, so the mode value
 * does not alter behaviour.
 */
package app.datepicker;

import com.torbelio.cashbeecharge.fragment.intro.IntroForeighnRegFragment;

import kotlin.jvm.internal.Intrinsics;

public final class IntroDelayedRunnable implements Runnable {
    public final int mode;

    public final IntroForeighnRegFragment fragment;

    public IntroDelayedRunnable(IntroForeighnRegFragment introForeighnRegFragment, int mode) {
        this.mode = mode;
        this.fragment = introForeighnRegFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each branch checks the fragment for null when the runnable runs on the looper. The
        // constructor does no check, so a null fragment fails only at that later point.
        switch (this.mode) {
            case 0:
                IntroForeighnRegFragment introForeighnRegFragment = this.fragment;
                Intrinsics.checkNotNullParameter(introForeighnRegFragment, "this$0");
                introForeighnRegFragment.focusFirstInvalidField();
                return;
            case 1:
                IntroForeighnRegFragment introForeighnRegFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(introForeighnRegFragment2, "this$0");
                introForeighnRegFragment2.focusFirstInvalidField();
                return;
            case 2:
                IntroForeighnRegFragment introForeighnRegFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(introForeighnRegFragment3, "this$0");
                introForeighnRegFragment3.focusFirstInvalidField();
                return;
            default:
                IntroForeighnRegFragment introForeighnRegFragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(introForeighnRegFragment4, "this$0");
                introForeighnRegFragment4.focusFirstInvalidField();
                return;
        }
    }
}
