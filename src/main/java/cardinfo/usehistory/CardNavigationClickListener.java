/*
 * Steps month-history tabs backwards and forwards through four click modes chosen by m. Modes 0
 * and 1 move the fragment's cardTabCount down or up, and 2 and the default move cashTabCount. Each
 * move stays within 0..2 and requests history from the activity for the card number, a type code
 * and the month string at the new index. It then refreshes the tab label. The counters live on the
 * fragment, so listeners that CardPagerChangeCallback creates on later page changes continue from
 * the same positions.
 */
package cardinfo.usehistory;

import android.view.View;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.cardinfo.circul.CirculTabFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CardNavigationClickListener
        implements View.OnClickListener {

    /**
     * Selects the onClick branch: 0 and 1 step the card counter down and up, 2 and any other value
     * step the cash counter down and up.
     */
    public final int m;
    public final CirculTabFragment mFragment;
    public final NfcMainActivity mActivity;
    public final String mCardNum;

    public CardNavigationClickListener(CirculTabFragment tabFragment, NfcMainActivity mainActivity, String str, int i) {
        this.m = i;
        this.mFragment = tabFragment;
        this.mActivity = mainActivity;
        this.mCardNum = str;
    }

    @Override
    public final void onClick(View view) {
        switch (this.m) {
            case 0:
                CirculTabFragment fragment = this.mFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NfcMainActivity activity = this.mActivity;
                Intrinsics.checkNotNullParameter(activity, "$mActivity");
                String cardNum = this.mCardNum;
                Intrinsics.checkNotNullParameter(cardNum, "$cardNum");
                // The counter is decremented only when above 0, so at the first month a click does
                // nothing. Example: counter 2 becomes 1 and loads cardMonths.get(1).
                int counter = fragment.cardTabCount;
                if (counter != 0) {
                    int i = counter - 1;
                    fragment.cardTabCount = i;
                    // The list is indexed with the new counter, so cardMonths must hold at least
                    // three entries for the index to reach 2.
                    activity.requestHistory(cardNum, "0", (String) fragment.cardMonths.get(i));
                    fragment.updateTabLabel(fragment.cardTabCount, "cc");
                    return;
                }

                return;

            case 1:
                CirculTabFragment fragment2 = this.mFragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                NfcMainActivity activity2 = this.mActivity;
                Intrinsics.checkNotNullParameter(activity2, "$mActivity");
                String cardNum2 = this.mCardNum;
                Intrinsics.checkNotNullParameter(cardNum2, "$cardNum");
                int counter2 = fragment2.cardTabCount;
                // Upper bound 2 matches the lower bound 0 of mode 0. From 1 the counter moves to 2
                // and loads cardMonths.get(2).
                if (counter2 != 2) {
                    int i2 = counter2 + 1;
                    fragment2.cardTabCount = i2;
                    activity2.requestHistory(cardNum2, "0", (String) fragment2.cardMonths.get(i2));
                    fragment2.updateTabLabel(fragment2.cardTabCount, "cc");
                }

                return;

            case 2:
                CirculTabFragment fragment3 = this.mFragment;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                NfcMainActivity activity3 = this.mActivity;
                Intrinsics.checkNotNullParameter(activity3, "$mActivity");
                String cardNum3 = this.mCardNum;
                Intrinsics.checkNotNullParameter(cardNum3, "$cardNum");
                int counter3 = fragment3.cashTabCount;
                if (counter3 != 0) {
                    int i3 = counter3 - 1;
                    fragment3.cashTabCount = i3;
                    // Cash history is requested with type "1" instead of "0" and labelled with
                    // "cz" instead of "cc"; its counter and month list are separate from the card
                    // ones.
                    activity3.requestHistory(cardNum3, "1", (String) fragment3.cashMonths.get(i3));
                    fragment3.updateTabLabel(fragment3.cashTabCount, "cz");
                }

                return;

            // Covers mode 3, which CardPagerChangeCallback passes, and any other unmatched value.
            default:
                CirculTabFragment fragment4 = this.mFragment;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                NfcMainActivity activity4 = this.mActivity;
                Intrinsics.checkNotNullParameter(activity4, "$mActivity");
                String cardNum4 = this.mCardNum;
                Intrinsics.checkNotNullParameter(cardNum4, "$cardNum");
                int counter4 = fragment4.cashTabCount;
                if (counter4 != 2) {
                    int i4 = counter4 + 1;
                    fragment4.cashTabCount = i4;
                    activity4.requestHistory(cardNum4, "1", (String) fragment4.cashMonths.get(i4));
                    fragment4.updateTabLabel(fragment4.cashTabCount, "cz");
                }

                return;
        }

    }
}
