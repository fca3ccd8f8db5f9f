/*
 * Routes a click on the card list to one of five screens, chosen by a clickAction code fixed at
 * construction. It reads the fragment's navController field at click time, so the fragment must
 * set that field before any click arrives. Code 0 uses a named action with no arguments. Codes 1
 * to 3 each pass a raw numeric id, and any other value takes the default branch.
 */
package app.cardlist;

import android.os.Bundle;
import android.view.View;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardListFragment;

import androidx.navigation.NavController;

public final class MainCardListClickListener implements View.OnClickListener {

    public final int clickAction;
    public final MainCardListFragment fragment;

    public MainCardListClickListener(MainCardListFragment fragment, int clickAction) {
        this.clickAction = clickAction;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Cases 1 and up open their target with "wayFrom" set to the card list; the ids are navigation actions.
        switch (clickAction) {
            case 0: {
                // Code 0 passes null arguments, so the detail screen gets no "wayFrom" key.
                NavController navController = this.fragment.navController;
                navController.navigate(R.id.action_mainCardFragment_to_registCardDetailFragment, null);
                return;
            }
            case 1: {
                NavController navController = this.fragment.navController;
                Bundle args = new Bundle();
                args.putString("wayFrom", "mainCardList");
                // The action is given as a literal id, not an R.id name.
                navController.navigate(2131361952, args);
                return;
            }
            case 2: {
                NavController navController = this.fragment.navController;
                Bundle args = new Bundle();
                args.putString("wayFrom", "mainCardList");
                navController.navigate(2131361953, args);
                return;
            }
            case 3: {
                NavController navController = this.fragment.navController;
                Bundle args = new Bundle();
                args.putString("wayFrom", "mainCardList");
                navController.navigate(2131361950, args);
                return;
            }
            // Negative codes and codes above 3 also end up in this branch.
            default: {
                NavController navController = this.fragment.navController;
                Bundle args = new Bundle();
                args.putString("wayFrom", "mainCardList");
                navController.navigate(2131361951, args);
                return;
            }
        }
    }
}
