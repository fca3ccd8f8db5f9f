/*
 * Feeds a RecyclerView of event banners from the items list. Each row's layout is inflated into a
 * BannerViewHolder, and its image is loaded with Glide from the event download URL joined with the
 * banner's file number. Each row's button gets a ClickRouter that carries the holder and the
 * shared click listener. items must be assigned before the adapter is used, because getItemCount
 * and onBindViewHolder read it directly.
 */
package app.nfc.callback;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.common.reflect.w_2;
import com.torbelio.cashbeecharge.fragment.menu.EventPageAdapter;
import com.torbelio.cashbeecharge.model.EventMainPrmnInf;
import com.torbelio.cashbeecharge.util.CommonConstant;

import app.glide.options.AppRequestOptions;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.cardinfo.ClickRouter;

/**
 * 이벤트 배너 목록을 표시하는 Adapter 클래스
 */
public final class EventBannerAdapter extends RecyclerView.Adapter<BannerViewHolder> {
    /**
     * Not set here; getItemCount throws NullPointerException if this is still null when the
     * RecyclerView asks for the count.
     */
    public ArrayList<EventMainPrmnInf> items;

    /**
     * May be null; it is handed unchanged to each row's ClickRouter.
     */
    public EventPageAdapter.OnItemClickListener itemClickListener;

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558512, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        final EventMainPrmnInf item = items.get(position); // 아이템 객체 참조
        // Copied when the row is bound, so a later change to itemClickListener reaches only rows
        // bound after that change.
        final EventPageAdapter.OnItemClickListener clickListener = itemClickListener;
        // The literal string "null" counts as no number, the same as an empty value, so a row with
        // it loads no image.
        String bannerImageNo = item.getPrmnBannerImgFilemngNo();
        w_2 binding = holder.binding;
        // 배너 이미지 번호가 있을 때만 이미지 로드
        if (!TextUtils.isEmpty(bannerImageNo) && !Intrinsics.areEqual(bannerImageNo, "null")) {
            // The number is appended to urlEventDownloadFile as it is, with no separator inserted here.
            Glide.with(holder.itemView.getContext()).load(CommonConstant.urlEventDownloadFile + bannerImageNo)
                    .apply(((AppRequestOptions) new AppRequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).centerCrop())
                    .into((ImageView) binding.d);
        }
        ((ImageButton) binding.b_3).setOnClickListener(new ClickRouter(21, holder, clickListener));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
