/*
 * Keeps the fragment's stored form values and validity flags in step with four EditTexts, acting
 * only after each edit is complete. Each branch reads the whole field text from the binding rather
 * than from the Editable passed in. It stores that text, or "" when the field is empty. It then
 * sets the text colour to black for content or grey (#959595) when empty, and calls
 * updateSubmitButton.
 */
package app.datepicker;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.binding.IntroForeignRegBinding;

import com.torbelio.cashbeecharge.fragment.intro.IntroForeighnRegFragment;

import kotlin.text.Regex;

import kotlin.jvm.internal.Intrinsics;

/**
 * Copies each field's text into the fragment and sets its validity flag. Mode 0 maps
 * givenNameInput to email and emailValid, 1 maps surnameInput to password and nameValid, 2 maps
 * phoneInput to phoneNumber and phoneValid, and the default maps addressInput to nationality and
 * addressValid.
 */
public final class IntroTextWatcher implements TextWatcher {

    /**
     * mode picks the field: 0, 1 and 2 each have their own branch, and every other value uses the
     * address branch.
     */
    public final int mode;
    public final IntroForeignRegBinding binding;
    public final IntroForeighnRegFragment fragment;

    /**
     * The watcher keeps the binding and fragment it is given and reads both on every edit, so both
     * must stay usable while the watcher is attached.
     */
    public IntroTextWatcher(IntroForeignRegBinding introForeignRegBinding, IntroForeighnRegFragment introForeighnRegFragment, int mode) {
        this.mode = mode;
        this.binding = introForeignRegBinding;
        this.fragment = introForeighnRegFragment;
    }

    public void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                IntroForeignRegBinding introForeignRegBinding = this.binding;
                // Any non-empty text, even a single space, counts as valid here; only the exact
                // empty string clears email and emailValid.
                boolean areEqual = Intrinsics.areEqual((Object) ((EditText) introForeignRegBinding.givenNameInput).getText().toString(), "");
                IntroForeighnRegFragment introForeighnRegFragment = this.fragment;
                if (!areEqual) {
                    introForeighnRegFragment.email = ((EditText) introForeignRegBinding.givenNameInput).getText().toString();
                    ((EditText) introForeignRegBinding.givenNameInput).setTextColor(Color.parseColor("#000000"));
                    introForeighnRegFragment.emailValid = true;
                } else {
                    introForeighnRegFragment.email = "";
                    ((EditText) introForeignRegBinding.givenNameInput).setTextColor(Color.parseColor("#959595"));
                    introForeighnRegFragment.emailValid = false;
                }
                introForeighnRegFragment.updateSubmitButton();
                return;
            case 1:
                IntroForeignRegBinding introForeignRegBinding2 = this.binding;
                boolean areEqual2 = Intrinsics.areEqual((Object) ((EditText) introForeignRegBinding2.surnameInput).getText().toString(), "");
                IntroForeighnRegFragment introForeighnRegFragment2 = this.fragment;
                if (!areEqual2) {
                    // Same rule for surnameInput: non-empty text sets nameValid to true, and empty
                    // text stores "" and sets it to false.
                    introForeighnRegFragment2.password = ((EditText) introForeignRegBinding2.surnameInput).getText().toString();
                    ((EditText) introForeignRegBinding2.surnameInput).setTextColor(Color.parseColor("#000000"));
                    introForeighnRegFragment2.nameValid = true;
                } else {
                    introForeighnRegFragment2.password = "";
                    ((EditText) introForeignRegBinding2.surnameInput).setTextColor(Color.parseColor("#959595"));
                    introForeighnRegFragment2.nameValid = false;
                }
                introForeighnRegFragment2.updateSubmitButton();
                return;
            case 2:
                IntroForeignRegBinding introForeignRegBinding3 = this.binding;
                boolean areEqual3 = Intrinsics.areEqual((Object) ((EditText) introForeignRegBinding3.phoneInput).getText().toString(), "");
                IntroForeighnRegFragment introForeighnRegFragment3 = this.fragment;
                if (!areEqual3) {
                    // Phone text is stored exactly as typed, with no digit or length check; the
                    // only validity test is that it is non-empty.
                    introForeighnRegFragment3.phoneNumber = ((EditText) introForeignRegBinding3.phoneInput).getText().toString();
                    ((EditText) introForeignRegBinding3.phoneInput).setTextColor(Color.parseColor("#000000"));
                    introForeighnRegFragment3.phoneValid = true;
                } else {
                    introForeighnRegFragment3.phoneNumber = "";
                    ((EditText) introForeignRegBinding3.phoneInput).setTextColor(Color.parseColor("#959595"));
                    introForeighnRegFragment3.phoneValid = false;
                }
                introForeighnRegFragment3.updateSubmitButton();
                return;
            default:
                IntroForeignRegBinding introForeignRegBinding4 = this.binding;
                boolean areEqual4 = Intrinsics.areEqual((Object) ((EditText) introForeignRegBinding4.addressInput).getText().toString(), "");
                EditText editText = (EditText) introForeignRegBinding4.addressInput;
                IntroForeighnRegFragment introForeighnRegFragment4 = this.fragment;
                if (!areEqual4) {
                    introForeighnRegFragment4.nationality = editText.getText().toString();
                    editText.setTextColor(Color.parseColor("#000000"));
                    introForeighnRegFragment4.addressValid = new Regex("@").containsMatchIn(introForeighnRegFragment4.nationality) && new Regex("\\.").containsMatchIn(introForeighnRegFragment4.nationality);
                } else {
                    introForeighnRegFragment4.nationality = "";
                    editText.setTextColor(Color.parseColor("#959595"));
                    // An empty address is marked valid, while the other three fields treat empty
                    // as invalid, so this is the only field whose flag stays true when blank.
                    introForeighnRegFragment4.addressValid = true;
                }
                // updateSubmitButton runs in both branches, so the button state follows both
                // typing and clearing.
                introForeighnRegFragment4.updateSubmitButton();
                return;
        }
    }

    private final void onEmptyEventOne(int count, int start, int before, CharSequence s) {
    }

    private final void onEmptyEventTwo(int count, int start, int before, CharSequence s) {
    }

    private final void onEmptyEventThree(int count, int start, int before, CharSequence s) {
    }

    private final void onEmptyEventFour(int count, int start, int before, CharSequence s) {
    }

    private final void onEmptyEventFive(int count, int start, int before, CharSequence s) {
    }

    private final void onEmptyEventSix(int count, int start, int before, CharSequence s) {
    }

    private final void onEmptyEventSeven(int count, int start, int before, CharSequence s) {
    }

    private final void onEmptyEventEight(int count, int start, int before, CharSequence s) {
    }

    /**
     * beforeTextChanged does nothing in any mode; all the work waits for afterTextChanged, when
     * the edit has already been applied.
     */
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
                return;
        }
    }

    /**
     * onTextChanged likewise returns at once in every mode.
     */
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
                return;
        }
    }
}
