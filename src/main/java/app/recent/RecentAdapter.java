/*
 * Binds recent usage records to list rows. onCreateViewHolder inflates a row into a
 * RecentViewHolder, and onBindViewHolder picks an icon from the record's select code. It then
 * fills the type, count, purchase and balance texts in one of two ways, depending on whether
 * PlateApplication.simState equals the empty string, and finally hides, shows or reformats the
 * date. getItemCount and onBindViewHolder read items directly, so the list must be assigned before
 * the adapter is attached.
 */
package app.recent;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.client.StringUtils;
import com.google.android.gms.common.api.internal.y_2;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.model.UseRecent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class RecentAdapter extends RecyclerView.Adapter {
    /**
     * Holds UseRecent records in display order; getItemCount dereferences it without a null check.
     */
    public ArrayList items;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecentViewHolder recentViewHolder = (RecentViewHolder) viewHolder;
        UseRecent useRecent = (UseRecent) items.get(position);
        recentViewHolder.getClass();
        String select = useRecent.getSelect();
        // The checks run in order and the first match wins; for example, "40" reaches the fourth
        // icon, and a null select matches none of them and gets the last icon.
        recentViewHolder.icon.setImageResource(("01".equals(select) || "".equals(select)) ? 2131231347 : ("02".equals(select) || "".equals(select)) ? 2131231340 : ("03".equals(select) || "".equals(select)) ? 2131231345 : ("04".equals(select) || "".equals(select) || "40".equals(select) || "마지막 거래 취소".equals(select)) ? 2131231339 : 2131231341);
        boolean equals = Objects.equals(PlateApplication.simState, "");
        TextView balanceView = recentViewHolder.balanceText;
        TextView purchaseView = recentViewHolder.purchaseText;
        TextView countView = recentViewHolder.countText;
        TextView typeView = recentViewHolder.typeText;
        if (equals) {
            String type = useRecent.getSelect();
            typeView.setText(("01".equals(type) || "".equals(type)) ? recentViewHolder.itemView.getContext().getString(2132017711) : ("02".equals(type) || "".equals(type)) ? recentViewHolder.itemView.getContext().getString(2132017712) : ("03".equals(type) || "".equals(type)) ? recentViewHolder.itemView.getContext().getString(2132017701) : ("04".equals(type) || "".equals(type) || "40".equals(type) || "".equals(type)) ? recentViewHolder.itemView.getContext().getString(2132017702) : recentViewHolder.itemView.getContext().getString(2132017703));
            countView.setText(recentViewHolder.itemView.getContext().getString(2132017705));
            String purchase = useRecent.getPurchase();
            // Drops the last character of the purchase value, so the value needs at least one
            // character; for example, a five-character value shows its first four.
            purchaseView.setText(purchase.substring(0, purchase.length() - 1));
            String unit = recentViewHolder.itemView.getContext().getString(2132017719);
            recentViewHolder.unitText.setText(unit);
            String balance = useRecent.getBalance();
            // The balance loses its last character in the same way and has the unit string
            // appended after a space.
            balanceView.setText(balance.substring(0, balance.length() - 1) + " " + recentViewHolder.itemView.getContext().getString(2132017719));
        } else {
            // In the other branch, labels come from getTypeLabel and the purchase and balance
            // values are shown untrimmed.
            typeView.setText(recentViewHolder.getTypeLabel(useRecent.getSelect()));
            countView.setText(recentViewHolder.getTypeLabel(useRecent.getSelect()) + " " + recentViewHolder.itemView.getContext().getString(2132017341));
            purchaseView.setText(useRecent.getPurchase());
            balanceView.setText(useRecent.getBalance());
        }
        String date = useRecent.getDate();
        if (date == null) {
            // A null date becomes empty, so the check below hides the view instead of showing
            // "null".
            date = "";
        }
        TextView dateView = recentViewHolder.dateText;
        dateView.setText(date);
        // Visibility is reset to VISIBLE first because recycled rows may still be hidden from a
        // previous record.
        dateView.setVisibility(0);
        if (dateView.getText().equals("")) {
            dateView.setVisibility(8);
        } else if (Objects.equals(PlateApplication.simState, "")) {
            String rawDate = dateView.getText().toString();
            String formatted = "";
            if (!StringUtils.isEmpty(rawDate)) {
                // The text is parsed with one pattern and reformatted with another on the same
                // formatter; if parsing throws, the raw text is kept.
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("", Locale.US);
                    Date parsed = simpleDateFormat.parse(rawDate);
                    simpleDateFormat.applyPattern("");
                    formatted = simpleDateFormat.format(parsed);
                } catch (Exception e) {
                    formatted = rawDate;
                }
            }
            dateView.setText(formatted);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RecentViewHolder(y_2.b(viewGroup, 2131558604, viewGroup, false));
    }
}
