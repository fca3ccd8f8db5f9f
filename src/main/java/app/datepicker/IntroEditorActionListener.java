/*
 * Handles the keyboard action key on form fields. For action ids 5 and 6 (EditorInfo
 * IME_ACTION_NEXT and IME_ACTION_DONE) it calls focusFirstInvalidField and reports the event as
 * consumed; any other action returns false. All four branches behave the same way, and neither the
 * TextView nor the KeyEvent is read.
 */
package app.datepicker;

import android.view.KeyEvent;
import android.widget.TextView;

import com.torbelio.cashbeecharge.fragment.intro.IntroForeighnRegFragment;

import kotlin.jvm.internal.Intrinsics;

public final class IntroEditorActionListener implements TextView.OnEditorActionListener {
    public final int mode;

    public final IntroForeighnRegFragment fragment;

    public IntroEditorActionListener(IntroForeighnRegFragment introForeighnRegFragment, int mode) {
        this.mode = mode;
        this.fragment = introForeighnRegFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returning true for Next or Done stops the platform's own focus advance, which leaves
        // focusFirstInvalidField to choose the target. Returning false lets the default action
        // run, for example when actionId is 0 (unspecified).
        switch (this.mode) {
            case 0:
                IntroForeighnRegFragment introForeighnRegFragment = this.fragment;
                Intrinsics.checkNotNullParameter(introForeighnRegFragment, "this$0");
                if (actionId == 5 || actionId == 6) {
                    introForeighnRegFragment.focusFirstInvalidField();
                    return true;
                }
                // For IME actions the KeyEvent may be null; it is never touched here, so that case
                // needs no check.
                return false;
            case 1:
                IntroForeighnRegFragment introForeighnRegFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(introForeighnRegFragment2, "this$0");
                if (actionId == 5 || actionId == 6) {
                    introForeighnRegFragment2.focusFirstInvalidField();
                    return true;
                }
                return false;
            case 2:
                IntroForeighnRegFragment introForeighnRegFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(introForeighnRegFragment3, "this$0");
                if (actionId == 5 || actionId == 6) {
                    introForeighnRegFragment3.focusFirstInvalidField();
                    return true;
                }
                return false;
            default:
                IntroForeighnRegFragment introForeighnRegFragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(introForeighnRegFragment4, "this$0");
                if (actionId == 5 || actionId == 6) {
                    introForeighnRegFragment4.focusFirstInvalidField();
                    return true;
                }
                return false;
        }
    }
}
