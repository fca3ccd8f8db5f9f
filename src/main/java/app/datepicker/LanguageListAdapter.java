/*
 * Adapts a list of LanguageListModel items to a RecyclerView, one inflated row per language.
 * onCreateViewHolder inflates and binds the row layout. onBindViewHolder writes the language name
 * into the row and attaches a ClickRouter, carrying the holder and the adapter's listener, to the
 * row's item button. mListener must be assigned before the first bind.
 */
package app.datepicker;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cardinfo.ClickRouter;

import app.binding.CountryRowBinding;
import com.torbelio.cashbeecharge.fragment.intro.LanguageListAdapter.OnItemClickListener;
import com.torbelio.cashbeecharge.model.LanguageListModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageListAdapter extends RecyclerView.Adapter<LanguageViewHolder> {

    public final List<LanguageListModel> languages;
    public OnItemClickListener mListener;

    /**
     * The list is kept by reference, so later changes to the caller's list reach getItemCount and
     * binding; the RecyclerView redraws only after the adapter is notified.
     */
    public LanguageListAdapter(ArrayList arrayList) {
        this.languages = arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.languages.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(LanguageViewHolder holder, int position) {
        LanguageViewHolder holder2 = holder;
        Intrinsics.checkNotNullParameter(holder2, "holder");
        LanguageListModel languageListModel = this.languages.get(position);
        OnItemClickListener languageListAdapter$OnItemClickListener = this.mListener;
        // A null mListener at bind time throws UninitializedPropertyAccessException naming
        // mListener; there is no fallback click handling.
        if (languageListAdapter$OnItemClickListener != null) {
            Intrinsics.checkNotNullParameter(languageListModel, "languageListModel");
            CountryRowBinding binding = holder2.binding;
            ((TextView) binding.countryName).setText(languageListModel.getLanguageName());
            // Each bind creates a new ClickRouter, which replaces the one left from an earlier
            // position when the holder is recycled.
            ClickRouter clickRouter = new ClickRouter(14, holder2, languageListAdapter$OnItemClickListener);
            ((ImageButton) binding.itemButton).setOnClickListener(clickRouter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mListener");
            throw null;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final LanguageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The inflated row is bound here only to get its root FrameLayout; LanguageViewHolder then
        // binds that root again for its own binding.
        FrameLayout frameLayout = (FrameLayout) CountryRowBinding.bind(LayoutInflater.from(viewGroup.getContext()).inflate(2131558478, viewGroup, false)).root;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "getRoot(...)");
        return new LanguageViewHolder(frameLayout);
    }
}
