/*
 * Binds UseCircul records into summary rows with one fixed set of strings and AmountFormatter's
 * date format. The layout is inflated and bound with the standard SummaryRowBinding.bind and held
 * by UseCirculViewHolder. Each bind fills the merchant name, the struck-through requested amount,
 * the date, the sale amount and a recs-amount line. The trDvCd code then chooses which cells
 * remain visible.
 */
package cardinfo.usehistory;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SummaryRowBinding;

import com.torbelio.cashbeecharge.model.UseCircul;

import format.AmountFormatter;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class UseCirculAdapter extends RecyclerView.Adapter {

    /**
     * Keeps the caller's list itself rather than a copy; the item count and each bind read it
     * directly.
     */
    public final List items;

    public UseCirculAdapter(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UseCirculViewHolder holder = (UseCirculViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        UseCircul useCircul = (UseCircul) this.items.get(position);
        Intrinsics.checkNotNullParameter(useCircul, "useCircul");
        SummaryRowBinding summaryRowBinding = holder.binding;
        summaryRowBinding.cell4.setText(useCircul.getMchtNm());
        TextView textView = summaryRowBinding.cell2;
        // The requested amount is followed by the same suffix string that is later used in cell3.
        textView.setText(a_2.h(AmountFormatter.formatAmount(useCircul.getTrRqstAmt()), holder.itemView.getContext().getString(2132017359)));
        // Adds strike-through to the view's other paint flags.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        String trans_dtti = useCircul.getTrDtti();
        // A null timestamp becomes "" so the check below leaves the date cell blank instead of
        // formatting null.
        if (trans_dtti == null) {
            trans_dtti = "";
        }
        if (!Intrinsics.areEqual(trans_dtti, "")) {
            summaryRowBinding.cell6.setText(AmountFormatter.formatDate(trans_dtti));
        } else {
            summaryRowBinding.cell6.setText("");
        }
        TextView textView2 = summaryRowBinding.cell1;
        textView2.setText(AmountFormatter.formatAmount(useCircul.getSaleAmt()));
        TextView textView3 = summaryRowBinding.cell3;
        // cell3 reads a label, one space, then the recs amount shown negative in parentheses with
        // the suffix.
        textView3.setText(holder.itemView.getContext().getString(2132017319) + " (-" + AmountFormatter.formatAmount(useCircul.getTrRecsAmt()) + holder.itemView.getContext().getString(2132017359) + ")");
        String trDvCd = useCircul.getTrDvCd();
        new StringBuilder("trDvCd is - ").append(trDvCd);
        View view3 = summaryRowBinding.cell5;
        // For "N" cell3 and the struck amount become GONE (8) while the sale amount and cell5
        // show; every branch sets all four cells, so recycled rows carry nothing over.
        if (Intrinsics.areEqual(useCircul.getTrDvCd(), "N")) {
            textView3.setVisibility(8);
            textView.setVisibility(8);
            textView2.setVisibility(0);
            view3.setVisibility(0);
        } else if (Intrinsics.areEqual(useCircul.getTrDvCd(), "S")) {
            textView3.setVisibility(0);
            textView.setVisibility(0);
            textView2.setVisibility(0);
            view3.setVisibility(0);
        } else {
            textView3.setVisibility(0);
            textView3.setText(holder.itemView.getContext().getString(2132017473));
            textView.setVisibility(0);
            textView2.setVisibility(8);
            view3.setVisibility(8);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewGroup parent = viewGroup;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // This layout pairs with SummaryRowBinding.bind, which UseCirculViewHolder uses again on
        // the root.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558535, parent, false);
        LinearLayout layout = SummaryRowBinding.bind(inflate).rootLayout;
        Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
        return new UseCirculViewHolder(layout);
    }
}
