/*
 * Binds gift-history rows from the items list to ActivityCommonGiftBinding views.
 * PlateApplication.simState decides the format. "Y" parses the transaction time, shows it in US
 * 12-hour form with one set of label and button texts, and shrinks the label for a "ja" language
 * preference. Any other value slices the raw digits into a short dotted form with another label.
 * Both paths then set the message, the AmountFormatter amount and the optional remark.
 */
package app.coupon.ui;

import views.ActivityCommonGiftBinding;

import app.client.StringUtils;
import app.zalbenix.config.Utility;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.internal.y_2;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.model.CouponListModel;

import format.AmountFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class CouponGiftAdapter extends RecyclerView.Adapter<CouponGiftViewHolder> {

    /**
     * Has no initializer, so it must be assigned before the adapter is attached, since
     * getItemCount calls size() on it.
     */
    public ArrayList<CouponListModel> items;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(CouponGiftViewHolder holder, int position) {
        CouponListModel getGiftModel = this.items.get(position);

        if (Objects.equals(PlateApplication.simState, "Y")) {
            // 날자 세팅
            String dateStr = getGiftModel.getGiftTrDtti();

            if (StringUtils.isBlank(dateStr)) {
                dateStr = "";
            }
            else {
                try {
                    // Locale.US keeps the AM/PM marker in English, so a time of 14:30 becomes
                    // 02:30 PM. The same formatter is reused by swapping its pattern after
                    // parsing. If parsing fails, the catch leaves dateStr as the raw input, which
                    // is then shown as-is.
                    SimpleDateFormat originalFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
                    Date date = originalFormat.parse(dateStr);

                    originalFormat.applyPattern("MM/dd/yyyy hh:mm aaa");
                    dateStr = originalFormat.format(date);
                }
                catch (Exception e) {
                }
            }
            ((TextView) holder.binding.dateText).setText(dateStr);

            // 라벨 세팅
            String labelStr = holder.itemView.getContext().getString(2132017719);
            TextView labelText = (TextView) holder.binding.labelText;
            labelText.setText(labelStr);

            // 일본어 설정이면 라벨 글자를 작게 표시
            if (Objects.equals(Utility.getPreference(holder.itemView.getContext(), "languageCode", ""), "ja")) {
                labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.0F);
            }

            // 버튼 라벨 세팅
            String buttonLabel = holder.itemView.getContext().getString(2132017796);
            ((Button) holder.binding.actionButton).setText(buttonLabel);
        }
        else {
            // 날자 세팅
            String dateStr = getGiftModel.getGiftTrDtti();
            String displayDate = "";

            if (!StringUtils.isBlank(dateStr)) {
                // Drops the two century digits and keeps the next ten, yyMMddHHmm. Input shorter
                // than 12 characters throws StringIndexOutOfBoundsException here.
                String trimmed = dateStr.substring(2).substring(0, 10);

                StringBuffer buffer = new StringBuffer(trimmed);
                // Each offset counts the characters already inserted: yyMMddHHmm becomes
                // yy.MMddHHmm, then yy.MM.ddHHmm, then yy.MM.dd HHmm, then yy.MM.dd HH:mm.
                buffer.insert(2, ".");
                buffer.insert(5, ".");
                buffer.insert(8, " ");
                buffer.insert(11, ":");

                displayDate = buffer.toString();
            }
            ((TextView) holder.binding.dateText).setText(displayDate);

            // 라벨 세팅
            String labelStr = holder.itemView.getContext().getString(2132017359);
            ((TextView) holder.binding.labelText).setText(labelStr);
        }

        // 메시지 세팅
        ((TextView) holder.binding.messageText).setText(getGiftModel.getTrMsg());

        // 금액 세팅
        String moneyStr = AmountFormatter.format(getGiftModel.getGiftTrAmt());
        ((TextView) holder.binding.amountText).setText(moneyStr);

        // The GONE branch matters because holders are recycled; without it a row with no remark
        // would keep the previous row's remark.
        if (!StringUtils.isBlank(getGiftModel.getPrmnRmkCtt())) {
            TextView remarkText = (TextView) holder.binding.remarkText;
            remarkText.setVisibility(View.VISIBLE);
            remarkText.setText(getGiftModel.getPrmnRmkCtt());
        }
        else {
            ((TextView) holder.binding.remarkText).setVisibility(View.GONE);
        }
    }

    @Override
    public CouponGiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = y_2.b(parent, R.layout.activity_common_gift, parent, false);
        return new CouponGiftViewHolder(view);
    }
}
