/*
 * Holds the seven views of one recent-usage row, looked up by id once in the constructor so that
 * binding does not search the layout again. getTypeLabel maps a select code to a label string for
 * the adapter's non-matching branch.
 */
package app.recent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.cashbeecharge.R;

public final class RecentViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView typeText;
    public final TextView purchaseText;
    public final TextView dateText;
    public final TextView countText;
    public final TextView balanceText;
    public final TextView unitText;

    public RecentViewHolder(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.icon);
        this.typeText = (TextView) view.findViewById(R.id.type);
        this.purchaseText = (TextView) view.findViewById(R.id.purchase_text);
        this.dateText = (TextView) view.findViewById(R.id.date_text);
        this.countText = (TextView) view.findViewById(R.id.count);
        this.balanceText = (TextView) view.findViewById(R.id.balance_text);
        this.unitText = (TextView) view.findViewById(R.id.unit_text);
    }

    /**
     * Tests the conditions in order and returns the first matching label; a code that matches none
     * of them, including null, gets the last string resource.
     */
    public final String getTypeLabel(String select) {
        return ("".equals(select) || "".equals(select)) ? this.itemView.getContext().getString(2132017470) : ("".equals(select) || "".equals(select)) ? this.itemView.getContext().getString(2132017471) : ("".equals(select) || "".equals(select)) ? this.itemView.getContext().getString(2132017472) : ("".equals(select) || "".equals(select) || "".equals(select) || "".equals(select)) ? this.itemView.getContext().getString(2132017702) : this.itemView.getContext().getString(2132017474);
    }
}
