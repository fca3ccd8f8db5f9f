/*
 * Binds coupon and gift rows to ActivityCommonAuthBinding views. As in the gift adapter,
 * PlateApplication.simState "Y" picks a parsed US-style date and one label set, while any other
 * value picks a sliced yy.MM.dd HH:mm date and another label. Each row then gets an expiry line,
 * plus an icon and card note chosen by the kind code, where a to f count as coupons. It also gets
 * an action button whose click handler exists only for status "11", wired through
 * PromotionClickListener with this holder and clickListener.
 */
package app.coupon.ui;

import app.binding.ActivityCommonAuthBinding;
import app.event.viewholder.PromotionClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.client.StringUtils;

import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.fragment.cardinfo.cardgift.OnItemClickListener;
import com.torbelio.cashbeecharge.model.CouponListModel;

import format.AmountFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class CouponListAdapter extends RecyclerView.Adapter<CouponListViewHolder> {

    public final List<CouponListModel> items;
    /**
     * Read at bind time, so assign it before rows are bound; rows already bound keep the listener
     * they captured.
     */
    public OnItemClickListener clickListener;

    /**
     * Keeps the caller's list itself rather than a copy, so changes to it show up after the caller
     * notifies the adapter.
     */
    public CouponListAdapter(ArrayList<CouponListModel> listModels) {
        this.items = listModels;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(CouponListViewHolder holder, int position) {
        CouponListModel model = this.items.get(position);

        OnItemClickListener listener = this.clickListener;

        // Both branches set the amount the same way; they differ in the date format and the label
        // resource.
        if(Objects.equals(PlateApplication.simState, "Y")) {
            // 날자 세팅
            String dateStr = model.getGiftTrDtti();

            if(StringUtils.isBlank(dateStr)) {
                dateStr = "";
            }
            else {

                try {
                    // 원본 포맷 정의
                    SimpleDateFormat originalFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
                    // On a parse failure the catch keeps the raw digits as the displayed date.
                    Date date = originalFormat.parse(dateStr);

                    // 새로운 포맷 정의
                    originalFormat.applyPattern("MM/dd/yyyy hh:mm aaa");
                    dateStr = originalFormat.format(date);
                }
                catch (Exception e) {
                }
            }
            ((TextView) holder.binding.dateText).setText(dateStr);

            // 금액 세팅
            String moneyStr = AmountFormatter.format(model.getGiftTrAmt());

            ((TextView) holder.binding.amountText).setText(moneyStr);

            // 라벨 세팅
            String labelStr = holder.itemView.getContext().getString(2132017719);
            ((TextView) holder.binding.labelText).setText(labelStr);

            // 버튼 라벨 세팅
            String buttonLabel = holder.itemView.getContext().getString(2132017791);
            ((Button) holder.binding.actionButton).setText(buttonLabel);
        }
        else {
            // 날자 세팅
            String dateStr = model.getGiftTrDtti();

            if(StringUtils.isBlank(dateStr)) {
                dateStr = "";
            }
            else {
                // Needs at least 12 characters. The value is cut to yyMMddHHmm, and the inserts
                // below turn it into yy.MM.dd HH:mm.
                dateStr = dateStr.substring(2).substring(0, 10);

                StringBuffer buffer = new StringBuffer(dateStr);
                buffer.insert(2, ".");
                buffer.insert(5, ".");
                buffer.insert(8, " ");
                buffer.insert(11, ":");

                dateStr = buffer.toString();
            }
            ((TextView) holder.binding.dateText).setText(dateStr);

            // 금액 세팅
            String moneyStr = AmountFormatter.format(model.getGiftTrAmt());

            ((TextView) holder.binding.amountText).setText(moneyStr);

            // 라벨 세팅
            String labelStr = holder.itemView.getContext().getString(2132017359);
            ((TextView) holder.binding.labelText).setText(labelStr);
        }

        // 메시지 세팅
        ((TextView) holder.binding.messageText).setText(model.getTrMsg());

        // 만료 기한
        String giftKindCode = model.getMobGiftTrKndCd();
        // giftKindCode above is later compared with equals called on itself, so it must not be
        // null. This expiry value is expected in yyyyMMdd form.
        String expiryDateText = model.getGiftChargPsbDt();

        try {
            if (!StringUtils.isBlank(expiryDateText)) {
                // yyyyMMdd splits at 0-4, 4-6 and the rest, giving yyyy.MM.dd plus a resource
                // suffix. Any text after the eighth character stays in the day part. A value
                // shorter than 6 characters throws, and the catch then hides the line.
                String year = expiryDateText.substring(0, 4);
                String month = expiryDateText.substring(4, 6);
                String day = expiryDateText.substring(6);
                expiryDateText = year + "." + month + "." + day + holder.itemView.getContext().getString(2132017362);

                ((TextView) holder.binding.expiryText).setVisibility(View.VISIBLE);
                ((TextView) holder.binding.expiryText).setText(expiryDateText);
            }
            else {
                // Clearing the text as well as hiding the view keeps a recycled row from showing
                // the previous expiry.
                expiryDateText = "";

                ((TextView) holder.binding.expiryText).setVisibility(View.GONE);
                ((TextView) holder.binding.expiryText).setText(expiryDateText);
            }
        }
        catch(Exception e) {
            ((TextView) holder.binding.expiryText).setVisibility(View.GONE);
        }

        // 기프트 구분 값
        if(giftKindCode.equals("a") || giftKindCode.equals("b") || giftKindCode.equals("c") || giftKindCode.equals("d") || giftKindCode.equals("e") || giftKindCode.equals("f")) {
            // 쿠폰 아이콘
            ((ImageView) holder.binding.iconImage).setImageResource(R.drawable.coupon_gift_icon);

            // Kind codes a to f count as coupons. They get the coupon icon and a charge prompt
            // that ends with the card's tail characters.
            String noteText;

            try {
                // substring(12) keeps the characters after the first twelve, for example the last
                // four of a 16-character number. A shorter or null number throws, and the note
                // falls back to the plain resource string.
                noteText = holder.itemView.getContext().getString(2132017317) + " (" + model.getRcvCshbCrdno().substring(12) + ") 에 충전해 주세요.";
            }
            catch(Exception e) {
                e.printStackTrace();

                noteText = holder.itemView.getContext().getString(2132017317);
            }

            // The note text is set on every path, but it is shown only when simState is not "Y".
            if(  !"Y".equals( PlateApplication.simState)){
                ((TextView) holder.binding.noteText).setVisibility(View.VISIBLE);
            }else{

                ((TextView) holder.binding.noteText).setVisibility(View.GONE);
            }
            ((TextView) holder.binding.noteText).setText(noteText);
        }
        else {
            // 기프트 아이콘
            ((ImageView) holder.binding.iconImage).setImageResource(R.drawable.gift_icon);

            String cardNum = "";

            if(!StringUtils.isBlank(model.getRcvCshbCrdno())) {
                try {
                    // If substring throws, cardNum stays "" and the note below is still made
                    // visible, just empty.
                    cardNum = "적용 카드 번호 : " + model.getRcvCshbCrdno().substring(12);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

                ((TextView) holder.binding.noteText).setVisibility(View.VISIBLE);
                ((TextView) holder.binding.noteText).setText(cardNum);
            }
            else {
                ((TextView) holder.binding.noteText).setVisibility(View.GONE);
            }
        }

        // Only status "11" gets a click handler and the active look; other statuses get a
        // deactivated look and label. A null status throws.
        if (model.getGiftTrStsCd().equals("11")) {
            ((Button) holder.binding.actionButton).setOnClickListener(new PromotionClickListener(1, holder, listener));
            ((Button) holder.binding.actionButton).setBackgroundResource(R.drawable.btn_orenge);
            ((Button) holder.binding.actionButton).setText(R.string.coupon_btn_charge);
        }
        else {
            ((Button) holder.binding.actionButton).setOnClickListener(null);
            ((Button) holder.binding.actionButton).setBackgroundResource(R.drawable.button_deactivate);
            ((Button) holder.binding.actionButton).setText(holder.itemView.getContext().getString(2132017316));
        }

        // Explicitly hidden when blank, so a recycled holder does not keep an earlier remark.
        if (!StringUtils.isBlank(model.getPrmnRmkCtt())) {
            ((TextView) holder.binding.remarkText).setVisibility(View.VISIBLE);
            ((TextView) holder.binding.remarkText).setText(model.getPrmnRmkCtt());
        }
        else {
            ((TextView) holder.binding.remarkText).setVisibility(View.GONE);
        }
    }

    @Override
    public CouponListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the view itself. The holder
        // then binds its own ActivityCommonAuthBinding again from this root.
        ActivityCommonAuthBinding customBinding = ActivityCommonAuthBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_common_auth, parent, false));
        return new CouponListViewHolder((LinearLayout) customBinding.root);
    }
}
