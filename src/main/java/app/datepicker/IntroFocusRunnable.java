/*
 * Moves focus and the soft keyboard onto the registration form's text inputs from posted
 * runnables, using the fragment's InputMethodManager and the fields held in the binding. Focusing
 * and showing the keyboard are separate steps. Mode 0 requests focus at once, then posts a second
 * instance that asks for the keyboard 300 ms later on the main looper, so the show request arrives
 * after focus has moved.
 */
package app.datepicker;

import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import app.binding.IntroForeignRegBinding;

import com.torbelio.cashbeecharge.fragment.intro.IntroForeighnRegFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 focuses givenNameInput and schedules mode 2. Mode 1 shows the keyboard for addressInput,
 * and any other mode shows it for givenNameInput.
 */
public final class IntroFocusRunnable implements Runnable {
    public final int mode;

    public final IntroForeignRegBinding binding;
    public final IntroForeighnRegFragment fragment;

    /**
     * This constructor always builds mode 0. The three-argument constructor takes the mode
     * explicitly, and the mode 0 branch uses it to chain mode 2.
     */
    public IntroFocusRunnable(IntroForeignRegBinding introForeignRegBinding, IntroForeighnRegFragment introForeighnRegFragment) {
        this.mode = 0;
        this.binding = introForeignRegBinding;
        this.fragment = introForeighnRegFragment;
    }

    public IntroFocusRunnable(IntroForeighnRegFragment introForeighnRegFragment, IntroForeignRegBinding introForeignRegBinding, int mode) {
        this.mode = mode;
        this.fragment = introForeighnRegFragment;
        this.binding = introForeignRegBinding;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                IntroForeignRegBinding introForeignRegBinding = this.binding;
                IntroForeighnRegFragment introForeighnRegFragment = this.fragment;
                Intrinsics.checkNotNullParameter(introForeignRegBinding, "$binding");
                Intrinsics.checkNotNullParameter(introForeighnRegFragment, "this$0");
                EditText editText = (EditText) introForeignRegBinding.givenNameInput;
                // Setting focusable-in-touch-mode before requestFocus lets the field take focus
                // while the device is in touch mode; otherwise the request can be refused.
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                // The Handler is tied to the main looper, so the delayed keyboard step runs on the
                // UI thread whichever thread ran this one.
                Handler handler = new Handler(Looper.getMainLooper());
                IntroFocusRunnable introFocusRunnable = new IntroFocusRunnable(introForeighnRegFragment, introForeignRegBinding, 2);
                handler.postDelayed(introFocusRunnable, 300L);
                return;
            case 1:
                IntroForeighnRegFragment introForeighnRegFragment2 = this.fragment;
                IntroForeignRegBinding introForeignRegBinding2 = this.binding;
                Intrinsics.checkNotNullParameter(introForeighnRegFragment2, "this$0");
                Intrinsics.checkNotNullParameter(introForeignRegBinding2, "$binding");
                // Flag 0 passes no extra show flags. showSoftInput takes effect only when the
                // given view is the focused view the input method is serving.
                introForeighnRegFragment2.getInputMethodManager().showSoftInput((EditText) introForeignRegBinding2.addressInput, 0);
                return;
            default:
                IntroForeighnRegFragment introForeighnRegFragment3 = this.fragment;
                IntroForeignRegBinding introForeignRegBinding3 = this.binding;
                Intrinsics.checkNotNullParameter(introForeighnRegFragment3, "this$0");
                Intrinsics.checkNotNullParameter(introForeignRegBinding3, "$binding");
                introForeighnRegFragment3.getInputMethodManager().showSoftInput((EditText) introForeignRegBinding3.givenNameInput, 0);
                return;
        }
    }
}
