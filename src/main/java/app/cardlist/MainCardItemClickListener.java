/*
 * Routes item clicks from three card list and pager adapter types to the main card fragment. In
 * every mode, a click on the last position of the fragment's cardList calls refreshCardState, and
 * any other position calls bindCardDetail with that position.
 */
package app.cardlist;

import android.view.View;

import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment2;
import com.torbelio.cashbeecharge.fragment.cardlist.adapter.MainCardListAdapterOnItemClickListener;
import com.torbelio.cashbeecharge.fragment.cardlist.adapter2.MainCardListAdapter2OnItemClickListener;
import com.torbelio.cashbeecharge.fragment.cardlist.adapter2.MainCardPageAdapter2OnItemClickListener;

public final class MainCardItemClickListener implements MainCardListAdapter2OnItemClickListener,
        MainCardPageAdapter2OnItemClickListener, MainCardListAdapterOnItemClickListener {
    /**
     * Only picks a branch. The three branches are identical, so the value does not change the
     * result.
     */
    public final int mode;
    public final MainCardFragment2 fragment;

    public MainCardItemClickListener(MainCardFragment2 mainCardFragment2, int mode) {
        this.mode = mode;
        this.fragment = mainCardFragment2;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // the last item is handled separately from the card items
        switch (this.mode) {
            case 0:
                MainCardFragment2 mainCardFragment2 = this.fragment;
                // For a cardList of 5 entries, position 4 refreshes and positions 0 to 3 bind
                // details. With an empty list the last index is -1, so every position binds
                // details.
                if (position == mainCardFragment2.cardList.size() - 1) {
                    mainCardFragment2.refreshCardState();
                    return;
                } else {
                    mainCardFragment2.bindCardDetail(position);
                    return;
                }
            case 1:
                MainCardFragment2 mainCardFragment22 = this.fragment;
                if (position == mainCardFragment22.cardList.size() - 1) {
                    mainCardFragment22.refreshCardState();
                    return;
                } else {
                    mainCardFragment22.bindCardDetail(position);
                    return;
                }
            default:
                MainCardFragment2 mainCardFragment23 = this.fragment;
                if (position == mainCardFragment23.cardList.size() - 1) {
                    mainCardFragment23.refreshCardState();
                    return;
                } else {
                    mainCardFragment23.bindCardDetail(position);
                    return;
                }
        }
    }
}
