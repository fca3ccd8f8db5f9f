/*
 * Binds card models into ad_image_set pages that show a position counter, the card image or a
 * default icon, and a badge. When built with wideLayout set, each page's wrapper and image get
 * fixed widths; since the flag never changes, recycled pages need no reset. The list is kept, not
 * copied, and must hold only CardExInfoModel items.
 */
package app.cardlist.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.model.CardExInfoModel;
import com.torbelio.cashbeecharge.util.CommonConstant;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import viewbinding.AdImageSet;

import java.util.ArrayList;
import java.util.List;

public final class CardPageAdapter extends RecyclerView.Adapter {

    public final List cards;
    public final boolean wideLayout;

    public CardPageAdapter(ArrayList arrayList, boolean wideLayout) {
        this.cards = arrayList;
        this.wideLayout = wideLayout;
    }

    @Override
    public final int getItemCount() {
        return this.cards.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CardPageViewHolder cardPageViewHolder = (CardPageViewHolder) viewHolder;
        CardExInfoModel mainCardListModel = (CardExInfoModel) this.cards.get(i);
        int size = this.cards.size();
        AdImageSet binding = cardPageViewHolder.binding;
        TextView pageCounter = (TextView) binding.pageCounter;
        // The counter is one-based against the current list size; the third of five cards shows
        // "3/5".
        pageCounter.setText((i+1) + "/" + size);
        String imgApnFileMngNo = mainCardListModel.getImgApnFileMngNo();
        ImageView image = (ImageView) binding.image;
        // An empty file number or the literal text "null" gets the bundled card icon, after the
        // pending Glide load for this view is cleared so it cannot replace the icon.
        if (TextUtils.isEmpty(imgApnFileMngNo) || "null".equals(imgApnFileMngNo)) {
            Glide.with(image.getContext()).clear(image);
            image.setImageDrawable(cardPageViewHolder.itemView.getResources().getDrawable(R.drawable.ic_card, null));
        } else {
            image.setBackground(null);
            // The load source is built by a_2.h from the download-file base constant and the file
            // number, and Glide caches it on disk.
            String concat = a_2.h(CommonConstant.urlTorbeLioDownloadFile, imgApnFileMngNo);
            RequestBuilder requestBuilder = Glide.with(image.getContext()).load(concat).diskCacheStrategy(DiskCacheStrategy.ALL);
            requestBuilder.into(image);
        }
        ConstraintLayout badgeLayout = (ConstraintLayout) binding.badgeLayout;
        // The badge appears only for the values "Y" and "P"; null and every other value hide it.
        if (!"Y".equals(mainCardListModel.getRobLsYn()) && !"P".equals(mainCardListModel.getRobLsYn())) {
            badgeLayout.setVisibility(8);
        } else {
            badgeLayout.setVisibility(0);
        }
        if (this.wideLayout) {
            ConstraintLayout wrapper = (ConstraintLayout) binding.wrapper;
            ViewGroup.LayoutParams layoutParams = wrapper.getLayoutParams();
            ViewGroup.LayoutParams imgLayoutParams = image.getLayoutParams();
            // Widths are raw pixels; the image is kept 20 pixels narrower than its wrapper.
            layoutParams.width = 900;
            imgLayoutParams.width = 880;
            // The changed params are set back so each view requests a new layout with the new
            // width.
            wrapper.setLayoutParams(layoutParams);
            image.setLayoutParams(imgLayoutParams);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.ad_image_set, viewGroup, false);
        return new CardPageViewHolder((ConstraintLayout) AdImageSet.bind(view).root);
    }
}
