/*
 * ArrayAdapter that draws one of three row layouts, chosen by layoutRes for the whole list: a
 * single-choice text row with a checkbox, a recent-transaction row, or a transport-payment row.
 * getView inflates a row once and caches its child views in a UseHistoryViewHolder stored as the
 * view's tag. It then binds getItem(pos) according to the same layout. inflater and layoutRes must
 * be assigned before the first getView call. selectedPosition is written by SelectClickListener
 * and read here to decide which checkbox row is checked.
 */
package app.itemlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torbelio.cashbeecharge.model.ItemUseRecent;
import com.torbelio.cashbeecharge.model.ItemUseTransport;

import format.AmountFormatter;

public final class UseHistoryAdapter extends ArrayAdapter {
    public LayoutInflater inflater;
    public int layoutRes;
    /**
     * As an int field it starts at 0, so the first row shows as checked until some row is clicked.
     */
    public int selectedPosition;

    public UseHistoryAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public final View getView(int pos, View view, ViewGroup viewGroup) {
        int layout = layoutRes;
        UseHistoryViewHolder holder;
        View view1;
        // A null view means there is no recycled row to reuse. Reusing a tagged holder relies on
        // layoutRes being unchanged since that view was inflated.
        if (view == null) {
            holder = new UseHistoryViewHolder();
            // With a null parent, the root layout params of the row are not resolved against the
            // list.
            view1 = inflater.inflate(layout, null);
            switch (layout) {
                case 2131558602:
                    holder.itemText = (TextView) view1.findViewById(2131364253);
                    holder.checkBox = (CheckBox) view1.findViewById(2131362346);
                    holder.rowLayout = (RelativeLayout) view1.findViewById(2131363832);
                    break;
                case 2131558604:
                    holder.trtIcon = (ImageView) view1.findViewById(2131362869);
                    holder.trtLabel = (TextView) view1.findViewById(2131364247);
                    holder.amountText = (TextView) view1.findViewById(2131364256);
                    holder.dateText = (TextView) view1.findViewById(2131364257);
                    holder.balanceLabel = (TextView) view1.findViewById(2131364254);
                    holder.balanceText = (TextView) view1.findViewById(2131364180);
                    // 다음 case로 이어짐
                case 2131558605:
                    // The recent layout also reaches this code by fall-through, so its holder gets
                    // the transport fields too. amountText is looked up again with the same id,
                    // and payDateText uses the same id as dateText.
                    holder.transportIcon = (ImageView) view1.findViewById(2131362868);
                    holder.stationText = (TextView) view1.findViewById(2131364238);
                    holder.payDateText = (TextView) view1.findViewById(2131364257);
                    holder.amountText = (TextView) view1.findViewById(2131364256);
                    holder.transTypeText = (TextView) view1.findViewById(2131364246);
                    break;
                // Any other layoutRes gets an empty holder, and the binding switch below also does
                // nothing for it.
                default:
                    break;
            }
            // The holder is stored as the tag so later calls skip findViewById for this recycled
            // view.
            view1.setTag(holder);
        } else {
            holder = (UseHistoryViewHolder) view.getTag();
            view1 = view;
        }

        CompoundButton checkBox = holder.checkBox;
        TextView itemText = holder.itemText;
        // checkBox is set only for the checkbox layout, so the other layouts skip the selection
        // styling.
        if (checkBox != null) {
            // For example, with selectedPosition 2, row 2 is checked and gets the first colour,
            // and every other row is unchecked and gets the second colour.
            if (selectedPosition == pos) {
                checkBox.setChecked(true);
                itemText.setTextColor(ContextCompat.getColor(getContext(), 2131099759));
            } else {
                checkBox.setChecked(false);
                itemText.setTextColor(ContextCompat.getColor(getContext(), 2131099742));
            }
        }

        TextView amountText = holder.amountText;
        switch (layout) {
            case 2131558602:
                // Items for this layout must be Strings. A failed cast or a missing view stops
                // binding midway, and the row keeps whatever the recycled view showed.
                try {
                    itemText.setText((String) getItem(pos));
                    // New listeners carrying the current pos are attached on every bind, so a
                    // recycled row never selects the position it displayed before.
                    holder.checkBox.setOnClickListener(new SelectClickListener(this, pos, 0));
                    holder.rowLayout.setOnClickListener(new SelectClickListener(this, pos, 1));
                } catch (Exception e) {
                    // 바인딩 실패는 무시
                }
                break;
            case 2131558604:
                try {
                    // Items for this layout must be ItemUseRecent.
                    ItemUseRecent item = (ItemUseRecent) getItem(pos);
                    holder.trtIcon.setImageResource(toTrtIconRes(item.getTrt()));
                    holder.trtLabel.setText(toTrtLabel(item.getTrt()));
                    amountText.setText(AmountFormatter.formatAmount(item.getUseAmt()));
                    TextView dateText = holder.dateText;
                    String useDate = item.getUseDate();
                    // A null date is shown as empty text so a recycled row does not keep an older
                    // date.
                    dateText.setText(useDate == null ? "" : useDate);
                    // For example, trt "03" maps to "환불", so the label becomes "환불 후 잔액".
                    holder.balanceLabel.setText(toTrtLabel(item.getTrt()).concat(" 후 잔액"));
                    holder.balanceText.setText(AmountFormatter.formatAmount(item.getBalance()));
                } catch (Exception e) {
                    // 바인딩 실패는 무시
                }
                break;
            case 2131558605:
                try {
                    ItemUseTransport item = (ItemUseTransport) getItem(pos);
                    // When the transport name equals "지하철" the first icon is used, and every other
                    // name, including an unknown one, gets the second.
                    holder.transportIcon.setImageResource(
                            AmountFormatter.transportName(item.getTransport()).equals("지하철") ? 2131231157 : 2131231156);
                    holder.stationText.setText(item.getStation());
                    holder.payDateText.setText(AmountFormatter.formatDate(item.getPayDate()));
                    amountText.setText(AmountFormatter.formatAmount(item.getPayAmt()));
                    holder.transTypeText.setText(item.getTransType());
                } catch (Exception e) {
                    // 바인딩 실패는 무시
                }
                break;
            default:
                break;
        }

        return view1;
    }

    /**
     * Maps a transaction type, given either as a two-digit code or as a Korean label, to a display
     * label; both "04" and "40" count as a cancel. Because the literals call equals, a null trt
     * matches nothing and yields "기타".
     */
    public static String toTrtLabel(String trt) {
        if ("01".equals(trt) || "지불".equals(trt)) return "사용";
        if ("02".equals(trt) || "충전".equals(trt)) return "충전";
        if ("03".equals(trt) || "환불".equals(trt)) return "환불";
        if ("04".equals(trt) || "충전 취소".equals(trt) || "40".equals(trt) || "마지막 구래 거래 취소".equals(trt)) return "취소";
        return "기타";
    }

    /**
     * Runs the same checks in the same order as toTrtLabel, so a row's icon and label always
     * agree. For example, "02" returns the charge icon, and null returns the last icon. Any change
     * to one mapping must be made in both methods.
     */
    public static int toTrtIconRes(String trt) {
        if ("01".equals(trt) || "지불".equals(trt)) return 2131231154;
        if ("02".equals(trt) || "충전".equals(trt)) return 2131231151;
        if ("03".equals(trt) || "환불".equals(trt)) return 2131231153;
        if ("04".equals(trt) || "충전 취소".equals(trt) || "40".equals(trt) || "마지막 구래 거래 취소".equals(trt)) return 2131231150;
        return 2131231152;
    }
}
