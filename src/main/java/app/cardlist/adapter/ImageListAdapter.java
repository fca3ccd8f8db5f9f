/*
 * Shows a list of image file numbers as ad_image_set items, hiding the overlay and loading each
 * image through Glide with full disk caching from a source built by a_2.h. An item with no usable
 * number is left blank rather than given a default icon.
 */
package app.cardlist.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.util.CommonConstant;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import viewbinding.AdImageSet;

import java.util.List;

public final class ImageListAdapter extends RecyclerView.Adapter {

    public final List items;

    public ImageListAdapter(List list) {
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        // Items are cast to String, so the list must hold only strings or nulls.
        String imgApnFileMngNo = (String) items.get(i);
        AdImageSet binding = imageViewHolder.binding;
        ((LinearLayout) binding.overlayLayout).setVisibility(8);
        ImageView image = (ImageView) binding.image;
        image.setBackground(null);
        // Empty or literal "null" numbers clear any pending load for the recycled view and drop
        // its drawable, so no earlier item's image stays visible.
        if (TextUtils.isEmpty(imgApnFileMngNo) || "null".equals(imgApnFileMngNo)) {
            Glide.with(image.getContext()).clear(image);
            image.setImageDrawable(null);
            return;
        }
        String concat = a_2.h(CommonConstant.urlTorbeLioDownloadFile, imgApnFileMngNo);
        RequestBuilder requestBuilder = Glide.with(image.getContext()).load(concat).diskCacheStrategy(DiskCacheStrategy.ALL);
        requestBuilder.into(image);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.ad_image_set, viewGroup, false);
        return new ImageViewHolder((ConstraintLayout) AdImageSet.bind(view).root);
    }
}
