/*
 * Handles two kinds of clicks, and the kind is fixed by which constructor is used. The card info
 * constructor sets kind 0: the click requests an image for the current card, using the list entry
 * at the stored position. The coupon constructor sets kind 1: the click loads the next page of
 * coupon list "C" or "D", but only while a page counter on the fragment stays below a limit held
 * by the activity. Both kinds read their state from the fragment and activity at click time.
 */
package app.cardinfo;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.zalbenix.config.Utility;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.cardinfo.CardInfoFragment;
import com.torbelio.cashbeecharge.fragment.coupon.CouponListFragment;

import java.util.List;


public final class PagerClickListener implements View.OnClickListener {
    /**
     * Never passed by callers; each constructor sets it, 0 for card info and 1 for coupons.
     */
    public final int kind;
    public final NfcMainActivity activity;
    /**
     * Kind 0 uses this as an index into the card list; kind 1 uses it to choose which coupon list
     * to page.
     */
    public final int position;
    public final Fragment fragment;

    public PagerClickListener(NfcMainActivity activity, int position, CouponListFragment fragment) {
        this.kind = 1;
        this.activity = activity;
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View l) {
        switch (kind) {
            case 0: {
                CardInfoFragment fragment = (CardInfoFragment) this.fragment;
                NfcMainActivity nfcMainActivity = activity;

                // Both view-model values must be non-null for a request; a position outside the
                // list throws from get.
                String cardNumber = (String) fragment.getCardViewModel().cardNumber.getValue();
                if (cardNumber != null) {
                    List value = (List) fragment.getCardViewModel().cardList.getValue();
                    if (value != null) {
                        nfcMainActivity.requestImage(cardNumber, (String) value.get(position));
                    }
                }
                break;
            }
            default:
                NfcMainActivity activity = this.activity;
                CouponListFragment fragment = (CouponListFragment) this.fragment;

                String cardNumber = Utility.getSavedCardNumber(activity.getContext());
                // The fragment's todayDate becomes the end date and displayDate the start date of
                // the search.
                String seaEndDt = fragment.todayDate;
                String seaStrtDt = fragment.displayDate;
                int tagId = position;
                // position 0 loads the next page of list "C", position 1 of list "D"
                if (tagId != 0) {
                    // Positions other than 0 or 1 do nothing. Example: pageCount 2 with
                    // samSeqIndex 3 becomes 3 and page 3 of "D" is requested; the next click sees
                    // 3 is not below 3 and stops.
                    if (tagId == 1 && fragment.pageCount < activity.samSeqIndex) {
                        fragment.pageCount++;
                        // pageIndex records which list was paged last, 1 for "D" and 0 for "C".
                        fragment.pageIndex = 1;
                        fragment.requestCouponList(fragment.pageCount, cardNumber, "D", seaStrtDt, seaEndDt);
                    }
                } else if (fragment.currentPage < activity.lastSamSeqIndex) {
                    fragment.currentPage++;
                    fragment.pageIndex = 0;
                    fragment.requestCouponList(fragment.currentPage, cardNumber, "C", seaStrtDt, seaEndDt);
                }
        }
    }

    public PagerClickListener(CardInfoFragment fragment, NfcMainActivity activity, int position) {
        this.kind = 0;
        this.fragment = fragment;
        this.activity = activity;
        this.position = position;
    }
}
