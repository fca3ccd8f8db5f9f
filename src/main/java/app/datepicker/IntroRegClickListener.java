/*
 * Click handler for the foreign registration form, dispatching on mode. Modes 0, 1, 2 and the
 * default each move the cursor to the end of one text field and focus it (addressInput,
 * givenNameInput, surnameInput, phoneInput). Mode 3 confirms the birth date from three
 * NumberPickers, modes 4 and 5 pick male or female, and modes 6 and 7 reopen the country or birth
 * step. Selections write straight into public fragment fields (birthDateSelected, countryName,
 * gender, genderSelected, pendingStep), then post an IntroDelayedRunnable so
 * focusFirstInvalidField runs after a delay.
 */
package app.datepicker;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import app.binding.IntroForeignRegBinding;

import com.torbelio.cashbeecharge.fragment.intro.IntroForeighnRegFragment;

import kotlin.jvm.internal.Intrinsics;

public final class IntroRegClickListener implements View.OnClickListener {
    public final int mode;

    public final IntroForeignRegBinding binding;
    public final IntroForeighnRegFragment fragment;

    /**
     * The two constructors take the same three values in a different parameter order and set
     * identical fields, so either order gives the same listener.
     */
    public IntroRegClickListener(IntroForeignRegBinding introForeignRegBinding, IntroForeighnRegFragment introForeighnRegFragment, int mode) {
        this.mode = mode;
        this.binding = introForeignRegBinding;
        this.fragment = introForeighnRegFragment;
    }

