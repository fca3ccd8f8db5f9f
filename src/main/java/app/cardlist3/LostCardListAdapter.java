/*
 * Shows a list of cards in a RecyclerView, one row per CardExInfoModel in items.
 * onCreateViewHolder inflates the row layout and wraps its root in a LostCardViewHolder.
 * onBindViewHolder writes the card type name, formatted card number, registration time, refund
 * state and card image into that holder's TabPagerBinding. The binding's view names do not match
 * what they show here; balanceText, for example, carries the card number. The image is loaded with
 * Glide from a file number. Row clicks go through a ClickRouter built from the holder and the
 * listener in place at bind time.
 */
package app.cardlist3;

import kotlin.jvm.internal.Intrinsics;

import app.binding.TabPagerBinding;
import app.cardinfo.ClickRouter;
import app.client.StringUtils;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torbelio.cashbeecharge.fragment.lostcard.lostcardapply.LostCardListAdapter$OnItemClickListener;
import com.torbelio.cashbeecharge.model.CardExInfoModel;
import com.torbelio.cashbeecharge.util.CommonConstant;

import java.util.ArrayList;
import java.util.List;

public final class LostCardListAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is stored as passed, so later additions or removals change getItemCount,
     * and the adapter has to be notified of them.
     */
    public final List items;
    public LostCardListAdapter$OnItemClickListener onItemClickListener;

    public LostCardListAdapter(ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "listData");
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final LostCardViewHolder lostCardViewHolder = (LostCardViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(lostCardViewHolder, "holder");
        CardExInfoModel cardExInfoModel = (CardExInfoModel) this.items.get(i);
        // Captured per bind, so a listener set later reaches only rows bound after that.
        LostCardListAdapter$OnItemClickListener listener = this.onItemClickListener;
        Intrinsics.checkNotNullParameter(cardExInfoModel, "mainCardListModel");
        TabPagerBinding binding = lostCardViewHolder.binding;
        ((TextView) binding.nameText).setText(cardExInfoModel.getCrdGdsTypNm());
        String cardNumber = StringUtils.formatCardNumber(cardExInfoModel.getCardNum());
        TextView cardNumberView = (TextView) binding.balanceText;
        cardNumberView.setText(cardNumber);
        TextView dateView = (TextView) binding.divider;
        // 0 is View.VISIBLE. The date view is shown on every bind, even when its text ends up
        // empty.
        dateView.setVisibility(0);
        // Any exception from the slicing below is caught and leaves the date blank instead of
        // failing the bind. A timestamp shorter than 12 characters, for example, throws
        // StringIndexOutOfBoundsException.
        try {
            // Registration timestamp is laid out as yyyyMMddHHmm
            String crdRegDtti = cardExInfoModel.getCrdRegDtti();
            String year;
            if (crdRegDtti != null) {
                // Each part is cut at fixed end-exclusive positions: 0–4, 4–6, 6–8, 8–10 and
                // 10–12. Characters past the twelfth are ignored.
                year = crdRegDtti.substring(0, 4);
                Intrinsics.checkNotNullExpressionValue(year, "substring(...)");
            } else {
                year = null;
            }
            String crdRegDtti2 = cardExInfoModel.getCrdRegDtti();
            String month;
            if (crdRegDtti2 != null) {
                month = crdRegDtti2.substring(4, 6);
                Intrinsics.checkNotNullExpressionValue(month, "substring(...)");
            } else {
                month = null;
            }
            String crdRegDtti3 = cardExInfoModel.getCrdRegDtti();
            String day;
            if (crdRegDtti3 != null) {
                day = crdRegDtti3.substring(6, 8);
                Intrinsics.checkNotNullExpressionValue(day, "substring(...)");
            } else {
                day = null;
            }
            String crdRegDtti4 = cardExInfoModel.getCrdRegDtti();
            String hour;
            if (crdRegDtti4 != null) {
                hour = crdRegDtti4.substring(8, 10);
                Intrinsics.checkNotNullExpressionValue(hour, "substring(...)");
            } else {
                hour = null;
            }
            String crdRegDtti5 = cardExInfoModel.getCrdRegDtti();
            String minute;
            if (crdRegDtti5 != null) {
                minute = crdRegDtti5.substring(10, 12);
                Intrinsics.checkNotNullExpressionValue(minute, "substring(...)");
            } else {
                minute = null;
            }
            // For example, a 12-character value 123456789012 is shown after the label as
            // 1234.56.78 90:12.
            dateView.setText("등록일 : " + year + "." + month + "." + day + " " + hour + ":" + minute);
        } catch (Exception e) {
            e.printStackTrace();
            dateView.setText("");
        }
        String robLsYn = cardExInfoModel.getRobLsYn();
        if (robLsYn != null) {
            // Each case checks the hash first and equals second, so a different string with a
            // matching hash changes nothing. Values other than N, P and Y, and null, leave both
            // status views as they were.
            int robLsYnHash = robLsYn.hashCode();
            TextView refundStatus = (TextView) binding.headerSubtitle;
            TextView refundLabel = (TextView) binding.headerTitle;
            String statusText = "환급 처리 중";
            switch (robLsYnHash) {
                // 8 is View.GONE, so an N card shows neither the refund label nor the status.
                case 78: // "N"
                    if (robLsYn.equals("N")) {
                        refundLabel.setVisibility(8);
                        refundStatus.setVisibility(8);
                    }
                    break;
                case 80: // "P"
                    // A P card shows the label and a fixed status text in red.
                    if (robLsYn.equals("P")) {
                        refundLabel.setVisibility(0);
                        refundStatus.setVisibility(0);
                        refundStatus.setText("(환급 미신청)");
                        refundStatus.setTextColor(Color.parseColor("#f92525"));
                    }
                    break;
                case 89: // "Y"
                    if (robLsYn.equals("Y")) {
                        refundLabel.setVisibility(0);
                        refundStatus.setVisibility(0);
                        // Status code 12 gets its own text; other codes are looked up in the
                        // switch below.
                        if (Intrinsics.areEqual(cardExInfoModel.getRpmProssStsCd(), "12")) {
                            refundStatus.setText("환급 신청 중");
                        } else {
                            String rpmProssStsCd = cardExInfoModel.getRpmProssStsCd();
                            if (rpmProssStsCd != null) {
                                // Codes 11, 30 and 99 each replace the text. Any other code, or
                                // null, keeps the default assigned to statusText before the outer
                                // switch.
                                switch (rpmProssStsCd) {
                                    case "11":
                                        statusText = "환급 보류 중";
                                        break;
                                    case "30":
                                        statusText = "환급 완료";
                                        break;
                                    case "99":
                                        statusText = "환급 실패";
                                        break;
                                }
                            }
                            refundStatus.setText(statusText);
                        }
                        // Every Y card gets this color, whatever its status code.
                        refundStatus.setTextColor(Color.parseColor("#ff6400"));
                    }
                    break;
            }
        }
        String imgApnFileMngNo = cardExInfoModel.getImgApnFileMngNo();
        // Both an empty value and the literal text null count as having no image.
        if (!TextUtils.isEmpty(imgApnFileMngNo) && !Intrinsics.areEqual(imgApnFileMngNo, "null")) {
            String imageUrl = a_2.h(CommonConstant.urlTorbeLioDownloadFile, imgApnFileMngNo);
            ImageView imageView = binding.profileImage;
            // Clearing the resource first keeps a recycled row from showing the previous card's
            // image while Glide loads the new one.
            imageView.setImageResource(0);
            ((RequestBuilder) Glide.with(imageView.getContext()).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
        } else {
            // With no file number, this view's pending Glide request is cancelled and its image
            // cleared, so the row neither keeps nor later receives another card's picture.
            Glide.with(binding.profileImage.getContext()).clear(binding.profileImage);
        }
        ((ImageView) binding.menuIcon).setVisibility(8);
        // The menu icon is hidden and the top layout is shown on every bind, so recycled rows
        // always end up in this state.
        binding.topLayout.setVisibility(0);
        // The click target is toolbarLayout; ClickRouter gets the holder and the listener captured
        // above.
        binding.toolbarLayout.setOnClickListener(new ClickRouter(18, lostCardViewHolder, listener));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // viewType is ignored because every row uses one layout.
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // This binding only reaches the root. LostCardViewHolder binds that same root again for
        // its own use.
        ConstraintLayout root = TabPagerBinding.bind(inflater.inflate(2131558611, viewGroup, false)).rootLayout;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return new LostCardViewHolder(root);
    }
}
