/*
 * Navigates away from the main card screen on click, with mode choosing the destination. Mode 0
 * calls navigate directly with the card function change action and no arguments. Modes 1, 2 and 3
 * and any other value pass a "wayFrom" key with the value "mainCard2", the controller and one of
 * four money list action ids to a_2.B. Every branch first requires the fragment's navController to
 * be set, or it throws UninitializedPropertyAccessException.
 */
package app.cardlist;

import android.view.View;

import androidx.navigation.NavController;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import kotlin.jvm.internal.Intrinsics;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment2;

public final class NavControllerClickListener implements View.OnClickListener {
    public final MainCardFragment2 fragment;
    /**
     * 0 to 3 map to fixed destinations; every other value uses the auto-charge list action.
     */
    public final int mode;

    public NavControllerClickListener(MainCardFragment2 mainCardFragment2, int mode) {
        this.mode = mode;
        this.fragment = mainCardFragment2;
    }

    @Override
    public final void onClick(View view) {
        // Read once before the switch; each branch still runs its own null-parameter check.
        MainCardFragment2 mainCardFragment2 = this.fragment;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(mainCardFragment2, "this$0");
                NavController navController = mainCardFragment2.navController;
                if (navController != null) {
                    // The null arguments mean this click hands no Bundle to the destination.
                    navController.navigate(R.id.action_mainCard_to_cardFunctionChange, null);
                    return;
                } else {
                    // The helper throws itself, so the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            case 1:
                Intrinsics.checkNotNullParameter(mainCardFragment2, "this$0");
                NavController navController2 = mainCardFragment2.navController;
                if (navController2 != null) {
                    // Only the fixed key, value, controller and action id are passed on; nothing
                    // about the clicked card goes with them.
                    a_2.B("wayFrom", "mainCard2", navController2, R.id.mainCard_to_moneyDepositList);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            case 2:
                Intrinsics.checkNotNullParameter(mainCardFragment2, "this$0");
                NavController navController3 = mainCardFragment2.navController;
                if (navController3 != null) {
                    a_2.B("wayFrom", "mainCard2", navController3, R.id.mainCard_to_moneyTransferList);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            case 3:
                Intrinsics.checkNotNullParameter(mainCardFragment2, "this$0");
                NavController navController4 = mainCardFragment2.navController;
                if (navController4 != null) {
                    a_2.B("wayFrom", "mainCard2", navController4, R.id.mainCard_to_moneyChargeList);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(mainCardFragment2, "this$0");
                NavController navController5 = mainCardFragment2.navController;
                if (navController5 != null) {
                    a_2.B("wayFrom", "mainCard2", navController5, R.id.mainCard_to_moneyAutoChargeList);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
        }
    }
}
