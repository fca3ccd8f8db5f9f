/*
 * Keeps several input screens in step with their text fields as the user types. afterTextChanged
 * does the work for every case except 0. Two cases act once the input reaches 8 characters, two
 * check an email's shape and switch an icon and an error button, and the default reacts to the
 * account field being emptied. onTextChanged handles only case 0, turning the typed amount into
 * fee and total figures on CalroNexInputCashNum. Every branch writes its results directly into
 * fields of the fragment it was given.
 */
package app.calronex;

import app.binding.ActivityCommonAuthBinding;
import app.binding.BankInputBinding;
import app.binding.CommonLayoutBinding;
import app.binding.FormScreenBinding;
import app.binding.IntroEMailRegBinding;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.common.reflect.w_2;
import com.torbelio.cashbeecharge.fragment.charge.CalroNexInputCashNum;
import com.torbelio.cashbeecharge.fragment.child.ChildDiscountInputNumFragment;
import com.torbelio.cashbeecharge.fragment.child.ChildDiscountSpecial;
import com.torbelio.cashbeecharge.fragment.intro.IntroEMailRegFragment;
import com.torbelio.cashbeecharge.fragment.menu.EmlSetFragment;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundBankInputFragment;
import com.torbelio.cashbeecharge.util.BackPressEditText;

import app.zalbenix.childdiscount.CardRegisterListener;

import format.AmountFormatter;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavController;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * One watcher serves several screens, and caseId fixes how target and extra are cast. 0 =
 * FormScreenBinding with CalroNexInputCashNum, 1 = ChildDiscountInputNumFragment with w_2, 2 =
 * ChildDiscountSpecial with ActivityCommonAuthBinding, 3 = IntroEMailRegBinding with
 * IntroEMailRegFragment, 4 = CommonLayoutBinding with EmlSetFragment, and any other =
 * BankInputBinding with NfcRefundBankInputFragment. A mismatched pair fails with
 * ClassCastException on the first edit.
 */
public final class MultiFieldTextWatcher implements TextWatcher {
    public final int caseId;
    public final Object target;
    public final Object extra;

