/*
 * Handles clicks on the ChildDiscountSpecial screen in one of two ways, chosen by which
 * constructor built the listener. Mode 0 clears mGrade and the panel flag, greys the status text,
 * hides the reset button, hides the keyboard and clears input focus. It then posts a delayed
 * follow-up to the main thread. Mode 1 makes the input field editable and focused again, clears
 * mBirth and isInputValid, hides the reset button and asks the fragment to update its button
 * state.
 */
package app.zalbenix.childdiscount;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.binding.ActivityCommonAuthBinding;

import com.torbelio.cashbeecharge.fragment.child.ChildDiscountSpecial;

import kotlin.jvm.internal.Intrinsics;

public final class ChildDiscountSpecialClickListener
implements View.OnClickListener {
    public final ChildDiscountSpecial fragment;

    public final ActivityCommonAuthBinding binding;
        /**
         * Either 0 or 1, fixed by which constructor ran; onClick treats every value other than 0
         * like 1.
         */
        public final int mode;

        public ChildDiscountSpecialClickListener(ChildDiscountSpecial fragment, ActivityCommonAuthBinding binding) {
            this.mode = 0;
        this.fragment = fragment;
        this.binding = binding;
        }

    public ChildDiscountSpecialClickListener(ActivityCommonAuthBinding binding, ChildDiscountSpecial fragment) {
            this.mode = 1;
        this.binding =binding;
        this.fragment = fragment;
             }

        @Override
        public final void onClick(View view) {
            switch (this.mode){
                case 0:{
                    ChildDiscountSpecial fragment = this.fragment;
                    Intrinsics.checkNotNullParameter((Object)fragment, "this$0");
                    ActivityCommonAuthBinding binding = this.binding;
                    Intrinsics.checkNotNullParameter((Object)binding, "$binding");
                    fragment.mGrade = "";
                    fragment.isPanelOpen = false;
                    TextView textView = (TextView) binding.statusText;
                    Button button = (Button) binding.resetButton;
                    int n = Color.parseColor((String)"#959595");
                    textView.setTextColor(n);
                    // 0 is View.VISIBLE and 8 is View.GONE, so the reset button is hidden only
                    // when it is showing.
                    if (button.getVisibility() == 0) {
                            button.setVisibility(8);
                                }
                    Activity activity = fragment.getActivity();
                    // getActivity returns null once the fragment is detached, and then keyboard
                    // hiding is skipped.
                    View View = activity != null ? activity.getCurrentFocus() : null;
                    if (View != null) {
                        InputMethodManager inputMethodManager = fragment.getImm();
                        IBinder token = View.getWindowToken();
                        inputMethodManager.hideSoftInputFromWindow(token, 0);
                        ((EditText) binding.inputEdit).clearFocus();
                                }
                    // The runnable built from the fragment and 16 runs on the main looper 100 ms
                    // after this click.
                    Handler handler = new Handler(Looper.getMainLooper());
                    com.applovin.impl.sdk.callbacks.A_2 runnable = new com.applovin.impl.sdk.callbacks.A_2(fragment, 16);
                    handler.postDelayed((Runnable)runnable, 100L);
                            break;
                        }
                default:{
                    ActivityCommonAuthBinding binding = this.binding;
                    Intrinsics.checkNotNullParameter((Object)binding, "$binding");
                    ChildDiscountSpecial fragment = this.fragment;
                    Intrinsics.checkNotNullParameter((Object)fragment, "this$0");
                    EditText editText = (EditText) binding.inputEdit;
                    // Touch focus must be re-enabled first, because FocusChangeListener mode 0
                    // turns it off when the field loses focus.
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    fragment.mBirth = "";
                    fragment.isInputValid = false;
                    Button button = (Button) binding.resetButton;
                    if (button.getVisibility() == 0) {
                            button.setVisibility(8);
                                }
                    // Called after mBirth and isInputValid are reset, so it sees the cleared
                    // values.
                    fragment.updateButtonState();
                            break;
                        }
                        }
        }
}