    public IntroRegClickListener(IntroForeighnRegFragment introForeighnRegFragment, IntroForeignRegBinding introForeignRegBinding, int mode) {
        this.mode = mode;
        this.fragment = introForeighnRegFragment;
        this.binding = introForeignRegBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                IntroForeighnRegFragment introForeighnRegFragment = this.fragment;
                IntroForeignRegBinding introForeignRegBinding = this.binding;
                Intrinsics.checkNotNullParameter(introForeighnRegFragment, "this$0");
                Intrinsics.checkNotNullParameter(introForeignRegBinding, "$binding");
                // If a keyboard is active and the target field is not focused, focus is cleared
                // and the keyboard hidden first, so the focus request below starts from a clean
                // state. When the target already has focus, nothing is torn down and the keyboard
                // stays up.
                if (introForeighnRegFragment.getInputMethodManager().isActive()) {
                    EditText editText = (EditText) introForeignRegBinding.addressInput;
                    if (!editText.isFocused()) {
                        introForeighnRegFragment.clearFocusAndHideKeyboard();
                    }
                }
                // nationality mirrors addressInput's text (IntroTextWatcher keeps it in step), so an
                // empty value means there is no text to put the cursor behind.
                if (!Intrinsics.areEqual(introForeighnRegFragment.nationality, "")) {
                    EditText editText2 = (EditText) introForeignRegBinding.addressInput;
                    Editable text = editText2.getText();
                    if (text != null) {
                        // setSelection(length) puts the cursor after the last character, so new
                        // typing appends. For example, the text "abc" puts the cursor at position
                        // 3.
                        editText2.setSelection(text.length());
                    }
                }
                ((EditText) introForeignRegBinding.addressInput).setFocusableInTouchMode(true);
                ((EditText) introForeignRegBinding.addressInput).requestFocus();
                return;
            case 1:
                IntroForeighnRegFragment introForeighnRegFragment2 = this.fragment;
                IntroForeignRegBinding introForeignRegBinding2 = this.binding;
                Intrinsics.checkNotNullParameter(introForeighnRegFragment2, "this$0");
                Intrinsics.checkNotNullParameter(introForeignRegBinding2, "$binding");
                if (introForeighnRegFragment2.getInputMethodManager().isActive()) {
                    EditText editText3 = (EditText) introForeignRegBinding2.givenNameInput;
                    if (!editText3.isFocused()) {
                        introForeighnRegFragment2.clearFocusAndHideKeyboard();
                    }
                }
                // email holds givenNameInput's text (IntroTextWatcher mode 0), so the same
                // empty-string check decides whether there is text to place the cursor after.
                if (!Intrinsics.areEqual(introForeighnRegFragment2.email, "")) {
                    EditText editText4 = (EditText) introForeignRegBinding2.givenNameInput;
                    Editable text2 = editText4.getText();
                    if (text2 != null) {
                        editText4.setSelection(text2.length());
                    }
                }
                ((EditText) introForeignRegBinding2.givenNameInput).setFocusableInTouchMode(true);
                ((EditText) introForeignRegBinding2.givenNameInput).requestFocus();
                return;
            case 2:
                IntroForeighnRegFragment introForeighnRegFragment3 = this.fragment;
                IntroForeignRegBinding introForeignRegBinding3 = this.binding;
                Intrinsics.checkNotNullParameter(introForeighnRegFragment3, "this$0");
                Intrinsics.checkNotNullParameter(introForeignRegBinding3, "$binding");
                if (introForeighnRegFragment3.getInputMethodManager().isActive()) {
                    EditText editText5 = (EditText) introForeignRegBinding3.surnameInput;
                    if (!editText5.isFocused()) {
                        introForeighnRegFragment3.clearFocusAndHideKeyboard();
                    }
                }
                // password mirrors surnameInput through IntroTextWatcher mode 1; when it is empty,
                // the cursor step is skipped.
                if (!Intrinsics.areEqual(introForeighnRegFragment3.password, "")) {
                    EditText editText6 = (EditText) introForeignRegBinding3.surnameInput;
                    Editable text3 = editText6.getText();
                    if (text3 != null) {
                        editText6.setSelection(text3.length());
                    }
                }
                ((EditText) introForeignRegBinding3.surnameInput).setFocusableInTouchMode(true);
                ((EditText) introForeignRegBinding3.surnameInput).requestFocus();
                return;
            case 3:
                IntroForeignRegBinding introForeignRegBinding4 = this.binding;
                IntroForeighnRegFragment introForeighnRegFragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(introForeignRegBinding4, "$binding");
                Intrinsics.checkNotNullParameter(introForeighnRegFragment4, "this$0");
                // The drawable is loaded by resource id with no theme (null) and set as the birth
                // button's background.
                Drawable background = introForeighnRegFragment4.getResources().getDrawable(2131231207, null);
                TextView birthButton = (TextView) introForeignRegBinding4.birthButton;
                birthButton.setBackground(background);
                introForeighnRegFragment4.birthDateSelected = true;
                // Picker values are read as integers and turned into strings. Month and day get a
                // leading zero only when they have a single digit, and the year is never padded.
                // For example, month 3, day 14 and year 1990 become "03", "14" and "1990", and the
                // button shows "03/14/1990".
                String valueOf = String.valueOf(((NumberPicker) introForeignRegBinding4.monthPicker).getValue());
                String valueOf2 = String.valueOf(((NumberPicker) introForeignRegBinding4.dayPicker).getValue());
                String valueOf3 = String.valueOf(((NumberPicker) introForeignRegBinding4.yearPicker).getValue());
                if (valueOf.length() == 1) {
                    valueOf = "0".concat(valueOf);
                }
                if (valueOf2.length() == 1) {
                    valueOf2 = "0".concat(valueOf2);
                }
                // Year, padded month and padded day are passed to a_2.i in that order. Its result
                // is stored in the fragment's countryName, which IntroSubmitClickListener later
                // sends as USER_BIRTH_DATE.
                String birthValue = a_2.i(valueOf3, valueOf, valueOf2);
                introForeighnRegFragment4.countryName = birthValue;
                new StringBuilder("birth insert is ").append(birthValue);
                // The button shows month/day/year, which is a different order from the one passed
                // to a_2.i above.
                birthButton.setText(valueOf + "/" + valueOf2 + "/" + valueOf3);
                birthButton.setTextColor(Color.parseColor("#000000"));
                // After 500 ms on the main thread, IntroDelayedRunnable mode 2 runs
                // focusFirstInvalidField. The posted runnable holds the fragment until then.
                Handler handler = new Handler(Looper.getMainLooper());
                IntroDelayedRunnable introDelayedRunnable = new IntroDelayedRunnable(introForeighnRegFragment4, 2);
                handler.postDelayed(introDelayedRunnable, 500L);
                return;
            case 4:
                IntroForeignRegBinding introForeignRegBinding5 = this.binding;
                IntroForeighnRegFragment introForeighnRegFragment5 = this.fragment;
                Intrinsics.checkNotNullParameter(introForeignRegBinding5, "$binding");
                Intrinsics.checkNotNullParameter(introForeighnRegFragment5, "this$0");
                ((RadioButton) introForeignRegBinding5.maleButton).setTextColor(Color.parseColor("#000000"));
                ((RadioButton) introForeignRegBinding5.maleButton).setTypeface(null, 1);
                ((RadioButton) introForeignRegBinding5.femaleButton).setTextColor(Color.parseColor("#959595"));
                ((RadioButton) introForeignRegBinding5.femaleButton).setTypeface(null, 0);
                RadioButton radioButton = (RadioButton) introForeignRegBinding5.maleButton;
                // Only the chosen button gets the new background; the other button's background is
                // not changed by this branch.
                radioButton.setBackground(introForeighnRegFragment5.getResources().getDrawable(2131231682, null));
                introForeighnRegFragment5.genderSelected = true;
                // gender holds "M" or "F" and is sent as USER_GENDER_CODE; genderSelected records
                // that a choice has been made.
                introForeighnRegFragment5.gender = "M";
                Handler handler2 = new Handler(Looper.getMainLooper());
                IntroDelayedRunnable introDelayedRunnable2 = new IntroDelayedRunnable(introForeighnRegFragment5, 0);
                // The 1500 ms delay is longer than the birth step's 500 ms, so the new styling
                // stays in view before focusFirstInvalidField runs.
                handler2.postDelayed(introDelayedRunnable2, 1500L);
                return;
            case 5:
                IntroForeignRegBinding introForeignRegBinding6 = this.binding;
                IntroForeighnRegFragment introForeighnRegFragment6 = this.fragment;
                Intrinsics.checkNotNullParameter(introForeignRegBinding6, "$binding");
                Intrinsics.checkNotNullParameter(introForeighnRegFragment6, "this$0");
                ((RadioButton) introForeignRegBinding6.femaleButton).setTextColor(Color.parseColor("#000000"));
                ((RadioButton) introForeignRegBinding6.femaleButton).setTypeface(null, 1);
                ((RadioButton) introForeignRegBinding6.maleButton).setTextColor(Color.parseColor("#959595"));
                ((RadioButton) introForeignRegBinding6.maleButton).setTypeface(null, 0);
                RadioButton radioButton2 = (RadioButton) introForeignRegBinding6.femaleButton;
                radioButton2.setBackground(introForeighnRegFragment6.getResources().getDrawable(2131231682, null));
                introForeighnRegFragment6.genderSelected = true;
                introForeighnRegFragment6.gender = "F";
                Handler handler3 = new Handler(Looper.getMainLooper());
                IntroDelayedRunnable introDelayedRunnable3 = new IntroDelayedRunnable(introForeighnRegFragment6, 1);
                handler3.postDelayed(introDelayedRunnable3, 1500L);
                return;
            case 6:
                IntroForeighnRegFragment introForeighnRegFragment7 = this.fragment;
                IntroForeignRegBinding introForeignRegBinding7 = this.binding;
                Intrinsics.checkNotNullParameter(introForeighnRegFragment7, "this$0");
                Intrinsics.checkNotNullParameter(introForeignRegBinding7, "$binding");
                // Hides the keyboard, restyles the country button, and sets pendingStep to
                // STEP_ONE before passing it to showStep, so pendingStep already names the step
                // being shown.
                introForeighnRegFragment7.clearFocusAndHideKeyboard();
                Drawable background4 = introForeighnRegFragment7.getResources().getDrawable(2131231682, null);
                ((TextView) introForeignRegBinding7.countryButton).setBackground(background4);
                introForeighnRegFragment7.pendingStep = introForeighnRegFragment7.STEP_ONE;
                introForeighnRegFragment7.showStep(introForeighnRegFragment7.pendingStep);
                return;
            case 7:
                IntroForeighnRegFragment introForeighnRegFragment8 = this.fragment;
                IntroForeignRegBinding introForeignRegBinding8 = this.binding;
                Intrinsics.checkNotNullParameter(introForeighnRegFragment8, "this$0");
                Intrinsics.checkNotNullParameter(introForeignRegBinding8, "$binding");
                introForeighnRegFragment8.clearFocusAndHideKeyboard();
                Drawable background5 = introForeighnRegFragment8.getResources().getDrawable(2131231682, null);
                ((TextView) introForeignRegBinding8.birthButton).setBackground(background5);
                // Same sequence as mode 6, but for the birth button and STEP_TWO.
                // IntroSubmitClickListener mode 0 reads pendingStep to decide whether to forward a
                // back press.
                introForeighnRegFragment8.pendingStep = introForeighnRegFragment8.STEP_TWO;
                introForeighnRegFragment8.showStep(introForeighnRegFragment8.pendingStep);
                return;
            default:
                IntroForeighnRegFragment introForeighnRegFragment9 = this.fragment;
                IntroForeignRegBinding introForeignRegBinding9 = this.binding;
                Intrinsics.checkNotNullParameter(introForeighnRegFragment9, "this$0");
                Intrinsics.checkNotNullParameter(introForeignRegBinding9, "$binding");
                // The default mode repeats the focus pattern of modes 0 to 2 for phoneInput, using
                // phoneNumber (kept by IntroTextWatcher mode 2) as the empty check. Any mode value
                // above 7 lands here.
                if (introForeighnRegFragment9.getInputMethodManager().isActive()) {
                    EditText editText7 = (EditText) introForeignRegBinding9.phoneInput;
                    if (!editText7.isFocused()) {
                        introForeighnRegFragment9.clearFocusAndHideKeyboard();
                    }
                }
                if (!Intrinsics.areEqual(introForeighnRegFragment9.phoneNumber, "")) {
                    EditText editText8 = (EditText) introForeignRegBinding9.phoneInput;
                    Editable text4 = editText8.getText();
                    if (text4 != null) {
                        editText8.setSelection(text4.length());
                    }
                }
                ((EditText) introForeignRegBinding9.phoneInput).setFocusableInTouchMode(true);
                ((EditText) introForeignRegBinding9.phoneInput).requestFocus();
                return;
        }
    }
}
