/*
 * Reacts to focus changes on the four inputs of the foreign registration screen, chosen by
 * fieldIndex: 0 is name, 1 is birth date, 2 is passport, and any other value is phone. Gaining
 * focus makes the field touch-focusable, brings up input and swaps in one background drawable.
 * Losing focus swaps in another drawable and turns touch focus off. When the field then holds
 * text, the fragment is asked to move focus to the first invalid field. The birth-date field
 * brings up its input through a delayed IntroFocusRunnable instead of calling showSoftInput
 * directly.
 */
package app.datepicker;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.binding.IntroForeignRegBinding;

import com.torbelio.cashbeecharge.fragment.intro.IntroForeighnRegFragment;

public final class ForeignerFocusListener implements View.OnFocusChangeListener {
    public final IntroForeignRegBinding binding;
    public final IntroForeighnRegFragment fragment;
    /**
     * Values other than 0, 1 and 2 all select the phone-number branch.
     */
    public final int fieldIndex;

    public ForeignerFocusListener(IntroForeignRegBinding introForeignRegBinding, IntroForeighnRegFragment introForeighnRegFragment, int i) {
        this.fieldIndex = i;
        this.binding = introForeignRegBinding;
        this.fragment = introForeighnRegFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.fieldIndex) {
            case 0:
                IntroForeignRegBinding introForeignRegBinding = this.binding;
                // The captured binding and fragment are null-checked before any view is touched,
                // so a null one throws here.
                Intrinsics.checkNotNullParameter(introForeignRegBinding, "$binding");
                IntroForeighnRegFragment introForeighnRegFragment = this.fragment;
                Intrinsics.checkNotNullParameter(introForeighnRegFragment, "this$0");
                EditText editText = (EditText) introForeignRegBinding.nameInput;
                // Touch focus is switched on here and off again on blur, so the field accepts
                // touch focus only while it holds focus.
                if (hasFocus) {
                    editText.setFocusableInTouchMode(true);
                    // Flag 0 asks the input method manager to show the keyboard with no extra
                    // options.
                    introForeighnRegFragment.getInputMethodManager().showSoftInput(editText, 0);
                    editText.setBackground(introForeighnRegFragment.getResources().getDrawable(2131231682, null));
                    break;
                } else {
                    // On focus loss the other background is restored and touch focus is turned
                    // off, undoing the focus-gain branch.
                    editText.setBackground(introForeighnRegFragment.getResources().getDrawable(2131231207, null));
                    editText.setFocusableInTouchMode(false);
                    // An empty field skips the jump. For example, text "A" triggers
                    // focusFirstInvalidField, while "" leaves focus wherever it went.
                    if (!Intrinsics.areEqual(editText.getText().toString(), "")) {
                        introForeighnRegFragment.focusFirstInvalidField();
                        break;
                    }
                }
                break;
            case 1:
                IntroForeignRegBinding introForeignRegBinding2 = this.binding;
                Intrinsics.checkNotNullParameter(introForeignRegBinding2, "$binding");
                IntroForeighnRegFragment introForeighnRegFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(introForeighnRegFragment2, "this$0");
                EditText editText2 = (EditText) introForeignRegBinding2.birthInput;
                if (hasFocus) {
                    editText2.setFocusableInTouchMode(true);
                    // Input for this field is deferred 300 ms on the main looper through
                    // IntroFocusRunnable with index 1. The other fields call showSoftInput at
                    // once.
                    new Handler(Looper.getMainLooper()).postDelayed(new IntroFocusRunnable(introForeighnRegFragment2, introForeignRegBinding2, 1), 300L);
                    editText2.setBackground(introForeighnRegFragment2.getResources().getDrawable(2131231682, null));
                    break;
                } else {
                    editText2.setBackground(introForeighnRegFragment2.getResources().getDrawable(2131231207, null));
                    editText2.setFocusableInTouchMode(false);
                    // The same rule as the name field applies: only non-empty text moves focus
                    // onward.
                    if (!Intrinsics.areEqual(editText2.getText().toString(), "")) {
                        introForeighnRegFragment2.focusFirstInvalidField();
                        break;
                    }
                }
                break;
            case 2:
                IntroForeignRegBinding introForeignRegBinding3 = this.binding;
                Intrinsics.checkNotNullParameter(introForeignRegBinding3, "$binding");
                IntroForeighnRegFragment introForeighnRegFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(introForeighnRegFragment3, "this$0");
                // The passport branch repeats the name-field steps on its own EditText.
                EditText editText3 = (EditText) introForeignRegBinding3.passportInput;
                if (hasFocus) {
                    editText3.setFocusableInTouchMode(true);
                    introForeighnRegFragment3.getInputMethodManager().showSoftInput(editText3, 0);
                    editText3.setBackground(introForeighnRegFragment3.getResources().getDrawable(2131231682, null));
                    break;
                } else {
                    editText3.setBackground(introForeighnRegFragment3.getResources().getDrawable(2131231207, null));
                    editText3.setFocusableInTouchMode(false);
                    if (!Intrinsics.areEqual(editText3.getText().toString(), "")) {
                        introForeighnRegFragment3.focusFirstInvalidField();
                        break;
                    }
                }
                break;
            // The default branch covers index 3 and any other value, driving the phone field with
            // the same steps as the name and passport fields.
            default:
                IntroForeignRegBinding introForeignRegBinding4 = this.binding;
                Intrinsics.checkNotNullParameter(introForeignRegBinding4, "$binding");
                IntroForeighnRegFragment introForeighnRegFragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(introForeighnRegFragment4, "this$0");
                EditText editText4 = (EditText) introForeignRegBinding4.phoneInput;
                if (hasFocus) {
                    editText4.setFocusableInTouchMode(true);
                    introForeighnRegFragment4.getInputMethodManager().showSoftInput(editText4, 0);
                    editText4.setBackground(introForeighnRegFragment4.getResources().getDrawable(2131231682, null));
                    break;
                } else {
                    editText4.setBackground(introForeighnRegFragment4.getResources().getDrawable(2131231207, null));
                    editText4.setFocusableInTouchMode(false);
                    if (!Intrinsics.areEqual(editText4.getText().toString(), "")) {
                        introForeighnRegFragment4.focusFirstInvalidField();
                        break;
                    }
                }
                break;
        }
    }
}
