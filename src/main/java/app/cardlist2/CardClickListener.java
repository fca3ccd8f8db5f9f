/*
 * Click handler for card rows. It holds the row's view holder, the adapter's item listener and a
 * click type, and on each click reports the view with the holder's current adapter position. The
 * adapter creates one for each clickable view while binding, so the listener it holds is whichever
 * one the adapter had at that bind.
 */
package app.cardlist2;

import android.view.View;

import com.torbelio.cashbeecharge.fragment.cardlist.adapter2.MainCardListAdapter2OnItemClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class CardClickListener implements View.OnClickListener {
    public final MainCardListAdapter2OnItemClickListener listener;
    public final CardListViewHolder holder;
    /**
     * Type 0, 1 or 2 as passed by the adapter; any other value takes the default branch.
     */
    public final int clickType;

    public CardClickListener(CardListViewHolder holder, MainCardListAdapter2OnItemClickListener listener, int clickType) {
        this.clickType = clickType;
        this.holder = holder;
        this.listener = listener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // All three branches do the same work, so the type changes nothing that gets reported.
        switch (this.clickType) {
            case 0:
                CardListViewHolder holder = this.holder;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // -1 is RecyclerView.NO_POSITION, returned when the holder has been removed or its
                // position is pending; such clicks are dropped instead of being reported with an
                // invalid index.
                if (holder.getBindingAdapterPosition() != -1) {
                    MainCardListAdapter2OnItemClickListener listener = this.listener;
                    if (listener != null) {
                        (listener).onItemClick(view, holder.getBindingAdapterPosition());
                    }
                }
                break;
            case 1:
                CardListViewHolder holder2 = this.holder;
                Intrinsics.checkNotNullParameter(holder2, "this$0");
                if (holder2.getBindingAdapterPosition() != -1) {
                    MainCardListAdapter2OnItemClickListener listener2 = this.listener;
                    if (listener2 != null) {
                        (listener2).onItemClick(view, holder2.getBindingAdapterPosition());
                    }
                }
                break;
            default:
                CardListViewHolder holder3 = this.holder;
                Intrinsics.checkNotNullParameter(holder3, "this$0");
                if (holder3.getBindingAdapterPosition() != -1) {
                    MainCardListAdapter2OnItemClickListener listener3 = this.listener;
                    if (listener3 != null) {
                        (listener3).onItemClick(view, holder3.getBindingAdapterPosition());
                    }
                }
                break;
        }
    }
}
