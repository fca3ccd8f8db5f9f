/*
 * Opens the recent-use screen for an item position, or forwards the click to an adapter's item
 * listener. kind 0, 1 and 2 cast owner to three different card fragments, build that fragment's
 * directions object carrying position, and navigate with its navController. Any other kind treats
 * owner as a ChildDiscountGradeAdapter and calls its itemClickListener with the clicked view and
 * position.
 */
package app.cardlist;

import android.view.View;

import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment2;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardListFragment;
import com.torbelio.cashbeecharge.fragment.child.adapter.OnItemClickListener;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.torbelio.cashbeecharge.fragment.child.adapter.ChildDiscountGradeAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class CardNavClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. It must match owner's runtime type, or the cast in onClick throws
     * ClassCastException.
     */
    public final int kind;
    /**
     * Passed unchanged, either into the directions object or to onItemClick.
     */
    public final int position;
    public final Object owner;

    /**
     * kind comes from the third argument. Any value other than 0, 1 or 2 routes to the adapter
     * branch, whose cast fails for a fragment owner.
     */
    public CardNavClickListener(int position, Fragment fragment, int case3) {
        this.kind = case3;
        this.position = position;
        this.owner = fragment;
    }

    /**
     * Fixes kind at 3, so clicks always take the adapter branch.
     */
    public CardNavClickListener(ChildDiscountGradeAdapter adapter, int position) {
        this.kind = 3;
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainCardFragment m = (MainCardFragment) this.owner;
                Intrinsics.checkNotNullParameter(m, "this$0");
                // The directions object carries position as the argument for the recent-use
                // destination.
                MainCardFragmentToMainCardUseRecentDirections action =
                        new MainCardFragmentToMainCardUseRecentDirections(position);
                NavController nc = m.navController;
                NavController nav;
                // An unset navController throws UninitializedPropertyAccessException instead of
                // navigating.
                if (nc == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    nav = null;
                } else {
                    nav = nc;
                }
                nav.navigate(action);
                break;
            case 1:
                MainCardFragment2 m2 = (MainCardFragment2) this.owner;
                Intrinsics.checkNotNullParameter(m2, "this$0");
                MainCardFragment2ToMainCardUseRecentDirections action2 = new MainCardFragment2ToMainCardUseRecentDirections(position);
                NavController nc1 = m2.navController;
                NavController nav1;
                if (nc1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    nav1 = null;
                } else {
                    nav1 = nc1;
                }
                nav1.navigate(action2);
                break;
            case 2:
                MainCardListFragment m3 = (MainCardListFragment) this.owner;
                Intrinsics.checkNotNullParameter(m3, "this$0");
                ToMainCardUseRecentDirections action3 = new ToMainCardUseRecentDirections(position);
                NavController temp2 = m3.navController;
                NavController nav2;
                if (temp2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    nav2 = null;
                } else {
                    nav2 = temp2;
                }
                nav2.navigate(action3);
                break;
            default:
                ChildDiscountGradeAdapter adapter = (ChildDiscountGradeAdapter) this.owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // itemClickListener must be set before the first click; an unset listener throws
                // rather than being skipped.
                OnItemClickListener lis = adapter.itemClickListener;
                OnItemClickListener l;
                if (lis == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                    l = null;
                } else {
                    l = lis;
                }
                // The clicked view is checked non-null before it is handed to the listener.
                Intrinsics.checkNotNull(view);
                l.onItemClick(view, position);
                break;
        }
    }
}
