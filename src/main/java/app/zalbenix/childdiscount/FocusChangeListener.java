/*
 * Focus listener with two behaviours picked by mode, and target and owner are cast to different
 * types in each. Mode 0 treats target as a ChildDiscountSpecial and owner as its binding. Gaining
 * focus shows the keyboard for the input field; losing it makes the field non-focusable in touch
 * mode and refreshes the button state. Any other mode treats target as a BankInputBinding and
 * owner as an NfcRefundBankInputFragment. On focus loss it saves a non-empty owner name into the
 * fragment, darkens the text and locks the field.
 */
package app.zalbenix.childdiscount;

import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.binding.ActivityCommonAuthBinding;
import app.binding.BankInputBinding;

import com.torbelio.cashbeecharge.fragment.child.ChildDiscountSpecial;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundBankInputFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeListener implements View.OnFocusChangeListener{
    /**
     * Its type depends on mode; a wrong pairing fails with ClassCastException at the first focus
     * change, not at construction.
     */
    public final Object target;
    public final Object owner;
    public final int mode;

    public FocusChangeListener(int mode, Object target, Object owner){
        this.mode=mode;
        this.target=target;
        this.owner=owner;
    }
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (mode){
            case 0:{
                ChildDiscountSpecial fragment = (ChildDiscountSpecial) target;
                Intrinsics.checkNotNullParameter((Object)fragment, "this$0");
                ActivityCommonAuthBinding binding = (ActivityCommonAuthBinding)owner;
                Intrinsics.checkNotNullParameter((Object)binding, "$binding");
                EditText editText = (EditText) binding.inputEdit;
                if (hasFocus) {
                    InputMethodManager inputMethodManager = fragment.getImm();
                    inputMethodManager.showSoftInput((View)editText, 0);
                } else {
                    // Touch focus stays off until ChildDiscountSpecialClickListener mode 1
                    // re-enables it.
                    editText.setFocusableInTouchMode(false);
                    fragment.updateButtonState();
                }
                break;
            }
            default:{
                BankInputBinding binding = (BankInputBinding)target;
                Intrinsics.checkNotNullParameter((Object)binding, "$binding");
                NfcRefundBankInputFragment fragment = (NfcRefundBankInputFragment) owner;
                Intrinsics.checkNotNullParameter((Object)fragment, "this$0");
                boolean z = hasFocus;
                if(!z){
                    EditText editText = (EditText) binding.ownerNameEdit;
                    boolean isEquals = Intrinsics.areEqual(editText.getText().toString(), "");
                    // An empty field leaves ownerNameFilled and ownerName unchanged, so a name
                    // saved earlier survives when the text is cleared.
                    if(!isEquals){
                        fragment.ownerNameFilled = true;
                        fragment.ownerName = editText.getText().toString();
                        int color = Color.parseColor("#222222");
                        editText.setTextColor(color);
                    }
                    // Runs whether or not a name was entered.
                    editText.setFocusableInTouchMode(false);
                }
            }
        }
    }
}
