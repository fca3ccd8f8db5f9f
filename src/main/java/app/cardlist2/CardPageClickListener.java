package app.cardlist2;

import android.view.View;

import com.torbelio.cashbeecharge.fragment.cardlist.adapter2.MainCardPageAdapter2OnItemClickListener;

/**
 * Click on a card page of CardPageAdapter. All click types report the same way: the holder's
 * position and the listener are read at click time, not bind time.
 */
public final class CardPageClickListener implements View.OnClickListener {
    public final CardPageCallback holder;
    public final MainCardPageAdapter2OnItemClickListener listener;
    public final int clickType;

    public CardPageClickListener(CardPageCallback holder, MainCardPageAdapter2OnItemClickListener listener, int clickType) {
        this.holder = holder;
        this.listener = listener;
        this.clickType = clickType;
    }

    @Override
    public final void onClick(View view) {
        // -1 is RecyclerView.NO_POSITION, seen while the item is being removed or the adapter is
        // updating. Such clicks are dropped, and so are clicks before a listener is set.
        int position = this.holder.getBindingAdapterPosition();
        if (position != -1 && this.listener != null) {
            this.listener.onItemClick(view, position);
        }
    }
}
