/*
 * Forwards a click on a card row to one item-click callback, passing the row's adapter position
 * read at click time rather than at bind time. CardListAdapter creates one per clickable view with
 * the holder and its current callback.
 */
package app.cardlist.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.cashbeecharge.fragment.cardlist.adapter.MainCardListAdapterOnItemClickListener;

public final class CardClickListener implements View.OnClickListener {

    // Tells which view of the card item this listener was created for; both report the same click.
    public final int position;
    public final CardViewHolder holder;
    public final MainCardListAdapterOnItemClickListener listener;

    public CardClickListener(CardViewHolder cardViewHolder, MainCardListAdapterOnItemClickListener onItemClickListener, int position) {
        this.position = position;
        this.holder = cardViewHolder;
        this.listener = onItemClickListener;
    }

    @Override
    public final void onClick(View view) {
        switch (position) {
            case 0: {
                RecyclerView.ViewHolder holder = this.holder;
                // -1 is RecyclerView.NO_POSITION, which is reported while the item is being
                // removed or the data changed and is not yet laid out; such a click is dropped.
                if (holder.getBindingAdapterPosition() == -1) {
                    return;
                }
                // Null-checked because the adapter hands over whatever callback its field holds at
                // bind time, which may be none.
                MainCardListAdapterOnItemClickListener listener = this.listener;
                if (listener != null) {
                    listener.onItemClick(view, holder.getBindingAdapterPosition());
                }
                return;
            }
            default: {
                RecyclerView.ViewHolder holder = this.holder;
                if (holder.getBindingAdapterPosition() == -1) {
                    return;
                }
                MainCardListAdapterOnItemClickListener listener = this.listener;
                if (listener != null) {
                    listener.onItemClick(view, holder.getBindingAdapterPosition());
                }
                return;
            }
        }
    }
}
