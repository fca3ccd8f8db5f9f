/*
 * Shows a list of refund card records in a RecyclerView, one IntroBinding row per record. Binding
 * a row fills in the product name, formatted card number, transaction start date, amount and a
 * status label. It loads the card image through Glide when the record has an image number, and
 * wires the row's click to the adapter's current item-click listener through ClickRouter. If
 * formatting the date or amount fails, the row shows the raw record value instead of staying
 * blank.
 */
package app.nfc.refund;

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
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundAdapter;
import com.torbelio.cashbeecharge.model.RefundCardList;
import com.torbelio.cashbeecharge.util.CommonConstant;

import app.binding.IntroBinding;
import app.cardinfo.ClickRouter;
import app.client.StringUtils;
import format.AmountFormatter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RefundCardAdapter extends RecyclerView.Adapter {
    /**
     * The list passed to the constructor is held directly, so later changes the caller makes to it
     * are what getItemCount and onBindViewHolder see.
     */
    public final List items;
    /**
     * May be null; it is read at each bind, so setting it affects only rows bound afterwards.
     */
    public NfcRefundAdapter.OnItemClickListener itemClickListener;

    public RefundCardAdapter(ArrayList listData) {
        Intrinsics.checkNotNullParameter(listData, "listData");
        this.items = listData;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder must be a RefundListViewHolder, which is what onCreateViewHolder creates.
        RefundListViewHolder refundListViewHolder = (RefundListViewHolder) holder;
        Intrinsics.checkNotNullParameter(refundListViewHolder, "holder");
        RefundCardList refundCardList = (RefundCardList) this.items.get(position);
        NfcRefundAdapter.OnItemClickListener listener = this.itemClickListener;
        Intrinsics.checkNotNullParameter(refundCardList, "refundCardListModel");
        IntroBinding introBinding = refundListViewHolder.binding;
        TextView titleText = (TextView) introBinding.titleText;
        TextView amountText = (TextView) introBinding.amountText;
        TextView dateText = (TextView) introBinding.dateText;
        titleText.setText(refundCardList.getCrdGdsNm());
        String cardNumber = StringUtils.formatCardNumber(refundCardList.getCshbCrdno());
        ((TextView) introBinding.cardNumberText).setText(cardNumber);
        try {
            // trStrtDt is read as a 12-character yyyyMMddHHmm string: characters 0–3 are the year,
            // 4–5 the month, 6–7 the day, 8–9 the hour and 10–11 the minute, so "YYYYMMDDhhmm"
            // shows as "YYYY.MM.DD hh:mm".
            String trStrtDt = refundCardList.getTrStrtDt();
            String year = trStrtDt != null ? trStrtDt.substring(0, 4) : null;
            String trStrtDt2 = refundCardList.getTrStrtDt();
            String month = trStrtDt2 != null ? trStrtDt2.substring(4, 6) : null;
            String trStrtDt3 = refundCardList.getTrStrtDt();
            String day = trStrtDt3 != null ? trStrtDt3.substring(6, 8) : null;
            String trStrtDt4 = refundCardList.getTrStrtDt();
            String hour = trStrtDt4 != null ? trStrtDt4.substring(8, 10) : null;
            String trStrtDt5 = refundCardList.getTrStrtDt();
            String minute = trStrtDt5 != null ? trStrtDt5.substring(10, 12) : null;
            dateText.setText(year + "." + month + "." + day + " " + hour + ":" + minute);
        } catch (Exception e) {
            e.printStackTrace();
            dateText.setText(refundCardList.getTrStrtDt());
        }
        try {
            // Appending "" turns the formatted result into a String; if formatting throws, the raw
            // amount text is shown instead.
            amountText.setText(AmountFormatter.formatAmount(refundCardList.getActlRpmAmt()) + "");
        } catch (Exception e) {
            amountText.setText(refundCardList.getActlRpmAmt());
        }
        String rpmStsCd = refundCardList.getRpmStsCd();
        // Stays empty for codes 01, 08, 09, 10, 11, 14, 20, 30 and 99, for any unlisted code and
        // for null; only 03, 04, 21 and 25 get a label.
        String statusText = "";
        if (rpmStsCd != null) {
            // Cases are keyed on String.hashCode and then confirmed with equals, because different
            // strings can share a hash; for "03" the hash is '0' * 31 + '3' = 48 * 31 + 51 = 1539.
            switch (rpmStsCd.hashCode()) {
                case 1537:
                    if (rpmStsCd.equals("01")) {
                        statusText = "";
                        break;
                    }
                    break;
                case 1539:
                    if (rpmStsCd.equals("03")) {
                        statusText = "\ud648\ud398\uc774\uc9c0\ud658\uae09\uc2e0\uccad";
                        break;
                    }
                    break;
                case 1540:
                    if (rpmStsCd.equals("04")) {
                        statusText = "\ud648\ud398\uc774\uc9c0\ud658\uae09\ucde8\uc18c";
                        break;
                    }
                    break;
                case 1544:
                    if (rpmStsCd.equals("08")) {
                        statusText = "";
                        break;
                    }
                    break;
                case 1545:
                    if (rpmStsCd.equals("09")) {
                        statusText = "";
                        break;
                    }
                    break;
                case 1567:
                    if (rpmStsCd.equals("10")) {
                        statusText = "";
                        break;
                    }
                    break;
                case 1568:
                    if (rpmStsCd.equals("11")) {
                        statusText = "";
                        break;
                    }
                    break;
                case 1571:
                    if (rpmStsCd.equals("14")) {
                        statusText = "";
                        break;
                    }
                    break;
                case 1598:
                    if (rpmStsCd.equals("20")) {
                        statusText = "";
                        break;
                    }
                    break;
                case 1599:
                    if (rpmStsCd.equals("21")) {
                        statusText = "\uc774\uccb4\uacc4\uc88c\uc218\uc815";
                        break;
                    }
                    break;
                case 1603:
                    if (rpmStsCd.equals("25")) {
                        statusText = "\ud658\uae09\uae08\uc774\uccb4\uc911";
                        break;
                    }
                    break;
                case 1629:
                    if (rpmStsCd.equals("30")) {
                        statusText = "";
                        break;
                    }
                    break;
                case 1824:
                    if (rpmStsCd.equals("99")) {
                        statusText = "";
                        break;
                    }
                    break;
            }
        }
        ((TextView) introBinding.statusView).setText(statusText);
        String rpsCrdImgMngNo = refundCardList.getRpsCrdImgMngNo();
        // An image is fetched only when the number is non-empty and is not the literal text
        // "null"; otherwise any Glide request on the reused view is cleared, so it does not show
        // another row's card.
        if (!TextUtils.isEmpty(rpsCrdImgMngNo) && !Intrinsics.areEqual(rpsCrdImgMngNo, "null")) {
            ImageView imageView = (ImageView) introBinding.cardImage;
            // Clears the previous row's image before the new load starts, because row views are
            // reused.
            imageView.setImageResource(0);
            // The URL is built by a_2.h from CommonConstant.urlTorbeLioDownloadFile and the image
            // number.
            String imageUrl = a_2.h(CommonConstant.urlTorbeLioDownloadFile, rpsCrdImgMngNo);
            ((RequestBuilder) Glide.with(imageView.getContext()).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
        } else {
            Glide.with(introBinding.cardImage.getContext()).clear(introBinding.cardImage);
        }
        ((ConstraintLayout) introBinding.itemRoot).setOnClickListener(new ClickRouter(24, refundListViewHolder, listener));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        ConstraintLayout root = (ConstraintLayout) IntroBinding.bind(LayoutInflater.from(parent.getContext()).inflate(2131558614, parent, false)).root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return new RefundListViewHolder(root);
    }
}
