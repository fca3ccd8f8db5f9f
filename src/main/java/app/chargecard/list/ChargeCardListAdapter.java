/*
 * Binds a list of merchant fee models to charge-card rows in a RecyclerView. onCreateViewHolder
 * inflates the row layout into a ChargeCardViewHolder, and onBindViewHolder fills its binding with
 * the merchant name, a Glide-loaded image, and credit and check fee labels. One merchant number
 * switches to a no-fee label when neither of its fees is above zero. The click listener is read at
 * each bind, so rows bound before setOnItemClickListener keep the earlier listener until they are
 * bound again.
 */
package app.chargecard.list;

import kotlin.jvm.internal.Intrinsics;

import app.binding.CommonLayoutBinding;

import app.cardinfo.ClickRouter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.fragment.charge.chargeadapter.ChargeCardListAdapter$OnItemClickListener;
import com.torbelio.cashbeecharge.model.MchtFeeInfListModel;
import com.torbelio.cashbeecharge.util.CommonConstant;

import app.glide.options.AppRequestOptions;

import java.util.ArrayList;
import java.util.List;

public final class ChargeCardListAdapter extends RecyclerView.Adapter<ChargeCardViewHolder> {
    /**
     * This is the caller's list itself, not a copy, and every element must be a
     * MchtFeeInfListModel or the cast in onBindViewHolder throws.
     */
    public final List items;
    public ChargeCardListAdapter$OnItemClickListener onItemClickListener;

    public final void setOnItemClickListener(ChargeCardListAdapter$OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public ChargeCardListAdapter(ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "listData");
        this.items = arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(ChargeCardViewHolder viewHolder, int i) {
        ChargeCardViewHolder holder = viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object obj = this.items.get(i);
        ChargeCardListAdapter$OnItemClickListener clickListener = this.onItemClickListener;
        Intrinsics.checkNotNullParameter(obj, "mchtFeeInfListModel");
        MchtFeeInfListModel mchtFeeInfListModel = (MchtFeeInfListModel) obj;
        CommonLayoutBinding binding = holder.binding;
        ((TextView) binding.nameText).setText(mchtFeeInfListModel.getMchtNm());
        String genlFeeInf = mchtFeeInfListModel.getGenlFeeInf();
        String chcrdFeeInf = mchtFeeInfListModel.getChcrdFeeInf();
        String imgApnFileMngNo = mchtFeeInfListModel.getImgApnFileMngNo();
        // The image loads only when the file number is non-empty and is not the literal string
        // "null". Otherwise the image view is cleared.
        if (!TextUtils.isEmpty(imgApnFileMngNo) && !Intrinsics.areEqual("null", imgApnFileMngNo)) {
            // The URL joins the download base constant with the file number through the helper h.
            String imageUrl = androidx.privacysandbox.ads.adservices.java.internal.a_2.h(CommonConstant.urlTorbeLioDownloadFile, imgApnFileMngNo);
            ImageView imageView = (ImageView) binding.image;
            RequestBuilder<Bitmap> requestOptions = Glide.with(imageView.getContext()).asBitmap().load(imageUrl);
            DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;
            // ALL is set both on the request and through the options object, so Glide may cache
            // both the fetched data and the decoded bitmap on disk.
            requestOptions.diskCacheStrategy(cacheStrategy).apply(new AppRequestOptions().diskCacheStrategy(cacheStrategy)).into(imageView);
        } else {
            ImageView emptyImageView = (ImageView) binding.image;
            // Clearing cancels any pending load into this reused view, so an image requested for
            // an earlier row cannot land here later.
            Glide.with(emptyImageView.getContext()).clear(emptyImageView);
            emptyImageView.setImageDrawable(null);
        }
        // This merchant shows the no-fee label when both fees are zero
        boolean isSpecialMerchant = Intrinsics.areEqual(mchtFeeInfListModel.getMchtNo(), "1022342626");
        View noFeeText = (TextView) binding.noFeeText;
        TextView checkFeeText = (TextView) binding.checkFeeText;
        TextView creditFeeText = (TextView) binding.creditFeeText;
        if (isSpecialMerchant) {
            // Non-numeric text such as "abc" throws NumberFormatException here. For example, "0"
            // and "null" give 0.0 and 0.0, which shows the no-fee label, while "0.5" and "" show
            // both fee labels.
            float genlFee = parseFee(genlFeeInf);
            float chcrdFee = parseFee(chcrdFeeInf);
            // A fee counts as absent when it is empty, "null", zero, negative or NaN, because none
            // of these is greater than zero.
            if (!(genlFee > 0.0f) && !(chcrdFee > 0.0f)) {
                creditFeeText.setVisibility(View.GONE);
                checkFeeText.setVisibility(View.GONE);
                noFeeText.setVisibility(View.VISIBLE);
            } else {
                creditFeeText.setVisibility(View.VISIBLE);
                checkFeeText.setVisibility(View.VISIBLE);
                noFeeText.setVisibility(View.GONE);
            }
        } else {
            // Every other merchant shows both fee labels, even when they end up with empty text.
            creditFeeText.setVisibility(View.VISIBLE);
            checkFeeText.setVisibility(View.VISIBLE);
            noFeeText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(genlFeeInf) && !Intrinsics.areEqual(genlFeeInf, "null")) {
            Intrinsics.checkNotNull(genlFeeInf);
            // The number is printed through Double, so "1.5" shows as 1.5% and "2" as 2.0% after
            // the prefix.
            creditFeeText.setText("\uc2e0\uc6a9 " + Double.parseDouble(genlFeeInf) + "%");
        } else {
            // The text is blanked so that a reused row cannot keep the previous merchant's fee.
            creditFeeText.setText("");
        }
        if (!TextUtils.isEmpty(chcrdFeeInf) && !Intrinsics.areEqual(chcrdFeeInf, "null")) {
            Intrinsics.checkNotNull(chcrdFeeInf);
            checkFeeText.setText("\uccb4\ud06c " + Double.parseDouble(chcrdFeeInf) + "%");
        } else {
            checkFeeText.setText("");
        }
        // The router gets the holder and the listener captured at this bind, and the listener is
        // null if none was set; the 7 is passed as it stands.
        ClickRouter clickRouter = new ClickRouter(7, holder, clickListener);
        ((ImageButton) binding.heartButton).setOnClickListener(clickRouter);
    }

    private static float parseFee(String fee) {
        // TextUtils.isEmpty treats null as empty, so null, "" and "null" all give 0. "NaN" parses
        // to NaN, which the caller then counts as absent.
        return TextUtils.isEmpty(fee) || "null".equals(fee) ? 0.0f : Float.parseFloat(fee);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final ChargeCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Passing false for attachToRoot takes layout params from the parent but leaves adding the
        // row to the RecyclerView.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recyclerview_charge_card, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        // The holder constructor throws if the inflated layout lacks any required child.
        return new ChargeCardViewHolder(inflate);
    }
}