    public MultiFieldTextWatcher(int caseId, Object target, Object extra) {
        this.caseId = caseId;
        this.target = target;
        this.extra = extra;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.caseId) {
            // Case 0 does its work in onTextChanged, so nothing is left to do here.
            case 0:
                break;
            case 1:
                // Acts only once the text reaches 8 characters; shorter input or a null editable
                // leaves the fragment untouched. Longer pasted text also qualifies, since the test
                // is >= 8.
                if (editable != null && editable.length() >= 8) {
                    w_2 numberBinding = (w_2) this.extra;
                    String birth = ((EditText) numberBinding.b_3).getText().toString();
                    ChildDiscountInputNumFragment childDiscountInputNumFragment = (ChildDiscountInputNumFragment) this.target;
                    // mBirth, mGrade and disType are set before b_3 is cleared, so the copied text
                    // survives the clear.
                    childDiscountInputNumFragment.mBirth = birth;
                    childDiscountInputNumFragment.mGrade = "";
                    childDiscountInputNumFragment.disType = "birth";
                    ((EditText) numberBinding.b_3).setText((CharSequence) null);
                    // mBirth, disType and mGrade were just given non-null values, so of these
                    // checks only wayFrom's can throw. wayFrom must therefore be set before the
                    // input reaches 8 characters.
                    String mBirth = childDiscountInputNumFragment.mBirth;
                    if (mBirth == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBirth");
                        throw null;
                    }
                    String disType = childDiscountInputNumFragment.disType;
                    if (disType == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("disType");
                        throw null;
                    }
                    String mGrade = childDiscountInputNumFragment.mGrade;
                    if (mGrade == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mGrade");
                        throw null;
                    }
                    String wayFrom = childDiscountInputNumFragment.wayFrom;
                    if (wayFrom == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("wayFrom");
                        throw null;
                    }
                    CardRegisterListener cardRegisterListener = new CardRegisterListener(mBirth, disType, mGrade, wayFrom);
                    // A null navController throws UninitializedPropertyAccessException instead of
                    // skipping navigation.
                    NavController navController = childDiscountInputNumFragment.navController;
                    if (navController != null) {
                        navController.navigate(cardRegisterListener);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                }
                break;
            case 2:
                // A null editable ends case 2 at once; otherwise the length decides whether the
                // input is accepted or rejected.
                if (editable != null) {
                    int length = editable.length();
                    ActivityCommonAuthBinding activityCommonAuthBinding = (ActivityCommonAuthBinding) this.extra;
                    ChildDiscountSpecial childDiscountSpecial = (ChildDiscountSpecial) this.target;
                    // At 8 or more characters the input counts as valid. isInputValid is set
                    // before updateButtonState runs, so the button state reflects the new flag.
                    if (length >= 8) {
                        // mBirth is read from numberEdit, not from the editable argument.
                        childDiscountSpecial.mBirth = ((EditText) activityCommonAuthBinding.numberEdit).getText().toString();
                        Activity activity = childDiscountSpecial.getActivity();
                        View currentFocus = activity != null ? activity.getCurrentFocus() : null;
                        // Without a focused view the keyboard is left alone and numberEdit keeps
                        // its focus, but the input is still marked valid.
                        if (currentFocus != null) {
                            childDiscountSpecial.getImm().hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                            ((EditText) activityCommonAuthBinding.numberEdit).clearFocus();
                        }
                        childDiscountSpecial.isInputValid = true;
                        childDiscountSpecial.updateButtonState();
                        return;
                    }
                    // Below 8 characters the next button is set to GONE (8) if it is VISIBLE (0),
                    // and the input is marked invalid. Unlike the valid path, updateButtonState is
                    // not called.
                    if (((Button) activityCommonAuthBinding.nextButton).getVisibility() == 0) {
                        ((Button) activityCommonAuthBinding.nextButton).setVisibility(8);
                    }
                    childDiscountSpecial.isInputValid = false;
                    break;
                } else {
                    return;
                }
            case 3:
                IntroEMailRegBinding introEMailRegBinding = (IntroEMailRegBinding) this.target;
                // An empty field clears emailText, switches the text color and marks the email
                // invalid, so the error button is shown below.
                if (Intrinsics.areEqual(((EditText) introEMailRegBinding.emailEdit).getText().toString(), "")) {
                    IntroEMailRegFragment introEMailRegFragment = (IntroEMailRegFragment) this.extra;
                    introEMailRegFragment.emailText = "";
                    ((EditText) introEMailRegBinding.emailEdit).setTextColor(Color.parseColor("#959595"));
                    introEMailRegFragment.emailFlag = false;
                } else {
                    ((IntroEMailRegFragment) this.extra).emailText = ((EditText) introEMailRegBinding.emailEdit).getText().toString();
                    ((EditText) introEMailRegBinding.emailEdit).setTextColor(Color.parseColor("#000000"));
                    String remainder = StringsKt.substringAfter(((IntroEMailRegFragment) this.extra).emailText, "@", "");
                    ((IntroEMailRegFragment) this.extra).emailFlag = (Intrinsics.areEqual(remainder, "") || Intrinsics.areEqual(StringsKt.substringAfter(remainder, ".", ""), "")) ? false : true;
                }
                // The icon and error button follow emailFlag on every edit, including when the
                // field is emptied (8 is View.GONE, 0 is View.VISIBLE).
                if (((IntroEMailRegFragment) this.extra).emailFlag) {
                    ((ImageView) introEMailRegBinding.emailCheckIcon).setImageResource(2131231028);
                    ((Button) introEMailRegBinding.emailErrorButton).setVisibility(8);
                    return;
                } else {
                    ((Button) introEMailRegBinding.emailErrorButton).setVisibility(0);
                    ((ImageView) introEMailRegBinding.emailCheckIcon).setImageResource(2131231026);
                    return;
                }
            case 4:
                CommonLayoutBinding commonLayoutBinding = (CommonLayoutBinding) this.target;
                // Applies the same rule as case 3, but writes to EmlSetFragment's email and
                // isEmailValid fields.
                if (Intrinsics.areEqual(((EditText) commonLayoutBinding.emailEdit).getText().toString(), "")) {
                    EmlSetFragment emlSetFragment = (EmlSetFragment) this.extra;
                    // getClass() throws NullPointerException when extra is null, before email is
                    // written.
                    emlSetFragment.getClass();
                    emlSetFragment.email = "";
                    ((EditText) commonLayoutBinding.emailEdit).setTextColor(Color.parseColor("#959595"));
                    emlSetFragment.isEmailValid = false;
                } else {
                    ((EmlSetFragment) this.extra).getClass();
                    String email = ((EditText) commonLayoutBinding.emailEdit).getText().toString();
                    Intrinsics.checkNotNullParameter(email, "<set-?>");
                    ((EmlSetFragment) this.extra).email = email;
                    ((EditText) commonLayoutBinding.emailEdit).setTextColor(Color.parseColor("#000000"));
                    String remainder = StringsKt.substringAfter(((EmlSetFragment) this.extra).email, "@", "");
                    ((EmlSetFragment) this.extra).isEmailValid = (Intrinsics.areEqual(remainder, "") || Intrinsics.areEqual(StringsKt.substringAfter(remainder, ".", ""), "")) ? false : true;
                }
                // Here the error button changes before the icon, the reverse of case 3's order;
                // the visible result is the same.
                if (((EmlSetFragment) this.extra).isEmailValid) {
                    ((Button) commonLayoutBinding.emailErrorButton).setVisibility(8);
                    ((ImageView) commonLayoutBinding.emailCheckIcon).setImageResource(2131231028);
                    return;
                } else {
                    ((Button) commonLayoutBinding.emailErrorButton).setVisibility(0);
                    ((ImageView) commonLayoutBinding.emailCheckIcon).setImageResource(2131231026);
                    return;
                }
            default:
                BankInputBinding bankInputBinding = (BankInputBinding) this.target;
                // Only emptying the owner name field touches ownerNameFilled and the button state.
                // Typed text changes only the background.
                if (!Intrinsics.areEqual(((EditText) bankInputBinding.accountEdit).getText().toString(), "")) {
                    ((EditText) bankInputBinding.accountEdit).setBackgroundResource(2131231682);
                    return;
                } else {
                    ((EditText) bankInputBinding.accountEdit).setBackgroundResource(2131231207);
                    ((NfcRefundBankInputFragment) this.extra).ownerNameFilled = false;
                    ((NfcRefundBankInputFragment) this.extra).updateButtonVisibility();
                    return;
                }
        }
    }

