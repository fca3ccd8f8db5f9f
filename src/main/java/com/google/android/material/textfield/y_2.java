package com.google.android.material.textfield;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.binding.BankInputBinding;
import app.binding.LostCardBankInputBinding;
import app.binding.MainScreenBinding;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.fragment.tax.TaxApplyInputNumFragment;

/**
 * Text watcher of the app's input fields; kind picks the field it watches and target is that
 * field's binding or screen. Kind 1: the card name field of the card list (MainCardFragment2),
 * whose clear control itemPriceText shows only while the field holds text. Kinds 2 to 4: see
 * below. Kinds without a case here change nothing.
 */
public final class y_2 implements TextWatcher {
    public final Object target;
    public final int kind;

    public y_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (this.kind) {
            case 1: {
                MainScreenBinding binding = (MainScreenBinding) this.target;
                binding.itemPriceText.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                return;
            }
            // Kinds 2 to 4: the number fields that the secure keypad fills (the account number of
            // the lost-card and refund account screens, the birth date of the tax screen) look
            // filled while they hold text.
            case 2:
                markFilled(((LostCardBankInputBinding) this.target).bankNumView, s);
                return;
            case 3:
                markFilled(((BankInputBinding) this.target).etBankNum, s);
                return;
            case 4:
                markFilled(((TaxApplyInputNumFragment) this.target).getBinding().etBirth, s);
                return;
            default:
                return;
        }
    }

    private static void markFilled(View field, Editable s) {
        field.setBackgroundResource(TextUtils.isEmpty(s) ? R.drawable.edit_background1 : R.drawable.edit_click_background1);
    }
}
