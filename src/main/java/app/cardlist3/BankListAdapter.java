/*
 * Shows a list of banks in a RecyclerView, one row per BankListModel in items. onCreateViewHolder
 * inflates the row layout and wraps its root in a BankListViewHolder. onBindViewHolder then fills
 * that holder's p_2 binding with the bank name, a logo chosen from the bank code, and a click
 * handler. The click handler is a ClickRouter built from the holder and the onItemClickListener in
 * place when the row is bound.
 */
package app.cardlist3;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cardinfo.ClickRouter;

import com.google.firebase.messaging.p_2;
import com.torbelio.cashbeecharge.fragment.lostcard.lostcardapply.BankListAdapter$OnItemClickListener;
import com.torbelio.cashbeecharge.model.BankListModel;

import java.util.ArrayList;
import java.util.List;

public final class BankListAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is stored as passed, not copied, so later additions or removals change
     * getItemCount, and the adapter has to be notified of them.
     */
    public final List items;
    /**
     * Public and mutable, and null until a caller assigns it; it is read again on each bind.
     */
    public BankListAdapter$OnItemClickListener onItemClickListener;

    public BankListAdapter(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder creates only BankListViewHolder instances.
        final BankListViewHolder bankListViewHolder = (BankListViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(bankListViewHolder, "holder");
        final BankListModel bankListModel = (BankListModel) this.items.get(i);
        // Read once per bind and handed to the ClickRouter, so a listener assigned later reaches
        // only rows bound after that.
        final BankListAdapter$OnItemClickListener listener = this.onItemClickListener;
        Intrinsics.checkNotNullParameter(bankListModel, "bankListModel");
        final p_2 binding = bankListViewHolder.binding;
        ((TextView) binding.n).setText(bankListModel.getBankName());
        String bankCode = bankListModel.getBankCode();
        // Logo drawable for the bank code; unknown codes get no image
        int logoRes = 2131231004;
        // A null code skips the switch and takes the else branch, which also clears the image.
        if (bankCode != null) {
            switch (bankCode) {
                case "002":
                    logoRes = 2131230996;
                    break;
                case "003":
                    logoRes = 2131230992;
                    break;
                case "004":
                    logoRes = 2131231001;
                    break;
                case "007":
                    logoRes = 2131231009;
                    break;
                case "008":
                    logoRes = 2131230999;
                    break;
                // Codes 011 and 012 keep the starting value set above the switch rather than
                // getting one of their own.
                case "011":
                    break;
                case "012":
                    break;
                case "020":
                    logoRes = 2131231013;
                    break;
                case "023":
                    logoRes = 2131231008;
                    break;
                case "027":
                    logoRes = 2131230985;
                    break;
                case "031":
                    logoRes = 2131230987;
                    break;
                case "032":
                    logoRes = 2131230993;
                    break;
                case "034":
                    logoRes = 2131230988;
                    break;
                case "035":
                    logoRes = 2131231010;
                    break;
                // Some codes share a drawable: 037 reuses the 034 resource, 039 reuses 032, and
                // 088 reuses 035.
                case "037":
                    logoRes = 2131230988;
                    break;
                case "039":
                    logoRes = 2131230993;
                    break;
                case "045":
                    logoRes = 2131230991;
                    break;
                case "048":
                    logoRes = 2131231011;
                    break;
                case "050":
                    logoRes = 2131230997;
                    break;
                case "052":
                    logoRes = 2131231003;
                    break;
                case "054":
                    logoRes = 2131230994;
                    break;
                case "055":
                    logoRes = 2131230986;
                    break;
                case "056":
                    logoRes = 2131231006;
                    break;
                case "057":
                    logoRes = 2131230995;
                    break;
                case "058":
                    logoRes = 2131231002;
                    break;
                case "059":
                    logoRes = 2131230998;
                    break;
                case "060":
                    logoRes = 2131230984;
                    break;
                case "064":
                    logoRes = 2131231007;
                    break;
                case "071":
                    logoRes = 2131231005;
                    break;
                case "081":
                    logoRes = 2131230989;
                    break;
                case "088":
                    logoRes = 2131231010;
                    break;
                case "089":
                    logoRes = 2131230990;
                    break;
                case "090":
                    logoRes = 2131231000;
                    break;
                case "092":
                    logoRes = 2131231012;
                    break;
                // Zero tells setImageResource to clear the view, so a recycled row does not keep
                // the previous bank's logo.
                default:
                    logoRes = 0;
                    break;
            }
        } else {
            logoRes = 0;
        }
        ((ImageView) binding.d).setImageResource(logoRes);
        ((ImageButton) binding.c).setOnClickListener(new ClickRouter(17, bankListViewHolder, listener));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // viewType is ignored because every row uses the same layout.
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // With attachToRoot false, RecyclerView adds the row to the parent itself, while the
        // parent still supplies the root's layout params.
        View itemView = inflater.inflate(2131558458, viewGroup, false);
        // This binding is used only to reach the root FrameLayout; BankListViewHolder binds that
        // root again for its own use.
        FrameLayout root = (FrameLayout) p_2.g(itemView).b_3;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return new BankListViewHolder(root);
    }
}
