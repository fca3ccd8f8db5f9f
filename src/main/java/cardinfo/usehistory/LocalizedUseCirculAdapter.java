/*
 * Binds a list of UseCircul records into summary rows for a RecyclerView. The text choices and the
 * date format depend on PlateApplication.simState. Each row shows the merchant name, the requested
 * amount struck through, the transaction time, the sale amount, a line with the deducted recs
 * amount, and a suffix. The trDvCd code then decides which of these cells stay visible. Rows are
 * inflated from a separate layout through bindVariant and held by LocalizedUseCirculViewHolder.
 */
package cardinfo.usehistory;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SummaryRowBinding;

import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.model.UseCircul;

import format.AmountFormatter;
import kotlin.jvm.internal.Intrinsics;
import app.client.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LocalizedUseCirculAdapter extends RecyclerView.Adapter {

    /**
     * Keeps the caller's list itself, not a copy; getItemCount and onBindViewHolder read it on
     * every call.
     */
    public final List items;

    public LocalizedUseCirculAdapter(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String str;
        String valueOf;
        LocalizedUseCirculViewHolder holder = (LocalizedUseCirculViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        UseCircul useCircul = (UseCircul) this.items.get(position);
        Intrinsics.checkNotNullParameter(useCircul, "useCircul");
        SummaryRowBinding summaryRowBinding = holder.binding;
        summaryRowBinding.cell4.setText(useCircul.getMchtNm());
        TextView textView = summaryRowBinding.cell2;
        // With simState "Y" a different suffix resource is appended to the amounts in this row.
        // Otherwise it uses the one UseCirculAdapter always uses.
        if (Intrinsics.areEqual(PlateApplication.simState, "Y")) {
            valueOf = String.valueOf(holder.itemView.getContext().getString(2132017719));
        } else {
            valueOf = String.valueOf(holder.itemView.getContext().getString(2132017359));
        }
        textView.setText(a_2.h(AmountFormatter.formatAmount(useCircul.getTrRqstAmt()), valueOf));
        // Adds strike-through to the view's other paint flags.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        String trans_dtti = useCircul.getTrDtti();
        // A null timestamp is treated like an empty one, so both end with a blank date cell.
        if (trans_dtti == null) {
            trans_dtti = "";
        }
        if (!Intrinsics.areEqual(trans_dtti, "")) {
            // Outside simState "Y" the date is formatted by AmountFormatter.formatDate, exactly as
            // in UseCirculAdapter.
            if (!Intrinsics.areEqual(PlateApplication.simState, "Y")) {
                summaryRowBinding.cell6.setText(AmountFormatter.formatDate(trans_dtti));
            } else {
                if (!StringUtils.isBlank(trans_dtti)) {
                    // on any failure (including a missing locale tag) the raw value is shown
                    try {
                        String languageTags = AppCompatDelegate.getApplicationLocales().toLanguageTags();
                        // Only "ja" and "zh" change the locale; "en", "ko", any other tag and a
                        // combined list of several tags all parse with Locale.US. The input must
                        // be fourteen digits of year, month, day, hour, minute and second.
                        SimpleDateFormat simpleDateFormat = languageTags.equals("en") ? new SimpleDateFormat("yyyyMMddHHmmss", Locale.US) : languageTags.equals("ja") ? new SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN) : languageTags.equals("ko") ? new SimpleDateFormat("yyyyMMddHHmmss", Locale.US) : languageTags.equals("zh") ? new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA) : new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
                        Date date = simpleDateFormat.parse(trans_dtti);
                        // The same formatter is reused for output, so the chosen locale also
                        // decides the AM/PM marker; hh gives a 12-hour clock.
                        simpleDateFormat.applyPattern("MM/dd/yyyy hh:mm aaa");
                        summaryRowBinding.cell6.setText(simpleDateFormat.format(date));
                    } catch (Exception ignored) {
                        summaryRowBinding.cell6.setText(trans_dtti);
                    }
                } else {
                    // A value that is non-empty but only whitespace ends here with an empty date.
                    summaryRowBinding.cell6.setText("");
                }
            }
        } else {
            summaryRowBinding.cell6.setText("");
        }

        TextView textView2 = summaryRowBinding.cell1;
        textView2.setText(AmountFormatter.formatAmount(useCircul.getSaleAmt()));
        TextView textView3 = summaryRowBinding.cell3;
        if (Intrinsics.areEqual(PlateApplication.simState, "Y")) {
            // cell3 reads a label, two spaces, then the recs amount shown negative in parentheses
            // with the same suffix as cell2.
            str = holder.itemView.getContext().getString(2132017695) + "  (-" + AmountFormatter.formatAmount(useCircul.getTrRecsAmt()) + holder.itemView.getContext().getString(2132017719) + ")";
        } else {
            str = holder.itemView.getContext().getString(2132017319) + "  (-" + AmountFormatter.formatAmount(useCircul.getTrRecsAmt()) + holder.itemView.getContext().getString(2132017359) + ")";
        }
        textView3.setText(str);
        String trDvCd = useCircul.getTrDvCd();
        new StringBuilder("trDvCd is - ").append(trDvCd);
        if (!Intrinsics.areEqual(PlateApplication.simState, "Y")) {
            // cell5 gets its text before the visibility branches below, so it is set even when
            // hidden.
            summaryRowBinding.cell5.setText(holder.itemView.getContext().getString(2132017359));
        } else {
            summaryRowBinding.cell5.setText(holder.itemView.getContext().getString(2132017719));
        }
        View view = summaryRowBinding.cell5;
        // Early returns keep the N and S branches from reaching the fallback, which overwrites
        // cell3.
        if (Intrinsics.areEqual(useCircul.getTrDvCd(), "N")) {
            // 8 is View.GONE and 0 is View.VISIBLE. For "N" the sale amount and suffix show, while
            // cell3 and the struck amount leave the layout.
            textView3.setVisibility(8);
            textView.setVisibility(8);
            textView2.setVisibility(0);
            view.setVisibility(0);
            return;
        }
        // For "S" all four cells are visible, with cell3 keeping the recs-amount text set above.
        if (Intrinsics.areEqual(useCircul.getTrDvCd(), "S")) {
            textView3.setVisibility(0);
            textView.setVisibility(0);
            textView2.setVisibility(0);
            view.setVisibility(0);
            return;
        }
        // Any other code, null included, replaces cell3 with a fixed label, shows the struck
        // amount, and removes the sale amount and suffix.
        textView3.setVisibility(0);
        textView3.setText(Intrinsics.areEqual(PlateApplication.simState, "Y") ? holder.itemView.getContext().getString(2132017694) : holder.itemView.getContext().getString(2132017473));
        textView.setVisibility(0);
        textView2.setVisibility(8);
        view.setVisibility(8);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewGroup parent = viewGroup;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // This layout differs from the default adapter's and must fit bindVariant.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558545, parent, false);
        // This binding is used only to reach the root; the view holder binds the same view again.
        LinearLayout layout = SummaryRowBinding.bindVariant(inflate).rootLayout;
        Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
        return new LocalizedUseCirculViewHolder(layout);
    }
}
