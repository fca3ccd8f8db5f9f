/*
 * Binds a list of card models into RecyclerView rows, choosing for each row between a fixed-image
 * layout and a card-image layout, and routes clicks to a shared item listener. onCreateViewHolder
 * inflates one layout and wraps it in a CardListViewHolder. onBindViewHolder reads the model at
 * the given position and sets the text, the visibility, the images loaded through Glide and the
 * click handlers. Holders are recycled, so both branches set the visibility of the card layers
 * themselves, and no such state carries over from the previous model.
 */
package app.cardlist2;

import app.binding.IntroEMailRegBinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torbelio.cashbeecharge.fragment.cardlist.adapter2.MainCardListAdapter2OnItemClickListener;
import com.torbelio.cashbeecharge.model.CardExInfoModel;
import com.torbelio.cashbeecharge.util.CommonConstant;

import java.util.ArrayList;
import java.util.List;

import app.client.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied: changes to the caller's list show up in getItemCount and in
     * binding, and the adapter must be notified of them.
     */
    public final List<CardExInfoModel> listData;
    /**
     * When false, binding leaves the two badge views untouched.
     */
    public final boolean showBadges;
    /**
     * Read at each bind and captured in the new click handlers, so a listener set later reaches
     * only rows bound after that; while it is null, clicks are ignored.
     */
    public MainCardListAdapter2OnItemClickListener onItemClickListener;

    public CardListAdapter(ArrayList listData, boolean showBadges) {
        Intrinsics.checkNotNullParameter(listData, "listData");
        this.listData = listData;
        this.showBadges = showBadges;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.listData.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final CardListViewHolder holder = (CardListViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        CardExInfoModel mainCardListModel = this.listData.get(i);
        MainCardListAdapter2OnItemClickListener listener = this.onItemClickListener;
        Intrinsics.checkNotNullParameter(mainCardListModel, "mainCardListModel");
        IntroEMailRegBinding binding = holder.binding;
        // An empty alias falls back to the product type name.
        if (StringUtils.isEmpty(mainCardListModel.getCrdAlis())) {
            binding.cardAliasText.setText(mainCardListModel.getCrdGdsTypNm());
        } else {
            binding.cardAliasText.setText(mainCardListModel.getCrdAlis());
        }
        binding.cardNumberText.setText(StringUtils.formatCardNumber(mainCardListModel.getCardNum()));
        StringUtils.formatCardNumber(mainCardListModel.getCardNum());
        mainCardListModel.getLastPosiCard();
        // String.valueOf turns a null flag into "null", so only an exact "Y" selects the first
        // branch.
        boolean isLastPosiCard = Intrinsics.areEqual(String.valueOf(mainCardListModel.getLastPosiCard()), "Y");
        ConstraintLayout cardContainer = (ConstraintLayout) binding.cardContainer;
        RelativeLayout imgBottom = (RelativeLayout) binding.imgBottom;
        RelativeLayout imgTop = (RelativeLayout) binding.imgTop;
        ImageView imgCard = (ImageView) binding.imgCard;
        ImageView imgFront = (ImageView) binding.imgFront;
        if (isLastPosiCard) {
            Integer addCardResId = 2131231528;
            RequestManager mRequestManager = Glide.with(imgFront.getContext());
            RequestBuilder mRequestBuilder = mRequestManager.as(Drawable.class);
            ((RequestBuilder) ((RequestBuilder) mRequestBuilder.load(addCardResId).diskCacheStrategy(DiskCacheStrategy.ALL)).fitCenter()).into(imgFront);
            // 8 is View.GONE and 0 is View.VISIBLE; this branch hides the card image and its top
            // and bottom layers and stretches the front image with FIT_XY.
            imgCard.setVisibility(8);
            imgTop.setVisibility(8);
            imgBottom.setVisibility(8);
            imgFront.setScaleType(ImageView.ScaleType.FIT_XY);
            if (this.showBadges) {
                binding.firstBadge.setVisibility(0);
                binding.secondBadge.setVisibility(0);
            }
            cardContainer.setOnClickListener(new CardClickListener(holder, listener, 0));
        } else {
            imgCard.setVisibility(0);
            imgTop.setVisibility(0);
            imgBottom.setVisibility(0);
            imgFront.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (this.showBadges) {
                binding.firstBadge.setVisibility(8);
                binding.secondBadge.setVisibility(8);
            }
            String imgApnFileMngNo = mainCardListModel.getImgApnFileMngNo();
            // The literal string "null" counts as missing, just like null or empty.
            if (TextUtils.isEmpty(imgApnFileMngNo) || Intrinsics.areEqual(imgApnFileMngNo, "null")) {
                // Clearing first cancels any Glide request still pending on this recycled view, so
                // that request cannot overwrite the fallback image set next.
                Glide.with(imgFront.getContext()).clear(imgFront);
                imgFront.setImageResource(2131231054);
            } else {
                // Drops the previous row's image before the remote load starts.
                imgFront.setImageResource(0);
                // A helper builds the load target from the download-file base constant and the
                // file number; the result is cached on disk.
                com.bumptech.glide.request.BaseRequestOptions requestOptions = Glide.with(imgFront.getContext()).load(androidx.privacysandbox.ads.adservices.java.internal.a_2.h(CommonConstant.urlTorbeLioDownloadFile, imgApnFileMngNo)).diskCacheStrategy(DiskCacheStrategy.ALL);
                ((RequestBuilder) requestOptions).into(imgFront);
            }
            // Moves the card image to the top of its parent's drawing order.
            imgCard.bringToFront();
            imgCard.setOnClickListener(new CardClickListener(holder, listener, 1));
            cardContainer.setOnClickListener(new CardClickListener(holder, listener, 2));
        }
        ConstraintLayout robLsLayout = (ConstraintLayout) binding.robLsLayout;
        // A flag of "Y" or "P" shows the overlay layout; the card image is raised again so it
        // stays above that overlay.
        if (Intrinsics.areEqual(mainCardListModel.getRobLsYn(), "Y") || Intrinsics.areEqual(mainCardListModel.getRobLsYn(), "P")) {
            robLsLayout.setVisibility(0);
            imgCard.bringToFront();
        } else {
            robLsLayout.setVisibility(8);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The view type is ignored because there is one row layout; the root is passed to the
        // holder, which binds it again.
        ConstraintLayout constraintLayout = IntroEMailRegBinding.bind(LayoutInflater.from(parent.getContext()).inflate(2131558612, parent, false)).root;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        return new CardListViewHolder(constraintLayout);
    }
}
