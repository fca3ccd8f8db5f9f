/*
 * Binds a list of card models into tab_pager rows, each either an action row or a card row with
 * name, formatted number, image and a status label. Clicks on the action row or on the card's menu
 * icon reach one item-click callback through CardClickListener. The list passed in is kept, not
 * copied, and must hold only CardExInfoModel items.
 */
package app.cardlist.adapter;

import app.binding.TabPagerBinding;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import app.client.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.fragment.cardlist.adapter.MainCardListAdapterOnItemClickListener;
import com.torbelio.cashbeecharge.model.CardExInfoModel;
import com.torbelio.cashbeecharge.util.CommonConstant;

import java.util.ArrayList;
import java.util.List;

public final class CardListAdapter extends RecyclerView.Adapter {

    public final List cards;
    /**
     * Read in onBindViewHolder and captured into each row's listener, so a change reaches only
     * rows bound afterwards; if it stays null, clicks are ignored.
     */
    public MainCardListAdapterOnItemClickListener onItemClickListener;

    public CardListAdapter(ArrayList arrayList) {
        this.cards = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.cards.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
        CardExInfoModel mainCardListModel = (CardExInfoModel) cards.get(i);
        final MainCardListAdapterOnItemClickListener onItemClickListener = this.onItemClickListener;
        TabPagerBinding binding = cardViewHolder.binding;
        // String.valueOf turns a null flag into the text "null", so only a flag equal to "Y" picks
        // the action row. Each branch sets all three section visibilities because a recycled
        // holder keeps the previous row's state.
        if ("Y".equals(String.valueOf(mainCardListModel.getLastPosiCard()))) {
            binding.topLayout.setVisibility(8);
            binding.appLogo.setVisibility(8);
            View actionLayout = binding.toolbarLayout;
            actionLayout.setVisibility(0);
            actionLayout.setOnClickListener(new CardClickListener(cardViewHolder, onItemClickListener, 0));
            // Returning here skips the name, number, image and label binding, which the hidden top
            // layout would not show.
            return;
        }
        binding.toolbarLayout.setVisibility(8);
        binding.appLogo.setVisibility(8);
        binding.topLayout.setVisibility(0);
        // Falls back to the product type name when StringUtils.isBlank reports the alias blank.
        if (StringUtils.isBlank(mainCardListModel.getCrdAlis())) {
            ((TextView) binding.nameText).setText(mainCardListModel.getCrdGdsTypNm());
        } else {
            ((TextView) binding.nameText).setText(mainCardListModel.getCrdAlis());
        }
        String formatCardNumber = StringUtils.formatCardNumber(mainCardListModel.getCardNum());
        ((TextView) binding.balanceText).setText(formatCardNumber);
        String imgApnFileMngNo = mainCardListModel.getImgApnFileMngNo();
        final ImageView arrowImage = binding.profileImage;
        // The literal text "null" is treated like an empty file number, so no load is started for
        // it.
        if (!TextUtils.isEmpty(imgApnFileMngNo) && !"null".equals(imgApnFileMngNo)) {
            arrowImage.setImageResource(0);
            String concat = a_2.h(CommonConstant.urlTorbeLioDownloadFile, imgApnFileMngNo);
            RequestBuilder requestBuilder = Glide.with(arrowImage.getContext()).load(concat).diskCacheStrategy(DiskCacheStrategy.ALL);
            requestBuilder.into(arrowImage);
        } else {
            // Clearing cancels any load still pending for this recycled view, so it cannot later
            // overwrite the default card icon.
            Glide.with(arrowImage.getContext()).clear(arrowImage);
            arrowImage.setImageResource(R.drawable.ic_card);
        }
        final View.OnClickListener onClickListener = new CardClickListener(cardViewHolder, onItemClickListener, 1);
        ImageView closeView = (ImageView) binding.menuIcon;
        closeView.setOnClickListener(onClickListener);
        // Only the values "Y" and "P" show the header label; any other value, null included, hides
        // it.
        if (!"Y".equals(mainCardListModel.getRobLsYn()) && !"P".equals(mainCardListModel.getRobLsYn())) {
            View contentView = (TextView) binding.headerTitle;
            contentView.setVisibility(8);
            return;
        }
        View contentView2 = (TextView) binding.headerTitle;
        contentView2.setVisibility(0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.tab_pager, viewGroup, false);
        return new CardViewHolder(TabPagerBinding.bind(view).rootLayout);
    }
}
