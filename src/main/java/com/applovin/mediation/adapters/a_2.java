package com.applovin.mediation.adapters;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.BankInputBinding;
import app.binding.IntroEMailRegBinding;
import app.binding.IntroForeignRegBinding;

import com.google.common.reflect.w_2;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardListFragment;
import com.torbelio.cashbeecharge.fragment.charge.CalroNexInputCashNum;
import com.torbelio.cashbeecharge.fragment.child.ChildDiscountInputCompleteFragment;
import com.torbelio.cashbeecharge.fragment.intro.IntroEMailRegFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * A deferred step posted to a view or the main looper, picked by kind:
 * 11 opens the card panel of MainCardListFragment once a card row was bound into it;
 * 13, 16 and 23 focus an input field once it is attached and open the soft keyboard on it
 * (the cash amount of CalroNexInputCashNum, the birth date of ChildDiscountInputNumFragment, the
 * address of IntroEMailRegFragment);
 * 15 opens the discount popup of ChildDiscountInputCompleteFragment again after the agreement page
 * returned "result_ok".
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public a_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 11: {
                MainCardListFragment fragment = (MainCardListFragment) this.first;
                IntroForeignRegBinding binding = (IntroForeignRegBinding) this.second;
                // The panel counts as open (1) for the back press, which closes it again.
                fragment.selectedIndex = 1;
                fragment.backCallback.setEnabled(true);
                binding.dimView.setVisibility(View.VISIBLE);
                binding.sheetLayout.setClickable(true);
                ConstraintLayout firstPanel = binding.firstPanel;
                androidx.privacysandbox.ads.adservices.java.internal.a_2.w(firstPanel, "translationY",
                        new float[]{-firstPanel.getMeasuredHeight()}, 300L);
                return;
            }
            case 13: {
                CalroNexInputCashNum fragment = (CalroNexInputCashNum) this.first;
                showKeyboard(fragment.binding.inputField, (InputMethodManager) this.second);
                return;
            }
            case 15: {
                ChildDiscountInputCompleteFragment fragment = (ChildDiscountInputCompleteFragment) this.first;
                BankInputBinding binding = (BankInputBinding) this.second;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                OnBackPressedCallback callback = fragment.backCallback;
                callback.setEnabled(true);
                fragment.setState(1);
                binding.backgroundDim.setVisibility(View.VISIBLE);
                binding.popupContainer.setClickable(true);
                ConstraintLayout popupLayout = binding.popupLayout;
                androidx.privacysandbox.ads.adservices.java.internal.a_2.w(popupLayout, "translationY",
                        new float[]{-popupLayout.getMeasuredHeight()}, 300L);
                return;
            }
            case 16: {
                w_2 binding = (w_2) this.first;
                showKeyboard((View) binding.b_3, (InputMethodManager) this.second);
                return;
            }
            case 23: {
                IntroEMailRegBinding binding = (IntroEMailRegBinding) this.first;
                IntroEMailRegFragment fragment = (IntroEMailRegFragment) this.second;
                showKeyboard(binding.emailEdit,
                        (InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                return;
            }
            default:
                return;
        }
    }

    private static void showKeyboard(View field, InputMethodManager inputMethodManager) {
        field.requestFocus();
        if (field instanceof EditText) {
            EditText editText = (EditText) field;
            editText.setSelection(editText.getText().length());
        }
        inputMethodManager.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }
}
