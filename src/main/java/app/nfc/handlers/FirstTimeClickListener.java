/*
 * Handles clicks on the first-time screen: both actions navigate the fragment's NavController to
 * the same destination with no arguments, and action 0 first clears the activity's firstTime field
 * to an empty string.
 */
package app.nfc.handlers;

import android.view.View;

import androidx.navigation.NavController;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.main.FirstTimeFragment;

public final class FirstTimeClickListener implements View.OnClickListener {
    public final int action;
    public final FirstTimeFragment owner;

    public FirstTimeClickListener(FirstTimeFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                NfcMainActivity mainActivity = owner.mainActivity;
                // The activity may be absent; in that case the field is left alone and navigation
                // still happens.
                if (mainActivity != null) {
                    mainActivity.firstTime = "";
                }
                NavController navController = owner.getNavController();
                navController.navigate(2131361891, null);
                return;
            }

            default: {
                NavController navController = owner.getNavController();
                navController.navigate(2131361891, null);
                return;
            }
        }
    }
}
