package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.model.UseTrans;

import format.AmountFormatter;

import java.util.ArrayList;

/**
 * Rows of the transit history tab (FragmentUseTrans): one UseTrans per row, shown in the
 * item_use_history layout. items is set by the fragment before the adapter is attached.
 */
public final class UseTransAdapter extends RecyclerView.Adapter<UseTransAdapter.ViewHolder> {
    public ArrayList<UseTrans> items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_use_history, parent, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        UseTrans item = items.get(position);
        // Only a transport name of exactly "지하철" gets the subway icon; every other name gets the
        // bus icon.
        holder.transportIcon.setImageResource(
                AmountFormatter.transportName(item.getTransport()).equals("지하철") ? 2131231157 : 2131231156);
        holder.stationText.setText(item.getStation());
        holder.payDateText.setText(AmountFormatter.formatDate(item.getPayDate()));
        holder.amountText.setText(AmountFormatter.formatAmount(item.getPayAmt()));
        holder.transTypeText.setText(item.getTransType());
    }

    /** The views of one transit row. */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView transportIcon;
        public final TextView stationText;
        public final TextView payDateText;
        public final TextView amountText;
        public final TextView transTypeText;

        public ViewHolder(View view) {
            super(view);
            this.transportIcon = (ImageView) view.findViewById(R.id.transportIcon);
            this.stationText = (TextView) view.findViewById(R.id.stationText);
            this.payDateText = (TextView) view.findViewById(R.id.row_cell6);
            this.amountText = (TextView) view.findViewById(R.id.useHistory_amountText);
            this.transTypeText = (TextView) view.findViewById(R.id.transTypeText);
        }
    }
}