    private final void noopAfterEdit(Editable s) {
    }

    private final void noopBeforeRange(int start, int count, int after, CharSequence s) {
    }

    private final void noopChangeRange(int start, int count, int after, CharSequence s) {
    }

    private final void noopDeleteRange(int start, int count, int after, CharSequence s) {
    }

    private final void noopEditRange(int start, int count, int after, CharSequence s) {
    }

    private final void noopFocusRange(int start, int count, int after, CharSequence s) {
    }

    private final void noopGlyphRange(int start, int count, int after, CharSequence s) {
    }

    private final void noopHintRange(int start, int count, int after, CharSequence s) {
    }

    private final void noopInputRange(int start, int count, int after, CharSequence s) {
    }

    private final void noopJoinRange(int start, int count, int after, CharSequence s) {
    }

    private final void noopKeyRange(int start, int count, int after, CharSequence s) {
    }

    private final void noopLineRange(int start, int count, int after, CharSequence s) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int caseId = this.caseId;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.caseId) {
            case 0:
                FormScreenBinding formScreenBinding = (FormScreenBinding) this.target;
                // An empty field resets cashAmount to 0, writes 0 plus the suffix character to all
                // three labels without AmountFormatter, and restores the empty-state icon and
                // button style without any parsing.
                if (Intrinsics.areEqual(String.valueOf(((BackPressEditText) formScreenBinding.inputField).getText()), "")) {
                    ((CalroNexInputCashNum) this.extra).cashAmount = 0;
                    formScreenBinding.labelOne.setText("0\uc6d0");
                    formScreenBinding.captionText.setText("0\uc6d0");
                    formScreenBinding.labelTwo.setText("0\uc6d0");
                    formScreenBinding.pickerIcon.setImageResource(2131231026);
                    ((Button) formScreenBinding.hintTwo).setBackgroundResource(2131231364);
                    ((Button) formScreenBinding.hintTwo).setTextColor(Color.parseColor("#ffffff"));
                    return;
                }
                try {
                    // A null text makes checkNotNull throw, and the catch below swallows it.
                    Editable text = ((BackPressEditText) formScreenBinding.inputField).getText();
                    Intrinsics.checkNotNull(text);
                    ((CalroNexInputCashNum) this.extra).cashAmount = Integer.parseInt(new Regex(",").replace(text, ""));
                    // Commas are stripped before parsing, so 12,345 becomes 12345. The assignment
                    // happens only after a successful parse, so a failed parse leaves cashAmount
                    // as it was.
                    CalroNexInputCashNum calroNexInputCashNum = (CalroNexInputCashNum) this.extra;
                    // cashAmount is read back into amount so that the fee and total use the value
                    // just parsed.
                    int amount = calroNexInputCashNum.cashAmount;
                    // The fee is amount times feeRate cast to int, so any fraction is dropped; for
                    // example, 123.45 becomes 123. The total is the fee plus the amount, so the
                    // fee must be set first.
                    calroNexInputCashNum.feeAmount = (int) (amount * calroNexInputCashNum.feeRate);
                    calroNexInputCashNum.totalWithFee = calroNexInputCashNum.feeAmount + amount;
                    // Each label shows the AmountFormatter output followed by the same suffix
                    // character used in the empty case.
                    formScreenBinding.labelOne.setText(AmountFormatter.formatAmount(String.valueOf(amount)) + "\uc6d0");
                    formScreenBinding.captionText.setText(AmountFormatter.formatAmount(String.valueOf(((CalroNexInputCashNum) this.extra).feeAmount)) + "\uc6d0");
                    formScreenBinding.labelTwo.setText(AmountFormatter.formatAmount(String.valueOf(((CalroNexInputCashNum) this.extra).totalWithFee)) + "\uc6d0");
                    formScreenBinding.pickerIcon.setImageResource(2131231028);
                    ((Button) formScreenBinding.hintTwo).setBackgroundResource(2131231243);
                    ((Button) formScreenBinding.hintTwo).setTextColor(Color.parseColor("#333333"));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            // Only case 0 reacts while text is changing; the other screens act in
            // afterTextChanged.
            default:
                return;
        }
    }
}
