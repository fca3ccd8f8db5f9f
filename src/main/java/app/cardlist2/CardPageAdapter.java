/*
 * Binds card models into RecyclerView pages. It works like the list adapter but uses its own
 * layout, holder type, click handler and image styling. onCreateViewHolder inflates the page
 * layout and wraps it in a CardPageCallback. onBindViewHolder sets the title and number text,
 * switches between the fixed-image and card-image layouts, loads images through Glide and attaches
 * CardPageClickListener instances tagged 0, 1 or 2. Card images, including the fallback, are
 * loaded as bitmaps, center-cropped and passed through CardImageTransformation.
 */
package app.cardlist2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.torbelio.cashbeecharge.fragment.cardlist.adapter2.MainCardPageAdapter2OnItemClickListener;
import com.torbelio.cashbeecharge.model.CardExInfoModel;
import com.torbelio.cashbeecharge.util.CommonConstant;

import java.util.ArrayList;
import java.util.List;

import app.binding.ShapeAppearanceBinding;
import app.client.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CardPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; callers must notify the adapter after changing it.
     */
    public final List<CardExInfoModel> listData;
    public final boolean showBadges;
    /**
     * Read at bind time and captured by the new click handlers; may be null.
     */
    public MainCardPageAdapter2OnItemClickListener onItemClickListener;

    public CardPageAdapter(ArrayList listData, boolean showBadges) {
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
        final CardPageCallback holder = (CardPageCallback) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        CardExInfoModel mainCardListModel = this.listData.get(i);
        MainCardPageAdapter2OnItemClickListener listener = this.onItemClickListener;
        Intrinsics.checkNotNullParameter(mainCardListModel, "mainCardListModel");
        // Read before the branch but used only for cards whose flag is not "Y".
        String imgApnFileMngNo = mainCardListModel.getImgApnFileMngNo();
        ShapeAppearanceBinding binding = holder.binding;
        if (StringUtils.isEmpty(mainCardListModel.getCrdAlis())) {
            ((TextView) binding.topLeftCorner).setText(mainCardListModel.getCrdGdsTypNm());
        } else {
            ((TextView) binding.topLeftCorner).setText(mainCardListModel.getCrdAlis());
        }
        ((TextView) binding.rightEdge).setText(StringUtils.formatCardNumber(mainCardListModel.getCardNum()));
        StringUtils.formatCardNumber(mainCardListModel.getCardNum());
        mainCardListModel.getLastPosiCard();
        // String.valueOf turns a null flag into "null", which counts as not "Y".
        boolean isLastPosiCard = Intrinsics.areEqual(String.valueOf(mainCardListModel.getLastPosiCard()), "Y");
        // The local names map the binding's generic field names onto the views they are used as;
        // each cast must match the view type in the page layout.
        ConstraintLayout ivRobbed = (ConstraintLayout) binding.bottomLeftCorner;
        TextView tvName = (TextView) binding.topEdge;
        ImageView cardIv2 = (ImageView) binding.topRightCorner;
        TextView tvNumber = (TextView) binding.rightEdge;
        TextView tvCardName = (TextView) binding.topLeftCorner;
        ImageView cardIv1 = (ImageView) binding.leftEdge;
        ImageView cardIv = (ImageView) binding.bottomEdge;
        // This branch loads the fixed drawable into the main image, hides the card layer and both
        // texts (8 is View.GONE), and shows the alternate image and the name text (0 is
        // View.VISIBLE).
        if (isLastPosiCard) {
            Integer addCardResId = 2131231530;
            RequestManager mRequestManager = Glide.with(cardIv.getContext());
            RequestBuilder mRequestBuilder = mRequestManager.as(Drawable.class);
            ((RequestBuilder) ((RequestBuilder) mRequestBuilder.load(addCardResId).diskCacheStrategy(DiskCacheStrategy.ALL)).fitCenter()).into(cardIv);
            cardIv1.setVisibility(8);
            tvCardName.setVisibility(8);
            tvNumber.setVisibility(8);
            cardIv2.setVisibility(0);
            tvName.setVisibility(0);
            if (this.showBadges) {
                ((TextView) binding.bottomRightCornerSize).setVisibility(0);
                ((TextView) binding.bottomLeftCornerSize).setVisibility(0);
            }
            // Only the container listens here, with type 0; the other branch sets type 1 on the
            // card layer and type 2 on the container.
            ivRobbed.setOnClickListener(new CardPageClickListener(holder, listener, 0));
        } else {
            cardIv1.setVisibility(0);
            tvCardName.setVisibility(0);
            tvNumber.setVisibility(0);
            cardIv2.setVisibility(8);
            tvName.setVisibility(8);
            if (this.showBadges) {
                ((TextView) binding.bottomRightCornerSize).setVisibility(8);
                ((TextView) binding.bottomLeftCornerSize).setVisibility(8);
            }
            // A missing, empty or literal "null" file number loads the bundled fallback drawable
            // through the same crop and transformation as a remote image, so both look alike.
            if (TextUtils.isEmpty(imgApnFileMngNo) || Intrinsics.areEqual(imgApnFileMngNo, "null")) {
                View view = holder.itemView;
                // Glide is tied to the item view here but to the image view's context in the
                // remote branch.
                RequestBuilder requestBuilder = Glide.with(view).asBitmap();
                BaseRequestOptions options = (RequestBuilder) requestBuilder.load(2131231054).centerCrop();
                cardIv.getContext();
                ((RequestBuilder) ((RequestBuilder) options.transform(new CardImageTransformation())).diskCacheStrategy(DiskCacheStrategy.ALL)).into(cardIv);
            } else {
                // Removes any background left on the recycled image view before the remote image
                // loads.
                cardIv.setBackground(null);
                // A helper builds the address from the download-file base constant and the file
                // number.
                String imageUrl = androidx.privacysandbox.ads.adservices.java.internal.a_2.h(CommonConstant.urlTorbeLioDownloadFile, imgApnFileMngNo);
                BaseRequestOptions options = (RequestBuilder) Glide.with(cardIv.getContext()).asBitmap().load(imageUrl).centerCrop();
                cardIv.getContext();
                ((RequestBuilder) ((RequestBuilder) options.transform(new CardImageTransformation())).diskCacheStrategy(DiskCacheStrategy.ALL)).into(cardIv);
            }
            // Raised so the card layer draws over its siblings, including the main image.
            cardIv1.bringToFront();
            cardIv1.setOnClickListener(new CardPageClickListener(holder, listener, 1));
            ivRobbed.setOnClickListener(new CardPageClickListener(holder, listener, 2));
        }
        // "Y" or "P" shows the overlay; the card layer is raised again afterwards so it stays
        // above it.
        if (Intrinsics.areEqual(mainCardListModel.getRobLsYn(), "Y") || Intrinsics.areEqual(mainCardListModel.getRobLsYn(), "P")) {
            ((ConstraintLayout) binding.topLeftCornerSize).setVisibility(0);
            cardIv1.bringToFront();
        } else {
            ((ConstraintLayout) binding.topLeftCornerSize).setVisibility(8);
        }
        // Runs on every bind against whatever text the view already holds, and it is idempotent:
        // "A B" becomes A, a no-break space, B, and a second pass finds no plain space left to
        // replace.
        TextView textView = (TextView) binding.topRightCornerSize;
        // Replace regular spaces with non-breaking spaces so the label does not wrap between words
        String nonBreakingText = textView.getText().toString().replace(" ", "\u00a0");
        textView.setText(nonBreakingText);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The view type is ignored because there is one page layout.
        ConstraintLayout mainCardView = (ConstraintLayout) ShapeAppearanceBinding.bind(LayoutInflater.from(parent.getContext()).inflate(2131558610, parent, false)).getRoot();
        Intrinsics.checkNotNullExpressionValue(mainCardView, "getRoot(...)");
        return new CardPageCallback(mainCardView);
    }
}
