package v4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.torbelio.cashbeecharge.popup.PopupDialogBottomArray;
import com.torbelio.cashbeecharge.popup.PopupModel;

import java.util.List;

import app.event.viewholder.PromotionClickListener;

/**
 * 팝업 배너 페이저(CbViewPager2)의 페이지를 만드는 Adapter 클래스
 * <p>
 * One page per popup of items, showing its image. The pages repeat without end, so the popup's
 * banner timer can keep turning to the next page. host is the popup screen (PopupDialogBottomArray
 * or PopupDialogFinish); a tap on a page goes to PromotionClickListener with this adapter and the
 * page's popup, kind 4 under a PopupDialogBottomArray and kind 5 under any other host.
 */
public final class BannerAdapter extends PagerAdapter {
    public final Context context;
    public final Object host;
    public final List<PopupModel> items;
    /** The page the pager shows, as its page-change listener last reported it. */
    public int selectedPosition;

    public BannerAdapter(Context context, Object host, List<PopupModel> items) {
        this.context = context;
        this.host = host;
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * A single popup is one page that does not turn; more popups repeat without end.
     */
    @Override
    public int getCount() {
        return items.size() > 1 ? Integer.MAX_VALUE : items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PopupModel item = items.get(position % items.size());
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(item.imageUrl).into(imageView);
        imageView.setOnClickListener(new PromotionClickListener(host instanceof PopupDialogBottomArray ? 4 : 5, this, item));
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
