package app.itemlist;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.banner.handler.BannerMessageHandler;
import app.event.viewholder.EventPromoViewHolder;

/**
 * Adapter of the event list (ActivityEvent). Each row is a PositionedItem whose position is the
 * row's view type (1 for a one-event row, 35 for the row of a leftover event) and whose data is
 * the RecyclerData the row binds. Every row shows one promotion through EventPromoViewHolder,
 * which fills its views when the holder's handler gets message 100 (BannerMessageHandler kind 4).
 */
public final class ItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final Activity activity;
    public List<PositionedItem> rows = new ArrayList<>();

    public ItemAdapter(Activity activity) {
        this.activity = activity;
    }

    /** Replaces the rows; the caller notifies the change. */
    public final void setRows(List<PositionedItem> rows) {
        this.rows = rows;
    }

    @Override
    public final int getItemViewType(int position) {
        return rows.get(position).position;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_promo, parent, false);
        EventPromoViewHolder holder = new EventPromoViewHolder(view);
        holder.layoutMain = (RelativeLayout) view.findViewById(R.id.eventPromo_mainLayout);
        holder.layoutEnd = (RelativeLayout) view.findViewById(R.id.eventPromo_endLayout);
        holder.thumbnail = (ImageView) view.findViewById(R.id.action_button0);
        holder.actionButton = (ImageButton) view.findViewById(R.id.eventPromo_actionButton);
        holder.periodView = (TextView) view.findViewById(R.id.eventPromo_nameText);
        holder.statusView = (TextView) view.findViewById(R.id.eventPromo_periodText);
        holder.titleView = (TextView) view.findViewById(R.id.eventPromo_rewardText);
        holder.activity = activity;
        holder.handler = new Handler(Looper.getMainLooper(), new BannerMessageHandler(holder, 4));
        return holder;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBindView(rows.get(position).data, activity, position);
    }

    @Override
    public final int getItemCount() {
        return rows == null ? 0 : rows.size();
    }
}
