/*
 * EditText that lets its owner react to the back key before the soft keyboard handles it.
 */
package com.torbelio.cashbeecharge.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class BackPressEditText extends AppCompatEditText {
    public OnBackPressListener backPressListener;
    public OnFocusClearListener focusClearListener;

    public BackPressEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && backPressListener != null) {
            backPressListener.onBackPress();
        } else if (keyCode == KeyEvent.KEYCODE_BACK && focusClearListener != null) {
            clearFocus();
        }

        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnBackPressListener(OnBackPressListener listener) {
        this.backPressListener = listener;
    }

    public void setOnFocusClearListener(OnFocusClearListener listener) {
        this.focusClearListener = listener;
    }

    public interface OnBackPressListener {
        void onBackPress();
    }

    public interface OnFocusClearListener {
        void onFocusClear();
    }
}
