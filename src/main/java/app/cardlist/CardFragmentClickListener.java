/*
 * Routes clicks from the main card screen to one of five destinations picked by type, using the
 * fragment's navController. Type 0 navigates straight to the reissuance destination with no
 * arguments. Types 1 to 3 and every other value pass the key wayFrom with value mainCard, the
 * controller and a destination id to a_2.B.
 */
package app.cardlist;

import android.view.View;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment;

import androidx.navigation.NavController;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import kotlin.jvm.internal.Intrinsics;

public final class CardFragmentClickListener implements View.OnClickListener {
    /**
     * 0 to 3 select fixed destinations; any other value falls to the default destination.
     */
    public final int type;
    public final MainCardFragment fragment;

    public CardFragmentClickListener(MainCardFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0:
                MainCardFragment m = this.fragment;
                // Throws if the fragment reference is null, before navController is read.
                Intrinsics.checkNotNullParameter(m, "this$0");
                NavController nc = m.navController;
                NavController nav;
                // navController must be set before the first click.
                // throwUninitializedPropertyAccessException throws, so the null assigned after it
                // never reaches navigate.
                if (nc == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    nav = null;
                } else {
                    nav = nc;
                }
                nav.navigate(R.id.mainCardReissuanceFragment, null);
                break;
            case 1:
                m = this.fragment;
                Intrinsics.checkNotNullParameter(m, "this$0");
                NavController nc1 = m.navController;
                NavController nav1;
                if (nc1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    nav1 = null;
                } else {
                    nav1 = nc1;
                }
                // Every non-zero branch passes the same key and value; only the destination id
                // changes.
                a_2.B("wayFrom", "mainCard",
                        nav1, R.id.lostCardFirstFragment);
                break;
            case 2:
                m = this.fragment;
                Intrinsics.checkNotNullParameter(m, "this$0");
                NavController nc2 = m.navController;
                NavController nav2;
                if (nc2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    nav2 = null;
                } else {
                    nav2 = nc2;
                }
                a_2.B("wayFrom", "mainCard",
                        nav2, R.id.lostCardFragment2);
                break;
            case 3:
                m = this.fragment;
                Intrinsics.checkNotNullParameter(m, "this$0");
                NavController nc3 = m.navController;
                NavController nav3;
                if (nc3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    nav3 = null;
                } else {
                    nav3 = nc3;
                }
                a_2.B("wayFrom", "mainCard",
                        nav3, R.id.guidePlusDiscartCardFragment);
                break;
            // The default covers every type outside 0 to 3, negatives included.
            default:
                m = this.fragment;
                Intrinsics.checkNotNullParameter(m, "this$0");
                NavController nc4 = m.navController;
                NavController nav4;
                if (nc4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    nav4 = null;
                } else {
                    nav4 = nc4;
                }
                a_2.B("wayFrom", "mainCard",
                        nav4, R.id.guidePlusCardRegistFirst);
                break;
        }
    }
}
