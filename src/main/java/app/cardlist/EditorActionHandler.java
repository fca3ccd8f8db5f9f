/*
 * Handles the keyboard action key for text fields on two screens, chosen by mode. Mode 0 casts its
 * binding and fragment to the main card screen types; any other mode casts them to the lost-card
 * bank input types. A mode paired with the wrong binding or fragment fails with ClassCastException
 * on the first key press. The return value tells the framework whether the action was consumed.
 */
package app.cardlist;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.binding.LostCardBankInputBinding;
import app.binding.MainScreenBinding;
import kotlin.jvm.internal.Intrinsics;

import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment2;
import com.torbelio.cashbeecharge.fragment.lostcard.LostCardBankInputFragment;
import com.torbelio.cashbeecharge.util.BackPressEditText;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    /**
     * 0 selects the main card branch; every other value selects the bank input branch.
     */
    public final int mode;
    public final ViewBinding binding;
    public final Fragment fragment;

    public EditorActionHandler(ViewBinding viewBinding, Fragment fragment, int mode) {
        this.mode = mode;
        this.binding = viewBinding;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        ViewBinding viewBinding = this.binding;
        Fragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                MainScreenBinding mainScreenBinding = (MainScreenBinding) viewBinding;
                Intrinsics.checkNotNullParameter(mainScreenBinding, "$binding");
                MainCardFragment2 mainCardFragment2 = (MainCardFragment2) fragment;
                Intrinsics.checkNotNullParameter(mainCardFragment2, "this$0");
                if (textView != null) {
                    BackPressEditText focusView = (BackPressEditText) mainScreenBinding.focusView;
                    // Only the done action (EditorInfo id 6) on the screen's own focus field is
                    // handled. Any other view or action, or a null view, returns false.
                    if (textView.getId() == focusView.getId() && actionId == 6) {
                        // An empty field consumes the action and nothing else happens. Non-empty
                        // text triggers a back press and returns false, so default handling also
                        // runs.
                        if (Intrinsics.areEqual(String.valueOf(focusView.getText()), "")) {
                            return true;
                        }
                        mainCardFragment2.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                        return false;
                    }
                }
                return false;
            default:
                LostCardBankInputBinding bankInputBinding = (LostCardBankInputBinding) viewBinding;
                LostCardBankInputFragment lostCardBankInputFragment = (LostCardBankInputFragment) fragment;
                Intrinsics.checkNotNullParameter(bankInputBinding, "$binding");
                Intrinsics.checkNotNullParameter(lostCardBankInputFragment, "this$0");
                // Accepts next (5) and done (6); every other action is left to the framework.
                if (actionId != 5 && actionId != 6) {
                    return false;
                }
                EditText realEditText = (EditText) bankInputBinding.inputEditText;
                // Focus moves on only when the input is non-empty, but the action is consumed
                // either way.
                if (!Intrinsics.areEqual(realEditText.getText().toString(), "")) {
                    lostCardBankInputFragment.focusCurrentField();
                }
                return true;
        }
    }
}
