/*
 * Handles clicks on the CalroNexInputCashNum screen by caseId. Two cases send a back press to the
 * activity, and one passes the fragment's NavController to a_2.B. The remaining cases submit a
 * fixed amount string to checkAmount together with a source tag. Every branch first checks that
 * the fragment is non-null.
 */
package app.calronex;

import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.torbelio.cashbeecharge.fragment.charge.CalroNexInputCashNum;

import kotlin.jvm.internal.Intrinsics;

public final class CalroNexClickListener implements View.OnClickListener {
    public final int caseId;
    public final CalroNexInputCashNum fragment;

    public CalroNexClickListener(CalroNexInputCashNum calroNexInputCashNum, int caseId) {
        this.caseId = caseId;
        this.fragment = calroNexInputCashNum;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                Fragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity. So case 0 can fail in a state where case 2 silently does
                // nothing.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 1: {
                CalroNexInputCashNum fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NavController navController = fragment.navController;
                // navController must be set before any click reaches case 1. A null value throws
                // UninitializedPropertyAccessException rather than the click being skipped.
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                a_2.B("agreeType", "settle", navController, 2131361970);
                return;
            }
            case 2: {
                CalroNexInputCashNum fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.mainActivity;
                // Case 2 goes through the mainActivity field and drops the click when that field
                // or its dispatcher is null.
                if (activity != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                CalroNexInputCashNum fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Cases 3, 4 and the default pass fixed amounts tagged PLUS_BUTTON. Cases 5 and 6
                // tag theirs EDIT_TEXT, the same tag a typed amount gets from the back-press
                // listener.
                fragment.checkAmount("20000", "PLUS_BUTTON");
                return;
            }
            case 4: {
                CalroNexInputCashNum fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.checkAmount("30000", "PLUS_BUTTON");
                return;
            }
            case 5: {
                CalroNexInputCashNum fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.checkAmount("200000", "EDIT_TEXT");
                return;
            }
            case 6: {
                CalroNexInputCashNum fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.checkAmount("90000", "EDIT_TEXT");
                return;
            }
            // Every caseId outside 0 to 6, such as 7 or -1, lands here and submits 50000.
            default: {
                CalroNexInputCashNum fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.checkAmount("50000", "PLUS_BUTTON");
                return;
            }
        }
    }
}
