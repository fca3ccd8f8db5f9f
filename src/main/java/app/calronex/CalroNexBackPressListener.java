/*
 * Handles a back press on a BackPressEditText for the CalroNexInputCashNum screen. With caseId 0
 * it submits any typed amount to the fragment's checkAmount, tagged as coming from the edit text.
 * Other caseIds do nothing beyond a null check on the fragment.
 */
package app.calronex;

import app.binding.FormScreenBinding;

import android.text.Editable;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;

import com.torbelio.cashbeecharge.fragment.charge.CalroNexInputCashNum;
import com.torbelio.cashbeecharge.util.BackPressEditText;

import kotlin.jvm.internal.Intrinsics;

public final class CalroNexBackPressListener implements BackPressEditText.OnBackPressListener {
    public final int caseId;
    public final CalroNexInputCashNum fragment;

    public CalroNexBackPressListener(CalroNexInputCashNum calroNexInputCashNum, int caseId) {
        this.caseId = caseId;
        this.fragment = calroNexInputCashNum;
    }

    @Override // com.torbelio.cashbeecharge.util.BackPressEditText.OnBackPressListener
    public final void onBackPress() {
        switch (this.caseId) {
            case 0:
                CalroNexInputCashNum fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FormScreenBinding binding = fragment.binding;
                Editable text = null;
                // The field is read only when the binding and the field both exist and the text is
                // non-empty. Otherwise the back press is ignored and checkAmount is never called,
                // so an empty field cannot submit a blank amount.
                if (binding != null && binding.inputField != null && !TextUtils.isEmpty(((BackPressEditText) binding.inputField).getText())) {
                    FormScreenBinding formScreenBinding = fragment.binding;
                    if (formScreenBinding != null) {
                        AppCompatEditText editText = (BackPressEditText) formScreenBinding.inputField;
                        if (editText != null) {
                            text = editText.getText();
                        }
                    }
                    // The check above leaves a non-empty field, so text is that field's text.
                    fragment.checkAmount(String.valueOf(text), "EDIT_TEXT");
                    return;
                }
                return;
            default:
                // Throws if the fragment is null and otherwise has no effect.
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                return;
        }
    }
}
