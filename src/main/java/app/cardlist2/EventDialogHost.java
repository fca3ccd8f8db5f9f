package app.cardlist2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.fragment.cardlist.adapter2.ItemTouchHelperListener;
import com.torbelio.cashbeecharge.model.CardExInfoModel;

import java.util.ArrayList;
import java.util.Collections;

import app.binding.IntroEMailRegBinding;
import app.client.StringUtils;

/**
 * Card list of the card order screen (mainCardListChgFragment). Shows mainCardListInChg, one row
 * per card with its alias (or product name) and number, and moves a card within that list when a
 * row is dragged (SwipeReorderCallback). The list handed to the constructor is copied, so dragging
 * never changes the caller's list; the screen replaces mainCardListInChg with its own copy.
 */
public final class EventDialogHost extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemTouchHelperListener {
    public ArrayList<CardExInfoModel> mainCardListInChg;

    public EventDialogHost(ArrayList<CardExInfoModel> listData) {
        this.mainCardListInChg = new ArrayList<>(listData);
    }

    @Override
    public final int getItemCount() {
        return this.mainCardListInChg.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConstraintLayout row = (ConstraintLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card_list, parent, false);
        return new CardListViewHolder(row);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IntroEMailRegBinding binding = ((CardListViewHolder) viewHolder).binding;
        CardExInfoModel card = this.mainCardListInChg.get(position);
        // A null or empty alias falls back to the card type name.
        if (StringUtils.isEmpty(card.getCrdAlis())) {
            binding.cardAliasText.setText(card.getCrdGdsTypNm());
        } else {
            binding.cardAliasText.setText(card.getCrdAlis());
        }
        binding.cardNumberText.setText(StringUtils.formatCardNumber(card.getCardNum()));
    }

    /**
     * Moves the dragged card one step at a time from fromPosition to toPosition, so the cards in
     * between shift by one. Positions outside the list (-1 while the adapter updates) are refused.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        int size = this.mainCardListInChg.size();
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= size || toPosition >= size) {
            return false;
        }
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(this.mainCardListInChg, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(this.mainCardListInChg, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }
}
